/*
 * Turns FASTA text into a stream of sequence characters and records one SequenceInformationBlock
 * per '>' header. readFiltered drops line breaks or, with a filter, maps each letter through it. A
 * header closes the previous block's range, opens a new block and throws NewSequenceBlockException
 * so the caller learns that a sequence ends there.
 */
package de.melvodex.techfak.jpredictor.sequences;

import java.io.Reader;

//------------------------------------------------------------------------------------
// FASTA file format Reader/Adapter
//------------------------------------------------------------------------------------

public class FastaReader extends SequenceReader
{
    /**
     * Blocks are cleared so that the first '>' read here opens the first block.
     */
    public FastaReader(Reader r, String filter) throws NullPointerException
    { super(r); sequenceBlocks.clear(); setFilter(filter); }

//------------------------------------------------------------------------------------

    private String filter;
    
    public String getFilter() { return filter; }
    public void setFilter(String filter) { this.filter = filter; }
    
//------------------------------------------------------------------------------------

    /**
     * Reads the next sequence character; a '>' line opens a new sequence block
     * with its name (first word) and description (the rest of the line).
     * Text before the first '>' line belongs to no sequence.
     */
    protected int readFiltered() throws NewSequenceBlockException
    {
        int c;
        
        // Reading continues in the block opened last; until a header has been seen this is null,
        // and characters are skipped.
        SequenceInformationBlock ssb = sequenceBlocks.isEmpty() ? null
            : (SequenceInformationBlock) sequenceBlocks.lastElement();
            
        for(;;)
        {
            if(-1 == (c = readUnfiltered()))
            {
                if(ssb != null)
                    ssb.endInReader = countCharsRead-1;
                return -1;
            }

            if('>' == c)
            {
                // A header '>x1 some text' gives the name "x1" and the description "some text"; a
                // header without a space is all name, with an empty description.
                String header = readLine(0).trim();
                int i = header.indexOf(' ');

                if(ssb != null)
                    ssb.endInReader = countCharsRead-1;
                sequenceBlocks.add(ssb = new SequenceInformationBlock());
                ssb.startInReader = countCharsRead;
                ssb.name = (i == -1 ? header : header.substring(0, i));
                ssb.description = (i == -1 ? "" : header.substring(i + 1).trim());
                throw new NewSequenceBlockException();
            }

            if(ssb == null)
                continue;

            if(filter == null) {
               if (c != 10 && c != 13)
                  break;
            } else {
                // convert to zero based index
                c = Character.toUpperCase((char) c) - 65;
                // Letters index the filter from 'A' = 0, so 'c' maps to filter.charAt(2);
                // characters before 'A' or past the filter's end are dropped, as are letters
                // mapped to a space.
                if(c < 0 || c >= filter.length())
                    continue;

                // map char by filterMap
                c = filter.charAt(c);
                if(' ' != c)
                    break;
            }
        }
        
        // Only characters returned here are counted for the block.
        ssb.countReads++;
        countCharsRead++;

        return c;
    } 

//------------------------------------------------------------------------------------

}
