package de.melvodex.techfak.jpredictor.operator;

import de.melvodex.techfak.jpredictor.motifs.FoundMotifStruct;
import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.sequences.FastaReader;
import de.melvodex.techfak.jpredictor.sequences.MultiFileReader;
import de.melvodex.techfak.jpredictor.sequences.NoMoreSequencesAvailableException;
import de.melvodex.techfak.jpredictor.sequences.RawReader;
import de.melvodex.techfak.jpredictor.sequences.Sequence;
import de.melvodex.techfak.jpredictor.sequences.SequenceEnumeration;
import de.melvodex.techfak.jpredictor.sequences.SequenceReader;
import de.melvodex.techfak.misc.MathTools;

import java.io.FileNotFoundException;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Runs motif searches on a SearchThread and hands every result to comm.receiveResults. Each public
 * start method returns null once the thread is started, or an error text whose leading number
 * names the failed step.
 */
public class Operator implements IOperator {
    ICommunicator comm = null;

    public Operator(ICommunicator comm) {
        this.comm = comm;
    }

    // Simple stats
    protected Vector seqLengths = new Vector(5, 5);
    protected Vector seqNames = new Vector(5, 5);

    private static final int METHOD_SEARCH = 0;

    // In case we only want the number, there
    // will be only one search and no results().
    private static final int METHOD_COUNT = 1;
    // Calculation leads to a vector of occurrences per motif.
    private static final int METHOD_CALC = 2;
    private static final int METHOD_SCORE = 3;

    // Counts pushed in from the search thread to the operator.
    private int[] mOcc;

    // Occurrences per motif, filled by calculateScoresResults()
    Vector[] occ;

    public int getSequenceNumber() {
        return seqLengths.size();
    }

    /**
     * Any index outside the recorded lengths, negative ones included, gives the total of all
     * lengths. For example, with lengths 100 and 250, index 5 returns 350.
     */
    public long getSequenceLength(int seqNr) {

        /* We assume seqLengths Vector is complete
           if thrown, sum up manually.
        */
        try {
            return ((Long) seqLengths.get(seqNr)).longValue();
        } catch (IndexOutOfBoundsException e) {
            long sum = 0;
            for (int i = 0; i < seqLengths.size(); i++)
                sum += ((Long) seqLengths.get(i)).longValue();
            return sum;
        }
    }

    /**
     * Returns null instead of throwing for an index outside the recorded names.
     */
    public String getSequenceName(int seqNr) {
        if (seqNr >= 0 && seqNr < seqNames.size())
            return (String) seqNames.get(seqNr);
        else
            return null;
    }

    /* helper function used by both, searchMotifs() and weightMotifs()
     * values 0 might be used by caller, when there is
     *        no suitable sequence given.
     */
    private String setSequence(Object source, int type, SearchThread thread) {
        // Returns null when the thread got its input. Any exception, such as a ClassCastException
        // when source does not match type, ends up as the "5 - " text. In each group of codes the
        // low bit picks FASTA (257, 513, 1025) over raw (256, 512, 1024).
        try {
            switch (type) {
                case 0:
                    return "1 - no sequence was set to search on";
                case 256:
                    // raw file name
                    try {
                        thread.reader = new RawReader(MultiFileReader.getReader((String) source), true);
                        break;
                    } catch (FileNotFoundException e) {
                        return "2 - " + e.getMessage();
                    }
                case 257:
                    // fasta file name
                    try {
                        thread.reader = new FastaReader(MultiFileReader.getReader((String) source),
                                "ABCD--GH--K-M----RSTTVW-Y-");
                        break;
                    } catch (FileNotFoundException e) {
                        return "3 - " + e.getMessage();
                    }
                case 513:
                    // fasta text
                    thread.reader = new FastaReader(new StringReader((String) source),
                            "ABCD--GH--K-M----RSTTVW-Y-");
                    break;
                case 512:
                    // raw text
                    thread.reader = new RawReader(new StringReader((String) source), true);
                    break;
                case 1025:
                    // fasta reader
                    thread.reader = new FastaReader((Reader) source,
                            "ABCD--GH--K-M----RSTTVW-Y-");
                    break;
                case 1024:
                    // raw reader
                    thread.reader = new RawReader((Reader) source, true);
                    break;
                // Only this case sets cs instead of reader, so run() searches this one sequence
                // and records no name for it.
                case 2048:
                    // sequence object
                    thread.cs = (Sequence) source;
                    break;
                default:
                    return "4 - unknown type of sequence";
            }
            return null;
        } catch (Exception e) {
        }
        return "5 - unknown format of sequence";
    }


    // Do motif search asynchronously within a separate Thread
    static class SearchThread extends Thread {
        // designated input
        SequenceReader reader;
        /**
         * The sequence being searched. It is reset to null after each sequence, so a directly
         * given sequence is searched exactly once.
         */
        CharSequence cs;
        MotifList ml;
        int windowWidth, windowShift;

        // Method to call when we're done searching.
        int methodToCall;

        final Operator operator;

        /* data to return
         * uses operator field to push results
         */
        SearchThread(Operator operator) {
            this.operator = operator;
            reader = null;
            cs = null;
            ml = null;
            methodToCall = METHOD_SEARCH;
        }

        // operations to do
        public void run() {
            // For each sequence the window slides by windowShift. Each window's hits go to the
            // result method with (start, start + windowShift), then once more with windowStart -1
            // after the last window. A null call after all sequences closes the run.
            SequenceEnumeration se = null;
            LinkedList l[];
            int i, size, seqStart;
            seqStart = 0;
            size = ml.size();

            l = new LinkedList[size];

            Motif m;

            if (reader != null)
                se = reader.sequences();
            while (operator.comm.isRunningAllowed()) {
                // Used to read multiple sequences from the input.
                if (se != null) {
                    try {
                        cs = se.nextSequence();
                        // Add sequence for later reference
                        operator.seqNames.add(((Sequence) cs).getName());
                    } catch (NoMoreSequencesAvailableException e) {
                        cs = null;
                    }
                }

                // no more sequences available?
                if (cs == null) break;

                // The motif list has to be prepared for each new sequence before any window is
                // searched.
                ml.initSearch(cs);
                seqStart = 0;
                do {
                    // search within window
                    try {
                        for (i = 0; i < size; i++) {
                            m = (Motif) ml.get(i);
                            // l is overwritten per window and holds only the hits of [seqStart,
                            // seqStart + windowWidth).
                            l[i] = m.searchAll(seqStart, windowWidth);
                        }
                    } catch (OutOfMemoryError e) {
                        System.out.println("\nWhile searching the motifs the java machine ran out of memory." +
                                "\nNote, that the 'N' nucleotide in files with RAW format match everything." +
                                "\nPlease read the format and search policy at the end of the help text (parameter '-h').");
                        System.exit(-555);
                    }

                    // Now decide what to do with the results, depending on method
                    switch (methodToCall) {
                        case METHOD_SEARCH:
                            // Send them off to the caller.
                            operator.searchMotifsResults(l, seqStart, seqStart + windowShift);
                            break;

                        case METHOD_COUNT:
                            // Store counts locally...
                            operator.searchMotifsCount(l, seqStart, seqStart + windowShift);
                            break;

                        case METHOD_CALC:
                            // Push results thru a field
                            operator.calculateScoresResults(l, cs.length());
                            break;

                        case METHOD_SCORE:
                            operator.scoreSequenceResults(l, seqStart, windowWidth, ml);
                            break;

                        default:
                            // call erroneousness
                            break;
                    }

                    // A width of Integer.MAX_VALUE means a single whole-sequence window. Breaking
                    // here keeps seqStart + windowShift from overflowing.
                    if (windowWidth == Integer.MAX_VALUE) break;
                    seqStart += windowShift;
                } while (operator.comm.isRunningAllowed() && seqStart + windowWidth - windowShift < cs.length());

                // nextWindowStart is the first unsearched start. Hits of the last window from
                // there on have not been reported by the per-window calls yet.
                switch (methodToCall) {
                    case METHOD_SEARCH:
                        // Send them off to the caller.
                        operator.searchMotifsResults(l, -1, seqStart);
                        break;

                    case METHOD_COUNT:
                        // Store counts locally...
                        operator.searchMotifsCount(l, -1, seqStart);
                        break;

                    case METHOD_CALC:
                        // Push results thru a field
                        operator.calculateScoresResults(l, -1);
                        break;

                    case METHOD_SCORE:
                        operator.scoreSequenceResults(l, -1, windowWidth, ml);
                        break;

                    default:
                        // call erroneousness
                        break;
                }

                // End of Sequence reached?
                if (operator.comm.isRunningAllowed())
                    operator.seqLengths.add(new Long(cs.length()));
                else
                    operator.seqLengths.add(new Long(seqStart + windowWidth - windowShift));
                // Reset cs, so the next sequence is read.
                cs = null;
            }
            // Null values for closing communication
            switch (methodToCall) {
                case METHOD_SEARCH:
                    // Send them off to the caller.
                    operator.searchMotifsResults(null, 0, 0);
                    break;

                case METHOD_COUNT:
                    // Store counts locally...
                    operator.searchMotifsCount(null, 0, 0);
                    break;

                case METHOD_CALC:
                    // Push results thru a field
                    operator.calculateScoresResults(null, 0);
                    break;

                case METHOD_SCORE:
                    operator.scoreSequenceResults(null, 0, 0, null);
                    break;

                default:
                    // call erroneousness
                    break;
            }
        }
    }

    public String searchMotifs(boolean count) {
        SearchThread thread = new SearchThread(this);
        String s;

        // Cleared before the thread starts, because the thread only appends to these vectors.
        seqLengths.removeAllElements();
        seqNames.removeAllElements();
        comm.allowRunning();

        if ((s = setSequence(comm.getSequence(), comm.getSequenceType(), thread)) != null)
            return s;

        thread.ml = comm.getMotifList();
        if (thread.ml == null || thread.ml.size() < 1)
            return "6 - list of motifs not set";

        thread.windowWidth = comm.getSequenceWindowWidth();
        // Zero or negative window settings fall back to a width of 500 and a shift of 10.
        if (thread.windowWidth < 1) thread.windowWidth = 500;
        thread.windowShift = comm.getSequenceWindowShift();
        if (thread.windowShift < 1) thread.windowShift = 10;
        // count points
        if (count) {
            // One counter per motif, reused for every sequence.
            mOcc = new int[thread.ml.size()];
            thread.methodToCall = METHOD_COUNT;
        } else
            thread.methodToCall = METHOD_SEARCH;
        thread.start();
        return null;
    }

    /*
     * method called when search results were found
     * sends the found motifs of the window to the communicator
     */
    private void searchMotifsResults(LinkedList[] lists, int windowStart, int nextWindowStart) {
        // Keeps only hits starting before nextWindowStart, or from it on for the end-of-sequence
        // call. The break relies on each list being ordered by start. Hits are tagged with the
        // motif index and delivered one by one. (-1, 0) marks the end of a sequence and (-1, -1)
        // the end of the run.
        int i;
        FoundMotifStruct found;

        if (lists == null) {
            comm.receiveResults(new FoundMotifStruct(-1, -1));
        } else {
            LinkedList merged[] = new LinkedList[lists.length];

            for (i = 0; i < lists.length; i++) {
                if (lists[i] == null) continue;
                merged[i] = new LinkedList();
                for (int j = 0; j < lists[i].size(); j++) {
                    found = (FoundMotifStruct) lists[i].get(j);
                    if (windowStart == -1) {
                        if (found.start() < nextWindowStart) continue;
                    } else if (found.start() >= nextWindowStart) break;
                    // clone, so the id can be set without changing the original
                    found = (FoundMotifStruct) found.clone();
                    found.id = i;
                    merged[i].addLast(found);
                }
            }

            // Merge the per-motif lists into a single list
            merged[0] = MathTools.mergeLists(merged, true, false, true);

            while (merged[0] != null && merged[0].size() > 0) {
                comm.receiveResults(merged[0].removeFirst());
            }
            if (windowStart == -1) comm.receiveResults(new FoundMotifStruct(-1, 0));
        }
    }

    /*
     * method called when searching
     * just provides counting the points found for each motif
     */
    private void searchMotifsCount(LinkedList[] lists, int windowStart, int nextWindowStart) {
        // Counts add up over all windows of a sequence. At its end, (motif index, count) is sent
        // for every motif followed by (-1, 0), and the counters are zeroed for the next sequence.
        int i;
        if (lists == null) {
            comm.receiveResults(new FoundMotifStruct(-1, -1));
            return;
        } else {
            for (i = 0; i < lists.length; i++) {
                if (lists[i] == null) continue;
                for (int j = 0; j < lists[i].size(); j++) {
                    FoundMotifStruct found = (FoundMotifStruct) lists[i].get(j);
                    if (windowStart == -1) {
                        if (found.start() < nextWindowStart) continue;
                    } else if (found.start() >= nextWindowStart) break;
                    mOcc[i]++;
                }
            }
            if (windowStart == -1) {
                for (i = 0; i < mOcc.length; i++) {
                    comm.receiveResults(new FoundMotifStruct(i, mOcc[i]));
                    mOcc[i] = 0;
                }
                comm.receiveResults(new FoundMotifStruct(-1, 0));
            }
        }
    }

    /*
     * method to start the search in positive and negative training sequence
     * scores for the found motifs are then calculated and set for the motifs
     */
    public String weightMotifs() {
        WeightThread p = new WeightThread(this);
        String s;

        seqLengths.removeAllElements();
        seqNames.removeAllElements();
        comm.allowRunning();

        // Both inputs are checked before anything starts, so an error leaves no thread running.
        if ((s = setSequence(comm.getPositiveTrainingSequence(),
                comm.getPositiveTrainingSequenceType(),
                p.posp)) != null)
            return s;

        if ((s = setSequence(comm.getNegativeTrainingSequence(),
                comm.getNegativeTrainingSequenceType(),
                p.negp)) != null)
            return s;


        p.posp.ml = p.negp.ml = comm.getMotifList();
        if (p.posp.ml == null || p.posp.ml.size() < 1)
            return "6 - list of motifs not set";
        // A single window per sequence, so each motif's list holds all its hits in that sequence.
        p.posp.windowWidth = p.negp.windowWidth = Integer.MAX_VALUE;
        p.posp.windowShift = p.negp.windowShift = Integer.MAX_VALUE;

        p.start();
        return null;
    }

    /*
     * method called when the occurrences of the motifs in one sequence were found
     */
    private void calculateScoresResults(LinkedList[] lists, int seqLength) {
        // Only the whole-sequence call is recorded, and the -1 end call is ignored. That way each
        // occ[i] gets exactly one entry per sequence, and occ must be set before the thread
        // starts.
        int i;

        if (lists == null ||
                seqLength == -1) return;
        // The number of as-yet searched sequences is stored in
        // the results Vector's size

        for (i = 0; occ != null && i < occ.length && i < lists.length; i++) {
            if (lists[i] == null) occ[i].add(new Double(0.0));
            else occ[i].add(new Double(lists[i].size()));
        }
    }


    /*
        start score calculation of found motifs over a sequence
    */
    public String scoreSequence() {
        SearchThread thread = new SearchThread(this);

        String s;

        seqLengths.removeAllElements();
        seqNames.removeAllElements();
        comm.allowRunning();

        if ((s = setSequence(comm.getSequence(),
                comm.getSequenceType(),
                thread)) != null)
            return s;

        thread.ml = comm.getMotifList();
        if (thread.ml == null || thread.ml.size() < 1)
            return "6 - list of motifs not set";

        thread.windowWidth = comm.getSequenceWindowWidth();
        if (thread.windowWidth < 1) thread.windowWidth = 500;

        thread.windowShift = comm.getSequenceWindowShift();
        if (thread.windowShift < 1) thread.windowShift = 10;

        thread.methodToCall = METHOD_SCORE;

        thread.start();

        // results are pushed inside the method activated by thread
        // --> scoreSequenceResults()
        return null;
    }


    /*
     * method called when the motifs of one window were found
     * calculates the score of the window
     */
    private void scoreSequenceResults(LinkedList result[], int seqStart, int seqWindowLength, MotifList ml) {

        // (-1, 0, 0, 0) and a -1 plot entry mark the end of the run.
        if (result == null) {
            comm.receiveResults(new ScoredSequenceStruct(-1, 0, 0, 0));
            if (comm.getGraphicalOutput())
                comm.getScorePlotVector().add(new Integer(-1));
            return;
        }

        // The end-of-sequence call is skipped because its windows were already scored.
        if (seqStart == -1) return;

        // iterate through all motifs and sum up the number of
        // occurrences weighted by the motif weight

        double result_value = 0.0;
        int m_result;
        int m_size = result.length;
        // Score is the sum of hits times motif weight over all hits in the window, overlaps
        // included. For example, 3 hits at weight 0.5 and 2 at -1.0 give -0.5.
        for (int i = 0; i < m_size; i++) {
            if (result[i] == null || (m_result = result[i].size()) == 0) continue;
            result_value += m_result * ((Motif) ml.get(i)).getWeight();
        }

        ScoredSequenceStruct sss;
        // The length of a sequence is recorded only after its last call, so getSequenceNumber()
        // here is the zero-based index of the current sequence.
        sss = new ScoredSequenceStruct(getSequenceNumber(), seqStart, seqStart + seqWindowLength, result_value);

        comm.receiveResults(sss);

        if (comm.getGraphicalOutput()) {
            // Plot entries come in pairs of window midpoint and score. For example, start 100 and
            // width 500 give 350.
            comm.getScorePlotVector().add(new Integer(sss.seqStart + ((sss.seqEnd - sss.seqStart) >> 1)));
            comm.getScorePlotVector().add(new Double(sss.score));
        }
    }
}
