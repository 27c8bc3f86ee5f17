package de.melvodex.techfak.jpredictor.clustering;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.misc.IOTools;

import java.util.Vector;

/**Multimotif alignment, which aligns single/multi combinations
   and multi/multi combinations. The simplex of atomic
   alignment operations is thus enlargened by two elements,
   using the alignment methods of<br>
   <code>SingleMotifAlignment</code> and<br>
   <code>MultiMotifAlignment</code> (self-reference).
 */
public class MultiMotifAlignment
  extends MotifAlignment
{
  /**Constructs the class using the given objects for aligning
     according to the measure and type given by the
     <code>SingleMotifAlignment</code>.
     The second <code>MultiMotifAlignment</code> object is only needed
     for recursive aligning of <code>MultiMotif</code> objects.

     @param sma Motiv alignment object defining the atomic
     alignment operator.
     @param mma (Self-) Reference to own instance of multimotif alignment,
     necessary for recursively handling <code>MultiMotifAlignment</code>
     objects.
   */
  public MultiMotifAlignment(
                             SingleMotifAlignment sma,
                             MultiMotifAlignment mma)
    throws NullPointerException
  {
    if(sma == null)
      throw new NullPointerException("SingleMotifAlignment null");

    this.sma = sma;
    // mma is stored as given. Passing null leaves it null, because this assignment runs after the
    // field initializer that sets it to this.
    this.mma = mma;
  }

  /**Shortcut for construction of <code>MultiMotifAlignment</code>
     plus <code>add</code> of two motifs, which must be of the
     type <code>MultiMotif</code> class.
   */
  public MultiMotifAlignment(
                             SingleMotifAlignment sma,
                             MultiMotifAlignment mma,
                             MultiMotif motif1,
                             MultiMotif motif2)
    throws NullPointerException, IllegalArgumentException
  {
    this(sma, mma);

    // add refuses anything that is not a MultiMotif, or whose element count differs from motif1.
    if(!add(motif1))
    {
      throw new IllegalArgumentException
        (new StringBuffer("Illegal motif1 ")
         .append(motif1.getClass()).toString());
    }

    if(!add(motif2))
    {
      throw new IllegalArgumentException
        (new StringBuffer("Illegal motif2 ")
         .append(motif2.getClass()).toString());
    }
  }

  SingleMotifAlignment sma = null;
  /**
   * The default of this only holds until a constructor assigns mma.
   */
  MultiMotifAlignment mma = this;

  /**When <code>compute</code> is successful, this
     vector contains all
     <code>SingleMotifAlignment</code> and recursive
     <code>MultiMotifAlignment</code> objects according
     to the results of the compute call.
     The order is the sequential order of the alignment
     elements.
   */
  Vector singleAlignments = new Vector();

  /**Returns the single/single motif and multi/multi motif alignment
     objects that constitute the result of the recent comparison
     request of the two <code>MultiMotif</code> objects, resolved
     into their atomic (single-single or multi-multi motif) alignment
     elements.  In case of usual positive orientation that is the
     single-single motif comparisons in the order of their sequential
     alignment, in case of reverse/complementary orientation the order
     and the orientation values of the motifs is inverted.  To
     summarize, these atomic objects are always of typ
     <code>SingleMotifAlignment</code> or
     <code>MultiMotifAlignment</code> and represent the order of their
     original alignment. The basis object of the comparison is what
     subclasses of <code>MotifAlignment</code> define.
   */
  public MotifAlignment getSingleAlignment(
                                           int   alignmentNumber)
    throws IndexOutOfBoundsException
  {
    return (MotifAlignment)singleAlignments
      .get(alignmentNumber);
  }

  public boolean add(Motif m)
  {
    int i = ml.size();

    if(!(m instanceof MultiMotif))
      return false;
    
    // Every motif must have the same element count as the one added before it.
    if((0 != i) &&
       (((MultiMotif)ml.get(i - 1)).length()
        != ((MultiMotif)m).length()))
      return false;

    ml.add(m);

    if(ml.size() == ++i)
      return true;

    return false;
  }

  public Motif consensus(
                          int normX,
                          int normY)
  {
    int len = ml.size();

    if(2 > len)
      return null;
    
    MultiMotif m1 = (MultiMotif)ml.get(len - 2);
    MultiMotif m2 = (MultiMotif)ml.get(len - 1);

    // Aligning a motif with itself returns the same object, not a copy.
    if(m1 == m2)
      return m1;

    int[] dist1 = m1.getDistances();
    int[] dist2 = m2.getDistances();

    MultiMotif mm =
      new MultiMotif(
                     new StringBuffer(">")
                     .append(m1.getName())
                     .append("+")
                     .append(m2.getName())
                     .append("<")
                     .toString(),

                     new StringBuffer(">")
                     .append(m1.getDescription())
                     .append("+")
                     .append(m2.getDescription())
                     .append("<")
                     .toString());
    int i;

    // Each gap between element i and i + 1 has a pair of distances at indices 2i and 2i + 1. In
    // reverse orientation, the pairs are read from the end. For example, with 4 entries, i = 0
    // reads indices 2 and 3.
    for(i = 0; i < m1.length() - 1; i++)
    {
      int d1 =
        (1==getOrientation(0) ? // normal positive orientation
         dist1[2 * i]
         : dist1[   dist1.length    // reverse/complementary orientation
                  - 2 * i - 2])     // note the index reversal!
        * normX
        + (1 == getOrientation(1) ?
           dist2[2 * i]
           : dist2[   dist2.length
                    - 2 * i - 2])
        * normY;
      int d2 =
        (1 == getOrientation(0) ?
         dist1[2 * i + 1]
         : dist1[   dist1.length
                  - 2 * i - 1])
        * normX
        + (1 == getOrientation(1) ?
           dist2[2 * i + 1]
           : dist2[   dist2.length
                    - 2 * i - 1])
        * normY;
      
      // This is integer division and truncates. For example, a weighted sum of 7 with weights 1
      // and 1 gives 3.
      d1 /= (normX + normY);
      d2 /= (normX + normY);

      // Entry i of singleAlignments must belong to element i. compute() leaves exactly one entry
      // per element.
      mm.add(
             ( (MotifAlignment)singleAlignments.get(i))
             .consensus(normX, normY),
             d1, d2);
    }

    // After the loop, i is the last element, which has no following distance pair.
    mm.add( (
              (MotifAlignment)singleAlignments.get(i))
            .consensus(normX, normY));
    // The search mode is taken from the first motif only.
    mm.setSearchMode(m1.getSearchMode());
    return mm;
  }

  /**Recursive call to <code>MultiMotifAlignment.compute</code>
     or <code>SingleMotifAlignment.compute</code>, depending
     on the type of the given motifs.

     @param m1 First motif
     @param m2 Second motif
     @param resultSoFar Result of preceding elements of the
     alignment line.

     @return <code>Double.NaN</code> if one of the alignments in the
     alignment line did not succeed; else the combined result
     of the alignment line up to the given location.
   */
  private double computeSingleMotifs(
                                     Motif m1,
                                     Motif m2,
                                     double resultSoFar)
  {
    MotifAlignment ma;

    /**determine single or multimotif*/
    
    if(m1 instanceof MultiMotif)
      ma = (MultiMotifAlignment)mma.newInstance();
    else
      ma = (SingleMotifAlignment)sma.newInstance();

    ma.clear();

    if(!ma.add(m1))
      return Double.NaN;

    if(!ma.add(m2))
      return Double.NaN;

    if(0 != ma.compute())
      return Double.NaN;

    // Only successful alignments are recorded.
    singleAlignments.add(ma);

    // NaN marks the first element of the line, which seeds the running result.
    if(Double.isNaN(resultSoFar))
      resultSoFar = ma.result();
    else
      resultSoFar = ma.atomicCombine(resultSoFar, ma.result());

    return resultSoFar;
  }

  public int compute()
  {
    int len = ml.size();

    /**test for two motifs*/
    if(2 > len)
      return 3;

    // The entries from earlier calls are dropped, so the vector reflects this call only.
    singleAlignments.clear();

    MultiMotif mm1 = (MultiMotif)ml.get(len - 2);
    MultiMotif mm2 = (MultiMotif)ml.get(len - 1);
    // orientations: 1 = forward, 2 = reverse
    int o1 = 0, o2 = 0;
    double bestResult = Double.NaN;
    double result = Double.NaN;

    // Compare for identical searchmodes
    if((IOTools.test(mm1.getSearchMode(),1) &&
        IOTools.test(mm2.getSearchMode(),1)) ||
       (IOTools.test(mm1.getSearchMode(),2) &&
        IOTools.test(mm2.getSearchMode(),2)))
    {
      int i;
 
      for( i = 0; i < mm1.length(); i++)
      {
        result =
          computeSingleMotifs(
                              mm1.getMotif(i),
                              mm2.getMotif(i),
                              result);
 
        // On a failed element the loop stops early. The i < length test below then detects the
        // failure.
        if(Double.isNaN(result))
          break;
      }
 
      if(i == mm1.length())
      {
        o1 = o2 =
          (IOTools.test(mm1.getSearchMode(),1) ?
           1 : 2);
        bestResult = result;
      }
      else
        singleAlignments.clear();
    }
 
    // Compare for complementary searchmodes
    if((IOTools.test(mm1.getSearchMode(),1) &&
        IOTools.test(mm2.getSearchMode(),2)) ||
       (IOTools.test(mm1.getSearchMode(),2) &&
        IOTools.test(mm2.getSearchMode(),1)))
    {
      int i = 0;

      // result still holds the forward total and must not seed the reverse line.
      result = Double.NaN;
 
      for( ; i < mm1.length(); i++)
      {
        result =
          computeSingleMotifs(
                              mm1.getMotif(i),
                              mm2.getMotif(mm1.length() - i - 1),
                              result);
 
        if(Double.isNaN(result))
          break;
      }
 
      if(i == mm1.length())
      {
        // When a forward result exists, it is kept unless the reverse one is strictly better. The
        // reverse entries sit after the forward ones. For example, with 3 elements and 6 entries,
        // removing index 3 three times leaves the first 3.
        if(!Double.isNaN(bestResult)
           && (1 != sma.optimum(result, bestResult)))
        {
          for(i = 0; i < mm1.length(); i++)
            singleAlignments.removeElementAt(mm1.length());
        }
        else
        {
          o1 = 
            (IOTools.test(mm1.getSearchMode(),1) ?
             1 : 2);
          o2 =
            (1 == o1 ?
             2 : 1);
          bestResult = result;
 
          // This drops the leading forward entries. If the forward line failed, the vector already
          // holds only the reverse entries and nothing is removed.
          while(singleAlignments.size() > mm1.length())
            singleAlignments.remove(0);
        }
      }
    }
 
    // If neither line succeeded, the result is NaN and both orientations are 0.
    synchronized(this)
    {
      computationResult = bestResult;
      motifOrientation[0] = o1;
      motifOrientation[1] = o2;
    }
 
    // 0 is returned even when no alignment succeeded. Callers need to check result() for NaN.
    return 0;
  }

  /**Returns which of the floating point values is more optimum,
     as defined by the underlying <code>SingleMotifAlignment</code>.

     @return 1 (i.e. first is optimum) if rel0 is better than rel1;
     -1 (second is optimum) if rel1 is better; else 0.
   */
  public int optimum(
                     double rel0,
                     double rel1)
  {
    return sma.optimum(rel0, rel1);
  }

  public double atomicCombine(
                              double rel0,
                              double rel1)
  {
    return sma.atomicCombine(rel0, rel1);
  }

  public double atomicNormalize(
                                double rel,
                                double norm)
  {
    return sma.atomicNormalize(rel, norm);
  }

  public RelationMeasure newInstance()
  {
    // The copy shares sma and mma, and starts with an empty motif list and no alignments.
    return new MultiMotifAlignment(sma, mma);
  }

  public String toString()
  {
    // result() may trigger compute() when the stored result is NaN.
    return new StringBuffer("MultiMotifAlignment (result=")
      .append(result()).append(") using ")
      .append(sma)
      .toString();
  }
}
