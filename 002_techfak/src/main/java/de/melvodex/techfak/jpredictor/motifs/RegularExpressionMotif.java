package de.melvodex.techfak.jpredictor.motifs;

import de.melvodex.techfak.misc.IOTools;

import java.io.PrintStream;

/**
 * A motif given as a regular expression in IUPAC nucleotide code, e.g. GCCATHWY.
 * A match may differ from the expression in at most
 * <code>errorNumberAllowedForMatch</code> positions (mismatches).
 * The search finds it on the plus strand and as reversed complement on the
 * minus strand, depending on the search mode.
 */
public class RegularExpressionMotif extends Motif implements MotifSearchWithError
{
    /** the expression in upper case IUPAC code */
    protected String regExp = "";

    /**
     * Number of positions a match may differ from the expression; 0 asks for an exact match, and a
     * negative value lets no window match on either strand.
     */
    protected int errorNumberAllowedForMatch = 0;

    /**
     * Creates the motif with name, description, the expression in IUPAC code
     * (other characters are dropped) and the number of mismatches allowed.
     */
    public RegularExpressionMotif(String name, String desc, String regExp, int errors)
    {
        super(name, desc);
        setMotif(regExp);
        setErrorNumberAllowedForMatch(errors);
    }

    /** Sets the expression; characters that are no IUPAC code are dropped. */
    public void setMotif(String regExp)
    {
        regExp = MotifFilter.filterString(regExp, MotifFilter.DNA_FILTER_DEGENERATED);
        // A null filter result becomes the empty expression; length() is then 0 and search throws
        // MissingMotifException.
        this.regExp = (regExp == null ? "" : regExp);
        // Results of an earlier search belong to the old expression, so they are dropped along
        // with the window width.
        searchFields.searchResults = null;
        searchFields.sequenceWindowWidth = 0;
    }

    public void setErrorNumberAllowedForMatch(int errorNumberAllowedForMatch)
    {
        this.errorNumberAllowedForMatch = errorNumberAllowedForMatch;
    }

    public int getErrorNumberAllowedForMatch() { return errorNumberAllowedForMatch; }

    public String getRegularExpression() { return regExp; }

    public String getConsensusSequence() { return regExp; }

    public int length() { return regExp.length(); }

    /**
     * Returns the IUPAC code standing for both given codes; a zero character
     * stands for none.
     */
    public static char getRegularExpressionChar(char c1, char c2)
    {
        // A zero character stands for none, so the other code is returned unchanged; two zeros
        // give zero.
        if (c1 == 0) return c2;
        if (c2 == 0) return c1;
        // The table has 26 entries per first letter, e.g. 'C','g' gives index 2 * 26 + 6 = 58;
        // both codes must be letters.
        return DNA_DEGENERATED_CODE_JOINING[(Character.toUpperCase(c1) - 'A') * 26
                                            + Character.toUpperCase(c2) - 'A'];
    }

    /** True if the IUPAC codes m and c stand for at least one common nucleotide. */
    static boolean match(char m, char c)
    {
        int mi = Character.toUpperCase(m) - 'A', ci = Character.toUpperCase(c) - 'A';

        // Non-letters never match; this also keeps the index inside the table's 26 rows.
        if (mi < 0 || mi >= 26 || ci < 0 || ci >= 26) return false;
        // The table holds four entries per letter, one per nucleotide; an upper-case entry marks
        // that nucleotide as included.
        for (int b = 0; b < 4; b++)
            if (Character.isUpperCase(DNA_DEGENERATED_CODE.charAt(mi * 4 + b))
                && Character.isUpperCase(DNA_DEGENERATED_CODE.charAt(ci * 4 + b)))
                return true;
        return false;
    }

    /** Returns the reversed complement of an IUPAC expression. */
    static String reversedComplement(String s)
    {
        StringBuffer b = new StringBuffer();
        for (int i = s.length() - 1; i >= 0; i--)
            b.append(MotifFilter.DNA_COMPLEMENT.charAt(s.charAt(i) - 'A'));
        return b.toString();
    }

    /**
     * Searches the first occurrence in [seqStart;seqStart+seqLength) on the
     * strands given by the search mode; null if there is none.
     */
    public FoundMotifStruct search(int seqStart, int seqLength)
            throws MissingCharSequenceException, MissingMotifException
    {
        CharSequence sequ = searchFields.searchSequence;
        int len = length(), pos, i, k, errPlus, errMinus;
        char c;

        if (1 > len) throw new MissingMotifException();
        if (sequ == null) throw new MissingCharSequenceException();
        if (seqStart < 0) seqStart = 0;
        // A window shorter than the motif cannot hold it.
        if (seqLength < len) return null;

        // Computed as a long so that a large start plus length cannot wrap around.
        final long end = (long) seqStart + seqLength;
        final boolean plus = IOTools.test(getSearchMode(), 1), minus = IOTools.test(getSearchMode(), 2);
        for (pos = seqStart; pos + len <= end; pos++)
        {
            // A strand that is not searched starts above any allowed count and so never matches.
            errPlus = plus ? 0 : Integer.MAX_VALUE;
            errMinus = minus ? 0 : Integer.MAX_VALUE;
            for (i = 0; i < len; i++)
            {
                // Past the sequence's end no later position can hold the motif either, so the
                // search ends without a hit.
                try { c = sequ.charAt(pos + i); }
                catch (IndexOutOfBoundsException e) { return null; }
                // Counting stops once past the limit; this also keeps Integer.MAX_VALUE from
                // wrapping to a negative count.
                if (errPlus <= errorNumberAllowedForMatch && !match(regExp.charAt(i), c)) errPlus++;
                // Position i is compared with the complement of motif character len-i-1, which
                // tests the reversed complement without building it.
                if (errMinus <= errorNumberAllowedForMatch
                    && !match(MotifFilter.DNA_COMPLEMENT.charAt(regExp.charAt(len - i - 1) - 'A'), c)) errMinus++;
                // Both strands are over the limit, so the rest of this window cannot match.
                if (errPlus > errorNumberAllowedForMatch && errMinus > errorNumberAllowedForMatch) break;
            }
            // Bit 1 marks a plus-strand hit and bit 2 a minus-strand hit.
            k = (errPlus <= errorNumberAllowedForMatch ? 1 : 0) | (errMinus <= errorNumberAllowedForMatch ? 2 : 0);
            // A minus-only hit is reported with start > end, e.g. length 8 at position 10 gives
            // (2, 17, 10).
            if (k == 2) return new FoundMotifStruct(k, pos + len - 1, pos);
            if (k != 0) return new FoundMotifStruct(k, pos, pos + len - 1);
        }
        return null;
    }

    /** Creates the reversed complement with the name of this motif preceded by 'c'. */
    public Motif createReversedComplement()
    {
        RegularExpressionMotif m = (RegularExpressionMotif) clone();
        m.setName("c" + getName());
        m.setMotif(reversedComplement(regExp));
        return m;
    }

    public void print(PrintStream out)
    {
        if (out == null) return;
        out.println(regExp + (errorNumberAllowedForMatch > 0
                ? " (" + errorNumberAllowedForMatch + " mismatch(es) allowed)" : ""));
    }

    /** Clones name, description, expression, errors, search mode, weight and marks. */
    public Object clone()
    {
        // Keeps the subclass, so a SequenceMotif clone keeps its stricter filter.
        RegularExpressionMotif m = (this instanceof SequenceMotif)
            ? new SequenceMotif(getName(), getDescription(), regExp, errorNumberAllowedForMatch)
            : new RegularExpressionMotif(getName(), getDescription(), regExp, errorNumberAllowedForMatch);
        m.setSearchMode(getSearchMode());
        if (length() > 0) m.setWeight(getWeight());
        m.clearMark();
        m.setMark(getMark());
        return m;
    }

    /**
     * Regular expression motifs come before all other motifs. Two of them are
     * ordered by their expressions (equal if one is the reversed complement of
     * the other and both strands are searched), then by their allowed errors.
     */
    public int compareTo(Object o)
    {
        if (this == o) return 0;
        if (o == null || !(o instanceof Motif))
            throw new ClassCastException("Given object is not a valid motif!");
        // Any other kind of motif sorts after this one.
        if (!(o instanceof RegularExpressionMotif)) return -1;

        RegularExpressionMotif m = (RegularExpressionMotif) o;
        int c = regExp.compareTo(m.regExp);
        // Two motifs count as the same only if both search both strands, e.g. GCC and GGC with
        // equal errors.
        if (c != 0 && getSearchMode() == 3 && m.getSearchMode() == 3
            && reversedComplement(regExp).equals(m.regExp))
            c = 0;
        if (c == 0) c = errorNumberAllowedForMatch - m.errorNumberAllowedForMatch;
        // The difference is reduced to -1, 0 or 1.
        return c < 0 ? -1 : (c > 0 ? 1 : 0);
    }
}
