package de.melvodex.techfak.jpredictor.clustering;

/** Determine inner vector product.
 */
public class LikelihoodMeasure extends VectorRelationMeasure {

	/** Compute pairwise inner product of two vectors.
	 * @return Computation state.
	 */
	public int compute() {
		//Determine the last two added vectors
		int len = vectorList.size();
		// Only the two most recently added vectors count. Fewer than two vectors, or vectors of
		// different lengths, fail.
		if ( 2 > len ) return Computable.COMPUTATION_FAILED;
		double x[] = ( double[] ) vectorList.get( len - 2 );
		double y[] = ( double[] ) vectorList.get( len - 1 );
		if ( x.length != y.length ) return Computable.COMPUTATION_FAILED;
		// This is the inner product, e.g. A (1,0,0,0) with M (.5,.5,0,0) gives 0.5.
		double r = 0.;
		//Repeat for all elements of the vectors.
		for ( int i = 0; i < x.length; i++ )
			r += x[ i ] * y[ i ];
		computationResult = r;
		return Computable.COMPUTATION_SUCCESS;
	}

	/** Calculate inner product directly.
	 * @param x First vector to compare.
	 * @param y Second vector to compare.
	 * @return Inner product between given vectors.
	 * If the vectors have <b>not</b> the same arity, NaN is returned.
	 */
	public static double calculate( double [] x, double [] y ) {
		LikelihoodMeasure md = new LikelihoodMeasure();
		md.add( x, false );
		md.add( y, false );
		if ( Computable.COMPUTATION_FAILED == md.compute() ) return Double.NaN;
		return md.result();
	}

	/** Determine optimum of two relation results. Since Likelihood is a measue for similarity,
	 * higher values are a better optimum criterion than lower values.
	 * @param rel0 First relation result.
	 * @param rel1 Second relation result.
	 * @return 1, if first relation is a better optimum.
	 * 0, iff relations are of same optimum criterion.
	 * -1, iff first relation is a worse optimum.
	 */
	public int optimum( double rel0, double rel1 ) {
		// NaN compares false both ways, so a NaN argument yields 0, the same as equal.
		return ( rel0 < rel1 ) ? -1 : ( ( rel0 > rel1 ) ? 1 : 0);
	}

	/** Atomic combine two relation results.
	 * @param rel0 First relation result.
	 * @param rel1 Second relation result.
	 * @return Combination of both given relation results.
	 */
	public double atomicCombine( double rel0, double rel1 ) {
		// This is a product, so a single 0 makes any combined result 0.
		return rel0 * rel1;
	}

	/** Atomic normalization of relation result,
	 * e.g. adjust group sizes of aligned motif lists.
	 * @param rel Relation result.
	 * @param norm Denominator of normalization quotient.
	 * @return Normalized relation result.
	 */
	public double atomicNormalize( double rel, double norm ) {
		// The root undoes an n-fold product, e.g. rel 0.25 with norm 2 gives 0.5. A norm of 0
		// gives NaN, and so does a negative rel under a fractional exponent.
		return ( 0. == norm ) ? Double.NaN : Math.pow( rel, 1. / norm );
	}

	/** Create a new instance of this class.
	 * @return New instance of proper class.
	 */
	public RelationMeasure newInstance() {
		return new LikelihoodMeasure();
	}

	/** Returns string representation of instance.
	 * @return String representation of instance.
	 */
	public String toString() {
		return "Likelihood";
	}
}
