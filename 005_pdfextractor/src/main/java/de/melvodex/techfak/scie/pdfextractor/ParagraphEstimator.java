/*
 * Decides, line by line within one block, whether a line starts a new paragraph by comparing it
 * with the previous line passed in; each call stores the line as the new previous one.
 */
package de.melvodex.techfak.scie.pdfextractor;

public class ParagraphEstimator {

    private static final double LINEENDTOL = 0.8;
    
    private static final double XTOL = 0.03;
    
    private static final double YTOL = 1.20;

    private final PreTextBlock block;

    private PreTextLine lastLine = null;
    public ParagraphEstimator(PreTextBlock block) {
        this.block = block;
    }
    
    public boolean isNewParagraph(PreTextLine line){
        if(lastLine == null) {lastLine = line; return false;} //first line
        float lastLength = lastLine.length();
        float thisLength = line.length();
        // A previous line shorter than 80% of this one, e.g. 300 against 400 (limit 320), ended
        // early.
        if(lastLength < LINEENDTOL * thisLength){
            lastLine = line;
            return true;
        }
        float normalizedDiff = (line.getX_start() -
                lastLine.getX_start()) / thisLength;
        if(normalizedDiff > XTOL){
            lastLine = line;
            return true;
        }
        // Gap between the lines' most frequent y values; above 1.2 times the block's usual line
        // distance, or negative, starts a paragraph.
        float gap = line.yHisto.getMaxElement().floatValue() -
                lastLine.yHisto.getMaxElement().floatValue();
        if(block.yDistHisto.getMaxElement() != null && gap > YTOL * block.yDistHisto.getMaxElement().floatValue()){
            lastLine = line;
            return true;
        }
        if(gap < 0){
            lastLine = line;
            return true;
        }
        lastLine = line;
        return false;
    }
}
