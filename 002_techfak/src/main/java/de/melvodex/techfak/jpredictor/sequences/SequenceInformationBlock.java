/*
 * Holds a sequence's name and description, its inclusive start and end positions counted in a
 * SequenceReader's returned characters, and how many of its characters have been read.
 */
package de.melvodex.techfak.jpredictor.sequences;

//------------------------------------------------------------------------------------

class SequenceInformationBlock
{
    String name = null;
    String description = null;

    long startInReader = 0;
    /**
     * This default leaves room for end+1 = Long.MAX_VALUE without overflow, which
     * SequenceReader.reset and Sequence rely on.
     */
    long endInReader = Long.MAX_VALUE-1;
    long countReads = 0;
    
    public String toString()
    {
        return "name='" + name + "' desc='" + description + "'\n" 
        + "startInReader=" + startInReader + " endInReader=" + endInReader
        + " countReads=" + countReads;
    }
}

//------------------------------------------------------------------------------------
