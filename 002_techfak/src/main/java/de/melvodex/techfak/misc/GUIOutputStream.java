/*
 * Turns bytes written to it into text appended to a Swing text area. Single bytes gather in a
 * 1024-byte buffer until a line feed, a full buffer or flush hands them to the array write. That
 * write first drains pending bytes, so the text keeps its order.
 */
package de.melvodex.techfak.misc;

import java.io.OutputStream;

import javax.swing.JTextArea;

public class GUIOutputStream extends OutputStream {
  private JTextArea textComp;
  private byte[] buffer = new byte[1024];
  private int filled = 0;
  
  public GUIOutputStream( JTextArea tc) throws NullPointerException {
    textComp = tc;
    if( tc == null)
      throw new NullPointerException("JTextArea is null!");
  }
  
  // collects single bytes and hands them on at a line end or when the buffer is full
  @Override
  public void write( int b) {
    buffer[filled++] = (byte) b;
    if( filled == buffer.length || b == 10) {
      write( buffer, 0, filled);
      filled = 0;
    }
  }
  
  @Override
  public void write( byte[] b, int offset, int len) {
    String s = "";
    if( b == null || len < 1)
      return;
    if( offset < 0)
      offset = 0;
    if( (len + offset) > b.length)
      len = b.length - offset;
    // Pending bytes are prepended only for foreign arrays; the buffer passes itself in, and its
    // callers reset filled afterwards.
    if( b != buffer) {
      s += new String( buffer, 0, filled);
      filled = 0;
    }
    s += new String( b, offset, len);
    if( s.length() < 1)
      return;
    this.textComp.append( s);
  }
  
  public void flush() {
    write( buffer, 0, filled);
    filled = 0;
  }
}
