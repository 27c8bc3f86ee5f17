package de.melvodex.techfak.jpredictor.gui;

/**
 * The minimal and maximal distance between two motifs of a MultiMotif.
 */
public class Distance {

    public final int min;
    public final int max;

    public Distance(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public String toString() {
        return "Distance " + min + " - " + max;
    }
}
