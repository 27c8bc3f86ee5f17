/*
 * Runs one InSilicoDicer window through JUnit tests in a fixed order, sharing the window and the
 * Operator singleton, so each test starts from what the previous one left: tree contents, the
 * selected database and the number of open plot tabs. Helpers type text into the input area, click
 * buttons once they are enabled and poll for results with Gui.waitFor. The plot tests recompute
 * the expected curves by calling the scoring, alignment, conservation and smoothing actions
 * directly, then compare them with the plot's data. WebServiceAndMenuTest imports these static
 * fields and helpers and sets isd and oi to its own window.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import static de.melvodex.techfak.InSilicoDicer.GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors.MA_ClustalW;
import de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation.CalcCons_Entropy;
import de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor.Fold_Vienna;
import de.melvodex.techfak.InSilicoDicer.Actions.ScoreAlign;
import de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor.Score_Gaasterland;
import de.melvodex.techfak.InSilicoDicer.Actions.Smoother;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Precursor;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 1-9 of ISD's window with the local actions, on the example database. */
@TestMethodOrder(OrderAnnotation.class)
class ISDTest {

	/**
	 * Set by whichever test class started its window; every helper acts on this panel.
	 */
	static ISD isd;
	/**
	 * The window and the assertions both read actions, the database and settings from this shared
	 * Operator.
	 */
	static Operator oi;

	@BeforeAll
	static void start() throws Exception {
		// Started without arguments, which gives the example database that the first test counts
		// as 9 entries.
		isd = Gui.start();
		oi = Operator.getInstance();
	}

	@AfterAll
	static void close() {
		// Disposes every Frame in the JVM, not only ISD's window.
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	static void click(JButton b) throws Exception {
		// Buttons stay disabled while a job runs, and a click on a disabled button does nothing.
		// invokeAndWait returns once the listener returns, so callers still wait for the job's
		// results.
		waitFor(b::isEnabled);
		edt(b::doClick);
	}

	static void input(String text) throws Exception {
		// Replaces the whole input text on the event thread.
		edt(() -> isd.inputArea.setText(text));
	}

	@Test
	@Order(1)
	void startsWithExampleDatabaseAndFirstActions() {
		assertEquals("  >>> [ DB with 9 Entries ]", isd.info.getText());
		assertEquals("hsa-let-7a-1", oi.getDatabase().elementAt(0).getId());
		assertTrue(oi.getFoldingaction() instanceof Fold_Vienna);
		assertTrue(oi.getMultiplealignaction() instanceof MA_ClustalW);
	}

	@Test
	@Order(2)
	void inputErrorsAreReported() throws Exception {
		// The first line is a sequence before any '>' header, which must be reported as missing an
		// id.
		input("GUGAAUUAGG\n>x1 first\nGUGAAUUAGGUAGUUUCAUGUUGUUGGG\n");
		click(isd.inputConfirmButton);
		assertTrue(closeMessage().contains("No id before sequence starts"));
		// A 20-nucleotide entry must be rejected as too short.
		input(">x1 first\nGUGAAUUAGGUAGUUUCAUG\n");
		click(isd.inputConfirmButton);
		assertTrue(closeMessage().contains("too short"));
		click(isd.searchButton); // no file was loaded
		assertTrue(closeMessage().contains("too short"));
		waitFor(isd.inputConfirmButton::isEnabled);
		// Neither rejected input may have reached the tree.
		assertEquals(0, isd.root.getChildCount());
	}

	@Test
	@Order(3)
	void loadAndAddInputFoldsIntoTree() throws Exception {
		File file = new File("src/test/resources/input.fasta");
		// doClick blocks inside the modal chooser, so it is queued and find polls for the chooser
		// from the test thread.
		SwingUtilities.invokeLater(isd.loadPCs::doClick); // the chooser is modal
		JFileChooser chooser = find(JFileChooser.class);
		edt(() -> {
			chooser.setSelectedFile(file.getAbsoluteFile());
			chooser.approveSelection();
		});
		// The loaded file shows up in the input area before it is confirmed.
		waitFor(() -> isd.inputArea.getText().startsWith(">x1"));
		click(isd.inputConfirmButton);
		// input.fasta holds the two entries x1 and x2. Each folding must be a dot-bracket string
		// as long as its sequence, with balanced brackets and at least one five-pair stem.
		waitFor(() -> isd.root.getChildCount() == 2);
		for (Precursor p : treePCs()) {
			String f = p.getFolding();
			assertEquals(p.getSequence().length(), f.length());
			assertEquals(f.chars().filter(c -> c == '(').count(), f.chars().filter(c -> c == ')').count());
			assertTrue(f.contains("((((("), f);
		}
		click(isd.exampleButton);
		assertEquals(ISD.example, isd.inputArea.getText());
	}

	@Test
	@Order(4)
	void searchKeepsTheHitsOfEveryInputSorted() throws Exception {
		String text = new String(Files.readAllBytes(new File("src/test/resources/input.fasta").toPath()));
		input(text);
		edt(() -> isd.cutoffSpinner.setValue(60));
		click(isd.searchButton);
		// Hits and the re-enabled confirm button are both waited for before the list is read.
		waitFor(() -> isd.similarListModel.getSize() > 0 && isd.allSimilarConfirmButton.isEnabled());
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < isd.similarListModel.getSize(); i++)
			ids.add(((Precursor) isd.similarListModel.getElementAt(i)).getId());
		// x1 finds the let-7a-1 precursor, x2 the mir-196a-1 precursor
		assertEquals("hsa-let-7a-1", ids.get(0));
		assertTrue(ids.contains("hsa-mir-196a-1"), ids.toString());
		// At a cutoff of 60, let-7b must not be among the hits.
		assertFalse(ids.contains("hsa-let-7b"), ids.toString());

		edt(() -> isd.similarList.setSelectedIndex(0));
		click(isd.selectedSimilarConfirmButton);
		// The tree already holds the two inputs from the previous test, so one selected hit makes
		// three.
		assertEquals(3, isd.root.getChildCount());
		click(isd.allSimilarConfirmButton);
		// Adding all hits gives 2 + hits, not 3 + hits: with 4 hits the tree goes 3, then 6, so
		// the hit added first is not added twice.
		assertEquals(2 + ids.size(), isd.root.getChildCount());
		click(isd.clear);
		assertEquals(0, isd.root.getChildCount());
		assertEquals(0, treePCs().size());
	}

	@Test
	@Order(5)
	void intrinsicPlotShowsTheSmoothedScores() throws Exception {
		// Entry count comes from the '>' headers: x1 plus the entries in ISD.example.
		addInputAndSelectAll(">x1 first\n" + oi.getDatabase().elementAt(0).getSequence() + "\n" + ISD.example);
		Plot plot = plot(isd.intrinsicPlot, 1);
		PrecursorContainer pcs = isd.getSelectedPCs();
		// Smoother(21) matches the window the app uses unless the options change it; the options
		// test sets 5 and expects Smoother(5).
		Vector expected = new Smoother(21).smoothValues(new Score_Gaasterland().formula(pcs));
		assertValues(expected, plot.dataVec);
		assertTrue(info().contains("> SCORING OVERVIEW"));
		// Waits for the database chooser to be re-enabled so the next test does not start while
		// this job is still running.
		waitFor(isd.chooseDB::isEnabled);
	}

	@Test
	@Order(6)
	void intrinsicProfilePlotsScoresAtTheAlignedPositions() throws Exception {
		addInputAndSelectAll(">x1 let-7a-1\n" + oi.getDatabase().elementAt(0).getSequence() + "\n" + ISD.example
				+ ">x3 let-7a-3\n" + oi.getDatabase().elementAt(2).getSequence() + "\n");
		// Two tabs because the previous test's plot tab is still open.
		Plot plot = plot(isd.intrinsicProfile, 2);
		PrecursorContainer pcs = isd.getSelectedPCs();
		Vector align = new MA_ClustalW().align(pcs);
		// Removing the gaps from each ClustalW row must give back the input sequence at the same
		// index.
		for (int i = 0; i < pcs.size(); i++) // rows come in input order
			assertEquals(pcs.elementAt(i).getSequence(), align.elementAt(i).toString().replace("-", ""));
		Vector aligned = new ScoreAlign().alignScoredPrecursors(align, new Score_Gaasterland().formula(pcs));
		assertValues(new Smoother(21).smoothValues(aligned), plot.dataVec);
		assertTrue(info().contains("> ALIGNMENT OF SELECTED PRECURSORS"));
	}

	@Test
	@Order(7)
	void extrinsicProfilePlotsTheConservation() throws Exception {
		// Reuses the selection from the previous test; this makes the third plot tab.
		Plot plot = plot(isd.extrinsicProfile, 3);
		Vector cons = new CalcCons_Entropy().calcCons(new MA_ClustalW().align(isd.getSelectedPCs()));
		assertValues(new Smoother(21).smoothValues(cons), plot.dataVec);
		assertEquals(2, plot.style);
		assertTrue(info().contains("> CONSERVATION OVERVIEW"));
	}

	static void addInputAndSelectAll(String text) throws Exception {
		// Clearing first makes the tree count equal the number of entries typed.
		click(isd.clear);
		input(text);
		// Splitting on '>' yields one leading empty piece: ">a\nX\n>b\nY\n" splits into three
		// pieces, giving 2 entries.
		int n = text.split(">").length - 1;
		click(isd.inputConfirmButton);
		waitFor(() -> isd.root.getChildCount() == n);
		click(isd.selectAll);
		assertEquals(n, isd.getSelectedPCs().size());
	}

	/**
	 * tabs is the total tab count expected after the click, not a tab index; the cast needs
	 * plotPane to be a Plot.
	 */
	static Plot plot(JButton button, int tabs) throws Exception {
		click(button);
		waitFor(() -> isd.plots.getTabCount() == tabs && isd.plotPane instanceof Plot);
		return (Plot) isd.plotPane;
	}

	static String info() throws Exception {
		// Each plot run opens an InfoFrame; disposing it here keeps the next find from returning a
		// stale one.
		InfoFrame f = find(InfoFrame.class);
		String text = f.getInfoArea().getText();
		edt(f::dispose);
		return text;
	}

	static PrecursorContainer treePCs() {
		return (PrecursorContainer) isd.root.getUserObject();
	}

	/**
	 * Both vectors hold double[] rows, compared row by row with a tolerance of 1e-9.
	 */
	static void assertValues(Vector expected, Vector actual) {
		assertEquals(expected.size(), actual.size());
		for (int i = 0; i < expected.size(); i++)
			assertArrayEquals((double[]) expected.elementAt(i), (double[]) actual.elementAt(i), 1e-9);
	}
}
