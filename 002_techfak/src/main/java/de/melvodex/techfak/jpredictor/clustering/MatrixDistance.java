package de.melvodex.techfak.jpredictor.clustering;

/**The distance of two matrices. It requires as input
   a <code>VectorRelationMeasure</code>, viz. a distance
   measure of two vectors, and defines
   <pre>
   ma = {a[0], a[1], ..., a[n]},
   mb = {b[0], b[1], ..., b[n]}:
   dist = vrm(a[0], b[0])+vrm(a[1], b[1])+...+vrm(a[n], b[n]).
   </pre>
   NaN values are included in the result.
*/
public class MatrixDistance
  extends MatrixSimilarity
{

  public MatrixDistance(
                         VectorRelationMeasure vrm)
    throws NullPointerException

  {
    super(vrm);
  }

  /**
   * Zero is the identity of summation, so the first row distance passes through unchanged.
   */
  double vectorResultsInit()
  {
    return 0.0;
  }

  double vectorResultsCombine(
                              double resultSoFar,
                              double nextResult)
  {
    // A NaN row distance makes the whole sum NaN.
    return resultSoFar + nextResult;
  }


   /**
    *  Function for combine two Atomic measures
    * 
    *@return combined results
    */
  public double atomicCombine(
                              double rel0,
                              double rel1)
  {
    return rel0 + rel1;
  }

  /**
    *  Function to normalize an Atomic measures
    * 
    *@param  rel  of the Atomic
    *@param  norm  of the Atomic 
    *@return result
    */
  public double atomicNormalize(
                                double rel,
                                double norm)
  {
    // A zero norm yields NaN rather than an infinity. For example, rel 6 and norm 3 give 2.
    return 0.0 == norm ? Double.NaN : rel / norm;
  }

  public RelationMeasure newInstance()
  {
    return new MatrixDistance(vrm);
  }

  public String toString()
  {
    return new StringBuffer("MatrixDistance with ")
      .append(vrm).toString();
  }
}
