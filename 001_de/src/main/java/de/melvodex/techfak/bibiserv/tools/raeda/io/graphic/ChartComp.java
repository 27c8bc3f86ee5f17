/*
 * Paints, under each alignment column in the current range, one small bar chart per selected score
 * function, stacked top to bottom. Horizontal placement repeats the box layout, spacing gaps
 * included, so bars line up with their columns. Each chart has a solid baseline, dashed gray
 * guides at top and middle, and an orange-to-white bar whose height is the column's score times
 * CHART_HEIGHT. Charts are not selectable.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.ScoreFunctionTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaScoreManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * This class represents a paint component
 * that will draw the charts on display
 */

public class ChartComp extends GraphicsComponent {
    private RAlignment alignment;
    private RParameterCapsule parameterCapsule;

    /**
     * constructor
     * @param alignment
     * @param parameterCapsule
     */
    public ChartComp(RAlignment alignment, RParameterCapsule parameterCapsule) {
        this.alignment = alignment;
        this.parameterCapsule = parameterCapsule;
    }

    @Override
    public void paint2D(Graphics2D g,boolean forExport) {
        // With no score functions selected nothing is drawn.
        if (parameterCapsule.getFuncrionsList().size() > 0) {
            int spacing = parameterCapsule.getSpacing();
            int spacingRest = 0;
            // Same spacing translation as the box rows: 0 leaves a gap only after the final
            // column, 4 and 5 map to period 3 with offsets 1 and 2.
            switch (spacing) {
                case 0:
                    spacing = alignment.getTotalNumberOfChars();
                    break;
                case 4:
                    spacing = 3;
                    spacingRest = 1;
                    break;
                case 5:
                    spacing = 3;
                    spacingRest = 2;
                    break;
            }
            Point pos;
            if(forExport)
                pos = getScreenStartPoint().getLocation();
            else
                pos = getStartPoint().getLocation();

            for (int n = getStart(); n < getEnd(); n++) {
                // A copy is passed because drawCharts moves y downward; every column starts again
                // from the row's top.
                drawCharts(n, g, pos.getLocation());
                if (n != getLength() - 1) {
                    pos.x += parameterCapsule.BOX_H_MARGEN;
                    pos.x += parameterCapsule.BOX_WIDTH;
                }
                if ((n + 1) % spacing == spacingRest)
                    pos.x += parameterCapsule.BOX_WIDTH;

            }
        }
    }

    /**
     * this functions will draw one chart per function
     * of the function list for the given column
     * @param n
     * @param g
     * @param pos
     */
    private void drawCharts(int n, Graphics2D g, Point pos) {
        for (ScoreFunctionTypes functionTypes : parameterCapsule.getFuncrionsList()) {
                float score = RaedaScoreManager.getScore(alignment.getColumnAt(n),functionTypes);
                // Each chart takes CHART_V_MARGIN plus CHART_HEIGHT vertically; its lines reach
                // BOX_H_MARGEN past the bar on both sides.
                pos.y += parameterCapsule.CHART_V_MARGIN;
                g.drawLine(pos.x-  parameterCapsule.BOX_H_MARGEN, pos.y + parameterCapsule.CHART_HEIGHT,pos.x + parameterCapsule.CHART_WIDTH +parameterCapsule.BOX_H_MARGEN , pos.y + parameterCapsule.CHART_HEIGHT);

                // Dash pattern 2 on, 2 off for the two guide lines; the default stroke is restored
                // before the bar.
                g.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10, new float[]{2, 2}, 0));

                g.setColor(Color.LIGHT_GRAY);
                g.drawLine(pos.x-  parameterCapsule.BOX_H_MARGEN, pos.y ,pos.x + parameterCapsule.CHART_WIDTH +parameterCapsule.BOX_H_MARGEN , pos.y );

                g.setColor(Color.LIGHT_GRAY);
                g.drawLine(pos.x-  parameterCapsule.BOX_H_MARGEN, pos.y+parameterCapsule.CHART_HEIGHT/2,pos.x + parameterCapsule.CHART_WIDTH +parameterCapsule.BOX_H_MARGEN , pos.y+parameterCapsule.CHART_HEIGHT/2 );

                g.setStroke(new BasicStroke());

                g.setColor(Color.orange);

                Point newPos = pos.getLocation();
                // The bar runs from y+(1-score)*H down to the baseline: with CHART_HEIGHT 20 and
                // score 0.25, top is y+15 and height 5, ending at y+20.
                newPos.y = pos.y + Math.round(((1 - score) * parameterCapsule.CHART_HEIGHT));
                int width = parameterCapsule.CHART_WIDTH;
                int height = Math.round(score * parameterCapsule.CHART_HEIGHT);
                GradientPaint pat = new GradientPaint(newPos.x, newPos.y, Color.orange, newPos.x + width + 5, newPos.y + height + 5, Color.white);
                g.setPaint(pat);
                g.fillRect(newPos.x, newPos.y, width, height);

                g.setColor(Color.black);
                // Moves past this chart so the next function's chart stacks below it.
                pos.y += parameterCapsule.CHART_HEIGHT;

        }

    }

    @Override
    public Selection handleSelection(Point p) {
        // Charts take no clicks; always returns null.
        return null;
    }
}
