package de.melvodex.techfak.InSilicoDicer.OperatingPackage.SearchMethods.SearchByName;

import java.util.Vector;

/**
 * @Description :
 *          Uses the Boyer-Moore algorithm for searching patterns in texts.
 *          Public method (match) reports as a boolean value whether the
 *          searched pattern is absent from a string: it gives back true when
 *          no occurrence was found.
 */

public class BMi implements IPatternMatching {

    private String text;
    private String pattern;

    /**
     * initLast:
     * Builds the bad-character table over all 2^16 char values.
     * Every entry is -1 except for characters occurring in the pattern,
     * which hold the last position of that character in the pattern.
     * This table is used later for calculating shift steps.
     */
    private int[] initLast() {
        // One entry per possible char value (0 to 65535), so any text character can index the
        // table directly.
        int[] last = new int[65536];
        int i;
        for (i = 0; i < 65536; ++i) {
            last[i] = -1;
        }
        for (i = 0; i < pattern.length(); ++i) {
            // Later positions overwrite earlier ones, so each entry keeps the last index. For
            // pattern "ACA" this gives last['A'] = 2 and last['C'] = 1.
            last[pattern.charAt(i)] = i;
        }
        return last;
    }

    /**
     *  Creates a shifting vector with the length of searching pattern and
     *  traveling matrix and sets pattern length to them. Then,
     *  we get a suffix of the pattern into traveling matrix.
     *  We do it just one time.
     *  Suffix method makes the maximum pattern length shift to the right whenever a
     *  mismatch occurs. For places where it can not be shifted, correspondence
     *  alphabets are brought from Initial-last method.
     */
    private int[] initShift() {
        int m = pattern.length();
        int[] shift = new int[m + 1];
        int[] suffix = new int[m + 1];
        int h = 0;

        // Taking suffix
        suffix[m - 1] = m;
        int j = m - 1;
        int i;

        // suffix[i] is the length of the longest substring ending at i that is also a suffix of
        // the pattern. For "ABAB" the values are 0, 2, 0, 4.
        for (i = m - 2; i >= 0; --i) {
            if (i > j && suffix[i + m - 1 - h] < i - j) {
                suffix[i] = suffix[i + m - 1 - h];
            } else {
                if (i < j) {
                    j = i;
                }
                h = i;
                for (; j >= 0 && pattern.charAt(j) == pattern.charAt(j + m - 1 - h); --j) {
                    /**
                     * There is no need to do something in this loop
                     * loop just continue running this loop whenever the conditions are true.
                     */
                }
                suffix[i] = h - j;
            }
        }

        // Initializing the shift vector
        for (i = 0; i < m; ++i) {
            shift[i] = m;
        }

        j = 0;
        // i = -1 stands for the empty prefix. suffix[i] == i + 1 means pattern[0..i] is also a
        // suffix of the pattern.
        for (i = m - 1; i >= -1; --i) {
            if (i == -1 || suffix[i] == i + 1) {
                // j only moves forward, so each entry gets the shift of the longest such prefix
                // first.
                for (; j < m - 1 - i; ++j) {
                    if (shift[j] == m) {
                        shift[j] = m - 1 - i;
                    }
                }
            }
        }

        // This pass overwrites entries, and a larger i writes a smaller shift, so the smallest
        // safe shift wins. Every entry stays at least 1.
        for (i = 0; i < m - 1; ++i) {
            shift[m - 1 - suffix[i]] = m - i - 1;
        }
        return shift;
    }

    /**
     * This method finds the needed pattern by initially moves the pattern in front of sequence
     * and every time a mismatch occurs,
     * we shift the position of the place where mismatch occurred.
     * And then we want to compare the same length between the pattern length and location of the mismatched character,
     * <p/>
     * for example, we have following pattern at the begining:
     * <p/>
     * AATCGG <--original pattern
     * AATCGA <-- the proper location of the mismatched alphabet.
     * <p/>
     * we want to compare just full characters up to the mismatching character.
     * so we have to shift the pattern in such a way that mismatched character find its own place first.
     */
    public boolean match(String pattern, String text) {
        this.text = text;
        this.pattern = pattern;

        int[] last = initLast();
        int[] shift = initShift();
        Vector vector = new Vector();  // make Vector to collect the number of matches
        int i = 0;
        int j;

        // If the pattern is longer than the text, the loop never runs and the method returns true.
        while (i <= text.length() - pattern.length()) {
            for (j = pattern.length() - 1; j >= 0 && pattern.charAt(j) == text.charAt(i + j); --j) {
                /**
                 * There is no need to do something in this loop
                 * loop just continue running this loop whenever the conditions are true.
                 */
            }
            if (j < 0) {   // match is occurred and do necessary task
                vector.add(new Integer(i));
                // Shifting by shift[0] after a full match still finds overlapping occurrences.
                i += shift[0];
            } else {
                // The bad-character term can be zero or negative, so progress comes from shift[j],
                // which is at least 1.
                i += Math.max(shift[j], j - last[text.charAt(i + j)]);
            }
        }
        // The result is inverted: it is true only when no occurrence was found.
        return vector.isEmpty();
    }
}
