/*
 * Runs Main.run for each command-line job against three small FASTA files and an option file
 * written on each call. Standard output is captured and either compared exactly or read back as
 * motifs through OptionFile. Most expected texts follow from MOTIFS, GAGAG and GCCATHWY with one
 * mismatch, on windows of width 20 and shift 10.
 */
package de.melvodex.techfak.jpredictor.operator;

import static org.junit.jupiter.api.Assertions.*;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.PSPMotif;
import de.melvodex.techfak.jpredictor.motifs.PSSMotif;
import de.melvodex.techfak.jpredictor.motifs.RegularExpressionMotif;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of jPredictor's command-line start on small inputs. */
class MainTest {
	@TempDir
	Path dir;

	static final String MOTIFS = "[Motif]\nmotif=SEQUENCE\nGAGAG\nname=GAF\nweight=1\nusable=true\n"
		+ "[Motif]\nmotif=SEQUENCE\nGCCATHWY\nname=PF\nerrorNumberAllowedForMatch=1\nweight=2\nusable=true\n";

	/** Writes the option file with the sequence files and runs the job; returns stdout. */
	String run(String job, String sequence, String motifs, boolean ok, String... more) throws Exception {
		// All inputs are rewritten on every call; the sequence file is chosen by name, so a test
		// can point it at a missing or custom file.
		Files.writeString(dir.resolve("seq.fa"), ">a first\nGAGAGTTTTGCCATTTTTTCTCTC\n>b\nacgtGCCATTTG\n");
		Files.writeString(dir.resolve("pos.fa"), ">p1\nGAGAGTTGCCATTTGAGAG\n>p2\nTTGAGAGCAGCCATTAC\n");
		Files.writeString(dir.resolve("neg.fa"), ">n1\nACGTACGTACGTTTAACC\n>n2\nTTTTAAAACCCCGGGGTA\n");
		Path options = dir.resolve("options.txt");
		Files.writeString(options, "[Sequence]\nsequence_filename=" + dir.resolve(sequence)
			+ "\npositive_training_set_filename=" + dir.resolve("pos.fa")
			+ "\nnegative_training_set_filename=" + dir.resolve("neg.fa")
			+ "\nwindowWidth=20\nwindowShift=10\n" + motifs);
		String[] args = new String[2 + more.length];
		args[0] = job;
		args[1] = options.toString();
		System.arraycopy(more, 0, args, 2, more.length);
		PrintStream stdout = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			// The job's success flag must equal ok; output is returned even for failing runs.
			assertEquals(ok, Main.run(args));
		} finally {
			System.setOut(stdout);
		}
		return b.toString();
	}

	/** Reads motifs written in option-file syntax back. */
	MotifList readBack(String written) throws Exception {
		Path p = dir.resolve("written.txt");
		// Output before the first line starting with '[' is dropped so only motif sections are
		// parsed; the output must contain such a line.
		Files.writeString(p, written.substring(written.indexOf("\n[")));
		MotifList mls = new MotifList(), mld = new MotifList();
		assertTrue(OptionFile.recognize(p.toString(), new DefaultCommunicator(), mls, mld));
		return mls.join(mld);
	}

	@Test
	void searchFindsHitsOnBothStrandsWithMismatches() throws Exception {
		// In a: GAGAG at 0-4, GCCATTTT at 9-16, and CTCTC at 19-23, GAGAG's reverse complement,
		// shown as position -19 with a descending range. In b, GCCATTTG differs at the Y, so it
		// needs PF's one allowed error.
		assertEquals("GAF\nPF\n//\n>a\nGAF 0 (0:0-4)\nPF 9 (1:9-16)\nGAF -19 (0:23-19)\n"
			+ ">b\nPF 4 (1:4-11)\n", run("search", "seq.fa", MOTIFS, true));
	}

	@Test
	void countCountsHitsPerSequence() throws Exception {
		assertEquals("GAF\nPF\n//\na 2 1\nb 0 1\n", run("count", "seq.fa", MOTIFS, true));
	}

	@Test
	void scoreGivesWindowScoresAndBandsAboveTheCutoff() throws Exception {
		// Sequence a (24 long) has windows 0-20 and 10-30 with middles 10 and 20. The first scores
		// 1+2 for GAF and PF, the second 1 for the minus-strand GAF. b (12 long) has one window,
		// with PF's 2. With cutoff 1.5 only each first window forms a band.
		assertEquals(">a\n10\t 3.0\n20\t 1.0\n>b\n10\t 2.0\n",
			run("score", "seq.fa", MOTIFS, true));
		assertEquals(">a\n0:0-20: 3.0; 3.0; 3.0\n>b\n1:0-20: 2.0; 2.0; 2.0\n",
			run("score", "seq.fa", "[Sequence]\ncutoff=1.5\n" + MOTIFS, true));
	}

	@Test
	void bestGivesTheBestWindow() throws Exception {
		assertEquals(">a\n10\t 3.0\n>b\n10\t 2.0\n", run("best", "seq.fa", MOTIFS, true));
	}

	@Test
	void weightWeightsByPositiveAndNegativeSet() throws Exception {
		String out = run("weight", "seq.fa", MOTIFS, true);
		assertEquals("Raw model fingerprints:\n2 1 \n1 1 \n\nRaw background fingerprints:\n0 0 \n0 0 \n"
			+ "\nWeights:\nGAF  1.3863\nPF  1.0986\n", out);
	}

	@Test
	void evolutionsPrintMotifsInOptionFileSyntax() throws Exception {
		for (String job : new String[] { "es", "full", "rewarded" }) {
			// Each evolution job gets the extra argument 1 and must print more than one motif.
			MotifList ml = readBack(run(job, "seq.fa", MOTIFS, true, "1"));
			assertTrue(ml.size() > 1, job);
			assertTrue(ml.get(0) instanceof RegularExpressionMotif, job);
		}
	}

	@Test
	void clusteringsJoinSimilarMotifsAndPrintThemInOptionFileSyntax() throws Exception {
		String motifs = MOTIFS + "[Motif]\nmotif=SEQUENCE\nGCCATT\nname=PS\nusable=true\n";
		for (String job : new String[] { "forward", "greedy" }) {
			String out = run(job, "seq.fa", motifs, true, "2");
			// With the argument 2, PS (GCCATT) and PF are joined into one profile motif >PS+PF<
			// with count 2, leaving two motifs in all.
			assertTrue(out.contains("1. name=GAF count=1\n2. name=>PS+PF< count=2\n"), out);
			MotifList ml = readBack(out);
			assertEquals(2, ml.size());
			assertTrue(ml.get(ml.searchMotifByName(">PS+PF<", 0)) instanceof PSPMotif);
		}
	}

	@Test
	void probabilityAndScoreTablesFromTheOptionFile() throws Exception {
		// Each row is a position and four values. For G, zeros become -2 and ones 2, so row 1
		// reads "1 -2 -2 2 -2" and its maximum is 5 x 2 = 10. All three hit GCCAT at 9-13 in a and
		// 4-8 in b.
		String table = "1 0 0 1 0\n2 0 1 0 0\n3 0 1 0 0\n4 1 0 0 0\n5 0 0 0 1\n";
		String motifs = "[Motif]\nmotif=TABLE_PROB\n" + table + "name=P\nthreshold=0.5\nweight=1\nusable=true\n"
			+ "[Motif]\nmotif=TABLE_PROB\n" + table + "name=S\nbackground=uniform\nthreshold=9\nweight=1\nusable=true\n"
			+ "[Motif]\nmotif=TABLE_SCORE\n" + table.replace('0', '-').replace("-", "-2").replace(" 1", " 2")
			+ "name=G\nthreshold=9\nweight=1\nusable=true\n";
		assertEquals("P\nS\nG\n//\n>a\nP 9 (0:9-13)\nS 9 (1:9-13)\nG 9 (2:9-13)\n>b\nP 4 (0:4-8)\nS 4 (1:4-8)\nG 4 (2:4-8)\n",
			run("search", "seq.fa", motifs, true));
		MotifList read = new MotifList(), used = new MotifList();
		assertTrue(OptionFile.recognize(dir.resolve("options.txt").toString(), new DefaultCommunicator(), read, used));
		assertFalse(used.get(0) instanceof PSSMotif);
		PSSMotif s = (PSSMotif) used.get(1);
		assertEquals(5 * Math.log(1.01 / 1.04 / 0.25) / Math.log(2), s.getMaximum(), 1e-9);
		assertArrayEquals(new double[] { 0.25, 0.25, 0.25, 0.25 }, s.getGeneratingBackground());
		assertEquals(10, ((PSSMotif) used.get(2)).getMaximum(), 1e-9);
	}

	@Test
	void minusStrandTableAndEveryPairOfAMultiMotifList() throws Exception {
		Files.writeString(dir.resolve("e.fa"), ">e\nTTGAATTCTTGAGAGTTGCCATT\n");
		// E's six positions are searched on the minus strand only, and its hit is reported at -2
		// with range 7-2. The line GAF,PF yields the pairs GAF-GAF, GAF-PF and PF-PF; the header
		// lists GAF-(0,20)-GAF once, though a motif of that name is also defined.
		String motifs = "[Motif]\nmotif=TABLE_PROB\n1 0 0 1 0\n2 1 0 0 0\n3 1 0 0 0\n4 0 0 0 1\n5 0 0 0 1\n6 0 1 0 0\n"
			+ "name=E\nthreshold=0.5\nsearchDirection=minus\nusable=true\n" + MOTIFS
			+ "[Motif]\nmotif=SEQUENCE\nGAGAG\nname=GAF-(0,20)-GAF\nusable=true\n[MultiMotifList]\nDistance=0,20\nGAF,PF\n";
		String out = run("search", "e.fa", motifs, true);
		assertTrue(out.startsWith("E\nGAF\nPF\nGAF-(0,20)-GAF\nGAF-(0,20)-PF\nPF-(0,20)-PF\n//\n"), out);
		assertTrue(out.contains("\nE -2 (0:7-2)\n"), out);
	}

	@Test
	void errorPaths() throws Exception {
		// A missing option file, a missing sequence file, no motifs, or only unusable motifs each
		// return false with no output; an empty sequence file succeeds with none.
		assertFalse(Main.run(new String[] { "search", dir.resolve("missing.txt").toString() }));
		assertEquals("", run("search", "missing.fa", MOTIFS, false));
		assertEquals("", run("search", "seq.fa", "", false));
		Files.writeString(dir.resolve("empty.fa"), "");
		assertEquals("", run("score", "empty.fa", MOTIFS, true));
		assertEquals("", run("count", "seq.fa", MOTIFS.replace("usable=true", "usable=false"), false));
	}

	@Test
	void helpDescribesTheOptionFileAndSearchPolicy() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			assertTrue(Main.run(new String[] { "-h" }));
		} finally {
			System.setOut(stdout);
		}
		assertTrue(b.toString().contains("Option file format") && b.toString().contains("Search policy"));
	}
}
