/*
 * Converts a PDF stream into a Document → Page → TextBlock → Paragraph → Text tree. For each page,
 * PDPagePreprocessor replays the content stream and gathers glyph positions, which are split into
 * blocks. Each block's lines are walked glyph by glyph, opening a Paragraph where
 * ParagraphEstimator says so and a new Text run whenever font name, size or vertical alignment
 * changes. Per page, blocks with short paragraphs are merged and each block gets a font size
 * relative to the page's blocks. Finally DocumentBlockCleaner cleans the whole Document.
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

/**
 * The PDFStructuredTextExtractor parses a pdf-documents and returns a 
 * {@link Document}-object
 * 
 * 
 */
public class PDFStructuredTextExtractor {

    private final InputStream input;

    /**
     * Threshold in characters: a block whose paragraphs average fewer characters than this is
     * collapsed into one paragraph.
     */
    public static final int MINIMUMPARSIZE = 80;

    /**
     * Create a new PDFStructuredTextExtractor
     * 
     * @param input
     *            InputStream for a pdf-document
     */
    public PDFStructuredTextExtractor(final InputStream input) {
            super();
            this.input = input;
    }

    /**
     * Parse the pdf-document and create a {@link Document}-object
     *
     * @return the extracted document
     * @throws IOException
     * if something goes wrong
     */
    public Document doImport() throws IOException {
        final PDFParser parser = new PDFParser(input);
        parser.parse();
        final PDDocument doc = parser.getPDDocument();
        // The try spans all page work, so the PDDocument is closed even when a page fails.
        try {

        final Document outDoc = new Document();

        final List allPages = doc.getDocumentCatalog().getAllPages();
        int pageNum = 0;
        for (final Object pageOBj : allPages) {
            // Page numbers start at 1.
            pageNum++;
            final Page outPage = new Page();
            outPage.setPageNumber(pageNum);
            outDoc.content.add(outPage);

            // process and clean raw stream-data
            final PDPage page = (PDPage) pageOBj;
            final PDPagePreprocessor preProc = new PDPagePreprocessor(page);
            preProc.process();

            // One estimator per page, so relative font sizes compare blocks of the same page only.
            final TextBlockRankEstimator blockRankEst = new TextBlockRankEstimator();
            // loop through text blocks in preTextBlock
            for (final PreTextBlock splitBlock : preProc.getPreTextBlock().split()) {
                final TextBlock outTextBlock = new TextBlock();
                outPage.content.add(outTextBlock);
                blockRankEst.addBlock(outTextBlock, splitBlock);
                Paragraph outPar = new Paragraph();
                outTextBlock.content.add(outPar);

                Text outText = new Text();
                outPar.content.add(outText);

                final ParagraphEstimator parEst = new ParagraphEstimator(splitBlock);
                WhiteSpaceEstimator spaceEst = new WhiteSpaceEstimator();
                // Reads the first line and its first glyph, so each split block must hold at least
                // one line with one glyph; that glyph sets the first run's font, size and
                // alignment.
                VerticalAlignmentEstimator vAlignEst = new VerticalAlignmentEstimator(splitBlock.lines.get(0));

                final TextPosition firstGlyph = splitBlock.lines.get(0).content.get(0);

                outText.setFontSize(firstGlyph.getFontSizeInPt());
                if ((firstGlyph.getFont() != null) && (firstGlyph.getFont().getFontDescriptor() != null)) {
                    outText.setFontName(firstGlyph.getFont().getFontDescriptor().getFontName());
                }
                outText.setVerticalAlignment(vAlignEst.calculateAlignment(firstGlyph));
                StringBuilder currentTextBuilder = new StringBuilder();
                
                // loop through lines in splitBlock
                for (final PreTextLine line : splitBlock.lines) {
                    // Alignment is judged against the current line, so a fresh estimator is built
                    // per line.
                    vAlignEst =  new VerticalAlignmentEstimator(line);
                    // check for new paragraph
                    if (parEst.isNewParagraph(line)) {
                        outPar = new Paragraph();
                        outTextBlock.content.add(outPar);

                        // Drops the last character of the finished text, the space appended after
                        // the previous line, or its hyphen if that line ended with '-', before the
                        // run is closed.
                        currentTextBuilder.delete(currentTextBuilder.length() - 1, currentTextBuilder.length());
                        outText.setText(currentTextBuilder.toString());
                        
                        outText = new Text();
                        outPar.content.add(outText);
                        currentTextBuilder = new StringBuilder();

                        final TextPosition currentText = line.content.get(0);
                        outText.setFontSize(currentText.getFontSizeInPt());
                        if ((currentText.getFont()!=null)&&(currentText.getFont().getFontDescriptor() != null)) {
                            outText.setFontName(currentText.getFont().getFontDescriptor().getFontName());
                        }
                    }

                    for(final TextPosition glyph : line.content) {
                        final boolean fontEquals;
                        final String glyphFont;
                        // Glyphs without a font or descriptor get a null font name; two nulls
                        // count as the same font.
                        if ((glyph.getFont()!=null)&&(glyph.getFont().getFontDescriptor() != null)) {
                            glyphFont=glyph.getFont().getFontDescriptor().getFontName();
                        } else {
                            glyphFont=null;
                        }

                        if (glyphFont==null) {
                            fontEquals=(outText.getFontName()==null);
                        } else if (outText.getFontName()==null) {
                            fontEquals=false;
                        } else {
                            fontEquals=glyphFont.equals(outText.getFontName());
                        }

                        final float glyphFontSize = glyph.getFontSizeInPt();
                        final Text.VerticalAlignment glyphAlignment=vAlignEst.calculateAlignment(glyph);
                        // Any change of font, size or alignment stores the current run's text and
                        // starts a new run in the same paragraph; the whitespace estimator starts
                        // fresh too.
                        if ((!fontEquals)||(glyphFontSize!=outText.getFontSize())||(glyphAlignment!=outText.getVerticalAlignment())) {
                            outText.setText(currentTextBuilder.toString());

                            outText = new Text();
                            outPar.content.add(outText);

                            currentTextBuilder =   new StringBuilder();

                            outText.setFontName(glyphFont);
                            outText.setFontSize(glyphFontSize);
                            outText.setVerticalAlignment(glyphAlignment);

                            spaceEst = new WhiteSpaceEstimator();
                        }

                        // The space goes before the glyph, into whichever run the glyph now
                        // belongs to.
                        if (spaceEst.hasWhiteSpace(glyph)) {
                            currentTextBuilder.append(' ');
                        }

                        currentTextBuilder.append(glyph.getCharacter());

                    }// end for
                    // Lines are joined with a space unless the line ends with '-', so "exam-" and
                    // "ple" become "exam-ple" with the hyphen kept.
                    if (currentTextBuilder.length() > 0) {
                        final char previousChar = currentTextBuilder.charAt(currentTextBuilder.length() - 1);
                        if (previousChar != '-') {
                            currentTextBuilder.append(' ');
                        }
                    }
                    // end for
                }
                // Stores the text of the block's last run, which the line loop never closes.
                outText.setText(currentTextBuilder.toString());
            }

            // Runs only after every block of the page was added to the rank estimator.
            for (TextBlock outBlock : outPage.content) {
                paragraphSanityCheck(outBlock);
                outBlock.setRelativeFontSize(blockRankEst.getRelativeFontSize(outBlock));
            }
        }// end for
        
        final DocumentBlockCleaner cleaner = new DocumentBlockCleaner();
        cleaner.blockCleanup(outDoc);
        return outDoc;
        } finally {
            doc.close();
        }
    }

    /**
     * Example: three paragraphs of 40, 60 and 50 characters average 50, below 80, so their runs
     * move in order into one new paragraph; blocks with a single paragraph stay as they are.
     */
    private void paragraphSanityCheck(TextBlock outBlock) {
        if (outBlock.content.size()>1) {
            int accumulatedSize = 0;
            for (Paragraph par:outBlock.content) {
                for (Text text:par.content) {
                    accumulatedSize+=text.getText().length();
                }
            }
            double avgSize=((double) accumulatedSize)/((double)outBlock.content.size());

            if (avgSize< MINIMUMPARSIZE){
                // avg Paragraph size < minimum
                // join paragraphs
                Paragraph newPar = new Paragraph();
                for (Paragraph par:outBlock.content) {
                    newPar.content.addAll(par.content);
                }
                outBlock.content.clear();
                outBlock.content.add(newPar);
            }
        }
    }

    private static class PDPagePreprocessor extends PDFStreamEngine {

        /**
         * PDFBox's text-stripper operator mapping, loaded from the classpath, which makes the
         * engine report glyphs to processTextPosition.
         */
        private static final String propertiesPath = "org/apache/pdfbox/resources/PDFTextStripper.properties";
        private final PDPage page;
        private final PreTextBlock preTextBlock;

        public PDPagePreprocessor(final PDPage page) throws IOException {
            super(ResourceLoader.loadProperties(propertiesPath, true));
            this.preTextBlock = new PreTextBlock();
            this.page = page;
        }

        public void process() throws IOException {
            // A page without a content stream is not processed, leaving its block empty.
            if (page.getContents() != null) {
                processStream(page, page.findResources(), page.getContents().getStream());
            }
        }

        @Override
        protected void processTextPosition(final TextPosition text) {
            // Called for each glyph the engine reports; glyphs are collected in stream order.
            preTextBlock.addTextPosition(text);
        }

        public PreTextBlock getPreTextBlock() {
            return preTextBlock;
        }

    }
}
