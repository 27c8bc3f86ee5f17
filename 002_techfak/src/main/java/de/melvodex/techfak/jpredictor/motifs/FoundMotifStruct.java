package de.melvodex.techfak.jpredictor.motifs;

import de.melvodex.techfak.misc.MathTools;

/**
 * Stores a motif id and its start and end position(s). This is useful if
 * multiple appearances of different motifs are stored in a single list.
 */
public class FoundMotifStruct implements Comparable, Cloneable
{
  /**
   * Number of the motif (index of a MotifList)
   */
  public int      id;
  /**
   * The start (and end) position. If end is not null, a Double/MultiMotif is
   * stored, where the first index corresponds to the first motif, etc.<br>
   * <b>Start may not be null!</b>
   */
  public int[]    start = null, end = null;

  /**
   * Constructs a simple start position of a motif
   * 
   * @param id
   *                    Motif ID.
   * @param start
   *                    Start position.
   */
  public FoundMotifStruct(int id, int start)
  {
    // Only a start is stored and end stays null, so the struct counts as a simple motif.
    this.id = id;
    this.start = new int[1];
    this.start[0] = start;
  }

  /**
   * Constructs a start and end position of a guaranteed simple motif/
   * 
   * @param id
   *                    Motif ID.
   * @param start
   *                    Start position.
   * @param end
   *                    End position.
   */
  public FoundMotifStruct(int id, int start, int end)
  {
    // A reversed pair (end below start) is stored as given; start(), end() and getOccurrence()
    // deal with the order.
    this.id = id;
    this.start = new int[1];
    this.start[0] = start;
    this.end = new int[1];
    this.end[0] = end;
  }

  /**
   * Constructs a start and end position of a (, single or) multi motif.
   * 
   * @param id
   *                    Motif ID.
   * @param start
   *                    Start positions. Must not be null.
   * @param end
   *                    End positions. If null, a simple motif is assumed with
   *                    the end positions equal to start.
   * @throws NullPointerException
   *                     if start is null.
   */
  public FoundMotifStruct(int id, int[] start, int[] end)
      throws NullPointerException
  {
    this.id = id;

    // With end null only start is copied and end stays null; the copy keeps the caller's array
    // unshared.
    if (start == null)
      throw new NullPointerException("Array start is null!");
    else if (end == null)
      this.start = (int[]) start.clone();
    else { // both non-null
      // Arrays of unequal length are cut to the shorter one: 3 starts and 2 ends keep 2 pairs.
      int c = Math.min(start.length, end.length);

      this.start = new int[c];
      this.end = new int[c];

      for (int i = 0; i < c; i++) {
        this.start[i] = start[i];
        this.end[i] = end[i];
      }
    }
  }

  /**
   * Constructs a start and end position of a (, single or) multi motif.
   * 
   * @param id
   *                    Motif ID.
   * @param startend
   *                    Start and end positions as <br>
   *                    (<i>start<sub>1</sub></i>,
   *                    <i>end<sub>1</sub></i>,<i>start<sub>2</sub></i>,
   *                    <i>end<sub>2</sub></i>...).<br>
   *                    Must not be null.
   * @throws NullPointerException
   *                     if startend is null.
   */
  public FoundMotifStruct(int id, int[] startend) throws NullPointerException
  {
    this.id = id;

    if (startend == null)
      throw new NullPointerException("Array startend is null!");
    else {
      // Values are read as start, end pairs; an odd trailing value is dropped, so length 5 gives 2
      // pairs.
      int c = startend.length >> 1;

      start = new int[c];
      end = new int[c];

      for (int i = 0; i < c; i++) {
        start[i] = startend[2 * i];
        end[i] = startend[2 * i + 1];
      }
    }
  }

  /**
   * Constructs a start and end position of a (, single or) multi motif.
   * 
   * @param start
   *                    Start positions. Must not be null.
   * @param end
   *                    End positions. If null, a simple motif is assumed with
   *                    the end positions equal to start.
   * @throws NullPointerException
   *                     if start is null.
   */
  public FoundMotifStruct(int[] start, int[] end) throws NullPointerException {
    // The id defaults to 0.
    this(0, start, end);
  }

  /**
   * Constructs a start (, single or) multi motif.
   * 
   * @param start
   *                    Start positions. Must not be null.
   * @throws NullPointerException
   *                     if start is null.
   */
  public FoundMotifStruct(int[] start) throws NullPointerException {
    this(0, start, null);
  }

  /**
   * Compares the first, non-matching position with each other. The order depends
   * on which start of a positions is smaller. If the first positions are equal,
   * the end positions must be evaluated if they exists.
   * 
   * @param arg
   *                    FoundMotifStruct to compare.
   * @return 0 if identical; -1 if this is smaller than arg; and +1 if this is
   *         greater.
   */
  public int compareTo(Object arg)
  {
    // For each index the lower of start and end is compared first, then the higher. With end null,
    // both keys reduce to the start for non-negative positions. An argument of another type throws
    // ClassCastException.
    FoundMotifStruct o = (FoundMotifStruct) arg;
    int thisKey, otherKey, i;

    for (i = 0; (i < start.length) && (i < o.start.length); i++) {
      thisKey = Math.min((int) start[i],
          ((end == null) ? Integer.MAX_VALUE : end[i]));

      otherKey = Math.min((int) o.start[i],
          ((o.end == null) ? Integer.MAX_VALUE : o.end[i]));

      if (thisKey != otherKey)
        return MathTools.signum(thisKey - otherKey);

      thisKey = Math.max((int) start[i], ((end == null) ? 0 : end[i]));

      otherKey = Math.max((int) o.start[i], ((o.end == null) ? 0 : o.end[i]));

      if (thisKey != otherKey)
        return MathTools.signum(thisKey - otherKey);
    }

    // If the common prefix is equal, the struct with fewer positions sorts first; the id breaks
    // the last tie.
    if (start.length != o.start.length)
      if (i < start.length) // someone is a multi motif, this is longer
        return 1;
      else
        // arg is multi motif, arg is longer
        return -1;

    if ((int) id < (int) o.id)
      return -1;

    if ((int) id > (int) o.id)
      return 1;

    return 0;
  }

  /**
   * Returns string in the form id:start-end:start-end:....
   * 
   * @return String in the form id:start-end:start-end:....
   */
  public String toString()
  {
    // "-end" is appended only when ends exist, so a simple struct prints as "7:12".
    String s = "" + id;

    for (int i = 0; i < start.length; i++)
      s += ":" + start[i] + ((end == null) ? "" : ("-" + end[i]));

    return s;
  }

  /**
   * Returns a deep clone of this object.
   * 
   * @return Cloned object.
   */
  public Object clone()
  {
    // This goes through the array constructor, which copies start and end, so the clone shares no
    // array with this one.
    return new FoundMotifStruct(id, start, end);
  }

  /**
   * Returns from a single or multi motif the start or end.
   * 
   * @param index
   *                    Index of the motif, if multi.
   * @return The start or the end during a single motif and the start if no end
   *         exists.
   * @throws ArrayIndexOutOfBoundsException
   *                     if index is out of range in relation to start and end.
   */
  public int getOccurrence(int index)
      throws ArrayIndexOutOfBoundsException    
  {
    // A reversed occurrence (end below start) is returned as the negated end: start 20 and end 10
    // give -10.
    if (end == null)
      return start[index];
    else if (end[index] < start[index])
      return -end[index];
    else
      return start[index];
  }

  /**
   * Returns the motif/multi motif length.
   * 
   * @return The entire length of the motif, if it is a multi motif.
   */
  public int length()
  {
    // Without ends the length spans the first to the last start: starts {5, 30} give 26.
    if (end == null)
      return (start[start.length - 1] - start[0] + 1);
    else
      return (end() - start() + 1);
  }

  /**
   * Returns the start position of the motif/multi motif.
   */
  public int start()
  {
    // With ends, the smaller of the first start and first end is taken, so a reversed first
    // occurrence begins at its end.
    if (end == null)
      return start[0];
    else
      return Math.min(start[0], end[0]);
  }

  /**
   * Returns the stop position of the motif/multi motif.
   */
  public int end()
  {
    // The larger of the last start and last end is taken, matching how start() handles reversed
    // pairs.
    int i = start[start.length - 1];

    if (end == null)
      return i;
    else
      return Math.max(i, end[end.length - 1]);
  }
}
