/*
 * Turns a PDF read from a stream into a Document tree of pages, text blocks, paragraphs and Text
 * runs. doImport parses the file with PDFBox. For each page, PDPagePreprocessor gathers every
 * glyph position and the result is split into blocks. Each block is walked line by line and glyph
 * by glyph: a new paragraph starts when ParagraphEstimator says so, and a new Text run whenever
 * font name, size or vertical alignment changes. Finished blocks get a paragraph merge pass and
 * relative font sizes, and the whole document goes through DocumentBlockCleaner before it is
 * returned.
 */
package de.melvodex.techfak.scie.pdfextractor;

import de.melvodex.techfak.scie.pdfextractor.structure.Document;
import de.melvodex.techfak.scie.pdfextractor.structure.Page;
import de.melvodex.techfak.scie.pdfextractor.structure.Paragraph;
import de.melvodex.techfak.scie.pdfextractor.structure.Text;
import de.melvodex.techfak.scie.pdfextractor.structure.TextBlock;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.util.PDFStreamEngine;
import org.apache.pdfbox.util.ResourceLoader;
import org.apache.pdfbox.util.TextPosition;

public class PDFStructuredTextExtractor {

    /**
     * Read by doImport and not closed in this class; the caller closes it.
     */
    private final InputStream input;

    public PDFStructuredTextExtractor(InputStream input) {
        this.input = input;
    }

    /**
     * Average paragraph length, in characters, below which a block's paragraphs are merged into
     * one.
     */
    public static final int MINIMUMPARSIZE = 80;

    public Document doImport() throws IOException {


        PDFParser parser = new PDFParser(input);
        parser.parse();
        PDDocument doc = parser.getPDDocument();
        // The PDDocument is closed in finally, whether extraction succeeds or throws.
        try {
        Document outDoc = new Document();
        List allPages = doc.getDocumentCatalog().getAllPages();
        int pageNum = 0;
        for (Object pageOBj : allPages) {
            // Page numbers start at 1 and follow catalog order.
            pageNum++;
            Page outPage = new Page();
            outPage.setPageNumber(pageNum);
            outDoc.content.add(outPage);
            PDPage page = (PDPage) pageOBj;
            PDPagePreprocessor preProc = new PDPagePreprocessor(page);
            preProc.process();
            // New for each page; it collects only this page's blocks and is queried once all of
            // them have been added.
            TextBlockRankEstimator blockRankEst = new TextBlockRankEstimator();

            for (PreTextBlock splitBlock : preProc.getPreTextBlock().split()) {

                TextBlock outTextBlock = new TextBlock();
                outPage.content.add(outTextBlock);

                blockRankEst.addBlock(outTextBlock, splitBlock);

                Paragraph outPar = new Paragraph();
                outTextBlock.content.add(outPar);
                Text outText = new Text();
                outPar.content.add(outText);
                // New for each block, so paragraph detection starts again at the block's first
                // line.
                ParagraphEstimator parEst = new ParagraphEstimator(
                        splitBlock);
                WhiteSpaceEstimator spaceEst = new WhiteSpaceEstimator();
                VerticalAlignmentEstimator vAlignEst =
                        new VerticalAlignmentEstimator(
                                splitBlock.lines.get(0));

                // The block's first glyph sets the font size, name and vertical alignment of the
                // first Text run.
                TextPosition firstGlyph = splitBlock.lines.get(0).content
                        .get(0);
                outText.setFontSize(firstGlyph.getFontSizeInPt());
                if (firstGlyph.getFont() != null && firstGlyph.getFont()
                        .getFontDescriptor() != null) {
                    outText.setFontName(firstGlyph.getFont()
                            .getFontDescriptor()
                            .getFontName());
                }
                outText.setVerticalAlignment(vAlignEst.calculateAlignment(
                        firstGlyph));
                StringBuilder currentTextBuilder = new StringBuilder();
                for (PreTextLine line : splitBlock.lines) {
                    vAlignEst = new VerticalAlignmentEstimator(line);
                    // The estimator returns false for the first line of a block, so the first
                    // paragraph is the one created above.
                    if (parEst.isNewParagraph(line)) {
                        outPar = new Paragraph();
                        outTextBlock.content.add(outPar);
                        // Drops the last character of the previous run: the space added after the
                        // previous line, or its hyphen if that line ended with '-'.
                        currentTextBuilder.delete(currentTextBuilder.length() -
                                1, currentTextBuilder.length());
                        outText.setText(currentTextBuilder.toString());
                        outText = new Text();
                        outPar.content.add(outText);
                        currentTextBuilder = new StringBuilder();
                        // Only size and font name are taken from the new line's first glyph; the
                        // vertical alignment carries over until a glyph differs.
                        firstGlyph = line.content.get(0);
                        outText.setFontSize(firstGlyph.getFontSizeInPt());
                        if (firstGlyph.getFont() != null && firstGlyph.getFont()
                                .getFontDescriptor() != null) {
                            outText.setFontName(firstGlyph.getFont()
                                    .getFontDescriptor()
                                    .getFontName());
                        }
                    }
                    for (TextPosition glyph : line.content) {
                        String glyphFont = null;
                        if (glyph.getFont() != null && glyph.getFont()
                                .getFontDescriptor() != null) {
                            glyphFont = glyph.getFont().getFontDescriptor()
                                    .getFontName();
                        }
                        // Font names count as equal when both are null or both are equal strings;
                        // null against a name counts as a change.
                        boolean fontEquals;
                        if (glyphFont == null) {
                            fontEquals = outText.getFontName() == null;
                        } else if (outText.getFontName() == null) {
                            fontEquals = false;
                        } else {
                            fontEquals = glyphFont.equals(outText.getFontName());
                        }

                        float glyphFontSize = glyph.getFontSizeInPt();

                        Text.VerticalAlignment glyphAlignment = vAlignEst.calculateAlignment(glyph);

                        // A change in font, size or alignment closes the current run and opens a
                        // new one with this glyph's attributes. The WhiteSpaceEstimator is
                        // replaced as well, so space detection starts over in the new run.
                        if (!fontEquals
                                || glyphFontSize != outText
                                .getFontSize()
                                || glyphAlignment != outText.getVerticalAlignment()) {

                            outText.setText(currentTextBuilder.toString());
                            outText = new Text();
                            outPar.content.add(outText);
                            currentTextBuilder = new StringBuilder();
                            outText.setFontName(glyphFont);
                            outText.setFontSize(glyphFontSize);
                            outText.setVerticalAlignment(glyphAlignment);
                            spaceEst = new WhiteSpaceEstimator();
                        }
                        if (spaceEst.hasWhiteSpace(glyph)) {
                            currentTextBuilder.append(' ');
                        }
                        currentTextBuilder.append(glyph.getCharacter());
                    }
                    // Ends each line with a space unless the text ends with '-', so hyphenated
                    // line breaks join directly: 'exam-' and 'ple' become 'exam-ple'.
                    if (currentTextBuilder.length() > 0) {
                        char previousChar = currentTextBuilder.charAt(
                                currentTextBuilder.length() - 1);
                        if (previousChar != '-') {
                            currentTextBuilder.append(' ');
                        }
                    }
                }
                // Stores the text of the block's last run, which no attribute change or paragraph
                // break has written out.
                outText.setText(currentTextBuilder.toString());

            }
            // Runs after all blocks of the page exist, so the rank estimator has seen every block
            // before any relative size is assigned.
            for(TextBlock outBlock : outPage.content){
                paragraphSanityCheck(outBlock);
                outBlock.setRelativeFontSize(blockRankEst.getRelativeFontSize(outBlock));

            }
        }
        DocumentBlockCleaner cleaner = new DocumentBlockCleaner();
        cleaner.blockCleanup(outDoc);
        return outDoc;
        } finally {
            doc.close();
        }
    }

    //Checks if paragraphs are too small in the block and puts them together if they are.
    private void paragraphSanityCheck(TextBlock outBlock) {
        // The mean text length per paragraph decides the merge. Example: 3 paragraphs with 150
        // characters in total average 50, below 80, so all their Text runs move, in order, into
        // one paragraph. 2 paragraphs with 200 characters average 100 and stay.
        if (outBlock.content.size() > 1) {
            int accumulatedSize = 0;
            for(Paragraph par : outBlock.content){
                for(Text text : par.content){
                    accumulatedSize += text.getText().length();
                }
            }
            double avgSize = (double)accumulatedSize/outBlock.content.size();
            if(avgSize < MINIMUMPARSIZE){
                Paragraph newPar = new Paragraph();
                for(Paragraph par : outBlock.content){
                    newPar.content.addAll(par.content);
                }
                outBlock.content.clear();
                outBlock.content.add(newPar);
            }
        }
    }


    /**
     * Stream engine that appends each text glyph of one page to a single PreTextBlock; process()
     * must run before getPreTextBlock() holds anything.
     */
    private static class PDPagePreprocessor extends PDFStreamEngine {

        private static final String propertiesPath =
                "org/apache/pdfbox/resources/PDFTextStripper.properties";
        private final PDPage page;

        private final PreTextBlock preTextBlock;

        public PDPagePreprocessor(final PDPage page) throws IOException {
            // Loads the operator mapping that PDFBox's text stripper uses, so text-showing
            // operators in the content stream are dispatched and reach processTextPosition.
            super(ResourceLoader.loadProperties(propertiesPath, true));
            this.page = page;
            preTextBlock = new PreTextBlock();
        }

        public void process() throws IOException {
            // A page without a content stream leaves the block empty.
            if (page.getContents() == null) {
                return;
            }
            processStream(page, page.findResources(),
                    page.getContents().getStream());
        }

        @Override
        protected void processTextPosition(TextPosition text) {

            preTextBlock.addTextPosition(text);
        }

        public PreTextBlock getPreTextBlock() {

            return preTextBlock;
        }
    }
}
