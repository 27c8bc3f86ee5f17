package de.melvodex.techfak.jpredictor.motifs;

/**
 * MotifSearchWithError is an interface for motifs that allow searches with errors. You can not only
 * initialize searches but can also set the error number.
 */
interface MotifSearchWithError extends MotifSearcher
{

    /**
     * sets the maximum number of errors to be allowed for a match.
     */
    void setErrorNumberAllowedForMatch(int errorNumberAllowedForMatch);

    /**
     * returns the maximum number of errors to be allowed for a match.
     */
    int getErrorNumberAllowedForMatch();

}
