package de.melvodex.techfak.jpredictor.motifs;

import de.melvodex.techfak.misc.Markable;

import java.io.PrintStream;

/**
 * Parent class for each motif: MicroSatellite (min repetition), MicroSatellite
 * (no break), Pattern, PatternMotif...
 */
@SuppressWarnings( { "unchecked", "serial" })
public abstract class Motif extends MotifSearchAdapter
    implements SequenceWindowScorer, Cloneable, Markable, Comparable
{
  /**
   * Marking used to mark usable elements.
   */
  public static final int   MARK_USABLE                  = 0x100;

  static final String DNA_DEGENERATED_CODE = "AaaabCGTcCccAdGTeeeeffffggGgAChTiiiijjjjkkGTllllACmmACGTooooppppqqqqArGrsCGstttTuuuuACGvAwwTxxxxyCyTzzzz";

  /**
   * Degenerated code joining two codes, indexed by
   * (first - 'A') * 26 + (second - 'A'). Unused combinations are zero.
   */
  static final char[] DNA_DEGENERATED_CODE_JOINING;
  
  static {
  	// 26 * 26 = 676 slots, one for each ordered pair of letters A..Z; entries not written below
  	// keep '\0'.
  	final char[] joining = new char[26 * 26];
  	
  	joining[0] = 'A';
  	joining[1] = 'N';
  	joining[2] = 'M';
  	joining[3] = 'D';
  	joining[6] = 'R';
  	joining[7] = 'H';
  	joining[10] = 'D';
  	joining[12] = 'M';
  	joining[13] = 'N';
  	joining[17] = 'R';
  	joining[18] = 'V';
  	joining[19] = 'W';
  	joining[21] = 'V';
  	joining[22] = 'W';
  	joining[24] = 'H';
  	joining[26] = 'N';
  	joining[27] = 'B';
  	joining[28] = 'B';
  	joining[29] = 'N';
  	joining[32] = 'B';
  	joining[33] = 'N';
  	joining[36] = 'B';
  	joining[38] = 'N';
  	joining[39] = 'N';
  	joining[43] = 'N';
  	joining[44] = 'B';
  	joining[45] = 'B';
  	joining[47] = 'N';
  	joining[48] = 'N';
  	joining[50] = 'B';
  	joining[52] = 'M';
  	joining[53] = 'B';
  	joining[54] = 'C';
  	joining[55] = 'N';
  	joining[58] = 'S';
  	joining[59] = 'H';
  	joining[62] = 'B';
  	joining[64] = 'M';
  	joining[65] = 'N';
  	joining[69] = 'V';
  	joining[70] = 'S';
  	joining[71] = 'Y';
  	joining[73] = 'V';
  	joining[74] = 'H';
  	joining[76] = 'Y';
  	joining[78] = 'D';
  	joining[79] = 'N';
  	joining[80] = 'N';
  	joining[81] = 'D';
  	joining[84] = 'D';
  	joining[85] = 'N';
  	joining[88] = 'D';
  	joining[90] = 'N';
  	joining[91] = 'N';
  	joining[95] = 'D';
  	joining[96] = 'N';
  	joining[97] = 'D';
  	joining[99] = 'N';
  	joining[100] = 'D';
  	joining[102] = 'N';
  	joining[156] = 'R';
  	joining[157] = 'B';
  	joining[158] = 'S';
  	joining[159] = 'D';
  	joining[162] = 'G';
  	joining[163] = 'N';
  	joining[166] = 'K';
  	joining[168] = 'V';
  	joining[169] = 'N';
  	joining[173] = 'R';
  	joining[174] = 'S';
  	joining[175] = 'K';
  	joining[177] = 'V';
  	joining[178] = 'D';
  	joining[180] = 'B';
  	joining[182] = 'H';
  	joining[183] = 'N';
  	joining[184] = 'H';
  	joining[185] = 'N';
  	joining[188] = 'N';
  	joining[189] = 'H';
  	joining[192] = 'N';
  	joining[194] = 'H';
  	joining[195] = 'N';
  	joining[199] = 'N';
  	joining[200] = 'N';
  	joining[201] = 'H';
  	joining[203] = 'N';
  	joining[204] = 'H';
  	joining[206] = 'H';
  	joining[260] = 'D';
  	joining[261] = 'B';
  	joining[262] = 'B';
  	joining[263] = 'D';
  	joining[266] = 'K';
  	joining[267] = 'N';
  	joining[270] = 'K';
  	joining[272] = 'N';
  	joining[273] = 'N';
  	joining[277] = 'D';
  	joining[278] = 'B';
  	joining[279] = 'K';
  	joining[281] = 'N';
  	joining[282] = 'D';
  	joining[284] = 'B';
  	joining[312] = 'M';
  	joining[313] = 'N';
  	joining[314] = 'M';
  	joining[315] = 'N';
  	joining[318] = 'V';
  	joining[319] = 'H';
  	joining[322] = 'N';
  	joining[324] = 'M';
  	joining[325] = 'N';
  	joining[329] = 'V';
  	joining[330] = 'V';
  	joining[331] = 'H';
  	joining[333] = 'V';
  	joining[334] = 'H';
  	joining[336] = 'H';
  	joining[338] = 'N';
  	joining[339] = 'N';
  	joining[340] = 'N';
  	joining[341] = 'N';
  	joining[344] = 'N';
  	joining[345] = 'N';
  	joining[348] = 'N';
  	joining[350] = 'N';
  	joining[351] = 'N';
  	joining[355] = 'N';
  	joining[356] = 'N';
  	joining[357] = 'N';
  	joining[359] = 'N';
  	joining[360] = 'N';
  	joining[362] = 'N';
  	joining[442] = 'R';
  	joining[443] = 'N';
  	joining[444] = 'V';
  	joining[445] = 'D';
  	joining[448] = 'R';
  	joining[449] = 'N';
  	joining[452] = 'D';
  	joining[454] = 'V';
  	joining[455] = 'N';
  	joining[459] = 'R';
  	joining[460] = 'V';
  	joining[461] = 'D';
  	joining[463] = 'V';
  	joining[464] = 'D';
  	joining[466] = 'N';
  	joining[468] = 'V';
  	joining[469] = 'B';
  	joining[470] = 'S';
  	joining[471] = 'N';
  	joining[474] = 'S';
  	joining[475] = 'N';
  	joining[478] = 'B';
  	joining[480] = 'V';
  	joining[481] = 'N';
  	joining[485] = 'V';
  	joining[486] = 'S';
  	joining[487] = 'B';
  	joining[489] = 'V';
  	joining[490] = 'N';
  	joining[492] = 'B';
  	joining[494] = 'W';
  	joining[495] = 'B';
  	joining[496] = 'Y';
  	joining[497] = 'D';
  	joining[500] = 'K';
  	joining[501] = 'H';
  	joining[504] = 'K';
  	joining[506] = 'H';
  	joining[507] = 'N';
  	joining[511] = 'D';
  	joining[512] = 'B';
  	joining[513] = 'T';
  	joining[515] = 'N';
  	joining[516] = 'W';
  	joining[518] = 'Y';
  	joining[546] = 'V';
  	joining[547] = 'N';
  	joining[548] = 'V';
  	joining[549] = 'N';
  	joining[552] = 'V';
  	joining[553] = 'N';
  	joining[556] = 'N';
  	joining[558] = 'V';
  	joining[559] = 'N';
  	joining[563] = 'V';
  	joining[564] = 'V';
  	joining[565] = 'N';
  	joining[567] = 'V';
  	joining[568] = 'N';
  	joining[570] = 'N';
  	joining[572] = 'W';
  	joining[573] = 'N';
  	joining[574] = 'H';
  	joining[575] = 'D';
  	joining[578] = 'D';
  	joining[579] = 'H';
  	joining[582] = 'D';
  	joining[584] = 'H';
  	joining[585] = 'N';
  	joining[589] = 'D';
  	joining[590] = 'N';
  	joining[591] = 'W';
  	joining[593] = 'N';
  	joining[594] = 'W';
  	joining[596] = 'H';
  	joining[624] = 'H';
  	joining[625] = 'B';
  	joining[626] = 'Y';
  	joining[627] = 'N';
  	joining[630] = 'B';
  	joining[631] = 'H';
  	joining[634] = 'B';
  	joining[636] = 'H';
  	joining[637] = 'N';
  	joining[641] = 'N';
  	joining[642] = 'B';
  	joining[643] = 'Y';
  	joining[645] = 'N';
  	joining[646] = 'H';
  	joining[648] = 'Y';
  	
  	// The final field is assigned once, after every entry has been written.
  	DNA_DEGENERATED_CODE_JOINING = joining;
  }

  /**
   * Constructs a motif.
   * 
   * @param name
   *                    The name or ID of the motif.
   * @param description
   *                    The description or IUPAC code of the motif.
   */
  protected Motif(String name, String description)
  {
    // setName() and setDescription() are final, so no subclass override runs on the object before
    // construction completes.
    setName(name);
    setDescription(description);
	setSearchMode(3);
    // setMark() ORs bits in rather than replacing them.
    setMark(MARK_USABLE);
  }

  /**
   * The name or ID of the motif.
   */
  private String name;

  /**
   * The name or ID of the motif.
   * 
   * @return The name or ID of the motif.
   */
  public final String getName()
  {
    return name;
  }

  /**
   * The name or ID of the motif.
   * 
   * @param name
   *                    The name or ID of the motif.
   */
  public final void setName(String name)
  {
    this.name = name;
  }

  /**
   * The description/IUPAC code of the motif.
   */
  private String description;

  /**
   * The description/IUPAC code of the motif.
   * 
   * @return The description/IUPAC code of the motif.
   */
  public final String getDescription()
  {
    return description;
  }

  /**
   * The description/IUPAC code of the motif.
   * 
   * @param description
   *                    The description/IUPAC code of the motif. Null is
   *                    possible.
   */
  public final void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * Returns the consensus sequence/pattern of the motif in degenerated form if
   * possible. If no pattern/consensus can be build, null will be returned.
   * 
   * @return The consensus sequence/pattern of the motif. If no pattern/consensus
   *         can be build, null will be returned.
   */
  public String getConsensusSequence()
  {
    // The base class builds no consensus, so getRegularExpression() also returns null unless
    // overridden.
    return null;
  }

  /**
   * Returns the regular expression or consensus sequence/pattern of the motif.
   * If no pattern/consensus can be build, null will be returned.
   * 
   * @return The regular expression or consensus sequence/pattern of the motif.
   *         If no pattern/consensus can be build, null will be returned.
   */
  public String getRegularExpression()
  {
    return getConsensusSequence();
  }

  /**
   * Creates the reversed complement of this motif.
   * 
   * @return The reversed complement.
   */
  public abstract Motif createReversedComplement();

  public abstract void print(PrintStream out);

  public void print()
  {
    print(System.out);
  }

  public String toString()
  {
    return getName();
  }

  // Starts as NaN, so scoreSequenceWindow() returns NaN until setWeight() is called.
  private double weight = Double.NaN;

  /**
   * Returns the weight. It can be arbitrarily chosen and is used by
   * scoreSequenceWindow().
   * 
   * @return The weight.
   */
  public double getWeight()
  {
    return weight;
  }

  /**
   * Sets the weight. It can be arbitrarily chosen and is used by
   * scoreSequenceWindow(). This can be called by a hot or cold boot.
   * 
   * @param weight
   *                    The weight.
   */
  public void setWeight(double weight)
  {
    // A motif whose length() is below 1 cannot take a weight; MotifNotCompleteException is thrown
    // instead.
    if (length() < 1)
      throw new MotifNotCompleteException();

    this.weight = weight;
  }

  /**
   * The score is the number of occurrences multiplied by the weight. If the
   * weight is NaN, then NaN is returned.
   */
  public double scoreSequenceWindow(int seqStart, int seqLength)
  {
    double weight = getWeight();

    // A NaN weight is returned as is, without running searchAll().
    if (Double.isNaN(weight))
      return weight;

    // Occurrences times weight: 3 hits at weight 0.5 score 1.5.
    return (searchAll(seqStart, seqLength).size() * weight);
  }

  /**
   * Creates a shallow clone, which is a clone of all primitive types and
   * strings. But not of other objects with is part of the inheritances. For
   * example, a field vector in a child class must be previously defined before
   * use.
   */
  public abstract Object clone();

  private int mark = 0;

  /**
   * Sets a mark used for an external function. Setting one does not influence
   * the core functionality of this class.
   */
  public void setMark(int mark)
  {
    // Bits are ORed in, never replaced: 0x100 followed by setMark(0x1) leaves 0x101. Call
    // clearMark() first to replace the mark.
    this.mark |= mark;
  }

  /**
   * Returns a mark used for an external function.
   * 
   * @return A bitfield of marks.
   */
  public int getMark()
  {
    return mark;
  }

  /**
   * Clears (set zero) bits used for an external function.
   */
  public void clearMark(int mark)
  {
    // Clears only the given bits; all others stay set.
    this.mark &= (~mark);
  }

  /**
   * Clears all bits for an external function.
   */
  public void clearMark()
  {
    mark = 0;
  }

  /**
   * Do not mistake this with clearMark(). This is used whenever something is
   * parsed, but has a defined time to live. If not renewed, it should really be
   * deleted.<br>
   * <br>
   * This does not influence the core functionality of the class.
   */
  public boolean isMarked()
  {
    // True if any bit at all is set.
    if (mark != 0)
      return true;
    else
      return false;
  }

  /**
   * Returns true if the bits used by mark are all set.
   */
  public boolean isMarked(int mark)
  {
    // All requested bits must be set, so isMarked(0) is always true.
    if (mark == (this.mark & mark))
      return true;
    else
      return false;
  }

  /**
   * For details, see Comparable.compareTo().
   * 
   * @see Comparable
   */
  public abstract int compareTo(Object arg);

  /**
   * Returns true if the given argument is a motif and a compareTo() returns 0.
   */
  public boolean equals(Object o)
  {
    try {
      // Equality rests on the subclass's compareTo(); a ClassCastException from a foreign type
      // yields false instead of propagating.
      if (compareTo(o) == 0)
        return true;
      else
        return false;
    } catch (ClassCastException e) {
      return false;
    }
  }
}
