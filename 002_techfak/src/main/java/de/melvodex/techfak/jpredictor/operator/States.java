package de.melvodex.techfak.jpredictor.operator;

import de.melvodex.techfak.jpredictor.motifs.MotifList;

import java.io.PrintStream;
import java.util.Random;
import java.util.Vector;

/**
 * The states stored by a communicator, with their default values.
 */
public class States {
	/** the background used if none is given: all nucleotides equally often */
	public static double[] globalCharacterDistributionDefault = { 0.25, 0.25, 0.25, 0.25 };

	/** the sequence [0], positive [1] and negative [2] training sequences */
	protected SequenceStore[] sequenceStore = { new SequenceStore(null, 0),
			new SequenceStore(null, 0), new SequenceStore(null, 0) };

	/** width and shift of the sliding window (below 1: the operator's default) */
	protected int windowWidth = 0, windowShift = 0;

	protected MotifList motifList = null;

	/** NaN: no cutoff, no score bands */
	protected double fixedCutoff = Double.NaN;

	/** null: none set, see globalCharacterDistributionDefault */
	protected double[] globalBackground = null;

	protected boolean sequenceLengthNormalization = false;

	protected String distanceMode = ICommunicator.DISTANCE_BELOW220;

	protected boolean allowThreadRunning = true;

	/**
	 * By default errors and verbose output both go to System.err.
	 */
	protected PrintStream out = System.out, err = System.err, ver = System.err;

	protected boolean graphicalOutput = false;

	protected Vector scorePlotVector = null, motifOccurrenceVector = null;

	/**
	 * The seed is kept so that a run can be repeated; rand is built from it once, so changing seed
	 * alone does not reseed rand.
	 */
	protected long seed = System.currentTimeMillis();

	protected Random rand = new Random(seed);
}
