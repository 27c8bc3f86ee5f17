package de.melvodex.techfak.jpredictor.operator;

import java.util.LinkedList;

/**
 * Condenses the window scores of a sequence: windows scoring at least the
 * cutoff are joined to score bands, and the best window is remembered.
 * A band ends when the given number of windows in a row score below the
 * cutoff, or with the sequence (processScore(null)).
 */
public class ScoringFactory {
	/**
	 * All state is static and shared, so only one scoring can run at a time.
	 */
	private static double cutoff = Double.NaN;
	private static int gap = 1;
	private static int below = 0;
	private static ScoreBand band = null;
	private static final LinkedList bands = new LinkedList();
	private static ScoredSequenceStruct maxScore = null;

	/**
	 * Starts a new scoring.
	 * @param gap number of windows in a row below the cutoff that end a band
	 * @param cutoff the cutoff of the bands; NaN for no bands
	 */
	public static void init(int gap, double cutoff) {
		// A gap below 1 is raised to 1, so a single low window then ends a band.
		ScoringFactory.gap = Math.max(1, gap);
		ScoringFactory.cutoff = cutoff;
		// Unlike reset, init drops bands not yet fetched; after reset the bands of several
		// sequences queue up.
		bands.clear();
		reset();
	}

	/** Forgets the best window and the open band, for the next sequence. */
	public static void reset() {
		maxScore = null;
		band = null;
		below = 0;
	}

	/**
	 * Takes the score of the next window; null ends the sequence and so the
	 * open band.
	 */
	public static void processScore(ScoredSequenceStruct sss) {
		if (sss == null) {
			closeBand();
			return;
		}
		// A strictly greater score is needed, so on ties the first window is kept.
		if (maxScore == null || sss.score > maxScore.score)
			maxScore = (ScoredSequenceStruct) sss.clone();
		if (Double.isNaN(cutoff))
			return;
		if (sss.score >= cutoff) {
			below = 0;
			if (band == null)
				band = new ScoreBand(sss);
			else
				band.addScore(sss);
		} else if (band != null && ++below >= gap)
			closeBand();
	}

	private static void closeBand() {
		if (band != null)
			bands.addLast(band);
		band = null;
		below = 0;
	}

	/** Returns the next finished band or null. */
	public static ScoreBand getScoreBand() {
		return bands.isEmpty() ? null : (ScoreBand) bands.removeFirst();
	}

	/** Returns the best window since the last reset or null. */
	public static ScoredSequenceStruct getMaxScore() {
		return maxScore;
	}
}
