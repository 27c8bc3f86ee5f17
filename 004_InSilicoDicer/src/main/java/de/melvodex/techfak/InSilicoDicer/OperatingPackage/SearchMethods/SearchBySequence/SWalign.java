package de.melvodex.techfak.InSilicoDicer.OperatingPackage.SearchMethods.SearchBySequence;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * @Description: All methods are combined to do Local alignment between two
 *               strings. The strings will be called as searchSeq and
 *               dbSeq and we use this description through out of this program.
 *               This class uses Smith-Waterman algorithm to make Local
 *               Alignment between two strings. This
 *               algorithm needs a scoring system when proceeding the calculation
 *               for finding the maximum score. That's why we have three
 *               scores according to situation, passed in by the caller. At the
 *               first step we make scoring matrix (int[][]) and start
 *               calculating it according to the math equation.
 */

public class SWalign implements ILocalAlign, Serializable {
	public static final long serialVersionUID = 1L;
	private Logger log = Logger.getLogger(this.getClass());

	int[][] matrix;
	int score = 0;

	public int align(int inDELscore, int rpSCORE, int matchSCORE,
			String searchSeq, String dbSeq) {

		swBuildMatrix(inDELscore, rpSCORE, matchSCORE, searchSeq, dbSeq);

		int sim = this.swFindMaxScore(matrix, searchSeq, dbSeq);

		// Truncates toward zero, so a score of 7 over a length of 10 gives 70. An empty searchSeq
		// gives 0/0.0, which is NaN and casts to 0. If matchSCORE is above 1, the result can
		// exceed 100.
		return (int) ((sim / ((double) searchSeq.length())) * 100);
	}

	/**
	 * helper method for comparing between different value
	 * 
	 * @param int
	 *            x
	 * @param int
	 *            y
	 * @param int
	 *            z
	 * @param int
	 *            w
	 * @return int max max is the resulted value of four numbers
	 */
	public int maximum(int x, int y, int z, int w) {
		int max = x;
		if (y > max)
			max = y;
		if (z > max)
			max = z;
		if (w > max)
			max = w;
		return max;
	}

	/**
	 * The algorithm to compute the matrix of pairwise local alignment scores
	 * int[][] filled with alignment score; row index follows searchSeq,
	 * column index follows dbSeq
	 * 
	 */
	public void swBuildMatrix(int inDELscore, int rpSCORE, int matchSCORE,
			String searchSeq, String dbSeq) {

		// Row 0 and column 0 stand for empty prefixes. They stay 0, so an alignment may start
		// anywhere.
		matrix = new int[searchSeq.length() + 1][dbSeq.length() + 1];

		// set first values;
		for (int i = 0; i <= searchSeq.length(); i++) {
			matrix[i][0] = 0;
		}
		for (int j = 0; j <= dbSeq.length(); j++) {
			matrix[0][j] = 0;
		}

		for (int i = 1; i <= searchSeq.length(); i++) {
			for (int j = 1; j <= dbSeq.length(); j++) {
				if (searchSeq.charAt(i - 1) == dbSeq.charAt(j - 1)) {
					// Taking the maximum with 0 drops any path that went negative, which makes the
					// alignment local rather than global.
					matrix[i][j] = maximum(0, matrix[i - 1][j] + inDELscore,
							matrix[i][j - 1] + inDELscore, matrix[i - 1][j - 1]
									+ matchSCORE);
				} else {
					matrix[i][j] = maximum(0, matrix[i - 1][j] + inDELscore,
							matrix[i][j - 1] + inDELscore, matrix[i - 1][j - 1]
									+ rpSCORE);
				}
			}
		}
	}

	/**
	 * 
	 * @param int[][] matrix : for searching the best aligned in Matrix
	 * @param String
	 *            searchSeq : the sequence indexing the matrix rows
	 * @param String
	 *            dbSeq : the sequence indexing the matrix columns
	 * @return int : max score of matrix
	 */

	public int swFindMaxScore(int[][] matrix, String searchSeq, String dbSeq) {

		// Starting at 0 means the result is never negative, and it is 0 when either sequence is
		// empty.
		int max = 0;
		for (int i = 1; i <= searchSeq.length(); i++) {
			for (int j = 1; j <= dbSeq.length(); j++) {
				if (matrix[i][j] >= max) {
					max = matrix[i][j];
				}
			}
		}
		return max;
	}

}
