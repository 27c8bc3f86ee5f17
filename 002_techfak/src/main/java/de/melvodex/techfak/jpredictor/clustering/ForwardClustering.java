package de.melvodex.techfak.jpredictor.clustering;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;

/** Clustering algorithm on forward alignment relations.
 */
public class ForwardClustering extends Clustering {

	/** Construct instance.
	 * Set up all sub-modules of clustering method
	 */
	public ForwardClustering( ICommunicator comm, SingleMotifAlignment sma, MultiMotifAlignment mma )
		throws NullPointerException {
		super( comm, sma, mma );
	}

	/**Compute in-list alignment result of motif m with precomuted list ml.
	 */
	private double computeInClusterRelation( Motif m, MotifList ml ) {
		// NaN means no result yet, so an empty list yields NaN. Any failed pairwise alignment
		// makes the whole relation NaN.
		double result = Double.NaN;
		MotifAlignment ma = ( m instanceof MultiMotif ) ? 
			( MotifAlignment )mma.newInstance() : ( MotifAlignment )sma.newInstance();
		for ( int i = 0; i < ml.size(); i++ ) {
			ma.clear();
			ma.add( m );
			ma.add( ( Motif )ml.get( i ) );
			if ( Computable.COMPUTATION_SUCCESS != ma.compute() ) return Double.NaN;
			// The first result is taken as is, and later ones are folded in with atomicCombine.
			// With a product combine, 0.5 and 0.8 give 0.4.
			if ( Double.isNaN( result ) ) result = ma.result();
			else result = ma.atomicCombine( result, ma.result() );
		}
		return result;
	}

	/**
	 * This is a lower-triangular matrix: row j has j+1 cells, [j][i] with i <= j. The diagonal
	 * holds a cluster's relation to its own members. Cell [j][i] holds the relation of the joint
	 * consensus of clusters j and i to their aligned motifs.
	 */
	double [][] forwardRelation = null;

	/** Initialization calls completely every relation combination.
	 */
	void initClustering() {
		int len = clusters.size();
		forwardRelation = new double [ len ][];
		int i;
		for ( i = 0; i < len; i++ ) forwardRelation[ i ] = new double[ i + 1 ];
		comm.ver().println( "Initialization: calculating alignments ..." );
		int c = 0;
		for ( i = 0; i < len; i++ ) {
			int j;
			// c counts every visited cell including the diagonal, len*(len+1)/2 in all, e.g. 10
			// for len 4. Progress prints every 1000 cells, with a newline every 10000.
			for ( j = i; j < len; j++, c++ ) {
				if ( i == j ) {
					forwardRelation[ i ][ i ] = computeInClusterRelation( ( Motif )consensus.get( i ), 
						( MotifList )clusters.get( i ) );
					continue;
				}
				MotifAlignment ma = alignMotifs( ( Motif )consensus.get( j ), ( Motif )consensus.get( i ) );
				// A failed alignment stores NaN, and clusterStep never picks a NaN pair.
				if ( Computable.COMPUTATION_SUCCESS != ma.compute() ) ma = null;
				forwardRelation[ j ][ i ] = ( null == ma ) ? Double.NaN : 
					computeInClusterRelation( ma.consensus( 1, 1 ), ma.ml );
				if ( 0 == c % 1000 ) 
					comm.ver().print( c + ( 0 == c % 10000 ? "\n" : "\t" ) );
			}
		}
		comm.ver().println( "\n" + c + " forward alignments calculated." );
	}

	/** One forward step is clustering operator on minimized forward alignment difference.
	 * @throws IllegalStateException Clustering can be safely stopped leaving list in current state.
	 */
	void clusterStep() throws IllegalStateException {
		double d = Double.NaN;
		MotifAlignment ma = null;
		int len = clusters.size();
		Motif mj, mi;
		int bestJ = 0, bestI = 0;
		int i, j;
		//Combine every cluster pair with every other.
		//Absolute minimal alignment forward difference value.
		//Fond groups should contain very similar motifs at the best
		//and thus there resultant motif will be used to merge then.
		//Statistical similarity between two groups (MotifLists) will be checked
		//through the calculated forward relations to all other groups.
		for ( i = 0; i < len; i++ )
			for ( j = i + 1; j < len; j++ ) {
				// A pair's score is how far its joint relation departs from the combination of the
				// two separate in-cluster relations. The smallest non-NaN score wins.
				double r = Math.abs( forwardRelation[ j ][ i ] 
					- sma.atomicCombine( forwardRelation[ i ][ i ], forwardRelation[ j ][ j ] ) );			
				if ( !Double.isNaN( r ) && ( Double.isNaN( d ) || d > r ) ) {
					d = r;
					bestI = i;
					bestJ = j;
				}
			}
		// The indices are still equal only when no pair had a finite score, or when there is one
		// cluster. Either way nothing can be merged.
		if ( bestI == bestJ ) throw new IllegalStateException( "Nothing more to cluster!" );
		mj = ( Motif ) consensus.get( bestJ );
		mi = ( Motif ) consensus.get( bestI );
		comm.ver().print( " nameX=" + mj + " nameY=" + mi + " dist=" + d );
		ma = alignMotifs( mj, mi );
		if ( Computable.COMPUTATION_SUCCESS != ma.compute() )
			throw new IllegalStateException( "Nothing more to cluster!" );
		//now retrieve precalculated forward relation
		d = forwardRelation[ bestJ ][ bestI ];
		comm.ver().print( " rel=" + d );

		MotifList ml1 = ( MotifList ) clusters.get( bestJ );
		MotifList ml2 = ( MotifList ) clusters.get( bestI );
		// The consensus is weighted by cluster sizes, e.g. 3 motifs against 1.
		Motif m = ma.consensus( ml1.size(), ml2.size() );
		comm.ver().print( " normX=" + ml1.size() );
		comm.ver().print( " normY=" + ml2.size() );
		comm.ver().print( " newname=" + m );
		comm.ver().print( " len=" + m.length() );
		// Merged entries are appended before the removals. Removing bestJ before the smaller bestI
		// keeps bestI valid and leaves the new entry at len-2. For example, with len 5, bestI 1
		// and bestJ 3, it is appended at 5 and ends at 3.
		consensus.add( m );
		clusters.add( ml1.join( ml2 ) );
		clusters.remove( bestJ );
		clusters.remove( bestI );
		consensus.remove( bestJ );
		consensus.remove( bestI );

		// Rows after bestJ and then after bestI shift down, leaving rows 0..len-3 in the new
		// order, and the two trailing slots are cleared. Rows keep their old lengths, so cells
		// past the new diagonal are never read.
		for ( i = bestJ + 1; i < len; i++ )
			forwardRelation[ i - 1 ] = forwardRelation[ i ];
		for ( i = bestI + 1; i < len; i++ )
			forwardRelation[ i - 1 ] = forwardRelation[ i ];
		forwardRelation[ len - 2 ] = null;
		forwardRelation[ len - 1 ] = null;
		// Columns close the same way in each remaining row. bestJ goes first, so the bestI shift
		// still finds its own index.
		for ( i = 0; i < len; i++ )
			if ( null != forwardRelation[ i ] ) {
				for ( j = bestJ + 1; j < forwardRelation[ i ].length; j++ )
					forwardRelation[ i ][ j - 1 ] = forwardRelation[ i ][ j ];
				for ( j = bestI + 1; j < forwardRelation[ i ].length; j++ )
					forwardRelation[ i ][ j - 1 ] = forwardRelation[ i ][ j ];
			}
		// This is the new last row for the merged cluster: len-2 relations to the others plus its
		// diagonal.
		forwardRelation[ len - 2 ] = new double[ len - 1 ];
		//save the now existing intra-group relation result
		forwardRelation[ len - 2 ][ len - 2 ] = d;

		//line for new group to all other groups
		for ( i = 0; i < len - 2; i++ ) {
			ma = alignMotifs( ( Motif )consensus.get( len - 2 ), ( Motif )consensus.get( i ) );
			if ( Computable.COMPUTATION_SUCCESS != ma.compute() ) ma = null;
			ml1 = ( MotifList ) clusters.get( len - 2 );
			ml2 = ( MotifList ) clusters.get( i );
			forwardRelation[ len - 2 ][ i ] = ( null == ma ) ? Double.NaN :
				computeInClusterRelation( ma.consensus( ml1.size(), ml2.size() ), new MotifList().join( ml1 ).join( ml2 ) );
		}
		comm.ver().println();
		comm.ver().println( ">" + mj.getName() + " len=" + mj.length() + " cons=" + mj.getRegularExpression() );
		mj.print( comm.ver() );
		comm.ver().println( ">" + mi.getName() + " len=" + mi.length() + " cons=" + mi.getRegularExpression() );
		mi.print( comm.ver() );
		comm.ver().println( ">" + m.getName() + " len=" + m.length() + " cons=" + m.getRegularExpression() );
		m.print( comm.ver() );
	}

	/** Last relative in-list alignment distance.
	 */
	double lastRelation = Double.NaN;

	/**Return true if shifting rate of average distance exceeds threshold limit.
	 * If the absolute number of clusters has not been reached, we have no chance for another ending
	 * despite that the clustering would be totally merged.
	 */
	boolean stopTest( double threshold, int clusternumber ) {
		int i;
		// r combines all diagonal relations and normalizes them by n, the motif count given to
		// setMotifList. It is computed and printed even when an early return follows.
		double r = forwardRelation[ 0 ][ 0 ];
		for ( i = 1; i < clusters.size(); i++ )
			r = sma.atomicCombine( r, forwardRelation[ i ][ i ] );
		r = sma.atomicNormalize( r, n );
		comm.ver().println( " L/n=" + r );

		int len = clusters.size();
		if ( 1 == len ) return true;
		if ( 0 < clusternumber && len == clusternumber ) return true;
		if ( Double.isNaN( threshold ) ) return false;
		if ( Double.isNaN( r ) ) return true;
		// The first threshold check only records r. Later checks stop when r moves by more than
		// threshold since the last step; otherwise r becomes the new reference.
		if ( Double.isNaN( lastRelation ) ) {
			lastRelation = r;
			return false;
		}
		if ( threshold < Math.abs( r - lastRelation ) ) {
			return true;
		}
		lastRelation = r;
		return false;
	}
}
