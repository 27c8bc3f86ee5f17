package de.melvodex.techfak.InSilicoDicer.OperatingPackage.SearchMethods.SearchBySequence;

/**
 * @Description: Local alignment of two strings.
 */

public interface ILocalAlign {

	/**
	 * Aligns searchSeq locally against dbSeq with the given scores and
	 * returns the similarity as a percentage of the searchSeq length.
	 */

	public int align(int inDELscore, int rpSCORE, int matchSCORE,
			String searchSeq, String dbSeq);
}
