/*
 * Decides, glyph by glyph in reading order, whether a space precedes each glyph. It keeps the
 * previous glyph and a running average character width between calls, so one instance serves one
 * sequence of glyphs. The first call only seeds that state and returns false.
 */
package de.melvodex.techfak.scie.pdfextractor;

import org.apache.pdfbox.util.TextPosition;

/**
 * This class tries to guess if a white space is
 * in front of a glyph or not.
 */
public class WhiteSpaceEstimator {

    private static final float SPACINGTOL = 0.5f;
    private static final float AVGCHARTOL = 0.3f;

    private TextPosition lastPosition = null;
    private float prevAvgCharWidth = -1;

    public boolean hasWhiteSpace(TextPosition position) {
        if(lastPosition == null) {
            lastPosition = position;
            float positionWidth = position.getWidthDirAdj();
            int wordCharCount = position.getIndividualWidths().length;
            prevAvgCharWidth = positionWidth / wordCharCount;
            return false;
        }

        float positionWidth = position.getWidthDirAdj();
        float positionX = position.getXDirAdj();
        float endOfLastTextX = lastPosition.getXDirAdj() + lastPosition.getWidthDirAdj();

        float lastWordSpacing = lastPosition.getWidthOfSpace();

        int wordCharCount = position.getIndividualWidths().length;

        float wordSpacing = position.getWidthOfSpace();
        float deltaSpace;
        // Without a usable space width, the space tolerance becomes huge, so the character-width
        // tolerance decides alone.
        if(wordSpacing == 0f || Float.isNaN(wordSpacing))  {
            deltaSpace = Float.MAX_VALUE;
        } else if(lastWordSpacing < 0f) {
            deltaSpace = SPACINGTOL * wordSpacing;
        } else {
            deltaSpace = SPACINGTOL * ((wordSpacing + lastWordSpacing) / 2.0f);
        }

        float averageCharWidth;
        if(prevAvgCharWidth < 0) {
            averageCharWidth = positionWidth / wordCharCount;
        } else {
            // This halves the weight of older glyphs on each call, giving a running average that
            // favours recent glyphs.
            averageCharWidth = ((prevAvgCharWidth + (positionWidth / (float) wordCharCount)) / 2.0f);
        }

        float deltaCharWidth = AVGCHARTOL * averageCharWidth;

        // The smaller of the two tolerances sets the threshold. Example: the last glyph ends at 50
        // and the space width is 4, so deltaSpace is 2. An average char width of 6 gives 1.8, so
        // the threshold is 51.8, and a glyph starting at 53 gets a space.
        float expectedStartOfNextWordX = 0;
        if(lastPosition != null) {
            if(deltaCharWidth > deltaSpace) {
                expectedStartOfNextWordX = endOfLastTextX + deltaSpace;
            } else {
                expectedStartOfNextWordX = endOfLastTextX + deltaCharWidth;
            }
        }

        boolean hasWhitespace = false;
        if(expectedStartOfNextWordX < positionX) {
            // No space is reported when the previous text already ends with one, so spaces are not
            // doubled.
            if(lastPosition.getCharacter() != null && !lastPosition.getCharacter().endsWith(" ")){
                hasWhitespace = true;
            }
        }

        // The state is updated on every call, even when no space is found, so the next comparison
        // uses this glyph.
        lastPosition = position;
        prevAvgCharWidth = averageCharWidth;
        return hasWhitespace;
    }
}
