package de.melvodex.techfak.jpredictor.sequences;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;

//------------------------------------------------------------------------------------

/**
 * A CharSequence whose characters are read lazily from a reader, up to its end
 * or the end of the current sequence block.
 */
public class MappedCharSequence implements CharSequence
{
    public MappedCharSequence(Reader r) throws NullPointerException
    {
        if(r == null)
            throw new NullPointerException("Reader missing!");
        reader = r;
    }

    public MappedCharSequence(String filename)
        throws FileNotFoundException, NullPointerException
    {
        this(MultiFileReader.getReader(filename));
    }

//------------------------------------------------------------------------------------

    private Reader reader;
    private final StringBuilder read = new StringBuilder();

    /** length of the sequence, Integer.MAX_VALUE as long as its end is unknown */
    protected long length = Integer.MAX_VALUE;

    // reads the next character; false at the end of the sequence
    private boolean readNext()
    {
        int c = -1;
        if(reader != null)
            try { c = reader.read(); } catch(IOException e) {}
        if(c == -1)
        {
            reader = null;
            length = read.length();
            return false;
        }
        read.append((char) c);
        return true;
    }

//------------------------------------------------------------------------------------

    public char charAt(int index)
    {
        while(index >= read.length() && index < length && readNext());
        if(index < 0 || index >= read.length())
            throw new IndexOutOfBoundsException("Index " + index + " beyond sequence.");
        return read.charAt(index);
    }

    public int length()
    {
        while(read.length() < length && readNext());
        return (int) length;
    }

    public CharSequence subSequence(int start, int end)
    {
        if(end > 0)
            charAt(end - 1);
        return read.subSequence(start, end);
    }

    public String toString()
    {
        length();
        return read.toString();
    }

//------------------------------------------------------------------------------------

}
