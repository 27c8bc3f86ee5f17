package de.melvodex.techfak.jpredictor.clustering;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;

/**Converse of <code>VectorAlignment</code>, only that it handles
   <code>Motif</code> objects rather than number vectors.
   <code>MotifAlignment</code> is the common abstract superclass
   of the<br>
   <code>SingleMotifAlignment</code> and
   <code>MultiMotifAlignment</code>.
 */
public abstract class MotifAlignment
  extends RelationMeasure
{
  /**The list of motifs to align. The type of the motifs is
     type-checked during insertion.
   */
  MotifList ml = new MotifList();

  /**Appends a motif to the alignment.

     @return true if the motif has been accepted; else false.
   */
  public abstract boolean add(Motif m);

  /**Deletes all adjoined motifs and prepares for new alignment
     attempt.
   */
  public void clear()
  {
    // The stored orientation is not reset here. It keeps the values from the last compute().
    ml.clear();
  }

  /**This array is always of length 2 and stores the computed
     orientation of the two motifs that have been compared.
     The array makes sense only after successful comparison
     using <code>compute</code>. The values returned
     are 1 for "normal positive" orientation and 2
     for "reverse/complementarity".
   */
  int[] motifOrientation = new int[2];

  /**Returns the orientation of the given motif number. The values
     are available only if an<br>
     <code>compute</code> call was before successful.

     @param motifNumber Index of the motif whose orientation is requested;
     0 or 1.

     @return 1 for "normal positive" orientation;
     2 for "reverse/complementary" orientation of the motif.

     @throw IndexOutOfBoundsException If the motifnumber is neither 0 nor 1.
   */
  public int getOrientation(
                            int   motifNumber)
    throws IndexOutOfBoundsException
  {
    // Any index other than 0 or 1 throws, because the array has exactly two entries.
    return motifOrientation[motifNumber];
  }

  /**Returns the consensus of the two most recently added motifs.

     Consensus motifs allow for reweighting. The first motif
     contributes by weight normX, the second by weight normY.

     @param normX Weight of the former motif in the consensus.
     @param normY Weight of the latter motif in the consensus.
     Note that normX+normY is to be higher than zero.
   */
  public abstract Motif consensus(
                                   int normX,
                                   int normY);

  /** Parameterless version of <code>consensus(normX,normY)</code>,
      where normX=normY=1.
   */
  public Motif consensus()
  {
    // Equal weights produce the plain mean of the two motifs.
    return consensus(1, 1);
  }
}
