/*
 * Reads the option file named on the command line into a communicator and two motif lists, then
 * runs the job named by the first argument. The search, count, score, best and weight jobs print
 * their results through the communicator and return at once. Clustering runs inside the switch,
 * the browser and maker jobs open Swing windows, and the three evolution jobs only pick an
 * evolution class before falling out of the switch to be started afterwards. run reports success
 * as a boolean and main turns failure into exit status 1.
 */
package de.melvodex.techfak.jpredictor.operator;

import de.melvodex.techfak.jpredictor.clustering.Clustering;
import de.melvodex.techfak.jpredictor.clustering.EuclideanDistance;
import de.melvodex.techfak.jpredictor.clustering.ForwardClustering;
import de.melvodex.techfak.jpredictor.clustering.GreedyClustering;
import de.melvodex.techfak.jpredictor.clustering.MatrixAlignment;
import de.melvodex.techfak.jpredictor.clustering.MatrixDistance;
import de.melvodex.techfak.jpredictor.clustering.SingleMotifAlignment;
import de.melvodex.techfak.jpredictor.evolution.MotifEvolution;
import de.melvodex.techfak.jpredictor.evolution.MotifEvolutionES;
import de.melvodex.techfak.jpredictor.evolution.MotifEvolutionFull;
import de.melvodex.techfak.jpredictor.evolution.MotifEvolutionRewardedSelection;
import de.melvodex.techfak.jpredictor.gui.GuiTools;
import de.melvodex.techfak.jpredictor.gui.MotifMaker;
import de.melvodex.techfak.jpredictor.gui.ScorePlotBrowser;
import de.melvodex.techfak.jpredictor.motifs.MotifList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The command-line start of jPredictor: reads an option file and runs one job
 * on it.
 */
public class Main {

	/**
	 * Printed to standard output when fewer than two arguments are given, and to the
	 * communicator's error stream when the job name is unknown.
	 */
	static final String HELP = "Usage: jpredictor <job> <option file> [number]\n"
		+ "       jpredictor -h\n\n"
		+ "Jobs:\n"
		+ "  search    search the motifs in the sequences\n"
		+ "  count     count the motif hits per sequence\n"
		+ "  score     score the sequences in a sliding window (score bands if a cutoff is set)\n"
		+ "  best      the best scoring window per sequence\n"
		+ "  weight    weight the motifs by a positive and a negative training set\n"
		+ "  es | full | rewarded\n"
		+ "            evolve motifs (evolution strategy, full evolution, rewarded selection)\n"
		+ "            for [number] steps (default 10); 'quit' on stdin stops early\n"
		+ "  forward | greedy\n"
		+ "            cluster the motifs (forward or greedy) down to [number] clusters\n"
		+ "  browser   score the sequences and show the scores in the score plot browser\n"
		+ "  maker     edit the motifs in the motif maker; on OK the sequence settings and\n"
		+ "            the motifs are printed in option-file syntax\n\n"
		+ "Option file format: sections [Sequence], [Motif], [MultiMotif] and [MultiMotifList];\n"
		+ "'#', ';' and '//' start comments. Relative file names resolve against the working directory.\n"
		+ "[Sequence]\n"
		+ "  sequence_filename=<FASTA file>                  for search, count, score, best\n"
		+ "  positive_training_set_filename=<FASTA file>     for weight, evolution\n"
		+ "  negative_training_set_filename=<FASTA file>     for weight, evolution\n"
		+ "  windowWidth=<n> (default 500), windowShift=<n> (default 10)\n"
		+ "  cutoff=<score>                  report the score bands at or above it\n"
		+ "  sequenceLengthNormalization=true|false\n"
		+ "  global_background=uniform  or  global_background=custom and a line 'A C G T'\n"
		+ "[Motif]\n"
		+ "  motif=SEQUENCE        next line: IUPAC expression, e.g. GCCATHWY\n"
		+ "  motif=MULTI_SEQUENCE  next lines: aligned sequences (a probability matrix)\n"
		+ "  motif=TABLE_PROB      next lines: 'pos A C G T' probabilities or counts\n"
		+ "  motif=TABLE_SCORE     next lines: 'pos A C G T' scores\n"
		+ "  name=, description=, weight=, usable=true (only usable motifs are used),\n"
		+ "  searchDirection=plus|minus|both, errorNumberAllowedForMatch=<n> (SEQUENCE),\n"
		+ "  threshold=<t> (tables), background=uniform|global|custom and a line 'A C G T'\n"
		+ "  (turns a probability table into a score table)\n"
		+ "[MultiMotif]\n"
		+ "  name=, first_motif=<name>, next_motif=<min>,<max>,<name>, weight=, usable=\n"
		+ "[MultiMotifList]\n"
		+ "  Distance=<min>,<max>, then lines 'A:B' (one double motif) or 'A,B,C' (all pairs)\n\n"
		+ "Search policy: each sequence is searched in windows of windowWidth, shifted by\n"
		+ "windowShift; a hit is reported once if it lies whole in at least one window (a hit\n"
		+ "across a window border that no window holds whole is not reported). Motifs are\n"
		+ "searched on both strands unless searchDirection says otherwise; a hit is printed as\n"
		+ "its position (0-based, negative on the minus strand) and motif-number:start-end\n"
		+ "(start > end on the minus strand).\n"
		+ "An IUPAC code matches each nucleotide it stands for; an 'N' in a RAW sequence\n"
		+ "matches everything, in FASTA files other letters than IUPAC codes are no match.\n"
		+ "A SEQUENCE motif may have errorNumberAllowedForMatch mismatches; a TABLE_PROB motif\n"
		+ "matches where the product of its probabilities reaches the threshold, a TABLE_SCORE\n"
		+ "motif where the sum of its scores does. A window's score is the sum of the hits of\n"
		+ "each motif times its weight.\n";

	/**
	 * On success main returns without calling System.exit, so the window opened by the browser job
	 * keeps the program running until it is closed.
	 */
	public static void main(String[] args) {
		if (!run(args))
			System.exit(1);
	}

	/** Runs the job named by args[0] on the option file args[1]. */
	static boolean run(String[] args) {
		if (args.length < 2) {
			System.out.print(HELP);
			// Only a lone "-h" counts as success, so asking for help exits with 0 while no
			// arguments or a job without an option file exits with 1.
			return args.length == 1 && args[0].equals("-h");
		}
		DefaultCommunicator comm = new DefaultCommunicator();
		MotifList mls = new MotifList(), mld = new MotifList();
		// Both lists are filled while the option file is parsed; a parse failure ends the run
		// before any job starts.
		if (!OptionFile.recognize(args[1], comm, mls, mld))
			return false;
		comm.setMotifList(mld);
		// -1 marks a missing third argument; the evolution jobs turn it into 10 steps, while
		// clustering passes it on unchanged.
		int number = args.length > 2 ? Integer.parseInt(args[2]) : -1;
		Operator op = new Operator(comm);
		// Stays null for every job that returns inside the switch; only es, full and rewarded
		// assign it and break, so the start call after the switch never sees null.
		MotifEvolution evolution = null;
		Clustering clustering = null;
		try {
			switch (args[0]) {
				case "search":
				case "count":
					// search and count share one output routine and differ only in the flag, which
					// is true for count.
					return comm.outputForSearchMotifs(op, args[0].equals("count"));
				case "score":
				case "best":
					return comm.outputForScoreSequence(op, args[0].equals("best"));
				case "weight":
					return comm.outputForWeightMotifs(op);
				case "es":
					evolution = new MotifEvolutionES(comm);
					break;
				case "full":
					evolution = new MotifEvolutionFull(comm);
					break;
				case "rewarded":
					evolution = new MotifEvolutionRewardedSelection(comm);
					break;
				case "forward":
				case "greedy":
					SingleMotifAlignment sma = new SingleMotifAlignment(new MatrixAlignment(
						new MatrixDistance(new EuclideanDistance()), States.globalCharacterDistributionDefault));
					clustering = args[0].equals("forward") ? new ForwardClustering(comm, sma, null)
						: new GreedyClustering(comm, sma, null);
					clustering.setMotifList(mld);
					// Runs synchronously before returning; NaN is passed as the first argument,
					// and the second is the cluster count from the third argument or -1.
					clustering.start(Double.NaN, number);
					return true;
				case "browser":
					comm.setGraphicalOutput(true);
					// The scores are computed on the calling thread first, and the window is built
					// only if scoring succeeded.
					if (!comm.outputForScoreSequence(op, false))
						return false;
					// Swing components are created on the event dispatch thread, while run returns
					// true without waiting for the window to appear.
					SwingUtilities.invokeLater(() -> {
						GuiTools.initLookAndFeel();
						JFrame f = new JFrame("jPredictor score plot browser");
						f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						ScorePlotBrowser spb = new ScorePlotBrowser(f, comm, op, new JFileChooser(), true);
						f.getContentPane().add(spb);
						f.setJMenuBar(spb.getJMenuBar());
						f.pack();
						f.setVisible(true);
					});
					return true;
				case "maker":
					GuiTools.initLookAndFeel();
					// Builds one list from mld followed by mls, so the maker shows the motifs from
					// both lists.
					MotifMaker maker = new MotifMaker(new MotifList().join(mld).join(mls));
					maker.setVisible(true);
					// The settings and motifs are written after setVisible returns, so they
					// reflect the maker's motif list at that moment.
					OptionFile.writeSettings(comm.out(), comm);
					OptionFile.writeMotifList(comm.out(), maker.getMotifList());
					return true;
				default:
					comm.err().print(HELP);
					return false;
			}
		} catch (IllegalArgumentException e) {
			comm.err().println("Error: " + e.getMessage());
			return false;
		}
		// Reached only by the three evolution jobs; without a third argument the evolution runs
		// for 10 steps.
		evolution.start(number < 0 ? 10 : number);
		return true;
	}
}
