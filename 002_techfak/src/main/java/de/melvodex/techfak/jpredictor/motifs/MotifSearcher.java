package de.melvodex.techfak.jpredictor.motifs;

import java.util.LinkedList;

/**
 * Interface for motifs that are searching at character sequences.
 * 
 * <p>
 * Every motif that should be able to be searched at sequences has to implement these methods. It is necessary to
 * implement the constructors that read the motif information (like matrix or regular expression) from the command line
 * or a string.
 * </p>
 * 
 * <p>
 * <code>initSearch</code> has to be called before the implementation of <code>search</code> can be used.
 * </p>
 * 
 * <p>
 * In addition to that the methods of interface <code>MotifSearcher</code> results methods of class <code>Motif</code>.
 * Nevertheless a MultiMotif should be both a <code>Motif</code> and a <code>MotifSearcher</code> and therefore this
 * interface is not a subclass of class <code>Motif</code>.
 * </p>
 * 
 * <p>
 * Every implementation of interface <code>MotifSearcher</code> should be able to save search results in order to be able
 * to alter them using <code>setSearchMode</code>.
 * </p>
 * 
 * @see de.melvodex.techfak.jpredictor.motifs.Motif
 */
public interface MotifSearcher
{

    /**
     * matching in 5-3' direction
     * 
     * @see #setSearchMode(int searchmode)
     */
    public static final int SEARCH_DIRECTION_PLUS = 1;

    /**
     * matching in 3'-5' direction
     * 
     * @see #setSearchMode(int searchmode)
     */
    public static final int SEARCH_DIRECTION_MINUS = 2;

    /**
     * matching in both directions
     * 
     * @see #setSearchMode(int searchmode)
     */
    public static final int SEARCH_ALL_ORIENTATIONS = SEARCH_DIRECTION_PLUS | SEARCH_DIRECTION_MINUS;

    /**
     * upper bound for direction (exclusive)
     * 
     * @see #setSearchMode(int searchmode)
     */
    public static final int SEARCH_DIRECTION_MAX = 1 << 2;

    /**
     * sets the new character sequence to be searched at through search(int seqstart, int seqwidth) or
     * searchAll(int,int).
     * 
     * <p>
     * The set sequence can be released by the instance setting it but not without care.
     * </p>
     * 
     * @param sequ
     *            the character sequence to search in
     * @return usually 0.
     */
    int initSearch(CharSequence sequ);

    /**
     * searches this object in the sequence described by char sequence.
     * 
     * <p>
     * This method searches for the first occurrence of this specific motif after position seqstart+1 using the given
     * search mode.
     * </p>
     * 
     * @param seqstart
     *            starting position on the sequence to search at. 0: start at beginning
     * @param seqwidth
     *            number of positions on the sequence to search: -1: start at seqstart to end of sequence
     * @return the first occurrence
     * @exception MissingCharSequenceException
     *                if the character string to search in was not initialized through
     *                <code>initSearch(CharSequence sequ)</code> before.
     * @exception MissingMotifException
     *                if the motif to search at has not been initialized before.
     */
    FoundMotifStruct search(int seqstart, int seqwidth) throws MissingCharSequenceException, MissingMotifException;

    /**
     * searches all occurrences of this object in the specified character sequence.
     * 
     * <p>
     * This method searches all occurrences using the given search mode.<br>
     * </p>
     * 
     * @param seqstart
     *            starting position on the sequence to search at. 0: start at beginning
     * @param seqwidth
     *            number of positions on the sequence to search: -1: start at seqstart to end of sequence
     * @return all search results
     * @exception MissingCharSequenceException
     *                if the character string to search in was not initialized through
     *                <code>initSearch(CharSequence sequ)</code> before.
     * @exception MissingMotifException
     *                if the motif to search at has not been initialized before.
     */
    LinkedList searchAll(int seqstart, int seqwidth) throws MissingCharSequenceException, MissingMotifException;

    /**
     * Sets the search mode for the search. If the mode is changed, the search results should be
     * deleted. The possible directions are:<BR>
     * searchdir expresses the search directions to perform:<BR>
     * 1&nbsp;&nbsp;&lt;=&gt;&nbsp;&nbsp; 5'-3' orientation only is performed<BR>
     * 2&nbsp;&nbsp;&lt;=&gt;&nbsp;&nbsp; 3'-5' orientation only is performed<BR>
     * 3&nbsp;&nbsp;&lt;=&gt;&nbsp;&nbsp; both orientations are tested<BR>
     * All other search directions are not valid.
     * @exception IllegalArgumentException
     *                If the argument is not one of the fields specified above.
     * @param searchmode
     *            enable search on positive sequence, on negative sequence or on both
     */
    void setSearchMode(int searchmode) throws IllegalArgumentException;

    /**
     * Gets the search mode for the search.<BR>
     * 1&nbsp;&nbsp;&lt;=&gt;&nbsp;&nbsp; 5'-3' orientation only is performed<BR>
     * 2&nbsp;&nbsp;&lt;=&gt;&nbsp;&nbsp; 3'-5' orientation only is performed<BR>
     * 3&nbsp;&nbsp;&lt;=&gt;&nbsp;&nbsp; both orientations are tested<BR>
     * All other search directions are not valid.
     * @return current value for search mode
     */
    int getSearchMode();

}
