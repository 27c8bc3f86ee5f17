/*
 * Groups glyphs into lines and lines into a block, and splits a block into smaller ones. Glyphs
 * arrive through addTextPosition, which starts a new PreTextLine whenever a glyph does not fit the
 * current one; addLine appends whole lines. Both methods record line lengths, and the vertical
 * distance between consecutive lines, in histograms that split later reads. split builds three
 * candidate partitions, by font name, font size and line gap. It keeps those whose blocks average
 * enough glyphs, then merges them by repeatedly taking the shortest block that starts at the
 * current line.
 */
package de.melvodex.techfak.scie.pdfextractor;

import java.util.ArrayDeque;
import java.util.ArrayList;

import org.apache.pdfbox.util.TextPosition;

/**
 * This class represents a text block
 */
public class PreTextBlock {

    /**
     * Lines in the order they were added; split walks them in this order, and every proposed block
     * is a consecutive run of them.
     */
    public final ArrayList<PreTextLine> lines = new ArrayList<>();
    /**
     * Vertical distance from the peak y of each line to the peak y of the line before it; split
     * takes this histogram's peak as the normal line gap.
     */
    public final Histogramm<Float> yDistHisto = new Histogramm<>();
    /**
     * Receives the current line's length on every add call, so in addTextPosition a line
     * contributes once per glyph.
     */
    public final Histogramm<Float> lengthHisto = new Histogramm<>();

    private static final float YTOL = 3.f;

    /**
     * Minimum average number of glyphs per block a split suggestion
     * needs in order to be accepted.
     */
    public static final int MINIMUMBLOCKSIZE = 150;

    /**
     * Returns the number of glyphs in this block.
     *
     * @return
     */
    public int getSize() {
        // Counts glyphs rather than lines; split compares this total, divided by the number of
        // proposed blocks, against MINIMUMBLOCKSIZE.
        int size = 0;
        for(PreTextLine line : lines) {
            size += line.content.size();
        }
        return size;
    }

    /**
     * This method adds a text position to this block
     *
     * @param text
     */
    public void addTextPosition(TextPosition text) {
        PreTextLine line;
        // The very first glyph always opens the first line, so the else branch can rely on a last
        // line existing.
        if(lines.isEmpty()) {
            line = new PreTextLine();
            lines.add(line);
        } else {
            line = lines.get(lines.size() - 1);
            // When isPartOfLine rejects the glyph, the gap between the previous two lines is
            // recorded and the finished line gets its x end before a new line starts.
            if(!line.isPartOfLine(text)) {
                // A gap needs a line before the current one; with a single line nothing is
                // recorded.
                if(lines.size() > 1) {
                    PreTextLine lastLine = lines.get(lines.size() - 2);
                    float lastLineY = lastLine.yHisto.getMaxElement();
                    float lineY = line.yHisto.getMaxElement();
                    float lineYDist = lineY - lastLineY;
                    yDistHisto.addDataPoint(lineYDist);
                }
                line.setX_End();
                line = new PreTextLine();
                lines.add(line);
            }
        }
        // The length is taken before the glyph is added, so it reflects the line as it stood.
        lengthHisto.addDataPoint(line.length());
        line.addElement(text);
    }

    /**
     * This method adds a line to this block
     *
     * @param line
     */
    public void addLine(PreTextLine line) {
        lengthHisto.addDataPoint(line.length());
        // The first line has no predecessor, so it records no gap.
        if(!lines.isEmpty()) {
            PreTextLine lastLine = lines.get((lines.size() - 1));
            float lastLineY = lastLine.yHisto.getMaxElement();
            float lineY = line.yHisto.getMaxElement();
            float lineYDist = lineY - lastLineY;
            yDistHisto.addDataPoint(lineYDist);
        }
        this.lines.add(line);
    }

    /**
     * This method tries to split a text part into several,
     * based on the following metrics:
     * 1. Fontname
     * 2. FontSize
     * 3. LineHeight
     *
     * @return
     */
    public ArrayList<PreTextBlock> split() {
        // An empty block yields an empty list, not a list holding itself.
        if(this.lines.isEmpty()) return new ArrayList<>();

        //try splitting the Line by its Fontname:
        ArrayDeque<PreTextBlock> fontSplit = new ArrayDeque<>();
        String referenceFont = this.lines.get(0).fontHisto.getMaxElement();
        PreTextBlock newBlock = new PreTextBlock();
        // Without a font name on the first line, fontSplit stays empty and isSaneSplitSuggestion
        // rejects it, since it has fewer than 2 blocks.
        if(referenceFont != null) {
            for(PreTextLine line : this.lines) {
                String currentFont = line.fontHisto.getMaxElement();
                // A change of peak font closes the current block; the reference then follows the
                // new font, so A,A,B,B,A gives three blocks.
                if(!currentFont.equals(referenceFont)) {
                    fontSplit.add(newBlock);
                    newBlock = new PreTextBlock();
                    referenceFont = currentFont;
                }
                newBlock.addLine(line);
            }
            fontSplit.add(newBlock);
        }

        //try splitting the Line by its FontSize:
        ArrayDeque<PreTextBlock> fontSizeSplit = new ArrayDeque<>();
        float referenceFontSize = this.lines.get(0).fontSizeHisto.getMaxElement();
        newBlock = new PreTextBlock();
        for(PreTextLine line : this.lines) {
            float currentFontSize = line.fontSizeHisto.getMaxElement();
            // Font sizes are compared exactly, so any difference in the peak float starts a new
            // block.
            if(currentFontSize != referenceFontSize) {
                fontSizeSplit.add(newBlock);
                newBlock = new PreTextBlock();
                referenceFontSize = currentFontSize;
            }
            newBlock.addLine(line);
        }
        fontSizeSplit.add(newBlock);

        //try splitting the lines by their line distance:
        ArrayDeque<PreTextBlock> gapSplit = new ArrayDeque<>();
        // This is null when no gap was ever recorded; the gap split then stays one block and is
        // rejected.
        Float referenceGap = this.yDistHisto.getMaxElement();
        float lastY = this.lines.get(0).yHisto.getMaxElement();
        newBlock = new PreTextBlock();
        newBlock.addLine(this.lines.get(0));
        for(int i = 1; i < this.lines.size(); i++) {
            float currentY = this.lines.get(i).yHisto.getMaxElement();
            float currentGap = currentY - lastY;
            // This splits when the gap is more than three times the normal gap, or less than a
            // third of it; with a normal gap of 12, gaps of 40 and 3 split, a gap of 20 does not.
            if(referenceGap != null && (currentGap > 3 * referenceGap || referenceGap > 3 * currentGap)) {
                gapSplit.add(newBlock);
                newBlock = new PreTextBlock();
            }
            newBlock.addLine(this.lines.get(i));
            lastY = currentY;
        }
        gapSplit.add(newBlock);

        //estimate a final block split suggestion based on those proposed
        //by the metrics above:
        ArrayList<PreTextBlock> actualSplit = new ArrayList<>();
        int currentLine = 0;
        // splits and startLines run in parallel: startLines[i] is the index of the first line of
        // the head block of splits[i].
        ArrayList<ArrayDeque<PreTextBlock>> splits = new ArrayList<>();
        ArrayList<Integer> startLines = new ArrayList<>();

        //sort out "sane" splitsuggestions
        int totalSize = getSize();
        if(isSaneSplitSuggestion(fontSplit, totalSize)) {
            splits.add(fontSplit);
            startLines.add(0);
        }
        if(isSaneSplitSuggestion(fontSizeSplit, totalSize)) {
            splits.add(fontSizeSplit);
            startLines.add(0);
        }
        if(isSaneSplitSuggestion(gapSplit, totalSize)) {
            splits.add(gapSplit);
            startLines.add(0);
        }

        if(!splits.isEmpty()) {
            while(currentLine < this.lines.size()) {
                int minSize = Integer.MAX_VALUE;
                PreTextBlock minBlock = null;
                for(int i = 0; i < splits.size(); i++) {
                    if(!splits.get(i).isEmpty()) {
                        int start = startLines.get(i);
                        if(start == currentLine) {
                            PreTextBlock currentBlockSuggestion = splits.get(i).peekFirst();
                            if(currentBlockSuggestion != null) {
                                if(currentBlockSuggestion.lines.size() < minSize) {
                                    minSize = currentBlockSuggestion.lines.size();
                                    minBlock = currentBlockSuggestion;
                                }
                            }
                        }
                    }
                }
                actualSplit.add(minBlock);
                // The chosen block ends exactly here, so its own suggestion is always realigned
                // with currentLine.
                currentLine = currentLine + minSize;

                for(int i = 0; i < splits.size(); i++) {
                    int currentStart = startLines.get(i);
                    // This discards every block that starts before currentLine; a suggestion whose
                    // head lies past currentLine is skipped until the merge reaches that line.
                    while(currentStart < currentLine) {
                        if(splits.get(i).isEmpty()) {
                            break;
                        }
                        PreTextBlock block = splits.get(i).poll();
                        currentStart = currentStart + block.lines.size();
                    }
                    startLines.set(i, currentStart);
                }
            }
        }
        
        //if no part of this splitting heuristic could suggest a sane
        //block split, just return the original block:
        if(actualSplit.isEmpty()) {
           actualSplit.add(this);
        }

        return actualSplit;
    }

    /**
     * Example: 600 glyphs in 3 blocks average 200 and pass; in 5 blocks they average 120 and fail.
     */
    private boolean isSaneSplitSuggestion(ArrayDeque<PreTextBlock> splitSuggestion, int referenceSize) {
        if(splitSuggestion.size() < 2) return false;
        double avgSplitSize = (double)referenceSize / (double)splitSuggestion.size();
        return avgSplitSize >= MINIMUMBLOCKSIZE;
    }
}
