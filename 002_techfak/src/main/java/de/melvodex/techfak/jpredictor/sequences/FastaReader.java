package de.melvodex.techfak.jpredictor.sequences;

import java.io.Reader;

//------------------------------------------------------------------------------------
// FASTA file format Reader/Adapter
//------------------------------------------------------------------------------------

public class FastaReader extends SequenceReader
{
    public FastaReader(Reader r, String filter) throws NullPointerException
    { super(r); setFilter(filter); }

//------------------------------------------------------------------------------------

    private String filter;
    
    public String getFilter() { return filter; }
    public void setFilter(String filter) { this.filter = filter; }
    
//------------------------------------------------------------------------------------

    /**
     * Reads the next sequence character; a '>' line opens a new sequence block
     * with its name (first word) and description (the rest of the line).
     */
    protected int readFiltered() throws NewSequenceBlockException
    {
        int c;
        
        SequenceInformationBlock ssb = 
            (SequenceInformationBlock) sequenceBlocks.lastElement();
            
        for(;;)
        {
            if(-1 == (c = readUnfiltered()))
            {
                ssb.endInReader = countCharsRead-1;
                return -1;
            }

            if('>' == c)
            {
                String header = readLine(0).trim();
                int i = header.indexOf(' ');
                boolean newBlock = ssb.name != null || countCharsRead != ssb.startInReader;

                if(newBlock)
                {
                    ssb.endInReader = countCharsRead-1;
                    sequenceBlocks.add(ssb = new SequenceInformationBlock());
                    ssb.startInReader = countCharsRead;
                }
                ssb.name = (i == -1 ? header : header.substring(0, i));
                ssb.description = (i == -1 ? "" : header.substring(i + 1).trim());
                if(newBlock)
                    throw new NewSequenceBlockException();
                continue;
            }

            if(filter == null) {
               if (c != 10 && c != 13)
                  break;
            } else {
                // convert to zero based index
                c = Character.toUpperCase((char) c) - 65;
                if(c < 0 || c >= filter.length())
                    continue;

                // map char by filterMap
                c = filter.charAt(c);
                if(' ' != c)
                    break;
            }
        }
        
        ssb.countReads++;
        countCharsRead++;

        return c;
    } 

//------------------------------------------------------------------------------------

}
