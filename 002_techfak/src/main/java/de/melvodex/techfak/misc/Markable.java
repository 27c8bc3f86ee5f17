package de.melvodex.techfak.misc;

/**
 * MARK_BASIC to MARK_MOVED are distinct powers of two, so several can be combined with | and
 * passed at once.
 */
public interface Markable {
  public final static int MARK_BASIC = 1;
  public final static int MARK_SELECTED = 2;
  public final static int MARK_TOBEDELETED = 4;
  public final static int MARK_DELETED = 8;
  public final static int MARK_TOBEREPLACED = 16;
  public final static int MARK_REPLACED = 32;
  public final static int MARK_TOBEMOVED = 64;
  public final static int MARK_MOVED = 128;
  public final static int MARK_EXP = 8;

  /**
   * Marks the Object for further use.
   * @param mark the Mark (set bits stay set)
   */
  public void setMark( int mark);
  
  /**
   * Gets all Marks.
   * @return the currend Mark
   */
  public int getMark();
  
  /**
   * Deletes the selected Marks.
   * @param mark the Mark (set bits will be deleted)
   */
  public void clearMark( int mark);
  
  /**
   * Deletes all Marks.
   */
  public void clearMark();

  /**
   * Checks if something is Marked at all.
   * @return <code>true</code> if any Mark hits.
   */
  public boolean isMarked();

  /**
   * Checks if the selected Marks hit.
   * @param mark the Mark (set bits will be checked)
   * @return <code>true</code> if all Mark hits.
   */
  public boolean isMarked( int mark);
}
