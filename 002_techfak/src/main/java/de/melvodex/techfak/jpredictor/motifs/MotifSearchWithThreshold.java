package de.melvodex.techfak.jpredictor.motifs;

/**
 * MotifSearchWithThreshold is an interface for motifs that use a threshold for searches. You can not only initialize
 * searches but can also set the threshold.
 */
interface MotifSearchWithThreshold extends MotifSearcher
{

    /**
     * Sets the threshold used by searches of this motif.
     */
    void setThreshold(double threshold);

    /**
     * Returns the threshold last set.
     */
    double getThreshold();

}
