package de.melvodex.techfak.jpredictor.clustering;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;

/** Greedy clustering algorithm on pairwise alignment results.
 */
public class GreedyClustering extends Clustering {

	/** Construct instance.
	 * Set up all sub-modules of clustering method
	 */
	public GreedyClustering( ICommunicator comm, SingleMotifAlignment sma, MultiMotifAlignment mma )
		throws NullPointerException {
		super( comm, sma, mma );
	}

	/**
	 * This matrix is lower-triangular: [j][i] with i <= j holds the alignment result of consensus
	 * j with consensus i. Diagonal cells are NaN, so a cluster never pairs with itself.
	 */
	double [][] alignmentResults = null;

	/** Initialization calls completely every alignment result relation.
	 */
	void initClustering() {
		int len = clusters.size();
		alignmentResults = new double [ len ][];
		int i;
		for ( i = 0; i < len; i++ ) alignmentResults[ i ] = new double[ i + 1 ];
		comm.ver().println( "Initialization: calculating alignments ..." );
		int c = 0;
		for ( i = 0; i < len; i++ ) {
			int j;
			for ( j = i; j < len; j++, c++ ) {
				if ( i == j ) {
					alignmentResults[ j ][ i ] = Double.NaN;
					continue;
				}
				MotifAlignment ma = alignMotifs( ( Motif )consensus.get( j ), ( Motif )consensus.get( i ) );
				if ( Computable.COMPUTATION_SUCCESS != ma.compute() ) ma = null;
				// A failed alignment stores NaN, and NaN cells are skipped when picking a pair.
				alignmentResults[ j ][ i ] = ( null == ma ) ? Double.NaN : ma.result();
				if ( 0 == c % 1000 ) 
					comm.ver().print( c + ( 0 == c % 10000 ? "\n" : "\t" ) );
			}
		}
		comm.ver().println( "\n" + c + " alignments calculated." );
	}

	/** One greedy step merges the cluster pair with the optimal alignment result.
	 * @throws IllegalStateException Nothing more can be clustered.
	 */
	void clusterStep() throws IllegalStateException {
		double best = Double.NaN;
		MotifAlignment ma = null;
		int len = clusters.size();
		Motif mj, mi;
		int bestJ = 0, bestI = 0;
		int i, j;
		//Combine every cluster pair with every other.
		//We take not the minimal difference so fare out
		//but the maximum alignment score channel
		for ( i = 0; i < len; i++ )
			for ( j = i; j < len; j++ ) {
				if ( Double.isNaN( alignmentResults[ j ][ i ] ) ) continue;
				// A later pair replaces the current best only when optimum ranks the current best
				// strictly worse, so on ties the first pair found wins.
				if ( !Double.isNaN( best ) && -1 != sma.optimum( best, alignmentResults[ j ][ i ] ) ) 
					continue;
				best = alignmentResults[ j ][ i ];
				bestI = i;
				bestJ = j;
			}
		// The indices are equal only when every cell was NaN, so nothing can be merged.
		if ( bestI == bestJ ) throw new IllegalStateException( "Nothing more to cluster!" );
		mj = ( Motif ) consensus.get( bestJ );
		mi = ( Motif ) consensus.get( bestI );
		ma = alignMotifs( mj, mi );
		ma.compute();
		comm.ver().print( " nameX=" + mj + " nameY=" + mi + " best=" + ma.result() );
		MotifList ml1 = ( MotifList ) clusters.get( bestJ );
		MotifList ml2 = ( MotifList ) clusters.get( bestI );
		Motif m = ma.consensus( ml1.size(), ml2.size() );
		comm.ver().print( " normX=" + ml1.size() );
		comm.ver().print( " normY=" + ml2.size() );
		comm.ver().print( " motif=" + m );
		comm.ver().print( " len=" + m.length() );
		// Append first, then remove the larger index bestJ before bestI. This way the merged
		// cluster lands at len-2 in both lists.
		consensus.add( m );
		clusters.add( ml1.join( ml2 ) );
		clusters.remove( bestJ );
		clusters.remove( bestI );
		consensus.remove( bestJ );
		consensus.remove( bestI );

		// Rows after bestJ, then after bestI, shift down, and columns close the same way. Rows
		// keep their old lengths; only cells up to the new diagonal are read.
		for ( i = bestJ + 1; i < len; i++ )
			alignmentResults[ i - 1 ] = alignmentResults[ i ];
		for ( i = bestI + 1; i < len; i++ )
			alignmentResults[ i - 1 ] = alignmentResults[ i ];
		alignmentResults[ len - 2 ] = null;
		alignmentResults[ len - 1 ] = null;
		for ( i = 0; i < len; i++ )
			if ( null != alignmentResults[ i ] ) {
				for ( j = bestJ + 1; j < alignmentResults[ i ].length; j++ )
					alignmentResults[ i ][ j - 1 ] = alignmentResults[ i ][ j ];
				for ( j = bestI + 1; j < alignmentResults[ i ].length; j++ )
					alignmentResults[ i ][ j - 1 ] = alignmentResults[ i ][ j ];
			}
		// The merged cluster gets a fresh last row, and its diagonal is NaN like every other.
		alignmentResults[ len - 2 ] = new double[ len - 1 ];
		alignmentResults[ len - 2 ][ len - 2 ] = Double.NaN;
		for ( i = 0; i < len - 2; i++ ) {
			ma = alignMotifs( ( Motif )consensus.get( len - 2 ), ( Motif )consensus.get( i ) );
			if ( Computable.COMPUTATION_SUCCESS != ma.compute() ) ma = null;
			alignmentResults[ len - 2 ][ i ] = ( null == ma ) ? Double.NaN : ma.result();
		}
		comm.ver().println();
		comm.ver().println( ">" + mj.getName() + " len=" + mj.length() + " cons=" + mj.getRegularExpression() );
		mj.print( comm.ver() );
		comm.ver().println( ">" + mi.getName() + " len=" + mi.length() + " cons=" + mi.getRegularExpression() );
		mi.print( comm.ver() );
		comm.ver().println( ">" + m.getName() + " len=" + m.length() + " cons=" + m.getRegularExpression() );
		m.print( comm.ver() );
	}

	/**Return true iff best alignment result falls below threshold limit.
	 * If the absolute number of clusters has not been reached, we have no chance for another ending
	 * despite that the clustering would be totally merged.
	 */
	boolean stopTest( double threshold, int clusternumber ) {
		double best = Double.NaN;
		int len = clusters.size();
		// Cluster count checks come before the threshold check, so they apply even when the
		// threshold is NaN.
		if ( 1 == len ) return true;
		if ( 0 < clusternumber && len == clusternumber ) return true;
		if ( Double.isNaN( threshold ) ) return false;
		int i, j;
		int bestJ = 0, bestI = 0;

		for ( i = 0; i < len; i++ )
			for ( j = i; j < len; j++ ) {
				if ( Double.isNaN( alignmentResults[ j ][ i ] ) ) continue;
				if ( !Double.isNaN( best ) && -1 != sma.optimum( best, alignmentResults[ j ][ i ] ) )
					//combination with greater or equal alignment result
					continue;
				best = alignmentResults[ j ][ i ];
				bestI = i;
				bestJ = j;
			}
		// Clustering stops when the best remaining result ranks worse than threshold under
		// optimum. For a similarity such as LikelihoodMeasure, that means below it.
		if ( -1 == sma.optimum( best, threshold ) )	return true;
		return false;
	}
}
