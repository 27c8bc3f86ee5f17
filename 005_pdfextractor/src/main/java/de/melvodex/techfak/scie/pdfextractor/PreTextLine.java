package de.melvodex.techfak.scie.pdfextractor;

import java.util.ArrayList;

import org.apache.pdfbox.util.TextPosition;

/**
 * This class represents a line of text within
 * a text block
 */
public class PreTextLine {
    public final Histogramm<Float> yHisto = new Histogramm<>();
    public final Histogramm<Float> fontSizeHisto = new Histogramm<>();
    public final Histogramm<String> fontHisto = new Histogramm<>();
    public final ArrayList<TextPosition> content = new ArrayList<>();
    private float x_start;
    private float x_end;

    /**
     * This method adds a textposition element to this line of text
     *
     * @param pos
     */
    public void addElement(TextPosition pos) {
        // x_start comes from the first glyph only.
        if(content.isEmpty()) {
            x_start = pos.getXDirAdj();
        }
        content.add(pos);
        yHisto.addDataPoint(pos.getYDirAdj());
        fontSizeHisto.addDataPoint(pos.getFontSizeInPt());
        // Glyphs without a font descriptor still count for size and y, so fontHisto can stay
        // empty.
        if(pos.getFont() != null && pos.getFont().getFontDescriptor() != null)
        fontHisto.addDataPoint(pos.getFont().getFontDescriptor().getFontName());
    }

    public float getX_start() {
        return x_start;
    }

    public float getX_end() {
        return x_end;
    }

    /**
     * Updates the x-end-position of this line of text
     */
    public void setX_End() {
        // This is the x start of the last glyph, not its right edge. Until this is called x_end is
        // 0, so length() returns -x_start.
        x_end = content.get(content.size() - 1).getXDirAdj();
    }
    /**
     * This method return the length of this line of text
     *
     * @return
     */
    public float length() {
        return x_end - x_start;
    }

    /**
     * This method returns true if the textposition 'pos'
     * would be member of this line, false otherwise.
     *
     * @param pos
     * @return
     */
    public boolean isPartOfLine(TextPosition pos) {
        // An empty line accepts any glyph.
        if(content.isEmpty()) return true;
        TextPosition lastPos = content.get(content.size() - 1);
        float oldXPos = lastPos.getXDirAdj();
        float newXPos = pos.getXDirAdj();
        // Rejects a glyph whose right edge lies left of the previous glyph's start, i.e. a jump
        // back to the left.
        if(newXPos + pos.getWidthDirAdj() < oldXPos) return false;

        float oldYStart = lastPos.getYDirAdj();
        float oldHeight = lastPos.getHeightDir();
        float newY = pos.getYDirAdj();

        // Accepts from one height above to two heights below the previous glyph. With y 100 and
        // height 10, y from 90 to 120 stays on the line.
        if(newY < oldYStart - oldHeight || newY > oldYStart + 2 * oldHeight) return false;
        return true;
    }
}
