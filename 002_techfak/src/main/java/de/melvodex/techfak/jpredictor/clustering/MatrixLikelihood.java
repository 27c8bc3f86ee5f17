package de.melvodex.techfak.jpredictor.clustering;

/**The likelihood of two matrices. It requires as input
   a VectorRelationMeasure, viz. the likelihood
   measure of two vectors, and defines
   <pre>
   ma = {a[0], a[1], ..., a[n]},
   mb = {b[0], b[1], ..., b[n]}:
   co[i] = vrm(a[i], b[i]).
   </pre>
   The computation result is
   the product of all <code>co[i]</code>
   (NaN values included).
   If any of the <code>co[i]</code> are
   exactly zero, these values are replaced internally
   by a zero substitute value
   ("smallest non-zero probability-like value").
 */
public class MatrixLikelihood
  extends MatrixSimilarity
{
  /**The zero substitute value.
   */
  double zero;

  /**
     Constructs a matrix likelihood object.

     @param vrm The vector relation measure that measures
     the similarity of row i of matrix a with row i of matrix b.

     @param zero Zero substitute value (greater than zero).
   */
  public MatrixLikelihood(
                             VectorRelationMeasure vrm,
                             double zero)
    throws NullPointerException

  {
    super(vrm);
    this.zero = zero;
  }

  double vectorResultsInit()
  {
    // One is the identity of multiplication.
    return 1;
  }

  double vectorResultsCombine(
                              double resultSoFar,
                              double nextResult)
  {
    // Both factors are substituted. A running product that has become exactly zero therefore
    // continues with the substitute instead of staying zero. For example, with zero = 1e-6, 0.5
    // and 0 combine to 5e-7.
    return (0.0 == resultSoFar ? zero : resultSoFar)
      * (0.0 == nextResult ? zero : nextResult);
  }

  public double atomicCombine(
                              double rel0,
                              double rel1)
  {
    // The same zero substitution is applied as when combining rows.
    return (0.0 == rel0 ? zero : rel0)
      *   (0.0 == rel1 ? zero : rel1);
  }

  public double atomicNormalize(
                                double rel,
                                double norm)
  {
    // Normalization takes the norm-th root, a geometric mean. For example, rel 0.01 and norm 2
    // give 0.1. A zero norm yields NaN.
    return 0.0 == norm ? Double.NaN : Math.pow(rel, 1 / norm);
  }

  public RelationMeasure newInstance()
  {
    return new MatrixLikelihood(vrm, zero);
  }

  public String toString()
  {
    return new StringBuffer("MatrixLikelihood with ")
      .append(vrm).toString();
  }
}
