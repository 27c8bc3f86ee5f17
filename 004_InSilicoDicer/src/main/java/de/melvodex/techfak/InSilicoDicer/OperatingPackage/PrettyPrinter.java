/*
 * Builds the plain-text sections of a precursor report: a list of descriptions, an alignment split
 * into ten-character blocks, a conservation table in twenty-column chunks, and rows of scores for
 * each precursor. The vectors passed to each print method are read in parallel, so element i of
 * the precursor vector must belong to element i of the alignment or score vector. The methods
 * share no state besides the one instance, and each section starts with a "> " heading line.
 */
package de.melvodex.techfak.InSilicoDicer.OperatingPackage;

import java.awt.Color;
import java.util.Vector;

import javax.swing.text.DefaultHighlighter;

public class PrettyPrinter {
    // class implements the SINGLETON-PATTERN !!
    private static PrettyPrinter pp = null;
    /**
     * The instance is created on the first call and the same object is returned afterwards.
     */
    public static PrettyPrinter getInstance() {
        if (pp == null) pp = new PrettyPrinter();
        return pp;
    }

    // internal class for highlighting
    class MyHighlightPainter extends DefaultHighlighter.DefaultHighlightPainter {
        public MyHighlightPainter(Color color) {
            super(color);
        }
    }
    // highlight painter object
    MyHighlightPainter myHighlightPainter = new MyHighlightPainter(Color.red);

    public DefaultHighlighter highlight (String s,int top,Vector ranges) {
        DefaultHighlighter hl = new DefaultHighlighter();
        try {
            hl.addHighlight(0,10,myHighlightPainter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String printPrecursorContainer (PrecursorContainer pc) {
        String text = new String();
        text += ("> SELECTED PRECURSORS\n");
        // print precursors
        for (int i = 0; i < pc.size(); i++) {
            text += (((Precursor) pc.elementAt(i)).getDescription() + "\n");
        }
        text += ("\n");
        return text;
    }

    public String printAlign (Vector preVec, Vector alignVec) {
        String text = new String();
        text += ("> ALIGNMENT OF SELECTED PRECURSORS\n");
        // print alignment
        for (int i = 0; i < alignVec.size(); i++) {
            // description
            int space = 14 - ((Precursor) preVec.elementAt(i)).getId().length();
            // The id is padded to 15 columns: an id of 4 characters gives space = 10, plus the
            // single space written here; ids longer than 14 characters give a negative space, so
            // no padding is added.
            text += (((Precursor) preVec.elementAt(i)).getId() + " ");
            for (int j = 0; j < space; j++) text += (" ");
            String align = (String) alignVec.elementAt(i);
            String newAlign = new String();
            // For a length of 25, lines = 2, so j = 10 and j = 20 append the blocks 0–9 and 10–19,
            // each followed by a space, and the line below appends the remaining 5 characters.
            int lines = (int) (align.length() / 10);
            for (int j = 1; j <= align.length(); j++) {
                if (j <= lines*10) {
                    if ((j % 10) == 0) newAlign += (align.substring(j-10, j) + " ");
                }
            }
            // When the length is a multiple of 10, this appends an empty string, so the row ends
            // with the space after the last block.
            newAlign += (align.substring(lines*10, align.length()));
            text += (newAlign + "\n");
        }
        text += ("\n");
        return text;
    }

    public String printConservation (Vector preVec, Vector alignVec, Vector consVec) {
        String text = new String();
        text += ("> CONSERVATION OVERVIEW\n\n");
        // array: position 0 = 'conservation.elementAt(0)'
        double[] consAry = (double[]) consVec.elementAt(0);
        // Only the first element of consVec is read, and it must hold at least one value per
        // alignment column.
        int numberAlign = alignVec.size();
        // The column count comes from the first alignment only, so the other alignments are
        // indexed up to this length.
        int alignLen = ((String) alignVec.elementAt(0)).length();
        // loop for 20 position
        for (int k = 0; k < alignLen; k += 20) {
            for (int i = 0; i < numberAlign; i++) {
                for (int j = 0; j < 20; j++) {
                    if ((k+j) < alignLen) {
                        text += ("  " + ((String) alignVec.elementAt(i)).charAt(k + j) + "   ");
                    }
                }
                text += ("\n");
            }
            for (int j = 0; j < 20; j++) {
                if ((k+j) < alignLen) {
                    text += ("----- ");
                }
            }
            text += ("\n");
            for (int j = 0; j < 20; j++) {
                if ((k+j) < alignLen) {
                    // Rounds to two decimals, for example 0.876 * 100 = 87.6, rint gives 88.0, and
                    // dividing gives 0.88.
                    double round = (Math.rint(consAry[k+j] * 100))/100;
                    String cons = new Double(round).toString();
                    if (cons.length() >= 4) text += (" " + cons + " ");
                    // Strings shorter than four characters, such as "1.0", get an extra trailing
                    // space so they stay in line with the four-character values.
                    if (cons.length() < 4) text += (" " + cons + "  ");
                }
            }
            text += ("\n\n");
        }
        return text;
    }

    public String printScores (Vector preVec, Vector scoreVec) {
        String text = new String();
        text += ("> SCORING OVERVIEW");
        // Each score array is printed under its precursor's description, 20 values per line, with
        // the same rounding and padding as the conservation values.
        for (int i = 0; i < scoreVec.size(); i++) {
            text += ("\n" + ((Precursor) preVec.elementAt(i)).getDescription() + "\n");
            double[] scoreAry = (double[]) scoreVec.elementAt(i);
            for (int k = 0; k < scoreAry.length; k += 20) {
                for (int j = 0; j < 20; j++) {
                    if ((k+j) < scoreAry.length) {
                        double round = (Math.rint(scoreAry[k + j] * 100))/100;
                        String score = new Double(round).toString();
                        if (score.length() >= 4) text += (score + "  ");
                        if (score.length() < 4) text += (score + "   ");
                    }
                }
                text += ("\n");
            }
        }
        text += ("\n");
        return text;
    }
}
