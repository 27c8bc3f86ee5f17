/*
 * Reads sequence characters from a raw stream that has no headers, so all text stays in the single
 * block that SequenceReader creates. readFiltered pulls characters through readUnfiltered. It
 * either passes them through, optionally dropping CR and LF, or maps uppercase letters through a
 * 26-entry filter string such as those in SequenceFilter. At end of input it records the end
 * position in that block. createSequenceFromFile instead loads a whole file into one String via
 * SequenceFilter.filterString.
 */
package de.melvodex.techfak.jpredictor.sequences;

import de.melvodex.techfak.misc.IOTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

//------------------------------------------------------------------------------------
// Raw file format Reader/Adapter
//------------------------------------------------------------------------------------

public class RawReader extends SequenceReader
{
    /**
     * Leaves the filter null, so characters pass through unmapped; when discardNewLineChars is
     * true, CR (13) and LF (10) are skipped.
     */
    public RawReader(Reader r, boolean discardNewLineChars) throws NullPointerException
    {
        super(r);
        this.discardNewLineChars = discardNewLineChars;
        setFilter(null);
    }
    /**
     * discardNewLineChars keeps its default of false; while the filter is non-null, readFiltered
     * never consults it.
     */
    public RawReader(Reader r, String filter) throws NullPointerException
    { super(r); setFilter(filter); }

//------------------------------------------------------------------------------------

    private boolean discardNewLineChars = false;

//------------------------------------------------------------------------------------

    private String filter;
    
    public String getFilter() { return filter; }
    public void setFilter(String filter) { this.filter = filter; }
    
//------------------------------------------------------------------------------------

    protected int readFiltered() throws NewSequenceBlockException
    {
        int c;
        
        SequenceInformationBlock ssb = null;
        // SequenceReader's constructor adds a block, so the first block is normally used; the null
        // check only covers an emptied list.
        if(sequenceBlocks.size() > 0)
            ssb = (SequenceInformationBlock) sequenceBlocks.get(0);

        if(null == ssb)
            sequenceBlocks.add(ssb = new SequenceInformationBlock());
            
        for(;;)
        {
            if(-1 == (c = readUnfiltered()))
            {
                // countCharsRead counts only returned characters, so the end index is that of the
                // last one returned; after 8 characters, endInReader is 7.
                ssb.endInReader = countCharsRead-1;
                return -1;
            }
            

            if(filter == null) {
               if (discardNewLineChars == false || (c != 10 && c != 13))
                  break;
            } else {
                // convert to zero based index
                c -= 65;
                // The index is the character code minus 'A' (65), so 'U' (85) gives 20, which
                // DNA_FILTER maps to 'T'. Lowercase 'a' (97) gives 32 and is skipped, since
                // nothing uppercases here.
                if(c < 0 || c >= filter.length())
                    continue;

                // map char by filterMap
                c = filter.charAt(c);
                // A space entry drops the letter and the loop reads on.
                if(' ' != c)
                    break;
            }
        }
        
        // Both counters advance only for characters actually returned, never for skipped ones.
        ssb.countReads++;
        countCharsRead++;

        return c;
    } 

//------------------------------------------------------------------------------------

    public static String createSequenceFromFile(String filename, String filter)
    {
        String sequ = "";
    
        BufferedReader br;
        // Returns null when the file can't be opened; an IOException mid-read ends the loop and
        // returns the text gathered so far.
        if((br = IOTools.openFile(filename)) == null)
            return null;
            
        for(;;)
        {
            String line;
            
            try
            {  line = br.readLine(); }
            catch (IOException e)
            {  break; }
            if(line == null)
                break;

            // readLine strips the terminator, and filterString trims and uppercases each line, so
            // lines join without breaks.
            sequ += SequenceFilter.filterString(line, filter);
        }
        try { br.close(); } catch(IOException e) {}
        return sequ;
    }

//------------------------------------------------------------------------------------

}
