package de.melvodex.techfak.scie.pdfextractor;

public class StringSimilarity {

    /**
     * This method calculates a similarity score between two
     * strings 'a' and 'b', and returns a relative score.
     * The score is computed similar to an edit distance,
     * computing the minimum number of operations (insert,
     * delete, replace) between two strings, while every
     * complete mismatched could replace all the 'a' string
     * by the 'b' string.
     *
     * @param a
     * @param b
     * @return
     */
    public double calculate (String a, String b) {
        char[] aContent = a.toCharArray();
        char[] bContent = b.toCharArray();
        
        // Row 0 and column 0 hold the cost of inserting or deleting every character of that
        // prefix.
        int[][] alignMat = new int[(aContent.length + 1)][(bContent.length + 1)];
        for(int j = 1; j <= bContent.length; j++) {
            alignMat[0][j] = alignMat[0][j - 1] + 1; //Gaps
        }
        for(int i = 1; i <= aContent.length; i++) {
            alignMat[i][0] = alignMat[i - 1][0] + 1; //Gaps
        }
        
        for(int i = 1; i <= aContent.length; i++) {
            for(int j = 1; j <= bContent.length; j++) {
                int insertionScore = alignMat[i][j - 1] + 1; //Gap Insertion
                int deletionScore = alignMat[i - 1][j] + 1; //Gap Deletion
                int replacementScore;
                int localRepScore;
                if(aContent[i - 1] == bContent[j - 1]) {
                    localRepScore = 0; //Characters are the same
                } else if(Character.isDigit(aContent[i - 1]) && Character.isDigit(bContent[j - 1])) {
                    localRepScore = 0; //Digits are fully compatible
                } else {
                    localRepScore = 1; //Mismatch costs!
                }
                replacementScore = alignMat[i - 1][j - 1] + localRepScore;
                alignMat[i][j] = Math.min(insertionScore, Math.min(deletionScore, replacementScore));
            }
        }

        double actualAlignDistance = (double) alignMat[aContent.length][bContent.length];
        // The distance never exceeds the longer length, so for non-empty input the score lies
        // between 0 and 1.
        double worstCaseAlignDistance  = (double) Math.max(aContent.length, bContent.length);

        return 1.0 - (actualAlignDistance / worstCaseAlignDistance);
    }
}
