/*
 * Keeps marks as a bit set: setting ORs bits in, clearing masks them out, and zero means unmarked.
 */
package de.melvodex.techfak.misc;

public class Marker implements Markable {
  private int mark = 0;
  
  public void setMark( int mark) {
    this.mark |= mark;
  }
  
  public int getMark() {
    return mark;
  }
  
  public void clearMark( int mark) {
    this.mark &= ~mark;
  }
  
  public void clearMark() {
    this.mark = 0;
  }
  
  public boolean isMarked() {
    if( mark != 0)
      return true;
    return false;
  }
  
  /**
   * True only when every given bit is set; a zero argument always matches.
   */
  public boolean isMarked( int mark) {
    if( mark == ( this.mark & mark))
      return true;
    return false;
  }
}
