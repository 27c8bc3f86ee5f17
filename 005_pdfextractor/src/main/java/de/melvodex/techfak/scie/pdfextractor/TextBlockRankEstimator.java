package de.melvodex.techfak.scie.pdfextractor;

import de.melvodex.techfak.scie.pdfextractor.structure.TextBlock;

import java.util.ArrayList;

/**
 * This class estimates the relative importance
 * of a text-block within a document page,
 * using the Datastructures TextBlock and PreTextBlock
 */
public class TextBlockRankEstimator {
    /**
     * blocks and blockFontSizeHistos are parallel lists, matched by index.
     */
    private final Histogramm<Float> pageFontSizeHisto = new Histogramm<>();
    private final ArrayList<TextBlock> blocks = new ArrayList<>();
    private final ArrayList<Histogramm<Float>> blockFontSizeHistos = new ArrayList<>();

    public void addBlock(TextBlock block, PreTextBlock preTextBlock) {
        blocks.add(block);
        Histogramm<Float> blockFontSizeHisto = new Histogramm<>();
        for(PreTextLine line : preTextBlock.lines) {
            blockFontSizeHisto.addAll(line.fontSizeHisto);
        }
        blockFontSizeHistos.add(blockFontSizeHisto);
        // The page histogram grows with every added block, so a ratio depends on which blocks were
        // added before the query.
        pageFontSizeHisto.addAll(blockFontSizeHisto);
    }

    /**
     * Returns the most frequent font size of the block relative to the
     * most frequent font size of the page, or -1 for an unknown block.
     *
     * @param block
     * @return
     */
    public double getRelativeFontSize(TextBlock block) {
        // indexOf uses equals and finds the first match.
        int blockIdx = blocks.indexOf(block);
        if(blockIdx == -1) return -1d;
        Histogramm<Float> blockFontSizeHisto = blockFontSizeHistos.get(blockIdx);
        double blockFontSize = blockFontSizeHisto.getMaxElement();
        double pageFontSize = pageFontSizeHisto.getMaxElement();
        // A 14pt block on a 10pt page gives 1.4.
        return blockFontSize / pageFontSize;
    }
}
