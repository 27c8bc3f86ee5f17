package de.melvodex.techfak.jpredictor.clustering;

/**The Minkowski distance of two vectors. Vectors must be of the same length.
   The exponent p in the Minkowski computation is
   arbitrary. The Euclidian distance measure is given by
   p=2 in this distance measure class.
   The result of <code>compute</code> is 0 if the Minkowski distance
   could be assessed; else nonzero. Upon successful computation
   the function <code>result</code> yields the Minkowski distance
   of the two registerd vectors in relation to the exponent p.
 */
public class MinkowskiDistance
  extends VectorRelationMeasure
{
  /**
     Exponent in Minkowski distance measure. Must not be negative,
     however it can take on arbitrarily small values.
   */
  double p = 1;

  /**Returns the exponent that is currently being used in the
     Minkowski distance measuring.
   */
  public double getP()
  {
    return p;
  }

  void setP(double p)
    throws IllegalArgumentException
  {
    // p = 0 passes this check. Every term then becomes 1 and 1/p is infinite, so vectors of more
    // than one element give Infinity.
    if(0 > p)
      throw new IllegalArgumentException("Exponent error p=" + p);

    this.p = p;
  }

  /**
     Creates a Minkowski distance measuring object.

     @param p Exponent in Minkowski distance measure. Must not be
     negative, however it can take on arbitrarily
     small values.
   */
  public MinkowskiDistance(double p)
    throws IllegalArgumentException
  {
    setP(p);
  }

  /**This function compares two vectors according to
     Minkowski distance measure:<br>
     distance = (sum(|a[i]-b[i]|^p))^(1/p)
   */
  public int compute()
  {
    int len = vectorList.size();

    // At least two vectors are needed. The last two added are compared.
    if(2 > len)
      return 3;
    
    double[] x = (double[])vectorList.get(len - 2);
    double[] y = (double[])vectorList.get(len - 1);

    if(x.length != y.length)
      return 3;

    double r = 0;

    for(int i = 0; i < x.length; i++)
    {
      // For example, x = (0, 0), y = (3, 4) and p = 2 give r = 25 and a distance of 5.
      r += Math.pow(Math.abs(x[i]-y[i]),p);
    }

    // p = 1 gives the sum of absolute differences. p = 2 gives the Euclidean distance.
    computationResult = Math.pow(r,1/p);

    return 0;
  }

  /**Returns which of the floating point values is less than another.

     @return 1 (i.e. first is optimum) if rel0 &lt; rel1;
     -1 (second one is optimum) if rel0 &gt; rel1; else 0.

     No exception is thrown when comparing with NaN; 0 is returned
     in that case.
   */
  public int optimum(
                     double rel0,
                     double rel1)
  {
    // A smaller distance is better. Any comparison with NaN falls through to 0.
    return rel0 < rel1 ?
      1 : rel0 > rel1 ?
      -1 : 0;
  }

  /**Returns the Minkowski distance of the two given vectors.

     @param x First double vector.
     @param y Second double vector.
     @param p Exponent in Minkowski distance measure.
     Must not be negative,
     however it can take on arbitrarily small values.

     @return Distance of x and y if the dimensionalities of both
     coincide; else NaN.
   */
  public static double calculate(
                                 double[] x,
                                 double[] y,
                                 double p)
  {
    try
    {
      // A negative p throws here. The exception is caught below and turned into NaN.
      MinkowskiDistance md = new MinkowskiDistance(p);

      md.add(x, false);
      md.add(y, false);

      // Vectors of unequal length come back as 3 and are reported as NaN.
      if(3 == md.compute())
        return Double.NaN;

      return md.result();
    }
    catch(IllegalArgumentException e)
    {
      return Double.NaN;
    }
  }

  public double atomicCombine(
                              double rel0,
                              double rel1)
  {
    return rel0 + rel1;
  }

  public double atomicNormalize(
                                double rel,
                                double norm)
  {
    // A zero norm yields NaN rather than an infinity.
    return 0.0 == norm ? Double.NaN : rel / norm;
  }

  public RelationMeasure newInstance()
  {
    return new MinkowskiDistance(p);
  }

  public String toString()
  {
    return new StringBuffer("Minkowski p=").append(p).toString();
  }
}
