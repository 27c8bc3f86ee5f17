package de.melvodex.techfak.jpredictor.clustering;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;
import de.melvodex.techfak.jpredictor.operator.OptionFile;
import de.melvodex.techfak.misc.IOTools;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/** Common members (algorithm, comments) for clustering methods.
 */
public abstract class Clustering {

	/** Nucleotide with its vector representation.
	 */
	static Hashtable nucleotideVector = new Hashtable();

	static {
		// Each row gives the weights of A, C, G and T for one IUPAC code, and every row sums to 1.
		// An ambiguity code spreads its weight evenly over the bases it allows, so B (C, G or T)
		// gets 1/3 for each.
		double nucs[][] = {
			{ 1., 0., 0., 0. } //A
			,{ 0., 1., 0., 0. } //C
			,{ 0., 0., 1., 0. } //G
			,{ 0., 0., 0., 1. } //T
			,{ 0., 0., 0., 1. } //U
			,{ 0., 1./3., 1./3., 1./3. } //B
			,{ 1./3., 0., 1./3., 1./3. } //D
			,{ 1./3., 1./3., 0., 1./3. } //H
			,{ 1./3., 1./3., 1./3., 0. } //V
			,{ 1./4., 1./4., 1./4., 1./4. } //N
			,{ 0., 0., .5, .5 } //K
			,{ .5, .5, 0., 0. } //M
			,{ .5, 0., .5, 0. } //R
			,{ 0., .5, .5, 0. } //S
			,{ .5, 0., 0., .5 } //W
			,{ 0., .5, 0., .5 } //Y
		};
		// Keys are single upper-case letters, and Hashtable.get returns null for any other key,
		// including lower case. U shares the vector of T.
		nucleotideVector.put( "A", nucs[ 0] );
		nucleotideVector.put( "C", nucs[ 1] );
		nucleotideVector.put( "G", nucs[ 2] );
		nucleotideVector.put( "T", nucs[ 3] );
		nucleotideVector.put( "U", nucs[ 4] );
		nucleotideVector.put( "B", nucs[ 5] );
		nucleotideVector.put( "D", nucs[ 6] );
		nucleotideVector.put( "H", nucs[ 7] );
		nucleotideVector.put( "V", nucs[ 8] );
		nucleotideVector.put( "N", nucs[ 9] );
		nucleotideVector.put( "K", nucs[10] );
		nucleotideVector.put( "M", nucs[11] );
		nucleotideVector.put( "R", nucs[12] );
		nucleotideVector.put( "S", nucs[13] );
		nucleotideVector.put( "W", nucs[14] );
		nucleotideVector.put( "Y", nucs[15] );
	} //nucleotide -> vector representation

	/** Reference to communicator.
	 */
	ICommunicator comm = null;
	/** Current clusters.
	 * Content: { MotifList }
	 */
	Vector clusters = new Vector();
	/** Consensus motifs corresponding to motif lists in clusters at same index.
	 * Content: { Motif }
	 */
	MotifList consensus = new MotifList();
	/** Preregistered SingleMotifAlignments.
	 */
	SingleMotifAlignment sma = null;
	/** Preregistered MultiMotifAlignments.
	 */
	MultiMotifAlignment mma = null;
	/** Size of sequence library.
	 */
	int n = 0;

	/** Construct instance.
	 * @param comm Reference to communicator. If this is null, a NullPointerException is raised.
	 * @param sma SingleMotifAlignment. If this is null, a NullPointerException is raised.
	 * @param mma MultiMotifAlignment.
	 * @throws NullPointerException communicator or SingleMotifAlignment is null.
	 */
	public Clustering( ICommunicator comm, SingleMotifAlignment sma, MultiMotifAlignment mma )
		throws NullPointerException {
		if ( null == comm )
			throw new NullPointerException( "Communicator is null!" );
		else
			this.comm = comm;
		if ( null == sma )
			throw new NullPointerException( "SingleMotifAlignment is null!" );
		else
			this.sma = sma;
		// mma may stay null here. setMotifList builds one when the list holds a MultiMotif.
		this.mma = mma;
	}

	/**Initialize clustering with motif list. Previous list is removed. 
	 * The List itself is not changed. All motifs are copied to the according lists.
	 * Atomic clusters are now choosen, depending on size and alphabet 
	 * (single <-> multiple motif alignment)
	 * @param ml List of motifs to be clustered.
	 * Undefined behaviour with erroneous or incompatible lists.
	 */
	public void setMotifList( MotifList ml ) {
		// Both lists are cleared first, so a null or empty argument leaves no clusters. n becomes
		// 0 for an empty list but keeps its old value for null.
		clusters.clear();
		consensus.clear();
		if ( null == ml || 0 == ( n = ml.size() ) ) return;
		//If there are multimotifs in ml, we need a MultiMotifAlignment !!!
		int c = 0;
		int i;
		// All the work happens in the loop header, which counts the MultiMotif entries.
		for ( i = 0; i < ml.size(); c+= ( ml.get( i ) instanceof MultiMotif ) ? 1 : 0, i++ )
			;
		// A supplied mma is kept. One is only built when none exists and at least one MultiMotif
		// needs it.
		if ( 0 != c && null == mma ) mma = new MultiMotifAlignment( sma, null );
		//Every motif starts as its own cluster and is its own consensus.
		for ( i = 0; i < ml.size(); i++ ) {
			// From here on, consensus.get(i) is the consensus of clusters.get(i), and both lists
			// always have the same size.
			MotifList ml2 = new MotifList();
			ml2.add( ml.get( i ) );
			clusters.add( ml2 );
			consensus.add( ml.get( i ) );
		}
	}

	/** Start the clustering process.
	 * The complete clustering process is done including output of results.
	 * @param threshold If not NaN, threshold handed to the stop test.
	 * If stop test succeeds clustering is stopped for threshold reasons.
	 * If NaN, there is no evidence for a stop because of failed threshold achievement.
	 * @param clusternumber Requested number of clusters.
	 * If integer is not greater zero, no test on cluster count takes place.
	 * If exact value is reached, the clustering process stops.
	 */
	public void start( double threshold, int clusternumber ) {
		// Initialization time is reported on its own. The timer then restarts, so each count line
		// shows the time since clustering began.
		long timeStart = System.currentTimeMillis();
		initClustering();
		comm.ver().println( "Lasted " + IOTools.formatTime( System.currentTimeMillis() - timeStart ) );
		timeStart = System.currentTimeMillis();
		while ( true ) {
			comm.out().println( "count=" + clusters.size() + 
				" (" + IOTools.formatTime( System.currentTimeMillis() - timeStart ) + ")" );
			// The stop test runs before every step, so a list that already has one cluster or the
			// requested count is never merged.
			if ( stopTest( threshold, clusternumber ) ) break;
			try {
				clusterStep();
			}
			catch ( IllegalStateException e ) {
				comm.out().println( "Clustering ended due to serious error! " + e.getMessage() );
				break;
			}
		}
		outputResults();
	}

	/** Initialize the clustering algorithm.
	 * Everything is set up and computed, so that it can be performed the first clustering step immediately.
	 */
	abstract void initClustering();

	/** Simple clustering step.
	 * @throws IllegalStateException Nothing more can be clustered.
	 */
	abstract void clusterStep() throws IllegalStateException;

	/** Check whether clustering can be stopped.
	 * @param threshold If NaN, no threshold test takes place.
	 * If list is total collapsed (only one cluster) return true.
	 * @param clusternumber If value is greater zero and equals current number of clusters, return true.
	 * @return True, if stopping clustering is right now.
	 */
	abstract boolean stopTest( double threshold, int clusternumber );

	/**Write out all clusters to out() filedescriptor.
	 * Including according consensus motifs.
	 */
	void outputResults() {
		PrintStream f = comm.out();
		f.println( "Clustering finished." );
		int i;
		// Numbering starts at 1. Index i must be valid in both consensus and clusters.
		for ( i = 0; i < clusters.size(); i++ ) {
			f.print( i + 1 + "." );
			Motif cm = ( Motif ) consensus.get( i );
			MotifList ml = ( MotifList ) clusters.get( i );
			f.print( " name=" + cm.getName() );
			f.print( " count=" + ml.size() );
			f.println();
		}
		OptionFile.writeMotifList( f, consensus );
	}

	/** Prepare correct alignment object for two given motifs.
	 * @param m1 First motif in alignment.
	 * @param m2 Second motif in alignment.
	 * @return Instance which is able to compare both given motifs.
	 */
	MotifAlignment alignMotifs( Motif m1, Motif m2 ) {
		// The alignment kind follows m1 alone: a MultiMotif first argument uses mma, anything else
		// uses sma.
		MotifAlignment ma = ( m1 instanceof MultiMotif ) ? 
			( MotifAlignment )mma.newInstance() : ( MotifAlignment )sma.newInstance();
		ma.add( m1 );
		ma.add( m2 );
		return ma;
	}
}
