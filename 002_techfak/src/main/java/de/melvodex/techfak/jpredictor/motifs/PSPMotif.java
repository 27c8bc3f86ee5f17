package de.melvodex.techfak.jpredictor.motifs;

import de.melvodex.techfak.misc.IOTools;
import de.melvodex.techfak.misc.MathTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

/** A class to store position specific probability motifs (PSPMotif).
 * Beside class internal functions all the auto-functions, excepting
 * <CODE>clone()</CODE>, are result of or interaction with the represented
 * motifs, i.e. the objects of this class, e.g. <CODE>search()</CODE>
 * and <CODE>compareTo()</CODE>.
 * Each PSPMotif have a dependency to a threshold. This threshold is only used
 * if this motif is handled alone, e.g. this motif is used to search in a given
 * string. The threshold is not changed by {@link #search(int,int)}.
 */
public class PSPMotif extends Motif implements MotifSearchWithThreshold
{
    /**
     * These are the column indices of each weight row. The complement logic in
     * createReversedComplement and compareTo relies on A and T, and on C and G, sitting at
     * mirrored indices.
     */
    static final int A = 0, C = 1, G = 2, T = 3;

    /**
     * One row per motif position, with four columns indexed by A, C, G, T. It is kept in step with
     * position, since setMotif sets both together.
     */
    protected double[][] motif = null;
    protected int[] position = null;
    /**
     * Compared against the product of per-position probabilities in search.
     */
    protected double threshold;

    
    /** Creates a new PSPMotif with name n and description d.
     */
    public PSPMotif(String n, String d)
    {
        super(n, d);
        clearMark(256);
        threshold = 0;
    }

    /** Sets the threshold of this motif.
     */
    public final void setThreshold(double t) { threshold = t; }

    /** Returns the threshold of this motif.
     */
    public final double getThreshold() { return threshold; }

    /** Sets the motif of this object with positions p (it could be null) and
     * weights in w. The weights are checked and, if needed, normalized to
     * probabilities by <CODE>testWeigthMatrix</CODE> (the one of PSSMotif if
     * this object is an instance of PSSMotif). If p is null or does not fit
     * the number of weight rows, positions are numbered from one.
     * Returns 0 on success and 1 if the weights are not valid.
     */
    public int setMotif(int[] p, double[][] w)
    {
        // testWeigthMatrix is static and cannot be overridden, so the instance check picks the
        // PSSMotif version explicitly.
        if(this instanceof PSSMotif)
        {
            if((w = PSSMotif.testWeigthMatrix(w, true)) == null) return 1;
        }
        else
        {
            if((w = testWeigthMatrix(w, true)) == null) return 1;
        }
        motif = w;
        // testWeigthMatrix may drop all-zero rows, so p can be longer than the rows it was meant
        // for. Missing entries are numbered i + 1; for example, p = {5, 6} with three rows gives
        // {5, 6, 3}. A longer p contributes only its first entries.
        if(p == null || p.length != w.length)
        {
            position = new int[motif.length];
            for(int i = 0; i < motif.length; i++)
                position[i] = (p == null ? i + 1 : 
                               (i<p.length? p[i] : i+1));
            return 0;
        }
        // p is kept, not copied, so later changes to the caller's array show up here.
        position = p;
        return 0;
    }
    
    /** Returns the weights of this motif.
     */
    public double[][] getMotif() { return motif; }

    /** Returns the positions of this motif.
     */
    public int[] getMotifPositions() { return position; }
    
    protected String[] generatingSequences = null;
    
    /** Returns the generating sequences of this motif (if set), otherwise
     * null.
     */
    public String[] getGeneratingSequences() { return generatingSequences; }

    /** Tests if weight matrix is a probability matrix. It returns the given
     * matrix if it already is a valid probability matrix, <CODE>null</CODE>
     * if it is <B>no</B> valid probability matrix and may not be changed or
     * cannot be repaired; otherwise it returns a newly created normalized
     * weight matrix without the all-zero rows.
     * @param change Does weight matrix should be changed to fullfill probability
     * property.
     */
    public static double[][] testWeigthMatrix(double[][] w, boolean change)
    {
        if(w == null) return null;
        /*
         * e.g.
         * A 0.1 0.3 0.6  \  0
         * C 0.2 0.5 0.0  \  1
         * G 0.1 0.2 0.2  \  2
         * T 0.2 0.0 0.2  \  3
         * .........................
         * \ 0   1   2
         */
        int len = w.length, i, j, negs = 0, zeroes = 0, ones = 0;
        // Rows are read as four weights in A, C, G, T order. Only the first row's width is
        // checked, and only against more than four.
        if(len < 1 || 4 < w[0].length)
            return null;

        for(i = 0; i < len; i++)
        {
            double sum = 0.0;
            for(j = 0; j < 4; j++)
            {
                // Negative weights are counted but not summed, so any negative entry forces the
                // repair path below.
                if(w[i][j] < 0) negs++; else sum += w[i][j];
            }
            if (sum == 0.0) zeroes++;
            // The comparison is exact: a row summing to 0.9999999 is not accepted as is and gets
            // renormalized when change is true.
            if (sum == 1.0) ones++;
        }
        // The caller receives the same array, not a copy.
        if(zeroes == 0 && ones == len && negs == 0) return w;
        if (!change) return null;
        if (len == zeroes) return null;
        // All-zero rows are dropped, so the result can have fewer rows than w; for example, four
        // rows with one all-zero row give three.
        double[][] m = new double[len - zeroes][4];
        for(i = j = 0; i < len; i++)
        {
            double sum;
            // Negatives count as zero both in the sum and in the result. For example, {-1, 2, 0,
            // 2} becomes {0, 0.5, 0, 0.5} and {1, 1, 2, 0} becomes {0.25, 0.25, 0.5, 0}.
            sum = (w[i][A] < 0 ? 0 : w[i][A]) + (w[i][C] < 0 ? 0 : w[i][C]) +
                    (w[i][G] < 0 ? 0 : w[i][G]) + (w[i][T] < 0 ? 0 : w[i][T]);
            if (sum == 0) continue;
            m[j][A] = w[i][A] < 0 ? 0 : w[i][A] / sum;
            m[j][C] = w[i][C] < 0 ? 0 : w[i][C] / sum;
            m[j][G] = w[i][G] < 0 ? 0 : w[i][G] / sum;
            m[j][T] = w[i][T] < 0 ? 0 : w[i][T] / sum;
            j++;
        }
        return m;
    }

    /** Returns the Consensus-Sequence as String representing this PSPMotif.
     * Returns null if this PSPMotif is empty.
     * The Consensus-Sequence represents the sequence with the nucleotide of
     * maximal weight for all positions of the PSPMotif.
     */
    public String getConsensusSequence()
    {
        String s = "";
        char symAC, symGT;
        double maxAC, maxGT;

        if(motif == null || motif.length == 0) return null;

        for(int i = 0; i < motif.length; i++)
        {
            if(motif[i][A] >= motif[i][C]) { maxAC = motif[i][A]; symAC = 'A'; }
            else                           { maxAC = motif[i][C]; symAC = 'C'; }
            if(motif[i][G] >= motif[i][T]) { maxGT = motif[i][G]; symGT = 'G'; }
            else                           { maxGT = motif[i][T]; symGT = 'T'; }
            // Ties go to A over C, to G over T, and to the A/C winner over the G/T winner. A row
            // of four 0.25 therefore gives 'A'.
            if(maxAC < maxGT) { symAC = symGT; }
            s += symAC;
        }
        return s;
    }

    /** Returns the RegularExpressionMotif as String representing this PSPMotif.
     * Returns null if this PSPMotif is empty.
     * The RegularExpressionMotif represents the sequence with characters
     * that have a value unequal 0 (zero) for all positions of the PSPMotif.
     */
    public String getRegularExpression()
    {
        String s = "";
        char c;

        if(motif == null || motif.length == 0) return null;

        for(int i = 0; i < motif.length; i++)
        {
            // A row with no positive weight appends this '\0' character.
            c = '\0';

            if (motif[i][A] > 0) c = RegularExpressionMotif.getRegularExpressionChar(c, 'A');
            if (motif[i][C] > 0) c = RegularExpressionMotif.getRegularExpressionChar(c, 'C');
            if (motif[i][G] > 0) c = RegularExpressionMotif.getRegularExpressionChar(c, 'G');
            if (motif[i][T] > 0) c = RegularExpressionMotif.getRegularExpressionChar(c, 'T');

            s += c;
        }
        return s;
    }

    /** Returns the maximum probability of a position of this PSPMotif.
     * E.g. the maximum of position <code>pos</code>. Returns NaN if there is no
     * position <code>pos</code> or if this motif is empty.
     * @param pos An index denoting a PSSMotif position.
     */
    public double getMaximum(int pos)
    {
        double maxAC, maxGT;
        int i = pos;

        if (motif == null) return Double.NaN;
        if (pos < 0 || pos >= motif.length) return Double.NaN;

        maxAC = (motif[i][C] < motif[i][A]) ? motif[i][A] : motif[i][C];
        maxGT = (motif[i][T] < motif[i][G]) ? motif[i][G] : motif[i][T];
        return ((maxAC < maxGT) ? maxGT : maxAC);
    }

    /** Returns the minimum probability of a position of this PSPMotif.
     * E.g. the minimum of position <code>pos</code>. Returns NaN if
     * if there is no position <code>pos</code> or if this motif is empty.
     * @param pos An index denoting a PSSMotif position.
     */
    public double getMinimum(int pos)
    {
        double minAC, minGT;
        int i = pos;

        if (motif == null) return Double.NaN;
        if (pos < 0 || pos >= motif.length) return Double.NaN;

        minAC = (motif[i][C] > motif[i][A]) ? motif[i][A] : motif[i][C];
        minGT = (motif[i][T] > motif[i][G]) ? motif[i][G] : motif[i][T];
        return ((minAC > minGT) ? minGT : minAC);
    }

    /** Returns the maximum probability of this PSSMotif, i.e. the product of
     * the maximum probabilities of the positions.
     */
    public double getMaximum()
    {
        double product = 1.0, prob;

        // This is the product of per-position maxima; for example, maxima 0.5 and 0.8 give 0.4. An
        // empty matrix gives 1.0.
        for(int i = 0; i < motif.length; i++)
        {
            if(Double.isNaN(prob = getMaximum(i))) return prob;
            product *= prob;
        }
        return product;
    }

    /** Returns the minimum probability of this PSSMotif, i.e. the product of
     * the minimum probabilities of the positions.
     */
    public double getMinimum()
    {
        double product = 1.0, prob;

        for(int i = 0; i < motif.length; i++)
        {
            if(Double.isNaN(prob = getMinimum(i))) return prob;
            product *= prob;
        }
        return product;
    }

    /** Returns the length of this PSPMotif if not empty; otherwise -1.
     */
    public int length()
    {
        // -1 marks a motif without weights, and search treats any length below 1 as missing.
        if (motif == null) return -1;
        else return motif.length;
    }

    /** Prints a human readable output of this PSPMotif to a give Stream.
     */
    public void print(PrintStream out)
    {
        if((motif == null) || (out == null)) return;
        out.println("// Pos\tA\tC\tG\tT");
        for(int i = 0; i < motif.length; i++)
        {
            // position must hold one entry per weight row.
            out.println(position[i]+"\t" +
                    IOTools.dbl2str(motif[i][A], 4)+"\t" +
                    IOTools.dbl2str(motif[i][C], 4)+"\t" +
                    IOTools.dbl2str(motif[i][G], 4)+"\t" +
                    IOTools.dbl2str(motif[i][T], 4));
        }
        return;
    }

    /** Search this instance for first occourence in the given range
     * [seqStart;seqStart+seqLength). This method uses search-mode and threshold
     * of this motif; however the values of search-mode and threshold for this
     * motif are <B>not</B> adapted. To search different seach-mode and threshold
     * should be set appropriate and reset as before the search-call.
     * @param seqStart Start index.
     * @param seqLength Length of searching.
     * @return a object of {@link FoundMotifStruct FoundMotifStruct}
     * if a motif is found. Otherwise null is returned.
     * If <code>start</code> is not as defined; e.g. <0, then start is set to
     * zero. If <code>seqLength</code> is less than the motif length, than no found.
     * @throws MissingCharSequenceException,MissingMotifException
     */
    public FoundMotifStruct search(int seqStart, int seqLength)
            throws MissingCharSequenceException, MissingMotifException
    {
        CharSequence sequ = searchFields.searchSequence;
        double prodC, prodN, prob, threshold;
        int i, k, len, j, sequStart;
        char c;

        if(1 > (len = length())) throw new MissingMotifException();
        if(sequ == null) throw new MissingCharSequenceException();

        // A negative start is clamped to zero, but seqLength is not shortened, so the range
        // becomes [0;seqLength).
        if(seqStart < 0) seqStart = 0;

        if(seqLength < len) return null;
        
        threshold = getThreshold();
        for(sequStart = seqStart;sequStart < seqStart + seqLength; sequStart++)
        {
            for(i = 0, prodC = prodN = 1.0, j = sequStart; i < len; i++, j++)
            {
                // the motif does not fit into the rest of the range
                if(j >= seqStart + seqLength) return null;
                // Later start positions only reach further right. So once a window runs past the
                // range end or the sequence end, nothing later can fit, and null is returned at
                // once.
                try { c = sequ.charAt(j); }
                catch (IndexOutOfBoundsException e) { return null; }
                if(prodN != 0.0)
                {
                    // match gives NaN for any character other than A, C, G, T and U, lowercase
                    // included; that rules out the forward strand for this window.
                    if(Double.isNaN(prob = match(c, motif[i]))) prodN = 0.0;
                    else prodN *= prob;
                }
                if(prodC != 0.0)
                {
                    // The reverse strand reads the motif from its last row backwards and scores
                    // the complement of each character, so a window matching the reversed
                    // complement scores here.
                    if(Double.isNaN(prob = matchComplement(c, motif[len - i - 1]))) prodC = 0.0;
                    else prodC *= prob;
                }
                if((prodN == 0.0 && prodC == 0.0) ||
                   (prodN < threshold && prodC < threshold)) break;
            }
            if (i == len)
            {
                k = 0;
                // A reverse-strand hit is reported with start and end swapped, end index first. If
                // both strands qualify and flag 1 is also set, the branch below returns with k
                // equal to 3 and forward coordinates.
                if(prodC >= threshold && IOTools.test(getSearchMode(), 2))
                {
                    k |= 2;
                    if(prodN < threshold || !IOTools.test(getSearchMode(), 1))
                        return new FoundMotifStruct(k,sequStart+len-1,sequStart);
                }

                // With threshold 0 a product of 0 passes this test, so a window kept alive by the
                // other strand is reported for this strand too.
                if(prodN >= threshold && IOTools.test(getSearchMode(), 1))
                {
                    k |= 1;
                    return new FoundMotifStruct(k,sequStart,sequStart+len-1);
                }
            }
        }
        return null;
    }

    /** Simple matching-method.
     */
    protected double match(char sequ, double[] col)
    {
        switch(sequ)
        {
            case 'A': return col[A];
            case 'C': return col[C];
            case 'G': return col[G];
            case 'T': return col[T];
            case 'U': return col[T];
        }
        return Double.NaN;
    }

    /** Matching-method to complementary sequence.
     */
    protected double matchComplement(char sequ, double[] col)
    {
        // complement of each IUPAC code, indexed from 'A'
        try { sequ = "TVGH  CD  M KN   YSAABW R ".charAt(sequ - 'A'); }
        catch (IndexOutOfBoundsException e) { sequ = 0; }

        // A character below 'A' or past the end of the table becomes char 0, which match turns
        // into NaN.
        return match(sequ, col);
    }

    /** Creates the reversed complement of this PSPMotif as a new PSPMotif.
     * The threshold of this object is set to the reversed complementary
     * motif too.
     * Returns null if this motif is empty; otherwise the
     * reversed complementary motif. The name of the new motif is the
     * name of this object with preceeding 'c'.
     */
    public Motif createReversedComplement()
    {
        double[][] sp = (double[][]) null;

        if(motif == null || motif.length < 1) return null;

        if(motif != null) sp = new double[motif.length][motif[0].length];

        // Rows are reversed for the reverse strand, and columns are read at index 3 - j, which
        // swaps A with T and C with G. For example, a last row {0.1, 0.2, 0.3, 0.4} becomes the
        // first row {0.4, 0.3, 0.2, 0.1}.
        for(int i = 0; sp != null && i < sp.length; i++)
            for(int j = 0; j < sp[0].length; j++)
                sp[i][j] = motif[motif.length - i - 1][motif[0].length - j - 1];

        PSPMotif pm;
        
        if(this instanceof PSSMotif) pm = new PSSMotif("c" + getName(), getDescription());
        else                         pm = new PSPMotif("c" + getName(), getDescription());
        
        // The position array is passed unreversed, and it is shared with this motif when the
        // lengths match.
        pm.setMotif(position, sp);
        pm.setSearchMode(getSearchMode());
        pm.setThreshold(getThreshold());
        return pm;
    }

    /** Reads the weight matrix of one PSP Motif in Motif Block Format
     * from file named <code>filename</code>.
     * If the motif does not exist, has non-correct format, does not have the
     * indicated index <code>skip</code>, ... null is returned.
     * @param filename Name of file to parse.
     * @param skip Skips all greater or equals to '>' - starting lines unil
     * indicated index is reached.
     * @param filter String used as filter for input sequence.
     * If this is null, then the default filter of IUPAC nucleotide codes is used.
     * @return null on errors in file; otherwise motif is returned with name.
     */
    public static PSPMotif readMotifBlockFromFile(String filename, int skip, String filter)
    {
        String s = "", seq = "";
        BufferedReader in = IOTools.openFile(filename);

        if (in == null) return null;

        // skip counts header lines from zero: 0 stops at the first line starting with '>', 1 at
        // the second. Lines before it are ignored, and s ends up holding that header.
        for (;skip >= 0;)
        {
            try { s = in.readLine(); }
            catch (IOException e) { return null; }
            if (s == null) return null;
            if (s.length() > 0)
                if (s.charAt(0) == '>') skip--;
        }

        String name;

        try      { name = s.substring(1).trim(); }
        catch (IndexOutOfBoundsException e) { name = ""; }

        while (true)
        {
            try      { s = in.readLine(); }
            catch (IOException e) { return null; }

            if (s == null) break;
            if (s.length() == 0) continue;
            
            if (s.charAt(0) == '>') break;
            
            // '#', '/' and ';' all start a comment, and text from the first of them on is cut.
            // Lines without any comment marker are kept untrimmed.
            s = s.replace('#',';').replace('/',';');
            int i;

            if (-1 != (i = s.indexOf(';'))) s = s.substring(0, i).trim();

            // Lines are joined with "\n" only to be split back into one entry per line for
            // createPSPMFromMotifBlock.
            seq = seq + s + "\n";
        }

        PSPMotif m = createPSPMFromMotifBlock(seq.split("\n"), 0, -1, filter);
        if (m == null) return null;
        m.setName(name);
        // The file name becomes the description.
        m.setDescription(filename);
        return m;
    }

    /**
     * Creates a PSPMotif out of an string array, the motif block.
     * Lines are indexed with start and end included, i.e. [start;end].
     * Ambiguous nucleotide codes spread their weight evenly over the
     * nucleotides they stand for.
     * Null is returned if no valid motif is found or if the
     * input array is null.
     * It works on UPPERCASE letters, by upper casing each line
     * during evaluating.
     * @param lines String array, i.e. one block of the file; each item
     * of list is one line.
     * @param seq Indicate filter for each line. If null, the default filter
     * of IUPAC nucleotide codes is used.
     * @param start First line of block, zero based.
     * @param end Last line of block, zero based and included in block;
     * -1 for the last line.
     * @return a PSPMotif if valid block is found; otherwise null.
     */
    public static PSPMotif createPSPMFromMotifBlock(String[] lines, int start, int end, String seq)
    {
        double[][] m = (double[][]) null;
        Vector genSeqs = new Vector();
        if(start < 0) start = 0;
        int i;
        if(lines == null) return null;
        // end is inclusive here. -1 or any index past the array means the last line, and a start
        // beyond end reads that single line.
        if(end == -1 || end >= lines.length) end = lines.length - 1;
        if(start > end) end = start;
        if(seq == null) seq = "ABCD  GH  K MN   RSTUVW Y ";
        // From here on, end is exclusive.
        end++;
        int len = Integer.MAX_VALUE;
        for(i = start; i < end; i++)
            if(lines[i] != null)
            {
                String s = MotifFilter.filterString(lines[i].toUpperCase(), seq);
                if(s.length() < 1) continue;
                // The motif is as long as the shortest non-empty filtered line, and longer lines
                // count only up to that length. For example, "ACGT" and "AC" give two positions.
                len = Math.min(len, s.length());
            }
        if(len == Integer.MAX_VALUE) return null;
        m = new double[len][4];
        
        // Creates dummy
        PSPMotif pspm = new PSPMotif(null, null);
        for(i = start; i < end; i++)
            if(lines[i] != null)
            {
                String s = MotifFilter.filterString(lines[i].toUpperCase(), seq);
                if(s.length() < 1) continue;
                // The full filtered line is kept, not the truncated one.
                genSeqs.add(s);
                // increase motif
                for(int j = 0; j < len; j++)
                    switch(s.charAt(j))
                    {
                        // Each line adds a total weight of 1 per position, split evenly over the
                        // nucleotides an ambiguous code stands for. Letters outside the switch add
                        // nothing.
                        case 'A': m[j][A]++; break;
                        case 'C': m[j][C]++; break;
                        case 'G': m[j][G]++; break;
                        case 'T': m[j][T]++; break;
                        case 'U': m[j][T]++; break;
                        case 'R': m[j][G]+=0.5; m[j][A]+=0.5; break;
                        case 'Y': m[j][C]+=0.5; m[j][T]+=0.5; break;
                        case 'W': m[j][A]+=0.5; m[j][T]+=0.5; break;
                        case 'S': m[j][G]+=0.5; m[j][C]+=0.5; break;
                        case 'K': m[j][T]+=0.5; m[j][G]+=0.5; break;
                        case 'M': m[j][A]+=0.5; m[j][C]+=0.5; break;
                        case 'B': m[j][G]+=0.3333333333333333; m[j][T]+=0.3333333333333333;
                                    m[j][C]+=0.3333333333333333; break;
                        case 'D': m[j][G]+=0.3333333333333333; m[j][A]+=0.3333333333333333;
                                    m[j][T]+=0.3333333333333333; break;
                        case 'H': m[j][A]+=0.3333333333333333; m[j][C]+=0.3333333333333333;
                                    m[j][T]+=0.3333333333333333; break;
                        case 'V': m[j][A]+=0.3333333333333333; m[j][G]+=0.3333333333333333;
                                    m[j][C]+=0.3333333333333333; break;
                        case 'N': m[j][G]+=0.25; m[j][A]+=0.25;
                                    m[j][C]+=0.25; m[j][T]+=0.25;
                                    break;
                        default: break;
                    }
            }
        // setMotif normalizes the counts; for example, lines "A" and "R" give A 1.5 and G 0.5, so
        // probabilities 0.75 and 0.25. A position no line contributed to is all zero and dropped,
        // so the motif can be shorter than len.
        if (pspm.setMotif(null, m) != 0) return null;
        else
        {
            pspm.generatingSequences = new String[genSeqs.size()];
            for(i = 0; i < genSeqs.size(); i++)
                pspm.generatingSequences[i] = (String) genSeqs.get(i);
            return pspm;
        }
    }

    /** Reads the followed weight matrix of one PSP Motif from file named
     * <code>filename</code>.
     * If the motif does not exist, has non-correct format, does not have the
     * indicated index <code>skip</code>, ... <code>null</code> is returned.
     * Each line of the matrix holds an integer position and the four weights
     * of A, C, G and T, separated by ';' or tabs; '#' and '/' start a comment.
     * Note: the matrix values are transfered to probability property.
     * @param filename Name of file to parse.
     * @param skip Skips all greater or equals to '>' - starting lines unil
     * indicated index is reached.
     * @return null if on errors in file; otherwise motif is returned with name.
     */
    public static PSPMotif readPSBlockFromFile(String filename, int skip)
    {
        int stored = 0;
        double sum = 0;
        String s = "";
        double[][] mat = (double[][]) null, math = (double[][]) null;
        int[] pos = (int[]) null, posh = (int[]) null;
        BufferedReader in = IOTools.openFile(filename);
        String[] patt;
        int i;

        if (in == null) return null;

        for (;skip >= 0;)
        {
            try { s = in.readLine(); }
            catch (IOException e) { return null; }
            if (s == null) return null;
            if (s.length() > 0)
                if (s.charAt(0) == '>') skip--;
        }

        try { s = s.substring(1).trim(); }
        catch (IndexOutOfBoundsException e) { s = "";}

        PSPMotif pspm = new PSPMotif(s, filename);
        mat = new double[100][4];
        pos = new int[100];
        stored = 0;

        while (true)
        {
            try { s = in.readLine(); }
            catch (IOException e) { return null; }
            if (s == null) break;
            if (s.length() == 0) continue;
            if (s.charAt(0) == '>') break;
            // Tabs become field separators, and '#' and '/' both start a comment.
            s = s.replace('#', '/').replace('\t', ';').trim();
            if (-1 != (i = s.indexOf('/'))) s = s.substring(0, i).trim();
            if (s.length() <= 0) continue;
            // Storage grows by 100 rows whenever it is full.
            if (stored == mat.length)
            {
                math = new double[mat.length + 100][4];
                posh = new int[mat.length + 100];
                mat = MathTools.matrixcpy(math, mat);
                pos = MathTools.arraycpy(posh, pos);
                math = (double[][]) null;
                posh = (int[]) null;
            }
            try { patt = s.split(";"); }
            catch (PatternSyntaxException e) { continue; }
            // Lines with fewer than five fields are skipped, and fields past the fifth are
            // ignored.
            if (patt.length < 5) continue;
            try
            {
                pos[stored] = Integer.parseInt(patt[0].trim());
                mat[stored][0] = Double.parseDouble(patt[1].trim());
                mat[stored][1] = Double.parseDouble(patt[2].trim());
                mat[stored][2] = Double.parseDouble(patt[3].trim());
                mat[stored][3] = Double.parseDouble(patt[4].trim());
            }
            catch (NumberFormatException e) { continue; }
            // stored only advances after all five values parse, so a partly parsed line is
            // overwritten by the next one.
            stored++;
        }
        if (stored == 0) return null;
        math = new double[stored][4];
        mat = MathTools.matrixcpy(math, mat);
        for (i = 0; i < stored; i++)
        {
            // For example, the row {2, 2, 4, 0} becomes {0.25, 0.25, 0.5, 0}.
            sum = mat[i][0] + mat[i][1] + mat[i][2] + mat[i][3];
            mat[i][0] /= sum;
            mat[i][1] /= sum;
            mat[i][2] /= sum;
            mat[i][3] /= sum;
        }
        // pos keeps its spare capacity, so its length differs from stored unless it is exactly
        // full, and setMotif then copies its first entries.
        pspm.setMotif(pos, mat);
        return pspm;
    }

    /** Created a motif matrix out of the given RegularExpressionMotif.
     * Name and description are set appropriate.
     * If the RegularExpressionMotif is empty, then a PSPMotif with an
     * empty motif is returned.
     * @return null if the RegularExpressionMotif is <CODE>null</CODE>;
     * otherwise motif is returned.
     */
    public static PSPMotif createPSPMotifFromSequenceMotif(RegularExpressionMotif sequMotif)
    {
        if(sequMotif == null) return null;

        if(1 > sequMotif.length())
            return new PSPMotif("PSP("+sequMotif.getName()+")", sequMotif.getDescription());

        // Each line of the expression string is read as one line of a motif block with the default
        // filter.
        PSPMotif m = createPSPMFromMotifBlock(sequMotif.getRegularExpression().split("\n"), 0, -1, null);

        m.setName("PSP(" + sequMotif.getName() + ")");
        m.setDescription(sequMotif.getDescription());
        // The threshold is the product of per-position maxima, so search reports only windows that
        // score as well as the best-scoring sequence.
        m.setThreshold(m.getMaximum());
        return m;
    }

    /** Clones this object.
     * @return a new PSPMotif with the same name, description, weights,
     * positions, threshold, weight and search mode; the generating sequences
     * are copied.
     */
    public Object clone()
    {
        PSPMotif pspm =  new PSPMotif(getName(), getDescription());
        // When every row sums to exactly 1.0, setMotif keeps the given arrays, so the clone then
        // shares weights and positions with this object.
        pspm.setMotif(getMotifPositions(), getMotif());
        pspm.setThreshold(getThreshold());
        pspm.setWeight(getWeight());
        pspm.setSearchMode(getSearchMode());
        if(generatingSequences != null)
            pspm.generatingSequences = (String[]) generatingSequences.clone();
        return pspm;
    }

    /** A compare function to two motifs. Returns
     * <ul>
     * <li>
     * 1 if <CODE>o</CODE> is an instance of RegularExpressionMotif or
     * inherits.
     * <li>
     * -1 if <CODE>o</CODE> is an instance of MultiMotif.
     * <li>
     * for two PSPMotifs the comparing result of the weights of the searched
     * strands (-1,0,1), or if they are equal the sign of the difference
     * of the thresholds.
     * </ul>
     * Throws a ClassCastException if <CODE>o</CODE> is no valid motif.
     * @return An integer value describing compare result.
     */
    public int compareTo(Object o)
    {
        if (this == o) return 0;

        if (o == null || !(o instanceof Motif))
            throw new ClassCastException("Given object is not a valid motif!");

        // RegularExpressionMotif is tested before PSPMotif and MultiMotif, so such an argument
        // always yields 1.
        if (o instanceof RegularExpressionMotif) return 1;
        
        if (o instanceof PSPMotif)
        {
            final PSPMotif pspm = (PSPMotif) o;
            int i, j;
            int len1, len2, a, b, res = 0;
            double d1, d2;
            int c = 0;
            // Slots 0 and 1 hold this motif's forward and reverse strand, and slots 2 and 3 hold
            // the other motif's. A slot is null when the search mode does not test true for that
            // strand.
            final double[][][] matrices = new double[4][][];

            /* Create matrices, all nulls should be ignored */
            matrices[0] = (IOTools.test(getSearchMode(), 1) ? motif : null);
            matrices[1] = (IOTools.test(getSearchMode(), 2) ? motif : null);
            i = (matrices[0] == null ? 0 : 1) + (matrices[1] == null ? 0 : 1);
            matrices[2] = (IOTools.test(pspm.getSearchMode(), 1) ? pspm.motif : null);
            matrices[3] = (IOTools.test(pspm.getSearchMode(), 2) ? pspm.motif : null);
            j = (matrices[2] == null ? 0 : 1) + (matrices[3] == null ? 0 : 1);
            
            if(i != 0 && j != 0)
            {
                // c is never reset, so at most two strand pairings are compared in total across
                // both outer passes.
                aLoop:
                for(i = 0; i < 2; i++)
                    if (matrices[i] != null)
                        for(j = 2; c < 2 && j < 4; j++, c++)
                            if (matrices[j] != null)
                            {
                                len1 = matrices[i].length;
                                len2 = matrices[j].length;
                                // Only the overlapping part is compared, so motifs differing only
                                // in length count as equal here. The first differing weight
                                // decides and the larger one ranks first; for example, 0.7 against
                                // 0.5 gives -1.
                                for(res = 0, a = 0; res == 0 && a < Math.min(len1, len2); a++)
                                {
                                    // Reverse slots read rows and columns from the end, which
                                    // gives the reversed complement under the A, C, G, T column
                                    // order.
                                    int len1a = matrices[i][i == 0 ? a : len1 - a - 1].length;
                                    int len2b = matrices[j][2 == j ? a : len2 - a - 1].length;
                                    
                                    for(b = 0; res == 0 && b < Math.min(len1a, len2b); b++)
                                    {
                                        d1 = matrices[i][i == 0 ? a : len1 - a - 1][i == 0 ? b : len1a - b - 1];
                                        d2 = matrices[j][2 == j ? a : len2 - a - 1][2 == j ? b : len2b - b - 1];
                                        /* -1, if d1 > d2; 0, if d1==d2; 1, otherwise d1 < d2 */
                                        res = (d1 > d2 ? -1 : d1 < d2 ? 1 : 0);
                                    }
                                }
                                // A pairing with all compared weights equal stops the search and
                                // falls through to the threshold comparison. Otherwise the result
                                // of the last pairing compared is returned.
                                if (res == 0) break aLoop;
                            }
                // For equal weights, thresholds of 0.3 here and 0.1 there give 1.
                if(res != 0) return res;
                /* equal weights: compare by threshold */
                return (int) Math.round(Math.signum(this.getThreshold() - pspm.getThreshold()));
            }
            else throw new ClassCastException("Motif " + ((i == 0 ? this : pspm)) + " is null.");
        }
        
        if (o instanceof MultiMotif) return -1;

        throw new ClassCastException("Given object is not a valid motif!");
    }
}
