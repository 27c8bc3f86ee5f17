package de.melvodex.techfak.jpredictor.operator;

import de.melvodex.techfak.misc.IOTools;

/*
 * This struct stores the location and the score of one sliding window.
 * In will be used for the score calculation in sequences.
 */
public class ScoredSequenceStruct implements Comparable, Cloneable {
    public int seqNumber;
    public int seqStart;
    public int seqEnd;
    public double score;

    /*
    * Initialize with the default values.
    */
    public ScoredSequenceStruct() {
        reset();
    }

    /*
     * Initialize with the given values.
     */
    public ScoredSequenceStruct(int seqNumber, int seqStart, int seqEnd, double score) {
        this.seqNumber = seqNumber;
        this.seqStart = seqStart;
        this.seqEnd = seqEnd;
        this.score = score;
    }

    /*
     * This function compare two objects of the ScoredSequenceStruct type
     */
    public int compareTo(Object arg) {
        // Orders by start, then end, score and sequence number, so entries of different sequences
        // interleave by position. A non-ScoredSequenceStruct argument throws ClassCastException.
        ScoredSequenceStruct o = (ScoredSequenceStruct) arg;

        if (seqStart < o.seqStart) return -1;
        if (seqStart > o.seqStart) return 1;
        if (seqEnd < o.seqEnd) return -1;
        if (seqEnd > o.seqEnd) return 1;
        // A NaN score is neither less nor greater, so it ties on this key.
        if (score < o.score) return -1;
        if (score > o.score) return 1;
        if (seqNumber < o.seqNumber) return -1;
        if (seqNumber > o.seqNumber) return 1;
        return 0;
    }

    /*
     * To string method of the ScoredSequenceStruct type
     * console output
     */
    public String toString() {
        // Prints the window midpoint. For example, start 100 and end 600 give 350.
        int i = seqStart + ((seqEnd - seqStart) >> 1);
        return i + "\t" + IOTools.dbl2str(score, 4);
    }

    /*
     * Clone method to copy the object to an new instance.
     */
    public Object clone() {
        return new ScoredSequenceStruct(seqNumber, seqStart, seqEnd, score);
    }

    /*
     * Method for building an output entry from a ScoredSequenceStruct entry
     */
    public String out() {
        return seqNumber + ":" + seqStart + "-" + seqEnd + ":" + IOTools.dbl2str(score, 4);
    }

    /*
     * This method set the default values to a entry of the object
     */
    public void reset() {
        // -1 and NaN mark an entry whose values were never set.
        seqNumber = seqStart = seqEnd = -1;
        score = Double.NaN;
    }
}
