package de.melvodex.techfak.scie.annotators;

/**
 * This class is used to hand out unique and consecutive annotationIds.
 */
public class AnnotationCounter {
    /**
     * Static, so every annotator shares one sequence starting at 1.
     */
    private static long count = 1;

    public static long getUniqueId() {
        return count++;
    }

    public static void reset() {
        count = 1;
    }
}
