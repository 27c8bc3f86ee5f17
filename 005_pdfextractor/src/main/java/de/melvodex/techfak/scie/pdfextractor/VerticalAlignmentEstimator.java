/*
 * Classifies a glyph as subscript, superscript or regular by comparing its y with the peak y of
 * the line it belongs to. The tolerance scales with the glyph's height, so larger glyphs may drift
 * further before counting as shifted.
 */
package de.melvodex.techfak.scie.pdfextractor;

import de.melvodex.techfak.scie.pdfextractor.structure.Text;

import org.apache.pdfbox.util.TextPosition;

/**
 * This class estimates the vertical alignment
 * of a character glyph according to the surrounding
 * text line.
 */
public class VerticalAlignmentEstimator {
    private static final float YTOL = 0.1f;
    private final float lineY;


    public VerticalAlignmentEstimator(PreTextLine line) {
        lineY = line.yHisto.getMaxElement();
    }

    public Text.VerticalAlignment calculateAlignment(TextPosition glyph) {
        float glyphY = glyph.getYDirAdj();
        float glyphHeight = glyph.getHeightDir();
        // Example: with a line y of 100 and a glyph height of 10, the tolerance is 1; a glyph at y
        // 102 is subscript, and one at 98.5 is superscript.
        float adjTol = YTOL * glyphHeight;
        if(glyphY > lineY + adjTol) {
            return Text.VerticalAlignment.SUBSCRIPT;
        } else if(glyphY < lineY - adjTol) {
            return Text.VerticalAlignment.SUPERSCRIPT;
        } else {
            return Text.VerticalAlignment.REGULAR;
        }
    }
}
