/*
 * Runs Evaluation.evaluate with System.out captured and checks the tab-separated rows whose lines
 * start with "hsa-". The second test feeds Operator's mature prediction small hand-made vectors
 * and an alignment row, checking the window start and its mapping onto an ungapped precursor.
 */
package de.melvodex.techfak.InSilicoDicer.OperatingPackage;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Evaluation's table and the mature miRNA prediction it rests on. */
class EvaluationTest {

	@Test
	void evaluatePrintsPredictionsBesideTheGenuinePositions() {
		// Supplies the mature size that the printed windows are checked against.
		Operator oi = new Operator();
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			new Evaluation().evaluate();
		} finally {
			// Restored in finally so a failing evaluate does not leave output captured.
			System.setOut(out);
		}
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : buffer.toString().split("\n"))
			if (line.startsWith("hsa-")) rows.add(line.trim().split("\t"));
		assertEquals(3, rows.size(), buffer.toString());
		assertArrayEquals(new String[] { "hsa-let-7a-1", "6", "27" }, java.util.Arrays.copyOf(rows.get(0), 3));
		assertArrayEquals(new String[] { "hsa-mir-196a-1", "7", "28" }, java.util.Arrays.copyOf(rows.get(2), 3));
		for (String[] r : rows) {
			// Columns 3 and 4 span exactly matureSize positions, inclusive.
			assertEquals(oi.getMatureSize() - 1, Integer.parseInt(r[4]) - Integer.parseInt(r[3]), r[0]);
			assertTrue(Integer.parseInt(r[5]) >= 1, r[0]); // finds itself in the database
		}
		// let-7a-1 has relatives above the cutoff: profile predictions inside the precursor
		String[] let7 = rows.get(0);
		assertTrue(Integer.parseInt(let7[5]) > 1);
		// Columns 6-7 and 8-9 are two start-end pairs that must lie in 1..80 and be no longer than
		// matureSize.
		for (int c = 6; c < 10; c += 2) {
			int start = Integer.parseInt(let7[c]), end = Integer.parseInt(let7[c + 1]);
			assertTrue(start >= 1 && end <= 80 && end - start + 1 <= oi.getMatureSize(), let7[c] + "-" + let7[c + 1]);
		}
	}

	@Test
	void predictionTakesTheBestWindowAndMapsItOntoTheFirstPrecursor() {
		Operator oi = new Operator();
		// A mature size of 3 keeps the windows small enough to check by hand.
		oi.setMatureSize(3);
		Vector scores = new Vector();
		scores.add(new double[] { 2, 2, 0, 0, 1, 2, 2 });
		scores.add(new double[] { 2, 2, -1, 0, 0, 2, 2 }); // gap left out
		assertEquals(3, oi.predictMatureMiRNAin(scores));
		Vector cons = new Vector();
		cons.add(new double[] { 0, 0.5, 2, 2, 1.5, 0, 0 });
		// The window starting at column 3 covers 2, 2 and 1.5, the largest three-column sum (5.5)
		// of the five windows, so starts are 1-based.
		assertEquals(3, oi.predictMatureMiRNAex(cons));
		Vector align = new Vector();
		align.add("AC--GUU");
		// From column 4 the three-column window covers -, G and U, which are residues 3 and 4 of
		// the ungapped row; from column 1 it covers A, C and -, giving 1 and 2.
		assertArrayEquals(new int[] { 3, 4 }, oi.findStartInSinglePC(4, align));
		assertArrayEquals(new int[] { 1, 2 }, oi.findStartInSinglePC(1, align));
	}
}
