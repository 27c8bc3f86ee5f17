/*
 * Maps sequence text letter by letter through 26-character tables indexed by letter position
 * 'A'..'Z'. Each entry is the output for that letter, and only a space entry drops it.
 * filterString applies a table to a whole string, while RawReader applies one per character.
 */
package de.melvodex.techfak.jpredictor.sequences;

//-----------------------------------------------------------------------------

public class SequenceFilter
{

    public final static String DNA_FILTER                 = "A-C---G------------TT-----";
    public final static String DNA_FILTER_RESTRICTED      = "A-C---G------------T------";
    public final static String DNA_FILTER_DEGENERATED     = "ABCD--GH--K-M----RSTTVW-Y-";
    public final static String DNA_RNA_FILTER             = "A-C---G------------TU-----";
    public final static String DNA_RNA_FILTER_DEGENERATED = "ABCD--GH--K-M----RSTUVW-Y-";
    public final static String RNA_FILTER = "A-C---G------------UU-----";
    public final static String RNA_FILTER_RESTRICTED      = "A-C---G-------------U-----";
    public final static String RNA_FILTER_DEGENERATED     = "ABCD--GH--K-M----RSUUVW-Y-";

    /**
     * Same layout, holding each base's complement (A→T, C→G, G→C), so filterString("GATC",
     * DNA_COMPLEMENT) gives "CTAG"; spaces mark letters with no entry.
     */
    public final static String  DNA_COMPLEMENT            = "TVGH  CD  M KN   YSAABW R ";
    public final static String  RNA_COMPLEMENT            = "UVGH  CD  M KN   YSAABW R ";

//-----------------------------------------------------------------------------

    public static String filterString(String sequ, String filter)
    {
        if(sequ == null) return null;
        if(filter == null) return sequ;
        
        String s = "";
        char c;
        int p;

        // Uppercasing lets lowercase letters index the table; trim removes only outer whitespace,
        // while inner spaces index below 0 and are dropped.
        sequ = sequ.toUpperCase().trim();
        for(int i = 0; i < sequ.length(); i++)
        {
            // 'U' gives 20, which DNA_FILTER maps to 'T' and RNA_FILTER maps to 'U'; characters
            // outside 0..filter length are skipped.
            p = ((int) sequ.charAt(i)) - 65;
            if(p >= 0 && p < filter.length()
            && ((c = filter.charAt(p)) != ' '))
                s += c;
        }
        return s;
    }
    
//-----------------------------------------------------------------------------
    
}
