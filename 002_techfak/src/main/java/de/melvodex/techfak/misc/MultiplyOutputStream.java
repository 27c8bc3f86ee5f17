/*
 * Passes every write, flush and close on to a list of output streams, in the order they were
 * added. An IOException from one stream is swallowed so the remaining streams still receive the
 * call. Null streams are never added, so the constructors accept null arguments, and get returns
 * null for an out-of-range index instead of throwing.
 */
package de.melvodex.techfak.misc;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class MultiplyOutputStream extends OutputStream {
  /**
   * Holds the target streams, starting with capacity 5 and growing by 5; duplicates are allowed,
   * so a stream added twice receives each byte twice.
   */
  private Vector streams = new Vector( 5, 5);

  public MultiplyOutputStream() {
    this( null, null);
  }
  
  public MultiplyOutputStream( OutputStream os) {
    this( os, null);
  }
  
  public MultiplyOutputStream( OutputStream os1, OutputStream os2) {
    super();
    this.add( os1);
    this.add( os2);
  }

  public void close() {
    for( int i = 0; i < streams.size(); i++) {
      try {
        ( (OutputStream) streams.get( i)).close();
      } catch( IOException e) { } // ignore exception
    }
  }

  public void write( int b) {
    for( int i = 0; i < streams.size(); i++) {
      try {
        ( (OutputStream) streams.get( i)).write( b);
      } catch( IOException e) { } // ignore exception
    }
  }

  public void write( byte[] b, int offset, int len) {
    for( int i = 0; i < streams.size(); i++) {
      try {
        ( (OutputStream) streams.get( i)).write( b, offset, len);
      } catch( IOException e) { } // ignore exception
    }
  }

  public void write( byte[] b) {
    for( int i = 0; i < streams.size(); i++) {
      try {
        ( (OutputStream) streams.get( i)).write( b);
      } catch( IOException e) { } // ignore exception
    }
  }

  public void flush() {
    for( int i = 0; i < streams.size(); i++) {
      try {
        ( (OutputStream) streams.get( i)).flush();
      } catch( IOException e) { } // ignore exception
    }
  }
  
  public void add( OutputStream os) {
    if( os != null)
      streams.add( os);
  }
  
  public boolean remove( OutputStream os) {
    if( os == null)
      return false;
    // Vector.remove drops only the first occurrence, found with equals.
    return streams.remove( os);
  }
  
  public void removeAll() {
    streams.removeAllElements();
  }
  
  public int count() {
    return streams.size();
  }
  
  public OutputStream get( int index) {
    if( index < 0 || index >= this.count())
      return null;
    return (OutputStream)streams.get( index);
  }
}
