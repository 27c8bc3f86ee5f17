/*
 * Walks the sequences of a SequenceReader in block order, or yields one given Sequence once. For a
 * reader, nextSequence reads ahead until the next block is known, then moves the reader to that
 * block's start through reset and skip. It marks that position and wraps the reader in a new
 * Sequence, so all returned Sequences share one reader and its position.
 */
package de.melvodex.techfak.jpredictor.sequences;

import java.io.IOException;

//------------------------------------------------------------------------------------

public class SequenceEnumerator implements SequenceEnumeration
{
    /**
     * Index of the last returned block; -1 before the first call.
     */
    private int actSequenceInFile = -1;

    private SequenceReader seqReader = null;
    private Sequence              sequ = null;
    
    public SequenceEnumerator(SequenceReader seqReader)
    {
        this.seqReader = seqReader;
        if(seqReader == null)
            throw new NullPointerException("SequenceReader missing!");
    }
    
    public SequenceEnumerator(Sequence sequ)
    {
        this.sequ = sequ;
        if(sequ == null)
            throw new NullPointerException("Sequence missing!");
    }
    
    // iterating over sequence blocks
    
    public Sequence nextSequence()
        throws NoMoreSequencesAvailableException        
    {
        Sequence bfr;
        int act = actSequenceInFile+1;
        
        if(sequ != null)
        {
            // In single-sequence mode the first call returns it and every later call throws.
            if(act == 0)
            {
                actSequenceInFile = act;
                return sequ;
            }
            else
                throw new NoMoreSequencesAvailableException();
        }

        // Reading drives the subclass to add blocks; new-block signals are ignored, and -1 before
        // the block exists means there are no more.
        while(act >= seqReader.sequenceBlocks.size())
        {
            try
            {
				if(-1 == seqReader.read())
					throw new NoMoreSequencesAvailableException();
            } catch(NewSequenceBlockException e1) {}
        }
		SequenceInformationBlock ssb;
		ssb = (SequenceInformationBlock) 
				seqReader.sequenceBlocks.get(act);
		actSequenceInFile = act;

		// Repeats reset until the position is no later than the block start.
		while(seqReader.countCharsRead > ssb.startInReader)
		{
			try
            {  seqReader.reset(); }
            catch(IOException e)
            {  throw new NoMoreSequencesAvailableException(); }
		}
        
        if(seqReader.countCharsRead < ssb.startInReader)
        {
            try
            {
                // The skip counts returned characters, the same unit as startInReader.
                seqReader.skip(ssb.startInReader - seqReader.countCharsRead);
            } catch(IOException e) {}
        }
        
        // Marks the block start so the new Sequence's reads can be rewound there.
        try { seqReader.mark(0); } catch (IOException e) {}

        bfr = new Sequence(seqReader, ssb);

        return bfr;
    }

}

//------------------------------------------------------------------------------------
