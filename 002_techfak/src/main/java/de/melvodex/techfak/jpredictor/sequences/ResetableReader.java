/*
 * Wraps a buffered file reader and counts the characters it delivers, so a position can be
 * restored even after the buffered mark is lost. mark remembers the count and sets a buffered mark
 * of at least 64K characters. reset first tries the buffered reset; if that fails, it reopens the
 * file by name and advances to the remembered count. A mark of 0 doubles as "no mark", so a reset
 * without a mark rewinds to the start of the file.
 */
package de.melvodex.techfak.jpredictor.sequences;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * A Reader that support reset even after an IOException.
 */
public class ResetableReader extends Reader {

    // constructor with filename.
    public ResetableReader(String filename)
            throws FileNotFoundException, NullPointerException {
        this.filename = filename;
        reader = new BufferedReader(new FileReader(filename));
        if (reader == null) {
            throw new NullPointerException("Filename '" + filename + "' seems incorrect!");
        }
    }

    // read interface

    /**
     * overrides Reader::read
     */
    public int read() throws IOException {
        // End of input (-1) is not counted.
        int i = reader.read();
        if (i == -1) {
            return i;
        }
        countReadBytes ++;
        return i;
    }

    /**
     * overrides Reader::read
     */
    public int read(char[] c, int offset, int leght) throws IOException {
        // The counter counts characters despite its name; a result of -1 at end leaves it
        // unchanged.
        int i  = reader.read(c, offset, leght);
        if (i >= 0) {
            countReadBytes += i;
		}
        return i;
    }

    /**
     * overrides Reader::close
     */
    public void close() throws IOException {
        // After close, the count and mark are zero and the wrapped reader is null.
        reader.close();
        reader = null;
		countReadBytes = 0L;
		mark = 0L;
    }

    /**
     * overrides Reader::markSupported
     */
    public boolean markSupported() {
        // Always true, because reset can fall back to reopening the file.
        return true;
    }

    /**
     * overrides Reader::mark
     */
    public void mark(int readAheadLimit) throws IOException {
		mark = countReadBytes;
		if (reader.markSupported()) {
			try {
		        // The buffered limit is at least 64*1024 = 65536; a failure is ignored since reset
		        // can reopen the file.
		        reader.mark( readAheadLimit < 64*1024 ? 64*1024 : readAheadLimit );				
			} catch(IOException e) {
			}
		}
    }

    /**
     * overrides Reader::reset
     */
    public void reset() throws IOException {
        // When the position already equals the mark there is nothing to restore, so only the mark
        // is cleared.
        if (mark == countReadBytes) {
			// ignore the reset
			mark = 0;
			return;
        } else if (0 != mark) {
			try {
				// reuse old reader if possible
		        reader.reset();
				// The buffered reset returns to the mark, so the counter is restored; a failed
				// reset or a null reader falls through to reopening.
				countReadBytes = mark;                   
				mark = 0;
				return;
			} catch (IOException e2) {
			} catch (NullPointerException e) {
			}
		}
		try {
	        // Close errors are ignored because a fresh reader replaces this one.
	        reader.close();	
		} catch (IOException e2) {
		} catch (NullPointerException e) {
		}
		countReadBytes = 0;
		try {
			// On FileNotFoundException the reader is left null and the mark cleared before the
			// exception is rethrown.
			reader = new BufferedReader(new FileReader(filename));
		} catch(FileNotFoundException e) {
			reader = null;
			mark = 0L;
			throw e;
		}
		// skip may stop short, so the loop reads the rest one character at a time; with mark 100
		// and skip returning 60, it reads 40 more.
		skip(mark);
		while (mark > countReadBytes) {
			if (-1 == read()) {
				// Setting mark to the reached position keeps the state consistent when the
				// exception reaches the caller.
				mark = countReadBytes;
				throw new IOException("Mark on reader beyond EOF!");
			}
		}
		mark = 0;
	}
    
	/**
     * overrides Reader::skip
     */	
    public long skip(long l) throws IOException {
		long i;
        // The counter advances by the amount actually skipped, which may be less than l.
        countReadBytes += (i = reader.skip(l));
		return i;
    }

    /**
     * overrides Reader::ready
     */		
    public boolean ready() throws IOException {
		return reader.ready();
	}
    
	//--------------------------------------------------------------------------------

    protected long countReadBytes = 0L;
	protected long mark = 0L;
    private Reader reader = null;
    private String filename = null;
    
	//--------------------------------------------------------------------------------

} // end of class ResetableReader
