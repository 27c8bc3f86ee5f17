package de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor;

import de.melvodex.techfak.InSilicoDicer.Actions.Status;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Precursor;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Scoring algorithm of T. Gaasterland, plus terminal mismatch.
 * formula(pc) is method which gets PrecursorContainer 'pc' as parameter and will return a Vector of scores
 *
 * Score = (#mismatches + 2*#terminal mismatches + #mismatches per internal false pairing (bulge) + (no uracil ? 1 : 0)) / size of the 21er (or smaller) window
 *
 */
public class Score_Gaasterland implements IScoreAction {
    /**
     * Status variable.
     */
    private Status status;

    /**
     * Logger variable.
     */
    private Logger log;
    /**
     * Windows size for the algorithm
     */
    public int win = 21;//Windows size

    /**
     * Vector for one strain's scores
     */
    double[] scoreAry;//vector for one strains scores

    private int factor1;
    private int score1;
    private int factor2;
    private int score2;
    private double factor3;
    private double score3;
    private int factor4;
    private int score4;

    public Score_Gaasterland() {
        status = new Status();
        log = Logger.getLogger(this.getClass());
    }

    public int countMismatches(String viennaWin) {
        String vieWin = viennaWin;
        int mismatches = 0;
        for (int i = 0; i < vieWin.length(); i++) {
            if (vieWin.charAt(i) == '.') {
                mismatches++;
            }
        }
        return mismatches;
    }

    /**
     * Counts number of consecutive pos. mismatches starting at 3' or 5' site
     *
     * @param viennaWin folding String
     * @return number of terminal mismatches, at most win
     */

    public int countTerminalMM(String viennaWin) {
        String vieWin = viennaWin;
        int right = 0;
        int left = 0;
        for (int j = 0; j < vieWin.length(); j++) {
            if (vieWin.charAt(j) == '.') {
                left++;
            } else
                break;
        }
        for (int j = vieWin.length() - 1; j >= 0; j--) {
            if (vieWin.charAt(j) == '.') {
                right++;
            } else {
                break;
            }
        }
        // The dot runs are counted from both ends. A window of only dots is counted twice, e.g. 5
        // dots give 10, and the cap keeps the result at or below win.
        if((left + right) < win){
            return left + right;
        }
        else
        return win;
    }

    public double countIntMm2IntBulges(String viennaWin) {
        String vieWin = viennaWin;
        double help = 0;
        int term = 0;
        for (int j = 0; j < vieWin.length() - 1; j++) {
            if (vieWin.substring(j, j + 2).equals("(.")
                    || vieWin.substring(j, j + 2).equals(").")
                    || vieWin.substring(j, j + 2).equals(".)")
                    || vieWin.substring(j, j + 2).equals(".(")) {
                help++;
            }
        }
        if (vieWin.startsWith(".")) {
            term++;
        }
        if (vieWin.endsWith(".")) {
            term++;
        }

        // Each internal unpaired run has two paired/unpaired borders, so halving gives the run
        // count. A dot at either end has only one border, which term removes first.
        double bulges = (help - term) / 2;
        if (bulges != 0) {
            // Averages the internal mismatches over the bulges and rounds to one decimal. It reads
            // factor1 and factor2, so formula must set both for the same window before calling
            // this. Example: "((..((" gives (2 - 0) / 1 = 2.0.
            return Math.rint(((double) (factor1 - factor2) / bulges) * 10) / (double) 10;
        } else
            return 0;

    }

    /**
     * proofs if there is an Uracil at the counted position
     *
     * @param precursor sequenz to be analyzed
     * @param count position to be proofed
     * @return 0 if there is a uracil at the position, 1 otherwise
     */
    public int isU(String precursor, int count) {
        String seq = precursor;
        int i = count;
        if (seq.charAt(i) != 'U') {
            return 1;
        } else
            return 0;
    }

    /**
     * This algorithm takes a PrecursorContainer and returns a vector of double arrays
     *
     * @param pc The pc variable needed is the PrecursorContainer containing all suitable sequences
     * @return Vector v Vector of double arrays containing scores
     */
    public Vector formula(PrecursorContainer pc) {
        log.info("start scoring");
        Vector scoreVec = new Vector();//vector to return
        PrecursorContainer pcscore = pc;
        for (Iterator it = pcscore.iterator(); it.hasNext(); ) {//for complete pre container
            Precursor p = (Precursor) (Precursor) it.next();
            // Upper-casing lets a lowercase 'u' count as uracil in isU.
            String seq = p.getSequence().toUpperCase();//create string with sequenz of one strain
            String vie = p.getFolding();//create string with viennafolding of strain
            // A new array is needed for each precursor because the array itself is stored in
            // scoreVec. Reusing one array would leave every entry holding the last precursor's
            // scores.
            scoreAry = new double[vie.length()];
            //counting through the complete precursor
            for (int i = 0; i < vie.length(); i++) {

                double abs_score = 0;
                /*
                   areas with less than <win> letters will be scored with a smaller windows size
                */
                String subSeq = new String();
                // With win = 21, the half width is 10. At i = 0 the window is [0, 10), 10
                // characters long. Near the end, with a length of 100 and i = 95, it is [86, 100),
                // 14 characters.
                if (i <= (win / 2)) {
                    subSeq = vie.substring(0, (i + (win / 2)));
                } else if (i >= (vie.length() - 1 - (win / 2))) {
                    subSeq = vie.substring((i - (win / 2)) + 1, vie.length());
                } else
                    subSeq = vie.substring(i - (win / 2), i + (win / 2) + 1);

                factor1 = countMismatches(subSeq);
                factor2 = countTerminalMM(subSeq);
                factor3 = countIntMm2IntBulges(subSeq);
                // This indexes the sequence with the folding position, so the sequence must be at
                // least as long as the folding.
                factor4 = isU(seq, i);

                score1 = win - factor1;
                score2 = win - factor2;
                score3 = win - 2 - factor3;
                score4 = 1 - factor4;
                abs_score = factor1 + 2 * factor2 + factor3 + factor4;
                int div = win;
                // div must equal the shortened window length: 10 + i at the start, and length - i
                // + 9 at the end.
                if (i <= (win / 2)) {
                    div = (win / 2) + i;
                }
                if (i >= (vie.length() - 1 - (win / 2))) {
                    div = vie.length() - 1 - ((i - (win / 2)));
                }
                double rel_score = abs_score / div;
                scoreAry[i] = rel_score;
            }
            scoreVec.add(scoreAry);//save all strain's scores in one vector
        }
        log.info("end scoring");
        return scoreVec;//return vector with Scores
    }

    /**
     * get a Container with all informations about success or not
     *
     * @return Container with status
     */
    public Status getStatus() {
        return this.status;
    }

    /**
     * set container  with all informations about success or not
     *
     * @param status Container with status
     */
    public void setStatus(Status status) {
        this.status = status;
    }
}
