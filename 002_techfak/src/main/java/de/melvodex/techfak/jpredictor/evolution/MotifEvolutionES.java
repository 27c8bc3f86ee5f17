package de.melvodex.techfak.jpredictor.evolution;

import de.melvodex.techfak.jpredictor.motifs.DoubleMotif;
import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.jpredictor.motifs.RegularExpressionMotif;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;
import de.melvodex.techfak.misc.IOTools;

/**
 * gML[0] holds parents and gML[1] holds children. Each generation, accepted children join the
 * parents and the list is cut back to 20 by noisy weight.
 */
public class MotifEvolutionES extends MotifEvolution {

	/** Constructor creating a new Artificial Evolution
	 * @param comm the communicator used for weighting and evolving the motifs
	 * @exception NullPointerException no communicator given
	 * @exception IllegalArgumentException missing handles in the communicator
	 */
	public MotifEvolutionES( ICommunicator comm )
	throws NullPointerException, IllegalArgumentException {
		super( comm );
	}

	/** Initilize the motif lists and do some preprocessing.
	 * This has to fill gML[0] with interesting motifs.
	 * Make sure to call weightMotif(Vector[],Vector[]) at least once.
	 * @return different from zero if something went wrong
	 */
	int initMotifLists() {
		// create motif lists
		gML		= new MotifList[ 2 ];
		gML[ 0 ]	= new MotifList();
		gML[ 1 ]	= new MotifList();

		int i;
		if ( null == comm.getMotifList() || 0 == comm.getMotifList().size() ) {
			// We have to generate completely new motifs.
			// Motif length is between 6 and 8!
			// So use vector of regular expression motifs
			numberOfNnucs	= 0;
			// Draws until 20 motifs of length 6 to 8 are accepted, using the background
			// distribution.
			while ( 20 > gML[ 0 ].size() ) {
				String s = IOTools.createRandomSequence( 6 + (int) ( 3.0 * comm.random() ), generatingCharacters, generatingDistribution );
				gML[ 0 ].addCheck( -1, new RegularExpressionMotif(
					new StringBuffer().append( motifCounter++ ).toString(),
					new StringBuffer( "Random male motif '" ).append( s ).append( "'" ).toString(),
					s,
					0
				) );
			}

			// Add a random distance variance double motif for each motif combination
			for ( i = gML[0].size() - 1; i >= 0; i-- ) {
				Motif m1 = ( Motif )gML[ 0 ].get( i );
				for ( int j = i; j >= 0; j-- ) {
					Motif m2 = ( Motif )gML[ 0 ].get( j );
					int
						start	= (int)( comm.random() * +401 + 20 ),
						finish	= (int)( comm.random() * ( 441 - start ) + start );
					gML[ 0 ].add(
						new DoubleMotif(
							new StringBuffer( m1.getName() )
								.append( "-(" ).append( start )
								.append( "," ).append( finish )
								.append( ")-" ).append( m2.getName() ).toString(),
							m1, start, finish, m2, Double.NaN
						)
					);
				}
				gML[ 0 ].remove( i );
			}
			comm.ver().println( new StringBuffer( "Randomly generated " ).append( gML[ 0 ].size() ).append( " double motifs" ).toString() );
			// Sort out little worse motifs
			comm.ver().print( "Initial weighting..." );
			comm.setMotifList( gML[ 0 ] );
			// The result is not checked here; the NaN test below catches weighting that did not
			// happen.
			weightMotifs( null, null );
			gML[ 0 ].sortForWeight( 20 );
			comm.ver().println( new StringBuffer( "done. Kept " ).append( gML[ 0 ].size() ).append( " best." ).toString() );
		} else { // Copy comm-motiflist into first list
			gML[0].join( comm.getMotifList() );
			comm.setMotifList( gML[ 0 ] );
			// weight motifs
			weightMotifs( null, null );
			// Set number of allowed N nucls for further mutations
			int j	= 0;
			for ( i = 0; i < gML[ 0 ].size(); i++ )
				j	+= gML[ 0 ].get( i ) instanceof MultiMotif ? 1 : 0;
			// Ns may be introduced only when the input holds no MultiMotif.
			numberOfNnucs	= ( 0 == j ) ? 1 : 0;
		}
		for ( i = 0; i < gML[ 0 ].size(); i++ ) {
			// Any NaN weight aborts with 1, so start stops without writing output.
			if ( Double.isNaN( ( (Motif )gML[ 0 ].get( i ) ).getWeight() ) ) {
				comm.err().println( "Critical error. Weighting did not function due to zero length sequences!" );
				return 1;
			}
		}
		return 0;
	}

	/** Apply the selection scheme on the motifs.
	 * Make sure to weightMotifs after applying something of the selection pool. */
	void selectMotifLists() {
		// add the children to the parent list
		for ( int i = 0; gML[ 1 ] != null && i < gML[ 1 ].size(); i++ )
			gML[ 0 ].addCheck( -1, ( Motif )gML[ 1 ].get( i ) );
		// The child list now is not needed anymore
		gML[ 1 ].clear();
		// restrain the list to 20 motifs
		restrainMotifList( gML[ 0 ], 20 );
	}

	/** Evolve motifs. Make sure to weightMotifs after applying something of the evolution pool. */
	void evolveMotifLists() {
		gML[1].clear();
		MotifList mlChildHelp;
		if ( 0.0 == recombinationProbability ) mlChildHelp = gML[0];
		else {
			// Up to 100 recombined children are made when recombination is on; without MultiMotifs
			// the parents are mutated instead.
			mlChildHelp = recombineParentSet( gML[0], null, null, 100 );
			if ( mlChildHelp == null ) mlChildHelp = gML[0];
		}
		int c = 0; // lastChance
		int i = 0;
		int size = mlChildHelp.size();
		while ( 100 > gML[ 1 ].size() ) {
			// Mutation steps are 1 + floor(log10(temperature + 1)); for example, temperature 99
			// gives 3, 9 gives 2, and 0 gives 1.
			if ( gML[ 1 ].addCheck( -1, evolveMotif( ( Motif )mlChildHelp.get( i ), 1 + (int)Math.log10( temperature + 1 ) ) ) )
				 c = 0;
			else c++;
			i = ( i + 1 ) % size;
			// Ten rejections in a row end the generation with fewer than 100 children.
			if ( 10 == c ) break;
		}
	}
}
