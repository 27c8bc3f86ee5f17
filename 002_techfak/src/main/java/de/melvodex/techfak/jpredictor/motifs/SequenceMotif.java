package de.melvodex.techfak.jpredictor.motifs;

/**
 * A motif given as a plain nucleotide sequence (A, C, G and T only); a match
 * may differ in at most <code>errorNumberAllowedForMatch</code> positions.
 */
public class SequenceMotif extends RegularExpressionMotif
{
    public SequenceMotif(String name, String desc, String sequence, int errors)
    {
        // The super constructor calls setMotif, so the plain-nucleotide filter already applies to
        // the constructor's sequence.
        super(name, desc, sequence, errors);
    }

    /** Sets the sequence; characters other than A, C, G, T (U as T) are dropped. */
    public void setMotif(String sequence)
    {
        super.setMotif(MotifFilter.filterString(sequence, MotifFilter.DNA_FILTER));
    }
}
