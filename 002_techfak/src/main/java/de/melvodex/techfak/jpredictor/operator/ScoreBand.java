package de.melvodex.techfak.jpredictor.operator;

import de.melvodex.techfak.misc.IOTools;

/*
 * This class is needed for the averaging window. Several score values within a given range
 * gets condensed to an equivalent range with the highest score, the lowest score and the mean score
 * of all single scores within that range.
 */

public class ScoreBand {
    /**
     * A band only takes entries and bands with the same id. Anything else, or null, returns false
     * and leaves the band unchanged.
     */
    private int id;
    private int start;
    private int end;
    private double minScore;
    private double maxScore;
    private int count;
    private double sumScore;

    /*
     * Creates a ScoreBand from the first ScoredSequenceStruct of that band.
     * After that additional ScoredSequenceStructs can be added.
     */
    public ScoreBand(ScoredSequenceStruct sss) throws NullPointerException {
        double score;

        if (sss == null)
            throw new NullPointerException("First score is null.");
        id = sss.seqNumber;
        start = sss.seqStart;
        end = sss.seqEnd;
        score = sss.score;
        maxScore = minScore = sumScore = score;
        count = 1;
    }

    /*
     * Adds ScoredSequenceStructs to the ScoreBand and modifies the properties.
     */
    public boolean addScore(ScoredSequenceStruct sss) {
        if (sss == null || id != sss.seqNumber) return false;
        if (start > sss.seqStart)
            start = sss.seqStart;
        if (end < sss.seqEnd)
            end = sss.seqEnd;
        if (minScore > sss.score)
            minScore = sss.score;
        if (maxScore < sss.score)
            maxScore = sss.score;
        sumScore += sss.score;
        count++;
        return true;
    }

    /*
     * Adds ScoreBands to the ScoreBand and modifies the properties.
     */
    public boolean addBand(ScoreBand sb) {
        if (sb == null || id != sb.getId()) return false;
        if (start > sb.getStart())
            start = sb.getStart();
        if (end < sb.getEnd())
            end = sb.getEnd();
        if (minScore > sb.getMinScore())
            minScore = sb.getMinScore();
        if (maxScore < sb.getMaxScore())
            maxScore = sb.getMaxScore();
        sumScore += sb.getSumScore();
        // Sums and counts add, so the mean is weighted by entries. A band with mean 3 over 2
        // entries plus a band with one score of 6 gives 12 / 3 = 4.
        count += sb.getCount();
        return true;
    }

    public int getCount() {
        return count;
    }

    public int getEnd() {
        return end;
    }

    public int getId() {
        return id;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public double getMinScore() {
        return minScore;
    }

    public int getStart() {
        return start;
    }

    public double getSumScore() {
        return sumScore;
    }

    /**
     * count starts at 1 in the constructor, so this never divides by zero.
     */
    public double getMeanScore() {
        return sumScore / count;
    }

    public String toString() {
        return
                id + ":" + start + "-" + end + ":" +
                IOTools.dbl2str(maxScore, 4) + ";" + IOTools.dbl2str(minScore, 4) + ";" + IOTools.dbl2str(sumScore / count, 4);
    }
}
