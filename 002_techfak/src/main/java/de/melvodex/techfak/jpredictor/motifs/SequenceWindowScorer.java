package de.melvodex.techfak.jpredictor.motifs;

/**
 * Interface for objects that give a score to a window of the sequence searched in.
 */
public interface SequenceWindowScorer
{
    /**
     * Scores the window [seqStart;seqStart+seqLength) of the sequence set by initSearch.
     * 
     * @return the score of the window, NaN if no score can be given
     */
    double scoreSequenceWindow(int seqStart, int seqLength);
}
