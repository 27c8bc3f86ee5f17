package de.melvodex.techfak.jpredictor.motifs;

import de.melvodex.techfak.misc.IOTools;

import java.io.PrintStream;
import java.util.LinkedList;

/**
 * class MultiMotif is a collection of other motifs that can be searched in a sequence.
 * 
 * With this class a search for a combination of different motifs following in a specified distance to each other can be
 * performed.
 */
public class MultiMotif extends Motif
{

    /**
     * list of comprised motifs in order of alignment: first comprised motif is motifs[0].
     */
    protected MotifList motifs; // of Motifs

    /**
     * constraints to the distances between the comprised motifs.
     * 
     * <p>
     * distances[2*x]: min. distance from x.th to x+1st motif<br>
     * distances[2*x+1]: max. distance from x.th to x+1st motif<br>
     * There must be length-1 pairs of distance elements, else motif not completely initialized.
     * </p>
     */
    protected int[] distances;

    /**
     * creates a new <code>MultiMotif</code> with given name and description.
     * 
     * <p>
     * Warning: a <code>MultiMotif</code> cannot contain itself.
     * </p>
     */
    public MultiMotif(String Name, String desc)
    {
        super(Name, desc);
        motifs = new MotifList();
        // Null distances together with exactly one motif count as complete.
        distances = null;
    }

    /**
     * returns a regular expression which describes (nearly exactly) this motif. this method returns the description
     * (expression) of the motif.
     * 
     * <p>
     * The regular expression is that but does not have to be that motif that was read in the beginning.
     * </p>
     * 
     * @return null if the MultiMotif is not complete.
     */
    public String getRegularExpression()
    {
        // An incomplete MultiMotif has no expression.
        if (!checkMultiMotif())
            return null;
        String s = ((Motif) motifs.get(0)).getRegularExpression();
        for (int i = 1; i < motifs.size(); i++)
        {
            // The pair at 2i-2 and 2i-1 is the gap before motif i. For example, motifs A, B, C
            // with distances {0,2,5,7} give "A-(0,2)-B-(5,7)-C".
            s =
                    s + "-(" + distances[2 * i - 2] + "," + distances[2 * i - 1] + ")-"
                            + ((Motif) motifs.get(i)).getRegularExpression();
        }
        return s;
    }

    /**
     * if this MultiMotif uses only those distances needed to combine the motifs.
     * 
     * <p>
     * If this isn't the case the MultiMotif was not completely initialized.
     * </p>
     * 
     * <p>
     * There must be {@link de.melvodex.techfak.jpredictor.motifs.Motif#length() <i>length()</i>}-1 pairs of distance
     * elements in the distances array for a MultiMotif. Else the MultiMotif is not accepted by this method.
     * </p>
     */
    public boolean checkMultiMotif()
    {
        int i;
        // The number of motifs must be one more than the number of distance pairs. Null distances
        // need exactly one motif, and 4 distance entries need 3 motifs. An empty list is never
        // complete.
        if (distances == null)
            i = 1;
        else
            i = 1 + (distances.length >> 1);
        return motifs.size() == i;
    }

    /**
     * test for infinite loops in the order of this MultiMotif.
     * 
     * <p>
     * completes very fast for cycle-free MultiMotifs. It is assumed that a MultiMotif itself is a motif that might be
     * added to another MultiMotif.
     * </p>
     * 
     * @see de.melvodex.techfak.jpredictor.motifs.MultiMotif#add(Motif)
     * @return false if everything's ok and true if the MultiMotif contains cycles.
     */
    public boolean checkMultiMotifForCycles()
    {
        // This is a breadth-first walk over nested MultiMotifs, and ml grows while it is iterated.
        // A motif already listed by reference is not expanded again, which bounds the walk. Only
        // reaching this MultiMotif again counts as a cycle.
        MotifList ml = new MotifList();
        ml.add(this);
        for (int act = 0; act < ml.size(); act++)
        {
            // The cast holds because only this MultiMotif and MultiMotif instances are ever put
            // into ml.
            MultiMotif mm = (MultiMotif) ml.get(act);
            for (int i = 0; i < mm.length(); i++)
            {
                Motif n = mm.getMotif(i);

                // contained in path?
                if (-1 != ml.searchMotifByReference(n, 0))
                {
                    if (n == this)
                        return true;
                    continue;
                }

                if (n instanceof MultiMotif)
                    ml.add(n);
            }
        }
        return false;
    }

    /**
     * appends a motif to this MultiMotif. The motifs have to be aligned with increasing or equal
     * distances defined by min, max.
     * 
     * <p>
     * If minDistance &gt; maxDistance they will be swapped. The motifs mustn't be added to a MultiMotif that contains it
     * because this would mean to be part of itself.
     * </p>
     * 
     * @param motif
     *            to add
     * @param minDistance
     *            min. distance (inclusive) of the next motif to this one's end.
     * @param maxDistance
     *            max. distance (inclusive) of the next motif to this one's end.
     * @return 0 : everything OK<br>
     *         -1 : added motif null or motif list does not exist<br>
     *         -2 : MultiMotif already complete
     * @exception CycleInMultiMotifExeption
     *                if adding the Motif would cause a cycle.
     */
    public int add(Motif motif, int minDistance, int maxDistance) throws CycleInMultiMotifExeption
    {
        if ((null == motif) || (null == motifs))
        {
            return -1;
        } // motif mustn't be null
        // Once the motif count matches the distance pairs, further adds are refused with -2.
        if (checkMultiMotif())
        {
            return -2;
        } // multimotif already full
        // Min and max are swapped so that the pair stored is always ordered min, max.
        if (minDistance > maxDistance)
        {
            int i = minDistance;
            minDistance = maxDistance;
            maxDistance = i;
        }
        // The motif is added before the cycle check because the check walks the current list. On
        // failure it is removed again, leaving the list as before.
        motifs.add(motif);
        if (checkMultiMotifForCycles())
        { // there's a cycle in this multimotif
            motifs.remove(motifs.size() - 1);
            // added motif removed again
            throw new CycleInMultiMotifExeption("Adding " + motif + " to " + this
                    + " not performed due to immanent cycle.");
        }
        int[] dist = distances; // save
        // c is twice the new motif count. The old pairs fill slots 0..c-3 and the new pair goes
        // into the last two slots. The pair stored with a motif is the gap to the next motif. For
        // example, adding the first motif gives distances {min,max} with one motif, which is still
        // incomplete until the next motif is added.
        int c = motifs.size() << 1;
        distances = new int[c];

        for (int i = 0; i < c - 2; i++)
        {
            distances[i] = dist[i]; // restore
        }
        distances[c - 2] = minDistance;
        distances[c - 1] = maxDistance;

        // changing descripiton
        String d = (getDescription() == null ? "" : getDescription());
        // The description records each added motif followed by its gap to the next one.
        d = d + motif.getName() + "-(" + minDistance + "," + maxDistance + ")-";
        setDescription(d);
        return 0;
    }

    /**
     * appends a motif to this MultiMotif. Note that the distances are not changed. The motifs mustn't be added to a
     * MultiMotif that contains it because this would mean to be part of itself.
     * 
     * @param motif
     *            to add
     * @return 0 : everything OK<br>
     *         -1 : added motif null or motif list does not exist<br>
     *         -2 : MultiMotif already complete
     * @exception CycleInMultiMotifExeption
     *                if adding the Motif would cause a cycle.
     */
    public int add(Motif motif) throws CycleInMultiMotifExeption
    {
        if ((null == motif) || (null == motifs))
        {
            return -1;
        } // motif mustn't be null
        if (checkMultiMotif())
        {
            return -2;
        } // multimotif already full
        // Distances are left unchanged, so this completes the MultiMotif only when the count of
        // existing pairs already equals the motif count.
        motifs.add(motif);
        if (checkMultiMotifForCycles())
        { // there's a cycle in this multimotif
            motifs.remove(motifs.size() - 1);
            // added motif removed again
            throw new CycleInMultiMotifExeption("Adding " + motif + " to " + this
                    + " not performed due to immanent cycle.");
        }
        String d = getDescription() == null ? "" : getDescription();
        d += motif.getName();
        setDescription(d);
        return 0;
    }

    /**
     * replaces a Motif of this MultiMotif with another one at a given index.
     * 
     * <p>
     * The new Motif is perhaps different in length and so the description may be lost or perhaps you'll know the exact
     * new one. Note that a cycle is not allowed and in this case no other motif will be replaced.
     * </p>
     * 
     * @param motif
     *            motif to insert at position index
     * @param index
     *            of the motif to be replaced
     * @return new description of this MultiMotif
     * @exception NullPointerException
     *                if parameter motif is not present or is null
     * @exception IndexOutOfBoundsException
     *                if there's no replaceable motif at position index
     * @exception CycleInMultiMotifExeption
     *                if there's a cycle caused by the replacement
     */
    public String replaceMotif(Motif motif, int index) throws NullPointerException, IndexOutOfBoundsException,
            CycleInMultiMotifExeption
    {
        if (motif == null)
            throw new NullPointerException("Motif is not present.");
        if ((0 > index) || (length() <= index))
            throw new IndexOutOfBoundsException("Index " + index + "out of " + "bounds [0," + length() + "[.");
        // Remove followed by add at the same index keeps the other motifs in place. On a cycle,
        // the saved motif goes back into the same slot.
        Motif saved = (Motif) motifs.remove(index);
        motifs.add(index, motif); // will replace the removed motif
        if (checkMultiMotifForCycles())
        {
            // motif is not reusable since there are cyclic references inside
            motifs.remove(index); // remove the new motif again
            motifs.add(index, saved); // now saved is inside again
            throw new CycleInMultiMotifExeption("Replacing " + saved + " by " + motif + " in " + this
                    + " not performed due to" + " immanent cycle.");
        }
        // motif allowed
        String d = ""; // the description itself is not changed
        for (int i = 0; i < length(); i++)
        {
            d += ((Motif) motifs.get(i)).getName();
            // A motif is followed by its gap only if a pair exists for it, so the last motif gets
            // none.
            if (distances != null && distances.length > 2 * i) // allowed array ranges for distances?
                d = d + "-(" + distances[2 * i] + "," + distances[2 * i + 1] + ")-";
        }
        return d;
    }

    /**
     * initializes a match of all motifs that this <code>MultiMotif</code> consists of. the character sequence is set
     * for this search in alignment.
     * 
     * <p>
     * The set sequence must only be released by the instance setting it. Since a character string of a class
     * implementing interface <code>CharSequence</code> should be immutable, there should not be a problem.
     * </p>
     * 
     * <p>
     * The <code>MultiMotif</code> must be complete or a <code>MotifNotCompleteException()</code> will be thrown.
     * </p>
     * 
     * @param sequ
     *            sequenz in which to search
     * @return 0
     * @exception MotifNotCompleteException
     *                the <code>MultiMotif</code> is not complete due to missing motifs or missing distances.
     * @see #length()
     * @see #getDistances()
     */
    public int initSearch(CharSequence sequ) throws MotifNotCompleteException
    {
        // An incomplete MultiMotif is rejected before any search field is changed.
        if (!checkMultiMotif())
            throw new MotifNotCompleteException();
        searchFields.searchSequence = sequ;
        searchFields.searchResults = null; // now it must be searched again
        // A start of -1 keeps the first searchAll on the new sequence from being answered by the
        // emptied cache when it asks for start 0 and width 0.
        searchFields.sequenceWindowStart = -1;
        searchFields.sequenceWindowWidth = 0;
        // The sequence is passed on to the motif list as well, since searchChoose calls searchAll
        // on each comprised motif.
        motifs.initSearch(sequ);
        return 0;
    }

    /**
     * return the first occurrence of this MultiMotif in the given part of the sequence.<br>
     * Cf. method {@link MotifSearcher#search(int, int) <code>search(int, int)</code>}
     * of interface {@link MotifSearcher <code>MotifSearcher</code>}.
     * 
     * @return the first match
     * @exception MissingCharSequenceException
     *                if the character string to search in was not initialized through
     *                <code>initSearch(CharSequence sequ)</code> before.
     * @see de.melvodex.techfak.jpredictor.motifs.MotifSearcher#search(int, int)
     */
    public FoundMotifStruct search(int seqStart, int seqWidth) throws MissingCharSequenceException,
            MissingMotifException
    {
        // false makes searchChoose return as soon as the first complete alignment is found.
        LinkedList l = searchChoose(seqStart, seqWidth, false); // search only for 1 match
        if (l.size() < 1)
            return null;
        return (FoundMotifStruct) l.getFirst();
    }

    /**
     * searches all occurrences of this MultiMotif in the given sequence.
     * 
     * <p>
     * Overwrites the method of {@link MotifSearchAdapter#searchAll(int,int) <code>MotifSearchAdapter</code>}.<br>
     * </p>
     * 
     * @param seqStart
     *            from where should be searched
     * @param seqWidth
     *            width to search
     * @return a list of <code>FoundMotifStruct</code>
     * @throws MissingCharSequenceException
     *             if there is no sequence to search at
     * @throws MissingMotifException
     *             if there was no motif found which should serve as base for the search.
     */
    public LinkedList searchAll(int seqStart, int seqWidth) throws MissingCharSequenceException, MissingMotifException
    {
        int oldSeqStart = searchFields.sequenceWindowStart;
        int oldSeqWidth = searchFields.sequenceWindowWidth;
        searchFields.sequenceWindowStart = seqStart;
        searchFields.sequenceWindowWidth = seqWidth;
        // The new window is stored before the comparison, and an unchanged window returns the
        // cached list object itself.
        if (seqStart == oldSeqStart && seqWidth == oldSeqWidth)
        {
            return searchFields.searchResults;
        }

        // Unlike the adapter, results are always recomputed for a new window rather than trimmed
        // or extended.
        searchFields.searchResults = searchChoose(seqStart, seqWidth, true);
        return searchFields.searchResults;
    }

    /**
     * this method searches the whole sequence for a completely aligned MultiMotif.<br>
     * This method returns all occurrences or only the first one. It is also used by <code>search(int, int)</code>.
     * 
     * @param seqStart
     *            from where should be searched
     * @param seqWidth
     *            width to search
     * @param all
     *            if the whole list of matches should be returned or only the next one matching result
     * @return a list of <code>FoundMotifStruct</code>
     * @throws MissingCharSequenceException
     *             if there is no sequence to search at
     * @throws MissingMotifException
     *             if this <code>MultiMotif</code> does not contain a motif to aling at.
     * @see de.melvodex.techfak.jpredictor.motifs.MotifSearcher#searchAll(int, int)
     */
    protected LinkedList searchChoose(int seqStart, int seqWidth, boolean all) throws MissingCharSequenceException,
            MissingMotifException
    {
        LinkedList res = new LinkedList();
        if (seqStart < 0)
            seqStart = 0;

        int len;
        if (1 > (len = motifs.size()))
            throw new MissingMotifException();

        if (!checkMultiMotif())
            throw new MotifNotCompleteException();

        // singleStart and singleEnd hold the positions placed so far. singleVecpos holds the next
        // candidate index into each motif's hit list for backtracking.
        int[] singleStart = new int[len];
        int[] singleEnd = new int[len];
        int[] singleVecpos = new int[len];
        LinkedList[] searchResults = new LinkedList[len];

        for (int i = 0; i < len; i++)
        {
            // Every comprised motif searches the same window. If any motif has no hit, no
            // alignment can exist.
            searchResults[i] = ((Motif) motifs.get(i)).searchAll(seqStart, seqWidth);
            if (searchResults[i].size() < 1)
                return res; // wenn eines der Motive unbesetzt bleibt
        }
        // With null distances there is a single motif, and its own result list is returned
        // directly.
        if (distances == null) // here same behaviour as getRegularExpression
            return searchResults[0];
        // actPlus walks the first motif's hits and actMinus the last motif's hits. Anchors are
        // taken from the two lists in order of start.
        int actMinus = 0, actPlus = 0;

        FoundMotifStruct fmsPlus, fmsMinus;
        mainLoop: for (;;)
        {
            if (actPlus < searchResults[0].size())
                fmsPlus = (FoundMotifStruct) searchResults[0].get(actPlus);
            else
                fmsPlus = null;
            if (actMinus < searchResults[len - 1].size())
                fmsMinus = (FoundMotifStruct) searchResults[len - 1].get(actMinus);
            else
                fmsMinus = null;
            if (fmsPlus == null && fmsMinus == null)
            { // both offsets at end
                return res; // return results
            }
            // The minus anchor is taken only if it starts strictly before the plus anchor; on a
            // tie the plus side goes first.
            if (fmsMinus != null && (fmsPlus == null || fmsPlus.start() > fmsMinus.start()))
            {
                // in order of start; first start more interesting than first end
                actMinus++;
                // For the minus direction, alignment is anchored on a hit of the last motif and
                // filled backwards to motif 0. singleStart and singleEnd are indexed by placement
                // order act, while singleVecpos is indexed by motif number len-act-1.
                if (IOTools.test(getSearchMode(), SEARCH_DIRECTION_MINUS))
                {
                    // align the motifs backwards starting with the last one
                    int act = 0;

                    // fill the arrays
                    singleStart[0] = fmsMinus.start();
                    singleEnd[act] = fmsMinus.end();
                    // This sets act to 1 and restarts the candidate cursor of motif len-2.
                    singleVecpos[len - ++act - 1] = 0;

                    for (;;)
                    {
                        // When a motif's hits are exhausted, its cursor is reset and the search
                        // backtracks one motif. Back at act 0, every combination for this anchor
                        // has been tried.
                        if (singleVecpos[len - act - 1] == searchResults[len - act - 1].size())
                        { // list at end
                            singleVecpos[len - act - 1] = 0;
                            if (--act == 0)
                                continue mainLoop;
                        }
                        else
                        { // copy structure to handy arrays
                            fmsMinus =
                                    (FoundMotifStruct) searchResults[len - act - 1].get(singleVecpos[len - act - 1]++);
                            singleStart[act] = fmsMinus.start();
                            singleEnd[act] = fmsMinus.end();
                            if (testDistRevComp(singleStart, singleEnd, act))
                            {
                                // Motif 0 has been placed, so every motif is aligned.
                                if (len - act - 1 == 0)
                                { // all motifs aligned
                                    res.add(new FoundMotifStruct(singleStart, singleEnd));
                                    if (!all)
                                        return res;
                                }
                                else
                                {
                                    singleVecpos[len - ++act - 1] = 0;
                                }
                            }
                        }
                    }
                }
                continue; // minus match handled
            }
            // else: dont increase actMinus since it hasn't been counted until now
            actPlus++;
            if (IOTools.test(getSearchMode(), SEARCH_DIRECTION_PLUS))
            {
                // If the first and last motif return the same list object, advancing both cursors
                // keeps them in step, so the minus branch does not anchor the same hit again.
                if (searchResults[0] == searchResults[len - 1])
                    actMinus++; // same list for first and last motif
                int act = 0;
                singleStart[0] = fmsPlus.start();
                singleEnd[act] = fmsPlus.end();
                // With the MultiMotif complete and distances present, there are at least two
                // motifs, so index 1 exists.
                singleVecpos[++act] = 0;
                for (;;)
                {
                    if (singleVecpos[act] == searchResults[act].size())
                    { // list at end
                        singleVecpos[act] = 0;
                        // Back at the anchor, every combination has been tried and the next anchor
                        // is taken in mainLoop.
                        if (--act == 0)
                            break;
                    }
                    else
                    {
                        fmsPlus = (FoundMotifStruct) searchResults[act].get(singleVecpos[act]++);
                        singleStart[act] = fmsPlus.start();
                        singleEnd[act] = fmsPlus.end();
                        if (testDist(singleStart, singleEnd, act))
                        {
                            if (act == len - 1)
                            { // all motifs aligned
                                res.add(new FoundMotifStruct(singleStart, singleEnd));
                                if (!all)
                                    return res;
                            }
                            else
                            {
                                singleVecpos[++act] = 0;
                            }
                        }
                    }
                }
            }
            // else: dont increase actPlus
        } // mainloop
    }

    /**
     * test if the motif at position index (last motif) can be added to this match. motifs have to be aligned with
     * increasing distances defined by min, max in superMotif.
     * 
     * <p>
     * The distance between the motifs at <code>index</code>-1 and <code>index</code> is tested. The index has to be
     * between 1 and {@link #length() <i>length</i>}-1.
     * </p>
     * 
     * @param starts
     * @param ends
     * @param index
     *            of motif = Motif, not MultiMotif, to test to pos. motifs[last]
     * @return true if accepted, false if not accepted
     * @exception ArrayIndexOutOfBoundsException
     *                if <code>index</code> &gt; lower array length or &lt; 1 or is bigger than the lenght of the
     *                MultiMotif.
     * @exception NullPointerException
     *                if one of the arrays is null.
     */
    public boolean testDist(int[] starts, int[] ends, int index) throws ArrayIndexOutOfBoundsException,
            NullPointerException
    {
        // This counts the positions strictly between the previous hit's end and this hit's start.
        // For example, end 9 and start 12 give 2.
        int dist = starts[index] - ends[index - 1] - 1;
        // The gap before motif index is pair index-1. For example, index 3 uses slots 4 and 5.
        index = (index - 1) << 1; // times two since min, max arrays, -1 since there's always one more element to align.
        return (dist >= distances[index]) && (dist <= distances[index + 1]); // are comprised
    }

    /**
     * test if the motif at position index (last motif in array) can be added to this reverse complement match. motifs
     * have to be aligned with increasing distances defined by min, max in superMotif.
     * 
     * <p>
     * The distance between the motifs at <code>index</code>-1 and <code>index</code> is tested against the distances
     * in reverse order. The index has to be between 1 and {@link #length() <i>length</i>}-1.
     * </p>
     * 
     * @param starts
     * @param ends
     * @param index
     *            of motif = Motif, not MultiMotif, to test to pos. motifs[0]
     * @return true if accepted, false if not accepted
     */
    public boolean testDistRevComp(int[] starts, int[] ends, int index) throws ArrayIndexOutOfBoundsException,
            NullPointerException
    {
        int dist = starts[index] - ends[index - 1] - 1;
        // Placement act corresponds to the gap pair length()-act-1. For example, length 4 and act
        // 1 use slots 4 and 5, the gap between motifs 2 and 3.
        index = (length() - index - 1) << 1; // times two since min, max arrays, -1 since there's always one more element to align.
        return (dist >= distances[index]) && (dist <= distances[index + 1]); // are comprised
    }

    /**
     * gets the number of motifs comprised by this one.
     * 
     * @return the number of motifs from which this one is combined.
     */
    public int length()
    {
        return motifs.size();
    }

    /**
     * print a description of this MultiMotif to a stream: its comprised motifs and the distances between them.
     */
    public void print(PrintStream out)
    {
        for (int i = 0; i < motifs.size(); i++)
        {
            Motif m = (Motif) motifs.get(i);
            m.print(out);
            // The last motif has no pair, so the bounds check skips its distance line.
            if (distances != null && 2 * i < distances.length)
            {
                out.print("distance=(" + distances[2 * i]);
                out.println("," + distances[2 * i + 1] + ")");
            }
        }
    }

    /**
     * creates the reverse complement of this motif and returns the <code>MultiMotif</code>.
     * 
     * <p>
     * Note that the motifs comprised by this MultiMotif are only put in reverse order, they are not complemented
     * themselves.<br>
     * </p>
     * 
     * @return the reverse complement motif or null if this MultiMotif is not complete
     */
    public Motif createReversedComplement()
    {
        MotifList ml = new MotifList();
        int j, i;
        if (!checkMultiMotif())
            return null;
        MultiMotif m = new MultiMotif("c" + getName(), "reversed " + getDescription());
        for (i = 0; i < motifs.size(); i++)
        {
            // Inserting at 0 reverses the motif order.
            ml.add(0, motifs.get(i));
        }
        // Pairs are copied in reverse order with min kept before max. For example, {a,b,c,d}
        // becomes {c,d,a,b}. A single motif gives null distances and the loop does not run.
        j = 2 * (motifs.size() - 1);
        int[] dist = j == 0 ? null : new int[j];
        for (i = 1; i < motifs.size(); i++)
        {
            dist[--j] = distances[2 * i - 1]; // and max
            dist[--j] = distances[2 * i - 2]; // set min
        }
        m.motifs = ml;
        m.distances = dist;
        m.setWeight(getWeight());
        return m;
    }

    /**
     * returns the pointer of the distances array for direct access.
     * 
     * <p>
     * the even indices are the min distances between (index+1,index+2) - motifs.
     * </p>
     * 
     * <p>
     * (distance from motif 0 to motif 1 is at positions 0 and 1: distances[0], distances[1])
     * </p>
     * 
     * @see #length()
     */
    public int[] getDistances()
    {
        return distances;
    }

    /**
     * returns the motif at a specified position from the whole MotifList.
     * 
     * @param index
     *            0 gives the first motif that is added to the MultiMotif
     * @return the found motif or null
     */
    public Motif getMotif(int index)
    {
        try
        {
            return (Motif) motifs.get(index);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            return null;
        }
    }

    /**
     * returns the pointer of the MotifList comprised by this motif
     */
    MotifList getMotifs()
    {
        return motifs;
    }

    /**
     * returns a clone of this motif.
     * 
     * @return the cloned object
     */
    public Object clone()
    {
        try
        {
            MultiMotif m = new MultiMotif(getName(), getDescription());
            m.motifs = new MotifList().join(motifs); // the motifs
            // The distances array is copied, so changing the clone's gaps does not affect this
            // motif.
            m.distances = distances == null ? null : (int[]) distances.clone();
            m.setWeight(getWeight());
            // setSearchMode may throw. Any throwable is passed on unchanged through sneakyThrow
            // even though clone declares none.
            m.setSearchMode(this.getSearchMode());
            return m;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * sorts the motifs in the following order: <br>
     * <ol>
     * <li>RegExp Motif</li>
     * <li>PSPM</li>
     * <li>MultiMotifs</li>
     * </ol>
     * <code>MultiMotifs</code> are compared according to
     * their comprised motifs and if they have the same compare result they are compared according to length() and
     * getDistances(). A difference is ignored if the reverse complement matches the other motif.<br>
     * 
     * @exception ClassCastException
     *                if the given object is not a valid motif
     */
    public int compareTo(Object o)
    {
        if (this == o)
        {
            return 0;
        }
        if (null == o || !(o instanceof Motif))
        {
            throw new java.lang.ClassCastException("Given object is not a valid motif!");
        }
        // Regular expression motifs and PSPMs sort before every MultiMotif.
        if (o instanceof RegularExpressionMotif)
        {
            return 1;
        }
        if (o instanceof PSPMotif)
        {
            return 1;
        }
        if (o instanceof MultiMotif)
        {
            MultiMotif m = (MultiMotif) o;
            MultiMotif mc = (MultiMotif) createReversedComplement();
            int c = 0;
            // The first differing comprised motif decides the order.
            for (int i = 0; 0 == c && i < Math.min(length(), m.length()); i++)
                c = getMotif(i).compareTo(m.getMotif(i));
            // If the reverse complement differs from m at any shared position, the forward result
            // stands. If it matches at all of them, the comparison falls through to length and
            // distances.
            for (int i = 0; 0 != c && i < Math.min(length(), m.length()); i++)
            {
                int j = mc.getMotif(i).compareTo(m.getMotif(i));
                if (j != 0)
                    return c;
            }
            int i = m.length();
            // The MultiMotif with fewer motifs sorts first.
            c = (length() == i ? 0 : (length() < i ? -1 : 1));
            if (c != 0)
                return c;
            // Pairs are compared in order, min before max. A single motif has no pairs, so the
            // loop does not run.
            for (i = 0; i < length() - 1; i++)
            {
                int min1 = getDistances()[2 * i];
                int max1 = getDistances()[2 * i + 1];
                int min2 = m.getDistances()[2 * i];
                int max2 = m.getDistances()[2 * i + 1];
                c = min1 != min2 ? (min1 < min2 ? -1 : 1) : max1 != max2 ? (max1 < max2 ? -1 : 1) : 0;
                if (c != 0)
                    break;
            }
            if (c == 0)
                return 0;
            // Differing distances are ignored if the reversed distances equal m's.
            for (i = 0; i < mc.length() - 1; i++)
            {
                int min1 = mc.getDistances()[2 * i];
                int max1 = mc.getDistances()[2 * i + 1];
                int min2 = m.getDistances()[2 * i];
                int max2 = m.getDistances()[2 * i + 1];
                int j = min1 != min2 ? (min1 < min2 ? -1 : 1) : max1 != max2 ? (max1 < max2 ? -1 : 1) : 0;
                if (j != 0)
                    return c;
            }
            return 0;
        }
        throw new java.lang.ClassCastException("Given object is not a valid motif!");
    }

    /**
     * rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased at runtime, so the original throwable is rethrown
        // unchanged.
        throw (T) thrown;
    }
}
