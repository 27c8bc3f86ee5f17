/*
 * Drives jPredictor's two GUI jobs through Main. In the score plot browser the test checks the
 * first window's score, zoom, drawing style, PNG export and the sequence view after a click. In
 * the motif maker it builds, edits and removes motifs of each kind, then reads the motifs it
 * prints in option-file syntax back through OptionFile. A background poller closes message dialogs
 * and logs their titles, so tests can check which dialogs appeared without blocking on them. Swing
 * state is changed and read on the event thread via invokeAndWait.
 */
package de.melvodex.techfak.jpredictor.gui;

import static org.junit.jupiter.api.Assertions.*;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.jpredictor.motifs.PSPMotif;
import de.melvodex.techfak.jpredictor.motifs.PSSMotif;
import de.melvodex.techfak.jpredictor.motifs.RegularExpressionMotif;
import de.melvodex.techfak.jpredictor.operator.DefaultCommunicator;
import de.melvodex.techfak.jpredictor.operator.Main;
import de.melvodex.techfak.jpredictor.operator.OptionFile;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The score plot browser and the motif maker, started as jPredictor's jobs, under Xvfb. */
class WindowsTest {
	@TempDir
	Path dir;

	/** titles of the message dialogs closed meanwhile */
	final List<String> dialogs = new Vector<>();
	/**
	 * Read by the poller thread and cleared by disposeWindows on the test thread; volatile lets
	 * the loop see the change and end.
	 */
	volatile boolean closing = true;

	@BeforeEach
	void closeMessageDialogs() {
		// Polls every 100 ms. MotifMaker is excluded because the maker test works in it; any other
		// showing dialog is disposed and its title recorded.
		Thread t = new Thread(() -> {
			while (closing) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && !(w instanceof MotifMaker) && w.isShowing()) {
						dialogs.add(((JDialog) w).getTitle());
						w.dispose();
					}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// Daemon, so a poller still running cannot keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	@AfterEach
	void disposeWindows() {
		// Stops this test's poller, then disposes every window so the next test's search cannot
		// find a window left from this one.
		closing = false;
		for (Window w : Window.getWindows())
			w.dispose();
	}

	String options() throws Exception {
		// With width 20 and shift 5 the first window covers GAGAGTTTTGCCATTTTTTC. GAGAG scores 1
		// for gaga, and GCCATTTT matches GCCATHWY for pho's 2, giving the score 3 at the window
		// middle 10 that the browser test expects.
		Files.writeString(dir.resolve("seq.fa"), ">a\nGAGAGTTTTGCCATTTTTTCTCTCACACACACACACACACACACACACACACACACA\n");
		Path p = dir.resolve("options.txt");
		Files.writeString(p, "[Sequence]\nsequence_filename=" + dir.resolve("seq.fa")
			+ "\nwindowWidth=20\nwindowShift=5\n"
			+ "[Motif]\nmotif=SEQUENCE\nGAGAG\nname=gaga\nweight=1\nusable=true\n"
			+ "[Motif]\nmotif=SEQUENCE\nGCCATHWY\nname=pho\nweight=2\nusable=true\n");
		return p.toString();
	}

	/**
	 * Depth-first search of the component tree, c included; returns the first instance of type, or
	 * null.
	 */
	static <T> T find(Class<T> type, Component c) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof java.awt.Container)
			for (Component child : ((java.awt.Container) c).getComponents()) {
				T t = find(type, child);
				if (t != null)
					return t;
			}
		return null;
	}

	static <T> T waitForWindowWith(Class<T> type) throws Exception {
		// 200 tries 100 ms apart give the window about 20 seconds to show; only showing windows
		// are searched.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				T t = w.isShowing() ? find(type, w) : null;
				if (t != null)
					return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window with " + type.getSimpleName());
	}

	static BufferedImage paint(Component c) throws Exception {
		// The image takes the component's current size, which must be positive; painting runs on
		// the event thread.
		BufferedImage bi = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> c.paint(bi.getGraphics()));
		return bi;
	}

	@Test
	void browserShowsTheScoresOfARun() throws Exception {
		PrintStream stdout = System.out;
		// Standard output is swallowed while the job starts and is restored even if it fails.
		System.setOut(new PrintStream(new ByteArrayOutputStream()));
		try {
			Main.main(new String[] { "browser", options() });
		} finally {
			System.setOut(stdout);
		}
		ScorePlotBrowser spb = waitForWindowWith(ScorePlotBrowser.class);
		ScorePlotBrowser.ScorePlotArea plot = spb.scorePlotArea;
		assertEquals(10, spb.results.get(0)); // the middle of the first window
		assertEquals(3.0, spb.results.get(1)); // its score: one hit of each motif

		// the zoom fits the window when painted, until a zoom button is pressed
		double[] zoom = new double[2];
		BufferedImage fit = new BufferedImage(plot.getWidth(), plot.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Painting first lets the plot fit the zoom to its size. The fitted zoom is read in the
		// same event-thread task, right before the two buttons change it.
		SwingUtilities.invokeAndWait(() -> {
			plot.paint(fit.getGraphics());
			zoom[0] = spb.xZoom;
			zoom[1] = spb.yZoom;
			spb.actionPerformed(new ActionEvent(spb, 0, "xZoomIn"));
			spb.actionPerformed(new ActionEvent(spb, 0, "yZoomOut"));
		});
		assertTrue(spb.xZoom > zoom[0]);
		assertEquals(" X-zoom " + (int) spb.xZoom + ":1 ", spb.statusBar.getLabel(2).getText());
		assertTrue(spb.yZoom < zoom[1]);

		BufferedImage bars = paint(plot);
		SwingUtilities.invokeAndWait(() -> spb.actionPerformed(new ActionEvent(spb, 0, "Dots")));
		assertEquals(ScorePlotBrowser.DOTS, spb.drawingStyle);
		assertFalse(same(bars, paint(plot)));
		SwingUtilities.invokeAndWait(() -> spb.spinnerNumberModel.setValue(2));
		assertEquals(2, spb.horizontalLine);

		File png = dir.resolve("plot.png").toFile();
		// This chooser returns the approved file without showing itself, so Export writes
		// plot.png; the Success message is then closed and logged by the poller.
		spb.fileChooser = new JFileChooser() {
			public int showSaveDialog(Component parent) {
				setSelectedFile(png);
				return APPROVE_OPTION;
			}
		};
		spb.actionPerformed(new ActionEvent(spb, 0, "Export"));
		assertEquals(plot.getWidth(), ImageIO.read(png).getWidth());
		assertTrue(dialogs.contains("Success"), dialogs.toString());

		// a click on the first window shows its sequence part with the motif hits
		SwingUtilities.invokeAndWait(() -> plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_PRESSED,
			0, InputEvent.BUTTON1_DOWN_MASK, plot.zero.x + 1 + (int) Math.ceil(spb.xZoom) / 2, plot.zero.y - 5, 1, false, MouseEvent.BUTTON1)));
		// The press above lands half a zoomed bar right of the plot's origin and 5 pixels above
		// its baseline, inside the first window. So the selection is window 0, and the sequence
		// view holds that window's 20 characters.
		assertEquals(0, spb.selectionMid);
		BufferedImage seq = paint(spb.sequencePlotArea);
		assertEquals("GAGAGTTTTGCCATTTTTTC", spb.sequencePlotArea.sequence);
		int hits = 0;
		for (int x = 0; x < seq.getWidth(); x++)
			for (int y = 0; y < seq.getHeight(); y++) {
				// Counts pixels with full green, equal red and blue, and not white: shades of
				// green.
				int rgb = seq.getRGB(x, y) & 0xFFFFFF;
				if ((rgb & 0xFF00) == 0xFF00 && (rgb >> 16) == (rgb & 0xFF) && rgb != 0xFFFFFF)
					hits++; // the green bar of the second motif (the first one's is white)
			}
		assertTrue(hits > 100, "hit bars: " + hits);
	}

	static boolean same(BufferedImage a, BufferedImage b) {
		// Compares pixel by pixel; b must be at least as large as a, since getRGB outside b
		// throws.
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y))
					return false;
		return true;
	}

	/** Selects the motif with the name in the tree. */
	static void select(MotifTree t, String name) {
		// Only visible rows are searched. addSelectionRow adds to the current selection, so two
		// calls select two motifs, as the double-motif step needs.
		for (int r = 0; r < t.tree.getRowCount(); r++) {
			Object o = ((javax.swing.tree.DefaultMutableTreeNode) t.tree.getPathForRow(r).getLastPathComponent())
				.getUserObject();
			if (o instanceof Motif && ((Motif) o).getName().equals(name)) {
				t.tree.addSelectionRow(r);
				return;
			}
		}
		fail("no motif " + name);
	}

	@Test
	void makerEditsTheMotifsAndWritesThemInOptionFileSyntax() throws Exception {
		String options = options();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		// The maker job runs on its own thread so this thread can drive the dialog; after OK the
		// test joins it for up to 20 seconds.
		Thread main = new Thread(() -> Main.main(new String[] { "maker", options }));
		try {
			main.start();
			MotifMaker mm = (MotifMaker) SwingUtilities.getWindowAncestor(waitForWindowWith(MotifTree.class));
			SwingUtilities.invokeAndWait(() -> {
				// a sequence motif
				mm.tfName[MotifMaker.PANE_SEQU].setText("S1");
				mm.tfMotifSequ.setText("TTTTGCC");
				mm.tfErrorsSequ.setText("1");
				mm.bRegisterMotif.doClick();
				// a regular expression, copied to the PSPM tab and from there to the PSSM tab
				mm.tabbedPane.setSelectedIndex(MotifMaker.PANE_REGE);
				mm.tfName[MotifMaker.PANE_REGE].setText("R1");
				mm.tfMotifRegE.setText("GCCATHWY");
				mm.bRegisterMotif.doClick();
				mm.tabbedPane.setSelectedIndex(MotifMaker.PANE_PSPM);
				mm.tfName[MotifMaker.PANE_PSPM].setText("P1");
				mm.bRegisterMotif.doClick();
				mm.tabbedPane.setSelectedIndex(MotifMaker.PANE_PSSM);
				mm.tfName[MotifMaker.PANE_PSSM].setText("Q1");
				MotifMakerClosure3 back = new MotifMakerClosure3(mm, new String[] { "A", "C", "G", "T" });
				for (int i = 0; i < 4; i++)
					back.setValueAt("1", 0, i);
				mm.bRecalcPSSM.doClick();
				mm.tfThresholdPSSM.setText("5");
				mm.bRegisterMotif.doClick();
				// the predefined PREdictor motifs; edit P1 to P2 and remove Z
				mm.cbAddMotifsList.setSelectedIndex(1);
				select(mm.treeView, "P1");
				mm.bEditMotif.doClick();
				assertEquals(MotifMaker.PANE_PSPM, mm.tabbedPane.getSelectedIndex());
			});
			// the PSPM table paints its empty rows, and numbers the rows with integers
			paint(mm);
			// assertEquals with the int 1 passes only if the cell holds an Integer, not a Double
			// or a String.
			assertEquals(1, mm.tablePSPM.getValueAt(0, 0));
			SwingUtilities.invokeAndWait(() -> {
				mm.tfName[MotifMaker.PANE_PSPM].setText("P2");
				mm.tfWeight[MotifMaker.PANE_PSPM].setText("2.5");
				// Overwriting replaces P1 by P2, which is why P1 must be absent from the written
				// list.
				mm.bOverwriteMotif.doClick();
				mm.treeView.clearSelection();
				select(mm.treeView, "Z");
				mm.bRemoveMotif.doClick();
				// a double motif of S1 and R1
				mm.tabbedPane.setSelectedIndex(MotifMaker.PANE_MULTI);
				mm.tfName[MotifMaker.PANE_MULTI].setText("");
				select(mm.treeView, "S1");
				select(mm.treeView, "R1");
				mm.bMultiGT.doClick();
				mm.tfMaxDist.setText("50");
				// With self pairs off only S1-(0,50)-R1 is built, not S1-(0,50)-S1, as checked
				// after reading back.
				mm.cbSelf.setSelected(false);
				mm.bDoubleBuild.doClick();
			});
			// each kind of motif is edited in its tab, which then paints
			String[] names = { "S1", "R1", "Q1", "S1-(0,50)-R1" };
			int[] panes = { MotifMaker.PANE_SEQU, MotifMaker.PANE_REGE, MotifMaker.PANE_PSSM, MotifMaker.PANE_MULTI };
			for (int i = 0; i < names.length; i++) {
				int k = i;
				SwingUtilities.invokeAndWait(() -> {
					mm.treeView.clearSelection();
					select(mm.treeView, names[k]);
					mm.bEditMotif.doClick();
				});
				paint(mm);
				assertEquals(panes[i], mm.tabbedPane.getSelectedIndex());
				assertEquals(names[i], mm.tfName[panes[i]].getText());
			}
			SwingUtilities.invokeAndWait(() -> {
				// The last edit was the double motif, so the sequence tab still shows S1's motif
				// from the first edit, and the multi-motif view holds two motifs.
				assertEquals("TTTTGCC", mm.tfMotifSequ.getText());
				assertEquals(2, mm.treeViewMultiMotif.getMultiMotif().length());
				mm.bOk.doClick();
			});
			main.join(20000);
		} finally {
			System.setOut(stdout);
		}
		assertEquals(List.of(), dialogs);
		Path written = dir.resolve("written.txt");
		// Everything the maker printed is written to a file so OptionFile can parse it into read
		// and used lists, which are joined for lookup.
		Files.writeString(written, out.toString());
		MotifList read = new MotifList(), used = new MotifList();
		assertTrue(OptionFile.recognize(written.toString(), new DefaultCommunicator(), read, used));
		MotifList all = read.join(used);
		assertEquals("TTTTGCC", get(all, "S1").getRegularExpression());
		assertEquals(1, ((RegularExpressionMotif) get(all, "S1")).getErrorNumberAllowedForMatch());
		assertEquals("GCCATHWY", get(all, "R1").getRegularExpression());
		assertFalse(get(all, "P2") instanceof PSSMotif);
		assertEquals(2.5, get(all, "P2").getWeight());
		// P2 came from R1's GCCATHWY through the PSPM tab, so it has eight positions.
		assertEquals(8, get(all, "P2").length());
		PSSMotif q = (PSSMotif) get(all, "Q1");
		assertEquals(5, q.getThreshold());
		assertEquals(2 + Math.log(1.01 / 1.04) / Math.log(2), q.getMaximum(0), 1e-3);
		assertEquals(-1, all.searchMotifByName("S1-(0,50)-S1", 0));
		MultiMotif d = (MultiMotif) get(all, "S1-(0,50)-R1");
		assertEquals("S1", d.getMotif(0).getName());
		assertArrayEquals(new int[] { 0, 50, 0, 0 }, java.util.Arrays.copyOf(d.getDistances(), 4));
		// GAF and PF come from the predefined list added in the maker; Z was removed there.
		assertNotNull(get(all, "GAF"));
		assertEquals(-1, all.searchMotifByName("P1", 0));
		assertEquals(-1, all.searchMotifByName("Z", 0));
		assertTrue(get(all, "PF") instanceof RegularExpressionMotif);
		assertTrue(get(all, "P2") instanceof PSPMotif);
	}

	static Motif get(MotifList ml, String name) {
		// Searches from index 0 and fails with the whole list in the message if the name is
		// absent.
		int i = ml.searchMotifByName(name, 0);
		assertTrue(i >= 0, name + " missing in " + ml);
		return ml.get(i);
	}
}
