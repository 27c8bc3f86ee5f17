/*
 * Base for readers that split a character stream into sequence blocks. Subclasses implement
 * readFiltered on top of readUnfiltered, count each returned character in countCharsRead and
 * record block bounds in sequenceBlocks. These positions count returned characters, not raw ones.
 * mark and reset keep the count and the block list in step with the wrapped reader, skip advances
 * by reading, and sequences() enumerates the blocks through SequenceEnumerator.
 */
package de.melvodex.techfak.jpredictor.sequences;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

//------------------------------------------------------------------------------------

public abstract class SequenceReader extends Reader
{
    public SequenceReader(Reader r)
            throws NullPointerException
    {
        super();
        if (r == null)
            throw new NullPointerException();
        // Calls reset twice on the source and ignores failures, so readers without reset support
        // are still accepted.
        try {
            r.reset();
            r.reset();
        } catch (Exception e) {
            ; // ignore.
        }
        reader = r;
        // The list starts with one block, which RawReader and SequenceEnumerator rely on.
        sequenceBlocks.add(new SequenceInformationBlock());
    }

    //--------------------------------------------------------------------------------

    protected Vector sequenceBlocks = new Vector(5, 5);

    protected long countCharsRead = 0L;
    
    //--------------------------------------------------------------------------------

    public int read() throws NewSequenceBlockException {
        return readFiltered();
    }

    protected abstract int readFiltered() throws NewSequenceBlockException;

    protected int readUnfiltered()
    {
        // I/O errors are reported as end of input.
        try { return reader.read(); }
        catch(IOException e) { return -1; }
    }

    //--------------------------------------------------------------------------------

    public int read(char[] c, int offset, int maxlength)
    {
        int i, returnValue = 0;

        // An invalid array or offset returns 0 instead of throwing.
        if (c == null || offset < 0 || offset >= c.length)
            return 0;

        while (maxlength > 0)
        {
            // readFiltered declares only NewSequenceBlockException, so this catch handles that
            // block signal, which ends the bulk read with the characters gathered so far.
            try
            { i = readFiltered(); }
            catch (IOException e)
            { break; }

            if (i == -1)
            {
                // Returns -1 only if nothing was read before the end.
                returnValue = returnValue == 0 ? -1 : returnValue;
                break;
            }

            c[offset++] = (char) i;
            returnValue++;
            maxlength--;
            if (offset >= c.length)
                break;
        }
        return returnValue;
    }

    //--------------------------------------------------------------------------------

    protected String readLine(int maxlength) {
        String s = "";
        int i = 0;
        // maxlength 0 means no limit. A negative maxlength reads to the end of the line but keeps
        // nothing, returning "\n" or "". A positive one stops once that many characters are kept.
        while (maxlength < 1 || i < maxlength) {
            i = readUnfiltered();
            if (i == -1)
                break;
            // LF is included in the result, and CR is kept as an ordinary character.
            if (i == 10)
                return s + ((char) i);
            if (maxlength >= 0)
                s += (char) i;
            // i is reused as the kept length for the loop test.
            i = s.length();
        }
        return s;
    }

    //--------------------------------------------------------------------------------

    private Reader reader = null;
    
    public void close() throws IOException {
        reader.close();
        reader = null;
    }

    //--------------------------------------------------------------------------------

    public SequenceEnumeration sequences() {
        return new SequenceEnumerator(this);
    }

    //--------------------------------------------------------------------------------

    protected long mark = 0L;

    public boolean markSupported() { return reader.markSupported(); }

    public void mark(int ra) throws IOException
    {
        // The position is recorded in returned characters, matching block bounds.
        mark = countCharsRead;
        reader.mark(ra);
    }

    public void reset() throws IOException {
        SequenceInformationBlock ssb = null;
        reader.reset();

        int i, r = 0;

        i = sequenceBlocks.size();
        // Walks back from the last block and drops each block that does not contain the mark in
        // start..end+1; r counts them.
        while (i > 0) {
            i--;
            ssb = (SequenceInformationBlock) sequenceBlocks.get(i);
            if (mark >= ssb.startInReader && mark <= ssb.endInReader + 1)
                break;
            sequenceBlocks.remove(i);
            r++;
        }
        if (ssb != null)
            ssb.countReads -= (countCharsRead - mark - r);
        countCharsRead = mark;
        mark = 0;
    }

    //--------------------------------------------------------------------------------

    public long skip(long n)
    throws NewSequenceBlockException, IOException
    {
        long i;
        for(i = 0; i < n; i++)
        {
            try
            {
                // Skipping reads through readFiltered so the counters and blocks stay updated;
                // block signals are ignored, and the count reached before the end is returned.
                if(-1 == this.readFiltered())
                    return i;
            } catch (NewSequenceBlockException nsbe) {}
        }
        return i;
    }

    //--------------------------------------------------------------------------------

}
