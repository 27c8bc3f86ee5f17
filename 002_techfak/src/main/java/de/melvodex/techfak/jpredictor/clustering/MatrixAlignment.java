package de.melvodex.techfak.jpredictor.clustering;

/**Matrix alignment. Given two matrices of the same row length,
   MatrixAlignment optimizes the input
   <code>MatrixSimilarity</code> over all row shifts.
   With <code>x</code> being the shorter and <code>y</code> the
   longer matrix, it tries all shifts
   <code>-x.length &le; shift &lt; y.length</code>;
   rows missing on either side are filled with the gap array.
   The optimum is the one preferred by the
   <code>optimum</code> method of the input
   <code>MatrixSimilarity</code>.
 */
public class MatrixAlignment
  extends MatrixRelationMeasure
{
  /**The shift value of the recent alignment attempt. Initializes to
     Integer.MAX_VALUE (no alignment computed yet).
   */
  int shiftValue = Integer.MAX_VALUE;

  /**
     Returns the shift value of the recent alignment attempt.
   */
  public int getShiftValue()
  {
    return shiftValue;
  }

  /**
     This function returns the consensus matrix of two matrices.
   */
  public double[][] getConsensus(
                                 int normX,
                                 int normY)
  {
    // The shift comes from the most recent compute(). Integer.MAX_VALUE means no alignment has
    // been computed yet, so null is returned.
    int shift = getShiftValue();
    int len = matrixList.size();

    if(2 > len)
      return null;

    if(Integer.MAX_VALUE == shift)
      return null;

    double[][] x = (double[][])matrixList.get(len - 2);
    double[][] y = (double[][])matrixList.get(len - 1);

    /**Test of matrix length*/
    len = x[0].length;
    int i;

    for(i = 0; i < x.length; i++)
    {
      if(x[i].length != len)
        return null;
    }

    for(i = 0; i < y.length; i++)
    {
      if(y[i].length != len)
        return null;
    }

    // The gap array stands in for missing rows, so it must be as wide as the matrix rows. Null
    // passes this test.
    if(gaparray != null && gaparray.length != len)
      return null;

    boolean exchanged = false;

    /**swapping */
    if(y.length < x.length)
    {
      {
        double[][] a = x;
        x = y;
        y = a;
      }

      i = normX;
      normX = normY;
      normY = i;

      // compute() stores the shift relative to the original order of the two matrices. Swapping
      // them back here negates it again. For example, a stored -2 becomes 2, measured from the
      // shorter matrix x.
      shift *= -1;

      exchanged = true;
    }

    /**determine length*/
    len = Math.max(y.length, shift + x.length) - Math.min(0, shift);
    double[][] a = new double[len][x[0].length];

    /**join matrixes*/
    for(i = Math.min(0, shift), len = 0;
        i < Math.max(y.length, shift + x.length);
        i++, len++)
    {
      // Only rows shift .. shift + x.length - 1 come from x. Rows outside that range take the gap
      // array.
      double[] xa = (i >= shift) && (i < shift + x.length) ?
        x[i - shift]
        : gaparray;
      double[] ya = (i >= 0) && (i < y.length) ?
        y[i]
        : gaparray;

      // Each cell is a weighted mean, so normX + normY must not be zero. For example, normX = 1,
      // normY = 3, xa = 0.2 and ya = 0.6 give (0.2 + 1.8) / 4 = 0.5.
      for(int j = 0; j < xa.length; j++)
        a[len][j] = (normX * xa[j] + normY * ya[j]) / (normX + normY);
    }

    return a;
  }

  /**
     This function returns the consensus matrix of two matrices
     with equal weights.
   */
  public double[][] getConsensus()
  {
    return getConsensus(1, 1);
  }

  double[] gaparray = null;

  /**
   * The gap array is stored by reference, and null is accepted.
   */
  public MatrixAlignment(
                         MatrixSimilarity ms,
                         double[] gaparray)
    throws NullPointerException
  {
    if(ms == null)
      throw new NullPointerException("MatrixSimilarity is null");

    this.ms = ms;

    this.gaparray = gaparray;
  }

  MatrixSimilarity ms;

  /**
     Returns the optimum of two relations if both have been
     computed, else an arbitrary value is returned.

     @param rel0 First relation result.
     @param rel1 Second relation result.

     @return 1 if rel0 is better than rel1, -1 if rel1 is better;
     else 0.
     */
  public int optimum(
                     double rel0,
                     double rel1)
  {
    return ms.optimum(rel0, rel1);
  }

  /**
     Computes the relation of the two matrices, which are
     alignable by shifting them with respect to each other.
     The alignment test is taken over the underlying
     <code>MatrixSimilarity</code>.

     @return 0 if all elements of the two matrices have been
     successfully compared. In this case <code>result()</code> yields
     the comparison value (taken over optimization of the input
     <code>MatrixSimilarity</code> across all alignment shifts).

     3 if something went wrong, e.g. wrong length, NaN values etc.
   */
  public int compute()
  {
    int len = matrixList.size();

    /**test on two matrices*/
    if(2 > len)
      return 3;

    double[][] x = (double[][])matrixList.get(len - 2);
    double[][] y = (double[][])matrixList.get(len - 1);
    int bestShift = 0;
    double bestResult = Double.NaN;
    boolean exchanged = false;

    // Swapping?
    if(y.length < x.length)
    {
      {
        double[][] a = x;
        x = y;
        y = a;
      }

      exchanged = true;
    }
    // compute all possible shifts
    int s;

    // Shifts run from -x.length, where x lies wholly before y, up to y.length - 1. For example, x
    // of 2 rows and y of 3 rows give shifts -2 .. 2, which is five attempts.
    for(s =  -x.length; s < y.length; s++)
    {
      //Compute result matrix dimensions
      len = Math
        .max(y.length, s + x.length)
        - Math.min(0, s);

      // Compute result matrix
      double[][] a = new double[len][];
      double[][] b = new double[len][];

      // Join the matrixes to one
      for(int i = Math.min(0, s), n = 0;
          i < Math.max(y.length, s + x.length);
          i++, n++)
      {

        a[n] =
          (i >= s) && (i < s + x.length) ?
          x[i - s]
          : gaparray;
        b[n] =
          (i >= 0) && (i < y.length) ?
          y[i]
          : gaparray;
      }

      // Compute result for this relative shift. I.e. clear the one
      // and add the other
      synchronized(ms)
      {
        ms.clear();
        // The rows are passed without copying. a and b hold references to rows of x and y and to
        // the gap array.
        ms.add(a, false);
        ms.add(b, false);

        // A single failing shift aborts the whole run with 3. computationResult and shiftValue
        // keep their earlier values.
        if(0 == ms.compute())
        {
          double r = ms.result();

          // Decide whether new result is better.
          if(Double.isNaN(bestResult))
          {
            bestResult = r;
            bestShift = s;
          }
          else if(1 == ms.optimum(r, bestResult))
          {
            bestResult = r;
            bestShift = s;
          }
        }
        else
          return 3;
      }
    }

    computationResult = bestResult;
    // Negated back when the matrices were swapped, so the stored shift always refers to the order
    // in which the matrices were added.
    shiftValue = exchanged ? -bestShift : bestShift;

    return 0;
  }

  public double atomicCombine(
                              double rel0,
                              double rel1)
  {
    return ms.atomicCombine(rel0, rel1);
  }

  public double atomicNormalize(
                                double rel,
                                double norm)
  {
    return ms.atomicNormalize(rel, norm);
  }

  /**
   * The copy shares ms and the gap array with this instance.
   */
  public RelationMeasure newInstance()
  {
    return new MatrixAlignment(ms, gaparray);
  }

  public String toString()
  {
    return new StringBuffer("MatrixAlignment (")
      .append(ms)
      .append(")").toString();
  }
}
