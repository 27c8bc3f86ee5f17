package de.melvodex.techfak.jpredictor.clustering;

/**The loglikelihood of two matrices. It requires as input
   a VectorRelationMeasure, viz. the likelihood
   measure of two vectors, and defines
   <pre>
   ma = {a[0], a[1], ..., a[n]},
   mb = {b[0], b[1], ..., b[n]}:
   co[i] = vrm(a[i], b[i]).
   </pre>
   The computation result is
   <code>Sum(ln(co[i]))</code>
   (NaN values included).
   If any of the <code>co[i]</code> are
   exactly zero, these values are replaced internally
   by a zero substitute value <code>zero</code>
   ("smallest non-zero probability-like value").
 */
public class MatrixLoglikelihood
  extends MatrixSimilarity
{
  /**The zero substitute value. It is always greater
     than zero.
   */
  double zero;

  /**
     Constructs a matrix loglikelihood object.

     @param vrm The vector relation measure that measures
     the similarity of row i of matrix a with row i of matrix b.

     @param zero Zero substitute value (greater than zero).
   */
  public MatrixLoglikelihood(
                             VectorRelationMeasure vrm,
                             double zero)
    throws NullPointerException, IllegalArgumentException

  {
    super(vrm);

    // The substitute is fed to Math.log, so it has to be strictly positive.
    if(0.0 >= zero)
      throw new IllegalArgumentException
        (new StringBuffer("Zero value=")
         .append(zero).toString());

    this.zero = zero;
  }

  double vectorResultsInit()
  {
    return 0.0;
  }

  double vectorResultsCombine(
                              double resultSoFar,
                              double nextResult)
  {
    // Only the new factor is substituted. resultSoFar is a sum of logarithms and can legitimately
    // be zero, since ln(1) = 0.
    return resultSoFar
      + Math.log(0.0 == nextResult ? zero : nextResult);
  }

  public double atomicCombine(
                              double rel0,
                              double rel1)
  {
    // Adding logarithms corresponds to multiplying the likelihoods.
    return rel0 + rel1;
  }

  public double atomicNormalize(
                                double rel,
                                double norm)
  {
    // The mean of the logarithms is the logarithm of the geometric mean of the likelihoods.
    return 0.0 == norm ? Double.NaN : rel / norm;
  }

  public RelationMeasure newInstance()
  {
    return new MatrixLoglikelihood(vrm, zero);
  }

  public String toString()
  {
    return new StringBuffer("MatrixLoglikelihood with ")
      .append(vrm).toString();
  }
}
