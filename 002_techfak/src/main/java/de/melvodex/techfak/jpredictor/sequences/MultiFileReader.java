package de.melvodex.techfak.jpredictor.sequences;

import java.io.FileNotFoundException;
import java.io.Reader;

//------------------------------------------------------------------------------------

/** Hands out the readers for sequence files: a ResetableReader per file name. */
public class MultiFileReader
{
    public static Reader getReader(String filename) throws FileNotFoundException
    {
        return new ResetableReader(filename);
    }
}

//------------------------------------------------------------------------------------
