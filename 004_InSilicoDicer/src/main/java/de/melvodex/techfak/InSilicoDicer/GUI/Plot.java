/*
 * Draws a line chart of one or more value arrays: either one row per precursor (style 1) or one
 * conservation row over the alignment (style 2). The constructor scans every array once to find
 * the longest length and the largest value. Those two numbers set the panel's preferred size and
 * the vertical scale, and paintComponent then uses that size and scale to draw the axes, ticks and
 * one coloured polyline per array.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Line plot of one value array per precursor (style 1: intrinsic score) or
 * of the conservation over the alignment (style 2). -1 marks a gap.
 */
public class Plot extends JPanel {

	public static final long serialVersionUID = 1L;

	private static final Color[] COLORS = { Color.RED, Color.BLUE, new Color(0, 150, 0),
			Color.MAGENTA, Color.ORANGE, Color.CYAN.darker(), Color.GRAY, Color.BLACK };
	private static final int STEP = 6;
	private static final int LEFT = 50;
	private static final int TOP = 15;
	private static final int HEIGHT = 120;

	protected Vector dataVec;
	protected int style;
	private double max;

	public Plot(ISD isd, Vector dataVec, int style) {
		this(dataVec, style);
	}

	public Plot(Vector dataVec, int style) {
		this.dataVec = dataVec;
		this.style = style;
		setBackground(Color.WHITE);
		int len = 0;
		// Style 2 starts the scale at 2, so low conservation stays visually low instead of being
		// stretched to full height. Gap markers of -1 never raise the maximum.
		max = style == 2 ? 2 : 0;
		for (Object o : dataVec) {
			double[] values = (double[]) o;
			len = Math.max(len, values.length);
			for (double v : values) max = Math.max(max, v);
		}
		// Keeps y() from dividing by zero when all values are zero or gaps.
		if (max <= 0) max = 1;
		// Each position takes STEP pixels, with 20 pixels to spare on the right. For example, 100
		// positions give a width of 50 + 600 + 20 = 670.
		setPreferredSize(new Dimension(LEFT + len * STEP + 20, TOP + HEIGHT + 35));
	}

	private int y(double value) {
		// Value 0 maps to the baseline at 135 and max maps to TOP at 15. For example, with max 4,
		// the value 2 lands at 15 + 120 - 60 = 75.
		return TOP + HEIGHT - (int) Math.round(value / max * HEIGHT);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Takes the width back off the preferred size rather than the actual width, so the x axis
		// ends where the data ends.
		int width = getPreferredSize().width - 20;
		// axes
		g.setColor(Color.BLACK);
		g.drawLine(LEFT, TOP, LEFT, TOP + HEIGHT);
		g.drawLine(LEFT, TOP + HEIGHT, width, TOP + HEIGHT);
		g.drawString(String.format("%.1f", max), 5, TOP + 5);
		g.drawString("0", 5, TOP + HEIGHT + 5);
		g.drawString(style == 2 ? "conservation over the alignment" : "intrinsic score per position",
				LEFT, TOP + HEIGHT + 30);
		// Puts a tick every 10 positions, labelled from 1 (1, 11, 21, …).
		for (int x = 0; LEFT + x * STEP < width; x += 10) {
			g.drawLine(LEFT + x * STEP, TOP + HEIGHT, LEFT + x * STEP, TOP + HEIGHT + 4);
			g.drawString("" + (x + 1), LEFT + x * STEP - 3, TOP + HEIGHT + 16);
		}
		// one line per value array, broken at gaps
		for (int r = 0; r < dataVec.size(); r++) {
			double[] values = (double[]) dataVec.elementAt(r);
			// Colours repeat after eight arrays.
			g.setColor(COLORS[r % COLORS.length]);
			for (int i = 1; i < values.length; i++) {
				// Only joins two neighbours when neither is a gap, so each gap breaks the line.
				if (values[i - 1] != -1 && values[i] != -1) {
					g.drawLine(LEFT + (i - 1) * STEP, y(values[i - 1]), LEFT + i * STEP, y(values[i]));
				}
			}
		}
	}
}
