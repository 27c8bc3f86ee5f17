package de.melvodex.techfak.jpredictor.motifs;

import de.melvodex.techfak.misc.IOTools;

import java.util.LinkedList;

/**
 * <code>MotifSearchAdapter</code> is an adapter for interface {@link MotifSearcher <code>MotifSearcher</code>}.
 * 
 * <p>
 * This adapter implements some of the methods from {@link MotifSearcher <code>MotifSearcher</code>}.
 * At the moment implemented are: {@link MotifSearcher <code>MotifSearcher.initSearch(CharSequence sequ)</code>}
 * (this method should be expanded in subclasses since it is mostly an empty method), {@link MotifSearcher <code>MotifSearcher.getSearchMode()</code>}, {@link MotifSearcher <code>MotifSearcher.setSearchMode(int searchmode)</code>} and
 * {@link MotifSearcher <code>MotifSearcher.searchAll(int seqStart, int seqWidth)</code>}.
 * Additional to a method that returns the length of the motif this adapter introduces a new struct <code>SearchFields</code> that is
 * used inside this class to hold general information needed for the search. Field <code>searchFields</code> is protected and can so be
 * accessed from all classes extending this class. Not all fields of the struct might be used in subclasses.
 * </p>
 * 
 * @see de.melvodex.techfak.jpredictor.motifs.MotifSearcher
 */
abstract class MotifSearchAdapter implements MotifSearcher
{

    /**
     * <code>SearchFields</code> is used to store some general information needed for the search in a motif.
     */
    protected class SearchFields
    {
        /**
         * search sequence
         */
        protected CharSequence searchSequence = null;

        /**
         * buffer for search results (all results for <code>searchAll(int,int)</code>).
         */
        protected LinkedList searchResults = null;

        /**
         * start position of scanned sequence for <code>searchAll(int,int)</code>.
         */
        protected int sequenceWindowStart = 0;

        /**
         * number of characters to scan starting with seqstart for <code>searchAll(int,int)</code>.
         */
        protected int sequenceWindowWidth = 0;

        /**
         * matching direction: <code>SEARCH_DIRECTION_PLUS</code>, <code>SEARCH_DIRECTION_MINUS</code> or both
         */
        private int searchMode;

        /**
         * match matrix for plus match: contains preprocessed information about single chars
         */
        protected int[][] matchMatrixPlus = null;

        /**
         * match matrix for minus match: contains preprocessed information about single chars
         */
        protected int[][] matchMatrixMinus = null;

        /**
         * probability array for plus match: contains probabilities for certain alignments
         */
        protected double[] probArrayPlus = null;

        /**
         * probability array for minus match: contains probabilities for certain alignments
         */
        protected double[] probArrayMinus = null;
    }

    /**
     * contains general information about the search.
     */
    protected SearchFields searchFields;

    /**
     * creates a <code>MotifSearchAdapter</code> and initializes default values.
     * @see #searchFields
     */
    public MotifSearchAdapter()
    {
        // The inner searchMode keeps its int default of 0 until setSearchMode stores a value.
        searchFields = new SearchFields();
    }

    /**
     * returns the length of this object in the form of number of comprised motif objects.
     * 
     * <p>
     * This method must be implemented by the subclass.
     * </p>
     * @return the number of comprised motifs
     */
    public abstract int length();

    /**
     * sets the new character sequence to be searched at through <code>search(int seqstart, int seqwidth)</code> or
     * {@link #searchAll(int,int) <code>searchAll(int,int)</code>}.
     * 
     * <p>
     * The set sequence must only be released by the instance setting it. Since a character string of a class
     * implementing interface <code>CharSequence</code> should be immutable, there should not be a problem.
     * </p>
     * 
     * @param sequ
     *            the new character sequence to search in
     * @return 0.
     */
    public int initSearch(CharSequence sequ)
    {
        // A new sequence drops the results of the previous one, so searchAll cannot extend or trim
        // hits that belong to another sequence.
        searchFields.searchSequence = sequ;
        searchFields.searchResults = null; // now it must be searched again
        searchFields.sequenceWindowStart = 0;
        searchFields.sequenceWindowWidth = 0;
        return 0;
    }

    /**
     * returns the search mode: either <code>SEARCH_DIRECTION_PLUS</code>, <code>SEARCH_DIRECTION_MINUS</code> or both.
     * 
     * @see #setSearchMode(int searchmode)
     * @see #SEARCH_DIRECTION_PLUS
     * @see #SEARCH_DIRECTION_MINUS
     * @see #SEARCH_ALL_ORIENTATIONS
     */
    public int getSearchMode()
    {
        return searchFields.searchMode;
        }

    /**
     * sets the search mode which can be either <code>SEARCH_DIRECTION_PLUS</code>, <code>SEARCH_DIRECTION_MINUS</code>
     * or both: <code>SEARCH_ALL_ORIENTATIONS</code>.
     * 
     * <p>
     * Sequences read in 5'-3' direction are called <code>plus strand</code> or <code>plus sequence</code>, and
     * sequences read in 3'-5' direction are called <code>minus strand</code> or <code>minus sequence</code>.
     * </p>
     * 
     * @param searchmode
     *            to be set, must be <code>SEARCH_DIRECTION_PLUS</code>, <code>SEARCH_DIRECTION_MINUS</code> or
     *            <code>SEARCH_ALL_ORIENTATIONS</code>.
     * @exception IllegalArgumentException
     *                if the given search mode is not valid
     * @see #getSearchMode()
     * @see #SEARCH_DIRECTION_PLUS
     * @see #SEARCH_DIRECTION_MINUS
     * @see #SEARCH_ALL_ORIENTATIONS
     */
    public void setSearchMode(int searchmode) throws IllegalArgumentException
    {
        // The mode is checked before any field changes, so a rejected mode leaves the cached
        // results and window untouched.
        if (!IOTools.test(searchmode, SEARCH_ALL_ORIENTATIONS))
        {
            throw new IllegalArgumentException("Unknown search mode to set!");
        }
        searchFields.searchMode = searchmode;
        // Results found under the old mode no longer apply, so the cache is emptied and the next
        // searchAll searches again.
        searchFields.searchResults = null; // now it must be searched again
        searchFields.sequenceWindowStart = 0;
        searchFields.sequenceWindowWidth = 0;
    }

    /**
     * searches all occurrences of this object in the character sequence initialized by
     * <code>initSearch(CharSequence sequ)</code>.
     * 
     * <p>
     * This method searches all occurrences using the given search mode.<br>
     * The results of the previous call are reused: if the chosen sequence part didn't change they are returned
     * unchanged, otherwise they are cut or extended to the new sequence part.
     * </p>
     * 
     * @param seqstart
     *            starting position on the sequence to search at. 0: start at beginning
     * @param seqwidth
     *            number of positions on the sequence to search
     * @return all search results
     * @exception MissingCharSequenceException
     *                if the character string to search in was not initialized through
     *                <code>initSearch(CharSequence sequ)</code> before.
     * @exception MissingMotifException
     *                if the motif to search at has not been initialized before.
     * @see #initSearch(CharSequence)
     * @see #setSearchMode(int searchmode)
     * @see #getSearchMode()
     */
    public LinkedList searchAll(int seqStart, int seqWidth) throws MissingCharSequenceException, MissingMotifException
    {
        int i, c;
        // A negative start is clamped to the beginning of the sequence.
        if (seqStart < 0)
            seqStart = 0;
        // A width of -1 means "to the end of the sequence"; it is only resolved once a sequence is
        // set.
        if (seqWidth == -1 && searchFields.searchSequence != null)
            seqWidth = searchFields.searchSequence.length() - seqStart; // to end of sequence
        int oldSeqStart = searchFields.sequenceWindowStart;
        int oldSeqWidth = searchFields.sequenceWindowWidth;
        // If the window is unchanged, the cached list object itself is returned, so every caller
        // shares and sees later edits to it.
        if (seqStart == oldSeqStart && seqWidth == oldSeqWidth)
        { // chosen sequence part hasn't changed
            return searchFields.searchResults;
        }
        // set new chosen sequence part
        searchFields.sequenceWindowStart = seqStart;
        searchFields.sequenceWindowWidth = seqWidth;

        // The cached list is edited in place: hits are added in front, trimmed, or appended
        // instead of being rebuilt.
        LinkedList l = searchFields.searchResults;
        if (l == null)
        { // if matches haven't been created yet
            l = searchFields.searchResults = new LinkedList();
        }

        // Both ends are exclusive. For example, start 10 with width 20 gives seqEnd 30.
        int seqEnd = seqStart + seqWidth, oldSeqEnd = oldSeqStart + oldSeqWidth;

        // If the window grows to the left, search from the new start up to length()-1 past the old
        // start. That catches hits that straddle the old start. For example, oldSeqStart 50, c 40
        // and length 3 give a search width of 12.
        if (seqStart < oldSeqStart)
        {
            // search the new part in front of the old results
            i = 0;
            c = seqStart;
            FoundMotifStruct found;
            while ((found = search(c, oldSeqStart - c + length() - 1)) != null)
            {
                // The next search begins one position after the last hit's start, so overlapping
                // hits are also found.
                c = found.start();
                l.add(i++, found);
                // A hit whose id equals SEARCH_ALL_ORIENTATIONS is followed directly by a second
                // entry built with end and start swapped.
                if (Motif.SEARCH_ALL_ORIENTATIONS == found.id)
                {
                    l.add(i++, new FoundMotifStruct(found.end, found.start));
                }
                c++;
            }
        }
        else
        {
            // cut the results in front of the new start
            while (l.size() > 0)
            {
                FoundMotifStruct found = (FoundMotifStruct) l.getFirst();
                if (found.start() >= seqStart)
                    break;
                l.removeFirst();
            }
        }
        // If the window shrinks at the right, only trimming is needed. Hits ending at or past
        // seqEnd are removed and no search is run.
        if (seqEnd < oldSeqEnd)
        {
            for (i = 0; i < l.size(); i++)
            {
                FoundMotifStruct found = (FoundMotifStruct) l.get(i);
                if (found.end() >= seqEnd)
                    l.remove(i--);
            }
            return l;
        }
        // Searching resumes length()-1 before the old end, so a hit straddling the old end is
        // found, but never before seqStart. For example, oldSeqEnd 30, length 4 and seqStart 10
        // give 27.
        i = Math.max(seqStart, oldSeqEnd - length() + 1);
        c = (i < 0 ? 0 : i); // never start before the sequence
        FoundMotifStruct found;
        // The width is measured from c, so the search never runs past seqEnd.
        while ((found = search(c, seqEnd - c)) != null)
        {
            c = found.start();
            l.add(found);
            if (Motif.SEARCH_ALL_ORIENTATIONS == found.id)
            {
                l.add(new FoundMotifStruct(found.end, found.start));
            }
            c++;
        }
        return l;
    }

}
