package de.melvodex.techfak.jpredictor.motifs;

import de.melvodex.techfak.misc.IOTools;

/** A class to store position specific score motifs (PSSMotif): each position
 * holds the log-odds scores (log2 of probability by background) of A, C, G
 * and T. A window matches if the sum of its scores reaches the threshold.
 */
public class PSSMotif extends PSPMotif
{
    protected double[] generatingBackground = null;

    /** Creates a new PSSMotif with name n and description d.
     */
    public PSSMotif(String n, String d)
    {
        super(n, d);
    }

    /** Returns the background the scores were calculated with (if known),
     * otherwise null.
     */
    public double[] getGeneratingBackground() { return generatingBackground; }

    /** Tests if weight matrix is a score matrix. It returns the given matrix if
     * it is valid, <CODE>null</CODE> if it is no valid score matrix (a value is
     * NaN) or it contains all-zero rows and may not be changed; otherwise a
     * newly created matrix without the all-zero rows.
     * @param change Does weight matrix should be changed to fullfill the score
     * property.
     */
    public static double[][] testWeigthMatrix(double[][] w, boolean change)
    {
        if(w == null) return null;
        int len = w.length, i, j, zeroes = 0;
        // Only the first row's length is checked; a row with fewer than four values throws
        // ArrayIndexOutOfBoundsException.
        if(len < 1 || 4 < w[0].length)
            return null;

        for(i = 0; i < len; i++)
        {
            // Empty body: j stops at the first non-zero value, so j == 4 marks an all-zero row;
            // -0.0 counts as zero.
            for(j = 0; j < 4 && w[i][j] == 0.0; j++);
            if(j == 4) zeroes++;
            // A NaN in any row rejects the whole matrix, even when change is set.
            for(j = 0; j < 4; j++)
                if(Double.isNaN(w[i][j])) return null;
        }
        if(zeroes == 0) return w;
        // A matrix of only zero rows gives null even with change.
        if(!change || len == zeroes) return null;
        double[][] m = new double[len - zeroes][];
        // Rows are cloned, so the result shares no row with w.
        for(i = j = 0; i < len; i++)
            if(w[i][A] != 0.0 || w[i][C] != 0.0 || w[i][G] != 0.0 || w[i][T] != 0.0)
                m[j++] = (double[]) w[i].clone();
        return m;
    }

    /** Calculates the log-odds scores log2(p / background) of a matrix of
     * probabilities or occurrence counts; each row is normalized after adding
     * the pseudo count to each value. Returns null if the matrix is null or
     * the background has less than four values or one not greater than zero.
     */
    public static double[][] calculateScores(double[][] w, double[] back, double pseudoCount)
    {
        if(w == null || back == null || back.length < 4) return null;
        for(int j = 0; j < 4; j++)
            if(!(back[j] > 0)) return null;

        double[][] s = new double[w.length][4];
        for(int i = 0; i < w.length; i++)
        {
            // Example: counts 3, 1, 0, 0 with pseudo count 1 give sum 8; A: (3 + 1) / 8 = 0.5 by
            // background 0.25 is log2 2 = 1; G: 1 / 8 by 0.25 is log2 0.5 = -1.
            double sum = 4 * pseudoCount;
            for(int j = 0; j < 4; j++) sum += w[i][j];
            for(int j = 0; j < 4; j++)
                s[i][j] = Math.log((w[i][j] + pseudoCount) / sum / back[j]) / Math.log(2);
        }
        return s;
    }

    /** Creates a PSSMotif from the probabilities of the given PSPMotif, the
     * pseudo count and the background; name, description, positions, search
     * mode and generating sequences are taken over. Returns null if the
     * PSPMotif is empty or the background not valid.
     */
    public static PSSMotif createPSSMotifFromPSPMotif(PSPMotif pm, double pseudoCount, double[] back)
    {
        double[][] s;

        if(pm == null || pm.length() < 1) return null;
        if((s = calculateScores(pm.getMotif(), back, pseudoCount)) == null) return null;

        PSSMotif m = new PSSMotif(pm.getName(), pm.getDescription());
        // A non-zero result of setMotif counts as failure.
        if(m.setMotif(pm.getMotifPositions(), s) != 0) return null;
        m.setSearchMode(pm.getSearchMode());
        m.generatingSequences = pm.getGeneratingSequences();
        // The background is copied, so later changes to back do not reach the motif.
        m.generatingBackground = (double[]) back.clone();
        return m;
    }

    /** Returns the maximal score of this motif, the sum of the maximal scores
     * of the positions.
     */
    public double getMaximum()
    {
        double sum = 0.0;
        for(int i = 0; i < length(); i++) sum += getMaximum(i);
        // An empty motif gives NaN, not 0.
        return length() < 1 ? Double.NaN : sum;
    }

    /** Returns the minimal score of this motif, the sum of the minimal scores
     * of the positions.
     */
    public double getMinimum()
    {
        double sum = 0.0;
        for(int i = 0; i < length(); i++) sum += getMinimum(i);
        return length() < 1 ? Double.NaN : sum;
    }

    /** Search this instance for first occourence in the given range
     * [seqStart;seqStart+seqLength): a window matches if its score sum reaches
     * the threshold on a strand allowed by the search mode.
     * @return the occurrence found or null
     */
    public FoundMotifStruct search(int seqStart, int seqLength)
            throws MissingCharSequenceException, MissingMotifException
    {
        CharSequence sequ = searchFields.searchSequence;
        int len = length(), pos, i, k;
        double sumN, sumC;
        char c;

        if(1 > len) throw new MissingMotifException();
        if(sequ == null) throw new MissingCharSequenceException();
        if(seqStart < 0) seqStart = 0;
        // A range shorter than the motif cannot hold a window.
        if(seqLength < len) return null;

        // Computed as long so seqStart + seqLength cannot overflow, e.g. a length of
        // Integer.MAX_VALUE.
        final long end = (long) seqStart + seqLength;
        for(pos = seqStart; pos + len <= end; pos++)
        {
            for(i = 0, sumN = sumC = 0.0; i < len; i++)
            {
                try { c = sequ.charAt(pos + i); }
                catch (IndexOutOfBoundsException e) { return null; }
                sumN += match(c, motif[i]);
                // Reverse strand: the same character is scored against the complement at the
                // mirrored motif position.
                sumC += matchComplement(c, motif[len - i - 1]);
            }
            // Bit 1 is a forward hit, bit 2 a reverse hit, each only if the search mode allows
            // that strand; 3 means both.
            k = (sumN >= threshold && IOTools.test(getSearchMode(), 1) ? 1 : 0)
              | (sumC >= threshold && IOTools.test(getSearchMode(), 2) ? 2 : 0);
            // A reverse-only hit is given from its last to its first position; a hit on both
            // strands is given as forward.
            if(k == 2) return new FoundMotifStruct(k, pos + len - 1, pos);
            if(k != 0) return new FoundMotifStruct(k, pos, pos + len - 1);
        }
        return null;
    }

    /** Clones this object with background and generating sequences.
     */
    public Object clone()
    {
        PSSMotif m = new PSSMotif(getName(), getDescription());
        m.setMotif(getMotifPositions(), getMotif());
        m.setThreshold(getThreshold());
        // The weight is taken over only for a non-empty motif.
        if(length() > 0) m.setWeight(getWeight());
        m.setSearchMode(getSearchMode());
        if(generatingSequences != null)
            m.generatingSequences = (String[]) generatingSequences.clone();
        if(generatingBackground != null)
            m.generatingBackground = (double[]) generatingBackground.clone();
        return m;
    }
}
