package de.melvodex.techfak.misc;

import java.io.OutputStream;

/**
 * Sink that drops everything. Array writes reach write(int) through the OutputStream defaults.
 */
public class NilOutputStream extends OutputStream {
  /**
   * Discards the given byte.
   * 
   * @param b the <code>byte</code>.
   */
  public void write( int b)
  {
  }

}
