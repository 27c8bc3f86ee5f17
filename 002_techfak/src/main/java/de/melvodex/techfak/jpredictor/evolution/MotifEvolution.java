package de.melvodex.techfak.jpredictor.evolution;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.jpredictor.motifs.RegularExpressionMotif;
import de.melvodex.techfak.jpredictor.operator.DefaultCommunicator;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;
import de.melvodex.techfak.jpredictor.operator.IOperator;
import de.melvodex.techfak.jpredictor.operator.Operator;
import de.melvodex.techfak.jpredictor.operator.OptionFile;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * This class provides possibilities to evolve Motifs. It is widely abstract.<br>
 *
 */
public abstract class MotifEvolution {
	/** Communicator */
	ICommunicator comm	= null;
	/** Motif operator */
	IOperator op	= null;

	/** Motif counter */
	long motifCounter	= 0;
	/** Characters which can occure within a regular expression */
	char[] generatingCharacters	= { 'A', 'C', 'G', 'T' };
	/** Distribution at which the characters occure */
	double[] generatingDistribution	= null;
	/** Lists with motifs */
	MotifList[] gML	= null;
	/** Temperature determines how many steps to do */
	int temperature;

	/** Cumulative probabilities of some mutation types
	 * <br> 0 - probability of changing the length = 0.05
	 * <br> 1 - probability of changing the distances = 0.05
	 * <br> 2 - probability of changing the error number = 0.02
	 * <br> 3 - probability of changing one string element = 0.88 */
	double[] mutationProbabilities	= { 0.05, 0.10, 0.12, 1.00 };
	/** Set some mutation probabilities
	 * @param mLen probability to change the sequence length
	 * @param mDist probability to change the distance between two motifs (in MultiMotif)
	 * @param mError probability to change the error number
	 * @param mNucl probability to change one character of the sequence
	 * @exception IllegalArgumentException everything is zero or negative */
	public void setMutationProbabilities( double mLen, double mDist, double mError, double mNucl )
	throws IllegalArgumentException {
		// No negative values
		if ( 0 > mLen )	mLen	= 0;
		if ( 0 > mDist )	mDist	= 0;
		if ( 0 > mError )	mError	= 0;
		if ( 0 > mNucl )	mNucl	= 0;
		// Normalize
		double sum = mLen + mDist + mError + mNucl;
		// After clamping, a zero sum means every input was zero or negative; dividing by it would
		// fill the table with NaN.
		if ( 0.0 == sum )	throw new IllegalArgumentException( "Probabilities are all zero or negativ!" );
		// The table is stored cumulatively so one random draw in [0,1) can pick a branch. For
		// example, inputs 1, 1, 0, 8 give sum 10 and a table of 0.1, 0.2, 0.2, 1.0.
		mutationProbabilities[ 0 ] = mLen		/ sum;
		mutationProbabilities[ 1 ] = mDist	/ sum + mutationProbabilities[ 0 ];
		mutationProbabilities[ 2 ] = mError	/ sum + mutationProbabilities[ 1 ];
		mutationProbabilities[ 3 ] = mNucl	/ sum + mutationProbabilities[ 2 ];
	}

	/** Probability to mate in the recombinationEvolution */
	double recombinationProbability	= 1;
	/** Number of Ns up to which a B, D, H or V may still be turned into an N during mutation */
	int numberOfNnucs	= 0;
	/** Set recombination probability
	 * @param recombinationProbability recombination probability
	 * @exception IllegalArgumentException recombinationProbability neither zero nor one */
	public void setRecombinationProbability( double recombinationProbability )
	throws IllegalArgumentException {
		// Only exactly 0.0 or 1.0 is accepted. evolveMotifLists tests only for 0.0 and otherwise
		// always recombines.
		if ( ( 0.0 != recombinationProbability ) && ( 1.0 != recombinationProbability ) )
			throw new IllegalArgumentException( "recombinationProbability neither zero nor one!" );
		this.recombinationProbability = recombinationProbability;
	}


	/** Constructor creating a new Artificial Evolution
	 * @param comm the communicator used for weighting and evolving the motifs
	 * @exception NullPointerException no communicator given
	 * @exception IllegalArgumentException missing handles in the communicator
	 */
	public MotifEvolution( ICommunicator comm )
	throws NullPointerException, IllegalArgumentException {
		// Check communicator
		if ( null == comm ) throw new NullPointerException( "No communicator given." );
		// Both flags must be set, or construction fails before any field is assigned.
		if	( !comm.flag( 1 ) || !comm.flag( 4 ) ) {
			comm.err().println( "Error starting motif evolution! No model and/or background given." );
			throw new IllegalArgumentException( "Model and/or background missing." );
		}
		this.comm	= comm;
		op	= new Operator( comm );

		// Look for global character distributions
		generatingDistribution	= this.comm.getGlobalBackground();
		// Falls back to the default when there is no background or it does not hold one value per
		// generating character.
		if ( null == generatingDistribution || 4 != generatingDistribution.length )
			generatingDistribution	= DefaultCommunicator.globalCharacterDistributionDefault;

		// Prepare to check keystrokes
		buffIn	= new BufferedInputStream( System.in );
	}

	/** Prepare status check */
	BufferedInputStream buffIn	= null;

	/** Start evolution with a given number of steps
	 * @param temp Number of steps to run
	 */
	public void start( int temp ) {
		int	cnt	= 0;
		byte[] buf = new byte[ 200 ];

		// Remember the temperature
		temperature	= temp;
		// A negative count returns without initialising or writing output. Zero initialises the
		// lists and writes them without evolving.
		if ( 0 > temperature )	return;

		comm.ver().println( "Starting evolution." );
		// Initialize the first motif list and weight the first motifs
		if ( 0 != initMotifLists() ) {
			comm.err().println( "Break evolution!" );
			return;
		}
		// Evolve
		while ( temperature-- != 0 ) {
			// Prints the number of generations still remaining after this one.
			comm.ver().print( new StringBuffer( "temp=" ).append( temperature ).toString() );
			comm.ver().print( " evolving.." );
			evolveMotifLists();
			comm.ver().print( "done" );
			comm.ver().print( " weighting.." );
			if ( !weightMotifLists() ) {
				comm.err().println( "Error while weighting the motifs." );
				return;
			}
			comm.ver().print( "done" );
			comm.ver().print( " selecting.." );
			selectMotifLists();
			comm.ver().println( "done" );

			// Some sanity check
			for ( int i = 0; i < gML[ 0 ].size(); i++ )
				for ( int j = i + 1; j < gML[ 0 ].size(); j++ )
					if	(		0
								==	( ( Motif )gML[ 0 ].get( i ) ).getName()
										.compareTo( ( ( Motif )gML[ 0 ].get( j ) ).getName() ) ) {
						// degenerated list!
						for ( i = 0; i < gML[ 0 ].size(); i++ )
							System.out.println( gML[ 0 ].get( i ) );
						// A duplicate name in gML[0] prints the list to standard output and ends
						// without outputResults.
						return;
					}

			cnt++;
			// Check for stop signal
			try {
				// Input is read only when bytes are already waiting, so the loop never blocks on
				// the keyboard. "quit" anywhere in up to 200 bytes ends evolution, and the results
				// are still written. An IOException is ignored.
				if ( 0 != buffIn.available() ) {
					buffIn.read( buf );
					String s = new String( buf );
					if ( -1 != s.indexOf( "quit" ) )
						break;
				}
			} catch ( IOException ex ) {
			}
		}

		// Reached when the steps run out or after "quit".
		outputResults();
	}

	/** Initilize the motif lists and do some preprocessing.
	 * This has to fill gML[0] with interesting motifs.
	 * Make sure to call weightMotif(Vector[],Vector[]) at least once.
	 * @return different from zero if something went wrong
	 */
	abstract int initMotifLists();

	/** Weight the motifs in all motif lists.
	 * @return false if something went wrong, true else
	 */
	boolean weightMotifLists() {
		// A null gML returns true without weighting anything. Each list is installed in comm first
		// because weightMotifs reads comm.getMotifList().
		for ( int i = 0; null != gML && i < gML.length; i++ ) {
			comm.setMotifList( gML[ i ] );
			if ( !weightMotifs( null, null ) )	return false;
		}
		return true;
	}
	/** Apply the selection scheme on the motifs.
	 * Make sure to weightMotifs after applying something of the selection pool. */
	abstract void selectMotifLists();

	/** Evolve motifs. Make sure to weightMotifs after applying something of the evolution pool. */
	abstract void evolveMotifLists();

	/** Write motif lists to the communicator's output using OptionFile. */
	void outputResults() {
		for ( int i = 0; null != gML && i < gML.length; i++ )
			OptionFile.writeMotifList( comm.out(), gML[ i ] );
	}

	/** Weight the motifs contained in comm.getMotifList().
	 * Either posOcc or negOcc can be given or both or either null.
	 * @param posOcc occurences of motifs in positive set of sequences
	 * @param negOcc occurences in negative sequences
	 * @return false if something went wrong, true else
	 */
	boolean weightMotifs( Vector[] posOcc, Vector[] negOcc ) {
		// Check everything
		if ( null == this.op || null == comm || null == comm.getMotifList() )
			return false;
		// Occurrence arrays need at least one Vector per motif in the current list.
		int m	= comm.getMotifList().size();
		if ( null != posOcc && posOcc.length < m )	return false;
		if ( null != negOcc && negOcc.length < m )	return false;

		// Command the operator
		if ( null != op.weightMotifs() )	return false;

		// Iterate through the results
		int j;
		// Old contents are discarded before new results arrive, so every element must be non-null.
		for ( j = 0; null != posOcc && j < posOcc.length; j++ )	posOcc[ j ].clear();
		for ( j = 0; null != negOcc && j < negOcc.length; j++ )	negOcc[ j ].clear();
		// Results arrive as a stream: positive start positions, then -1, then negative positions,
		// then -1, then a status value. Positions are handed out round-robin over the m motifs by
		// j mod m.
		j	= 0;
		// Collect the positive start positions up to the end of the positive line
		while ( true ) {
			// Wait for next position value
			while ( !comm.hasNextResult() ) {
				// Polls every 100 ms with no timeout, so this blocks until the operator delivers
				// the -1 terminator. Interrupts are ignored.
				try { Thread.sleep( 100 ); } catch ( Exception ex ) { }
			}
			// Null results are skipped and do not advance j.
			Integer i = ( Integer )comm.getNextResult();
			// Check if we have something
			if ( null == i )	continue;
			// Check if it is the end of this line
			if ( -1 == i.intValue() )	break;
			// Collect this positive start position
			if ( null != posOcc )	posOcc[ j ].add( i );
			// Init j for next value
			j	= ( j + 1 ) % m;
		}
		// Collect the negative start positions up to the end of the negative line
		j	= 0;
		while ( true ) {
			// Wait for next value
			while ( !comm.hasNextResult() ) {
				try { Thread.sleep( 100 ); } catch ( Exception ex ) { }
			}
			Integer i = ( Integer )comm.getNextResult();
			if ( null == i )	continue;
			if ( -1 == i.intValue() ) {
				// we have to wait for the final state value
				while ( !comm.hasNextResult() ) {
					try { Thread.sleep( 100 ); } catch ( Exception ex ) { }
				}
				// The status that follows the second -1 decides the outcome: 0 means success,
				// anything else means failure.
				Integer sum = ( Integer )comm.getNextResult();
				if ( 0 != sum.intValue() ) {
					// something went wrong during weighting
					return false;
				}
				// everything has been weighted correctly
				return true;
			}
			// collect this negative start position
			if ( null != negOcc )	negOcc[ j ].add( i );
			j	= ( j + 1 ) % m;
		}
	}

	/** Evolve a single Motif.
	 * The motif is not be part of the list. The algorithm performs a trial and error type
	 * of fluctuation on the instance.<br>
	 * It can be a simple RegularExpressionMotif or a MultiMotif or both.<br>
	 * The allowed operations depend on some probabilities. These can be adjusted by using setMutationProbabilities.<br>
	 * @param mOld the motif to evolve
	 * @param steps number of steps to run for evolution
	 * @see #setMutationProbabilities
	 * @return the new motif or null if something went wrong
	 */
	Motif evolveMotif( Motif mOld, int steps )	{
		if ( null == mOld ) return null;
		if ( mOld instanceof MultiMotif )				return evolveMultiMotif( ( MultiMotif )mOld, steps );
		if ( mOld instanceof RegularExpressionMotif ) return evolveSequenceMotif( ( RegularExpressionMotif )mOld, steps );
		return null;
	}
	/** Evolve a RegularExpressionMotif
	 * @param m the instance to evolve
	 * @param steps number of steps to run
	 * @return new motif or null if something went wrong
	 * @see #evolveMotif
	 */
	Motif evolveSequenceMotif( RegularExpressionMotif m, int steps ) {
		// Fewer than one step returns null before the counter is used.
		if ( 1 > steps )	return null;
		RegularExpressionMotif mutant;
		try {
			// A clone that is not a RegularExpressionMotif yields null.
			mutant = ( RegularExpressionMotif )m.clone();
		} catch ( ClassCastException ex ) {
			return null;
		}
		// Every mutant gets a fresh numeric name, even if no step changes it.
		mutant.setName( new StringBuffer().append( motifCounter++ ).toString() );

		// The roulette probabilities (without the distance mutation)
		double[] wheel	= new double[ 3 ];
		// Distance mutation does not apply to a single motif, so the other three shares are
		// rescaled to fill [0,1). With the defaults, r = 0.95 and the wheel is about 0.0526,
		// 0.0737, 1.0.
		double r = 1 - ( mutationProbabilities[ 1 ] - mutationProbabilities[ 0 ] );
		wheel[ 0 ]	= mutationProbabilities[ 0 ] / r;
		wheel[ 1 ] = wheel[ 0 ] + ( mutationProbabilities[ 2 ] - mutationProbabilities[ 1 ] ) / r;
		wheel[ 2 ] = wheel[ 1 ] + ( mutationProbabilities[ 3 ] - mutationProbabilities[ 2 ] ) / r;
		String	s;
		for ( ; steps > 0; steps-- ) {
			// pick a random number
			r = comm.random();

			// change length
			if ( wheel[ 0 ] > r ) {
				// r is rescaled to [0,1) and reused to choose within this branch.
				r /= wheel[ 0 ];
				// Only increase if the length is already too small
				if ( 6 > mutant.length() || ( 0.5 > r && 10 > mutant.length() ) ) {
					// In this case r < 0.5 was required, so doubling spreads it back over [0,1).
					// The character index (int)(4 * 2 * r) then stays in 0..3 for either half,
					// drawn uniformly rather than from the background.
					if ( 5 < mutant.length() )	r *= 2;
					s = mutant.getRegularExpression();
					mutant.setMotif(
						( r < 0.5 )	? 	new StringBuffer()
												.append( generatingCharacters[ (int)( generatingCharacters.length * 2 * r ) ] )
												.append( s )
												.toString()
										:	new StringBuffer()
												.append( s )
												.append( generatingCharacters[ (int)( generatingCharacters.length * 2 * ( r - 0.5 ) ) ] )
												.toString()
					);
				// Decrease
				} else {
					// Same reasoning for 0.5 threshold as above
					if ( 10 > mutant.length() )	r = ( r - 0.5 ) * 2;
					s = mutant.getRegularExpression();
					// After the same rescaling, r < 0.5 drops the first character and otherwise
					// the last.
					mutant.setMotif( ( r < 0.5 ) ? s.substring( 1 ) : s.substring( 0, s.length() - 1 ) );
				}

			// change error allowed
			} else if ( wheel[ 1 ] > r ) {
				// The error count toggles between 0 and 1; any other value becomes 0.
				r -= wheel[ 0 ];
				r /= wheel[ 1 ] - wheel[ 0 ];
				// toogle error allowed for instance
				mutant.setErrorNumberAllowedForMatch( ( 0 == mutant.getErrorNumberAllowedForMatch() ) ? 1 : 0 );

			// change one character
			} else {
				// Normalize the probability
				r -= wheel[ 1 ];
				r /= wheel[ 2 ] - wheel[ 1 ];
				// Get the regular expression and look for numbers of Ns in the expression
				s = mutant.getRegularExpression();
				// Counts the Ns by comparing the length before and after removing them.
				int cNnucs	= s.length() - s.replace( "N", "" ).length();
				// Compute the position in which the mutation should occure
				int iPos 	= (int)( r *= mutant.length() );
				r -= iPos;
				char c = s.charAt( iPos );
				// Erase the character at this position
				s = new StringBuffer().append( s.substring( 0, iPos ) )
							.append( (char)8 ) // symbol for backspace is easy to be replaced for the means of this algorithm
							.append( s.substring( iPos + 1 ) ).toString();
				// Now we spin the roulette.
				// Decreasing specifity by extending the regular expression
				if	( ( r < 0.2 ) && ('N' != c && ( ( 'B' != c && 'D' != c && 'H' != c && 'V' != c ) || cNnucs < numberOfNnucs ) ) ) {
					// Normalize probability again..
					r *= 5;
					// IUPAC codes. In the r < 0.2 band a code is broadened to a wider code that
					// contains it. N is never broadened, and B, D, H or V only become N while
					// fewer than numberOfNnucs Ns exist. r * 5 maps the band back to [0,1).
					switch ( c ) {
						case 'R':	c = ( r < 0.5 ) ? 'V' : 'D'; break; // A or G
						case 'Y':	c = ( r < 0.5 ) ? 'H' : 'B'; break; // C or T
						case 'K':	c = ( r < 0.5 ) ? 'D' : 'B'; break; // G or T
						case 'M':	c = ( r < 0.5 ) ? 'V' : 'H'; break; // A or C
						case 'S':	c = ( r < 0.5 ) ? 'V' : 'B'; break; // C or G
						case 'W':	c = ( r < 0.5 ) ? 'H' : 'D'; break; // A or T
						// A B, D, H or V becomes an N
						case 'B':	case 'D':	case 'H':	case 'V':	c = 'N';	break;
						// Any other character falls through with c set to 0 before combining.
						default:	c = 0;
						// fall through
						// An A, C, G or T gets combined with a different generating character
						case 'A':	case 'C':	case 'G':	case 'T':
							// j is in 0..2. Bumping j on a match keeps the partner base different
							// from c and j never exceeds 3; for example, 'A' with j = 0 pairs with
							// 'C'.
							int j = (int)( r * ( generatingCharacters.length - 1 ) );
							if ( c == generatingCharacters[ j ] ) j++;
							c = RegularExpressionMotif.getRegularExpressionChar( c, generatingCharacters[ j ] );
					}
				// Increasing specifity by reducing the regular expression complexity
				} else if ( ( r >= 0.8 ) && ( 'A' != c && 'C' != c && 'G' != c && 'T' != c ) ) {
					// Normalize probability again..
					r = ( r - 0.8 ) * 5;
					// In the r >= 0.8 band a code is narrowed to one it contains: N becomes a
					// three-base code, a three-base code becomes a two-base code, and a two-base
					// code becomes a single base.
					switch ( c ) {
						case 'N':
							c = ( r < 0.25 ) ? 'B' : ( r < 0.50 ) ? 'D' : ( r < 0.75 ) ? 'H' : 'V';
							break;
						case 'B':
							c = ( r < 0.333 ) ? 'K' : ( r < 0.666 ) ? 'Y' : 'S';
							break;
						case 'D':
							c = ( r < 0.333 ) ? 'K' : ( r < 0.666 ) ? 'W' : 'R';
							break;
						case 'H':
							c = ( r < 0.333 ) ? 'Y' : ( r < 0.666 ) ? 'W' : 'M';
							break;
						case 'V':
							c = ( r < 0.333 ) ? 'S' : ( r < 0.666 ) ? 'R' : 'M';
							break;
						case 'R':
							c = ( r < 0.5 ) ? 'A' : 'G';
							break;
						case 'Y':
							c = ( r < 0.5 ) ? 'C' : 'T';
							break;
						case 'K':
							c = ( r < 0.5 ) ? 'G' : 'T';
							break;
						case 'M':
							c = ( r < 0.5 ) ? 'A' : 'C';
							break;
						case 'S':
							c = ( r < 0.5 ) ? 'C' : 'G';
							break;
						case 'W':
							c = ( r < 0.5 ) ? 'A' : 'T';
							break;
						default:
							// Characters that are neither bases nor IUPAC codes become a uniformly
							// drawn base.
							int j = (int)( r * generatingCharacters.length );
							c	= generatingCharacters[ j ];
					}
				// Otherwise replace the character by a different generating character
				} else {
					// Spin the character roulette... Doesn't matter if c is a semantic character, it will be replaced anyway
					r = comm.random();
					// The middle band, or a blocked broadening, substitutes a base chosen
					// uniformly, moving to the next one if it equals c.
					int j = (int)( r * generatingCharacters.length );
					// If we hit the same character as it is in fact we take the next one
					if ( c == generatingCharacters[ j ] )	j = ( j + 1 ) % generatingCharacters.length;
					c	= generatingCharacters[ j ];
				}
				// Set the character
				mutant.setMotif( s.replace( (char)8, c ) );
			}
		}
		return mutant;
	}
	/** Evolve a MultiMotif
	 * @param mm the instance to evolve
	 * @param steps number of steps to run
	 * @return new motif or null if something went wrong
	 * @see #evolveMotif
	 */
	Motif evolveMultiMotif( MultiMotif mm, int steps ) {
		MultiMotif	mutant	= ( MultiMotif )mm.clone();
		int[]	d	= mutant.getDistances();
		int		i, j;
		String	s;
		// This is the absolute share of distance mutation in the cumulative table.
		double	r, distMutProb = mutationProbabilities[ 1 ] - mutationProbabilities[ 0 ];

		if ( 1 > steps	)	return null;

		for ( ; steps > 0; steps-- ) {
			// pick a random number
			r = comm.random();
			// Only change distances if probability is met
			if ( distMutProb > r ) {
				// Normalize again
				r /= distMutProb;
				// There are length - 1 gaps, each stored as a (min, max) pair at d[2g] and
				// d[2g+1]. For example, length 3 and r = 0.7 give 1.4, so gap 1, i = 2, r = 0.4,
				// and the lower bound changes.
				r *= mutant.length() - 1;
				i = 2 * (int)r;
				r -= i / 2;
				if ( r < 0.5 ) {
					// increase or decrease a specifity range single number
					// based on gaussian distribution with standard deviation of 10 and mean of zero.
					// We iterate the process to find a valuable distance difference.
					do {
						// A Gaussian step with standard deviation 10, truncated toward zero, is
						// redrawn until it is nonzero and keeps the bound within 0..440. The swap
						// below then restores min <= max.
						j = (int)( 10.0 * comm.rand().nextGaussian() );
					} while ( 0 == j || d[ i ] + j < 0 || d[ i ] + j > 440 );
					d[ i ] += j;
				} else {
					// Same as above
					do {
						j = (int)( 10.0 * comm.rand().nextGaussian() );
					} while ( 0==j || d[ i + 1 ] + j < 0 || d[ i + 1 ] + j > 440 );
					d[ i + 1 ] += j;
				}
				// make sure the lower number is still the first
				if ( d[ i ] > d[ i + 1 ] )	{ j = d[ i ]; d[ i ] = d[ i + 1 ]; d[ i + 1 ] = j; }
			// evolve a single motif (1 - distMutProb probability)
			} else {
				// The remaining share is rescaled to [0,1) and mapped to a sub-motif index. That
				// sub-motif gets one evolveMotif step, and a null result leaves it unchanged.
				r -= distMutProb;
				r /= 1-distMutProb;
				r *= mutant.length();
				i = (int)r;
				r -= i;
				Motif m = evolveMotif( mutant.getMotif( i ), 1 );
				if ( null != m ) mutant.replaceMotif( m, i );
			}
		}
		// Compute the name
		for ( i = 0, s = ""; i < mutant.length() - 1; i++ ) {
			// Builds a name of the form "a-(min,max)-b-(min,max)-c", the same pattern used for the
			// initial double motifs. After the loop, i indexes the last motif.
			s = new StringBuffer( s )
						.append( mutant.getMotif( i ).getName() )
						.append( "-(" ).append( d[ 2 * i ] ).append( "," ).append( d[ 2 * i + 1 ] ).append( ")-" )
						.toString();
		}
		// last name now
		s	= new StringBuffer( s ).append( mutant.getMotif( i ).getName() ).toString();
		mutant.setName( s );
		return mutant;
	}

	/** Reduce the size of a motif list to a given maximum number of motifs.
	 * @param ml the list to restrain
	 * @param count maximum number (>=0)
	 */
	void restrainMotifList( MotifList ml, int count ) {
		// A null list, an empty list, or one already within count is left unchanged.
		if ( null == ml || 0 == ml.size() || ml.size() <= count )	return;
		if ( 0 == count ) {
			ml.clear();
			return;
		}
		// weight array for all elements
		double[] w = new double[ ml.size() ];
		// Noisy weights let weaker motifs survive at times; the noise grows with temperature.
		fillNewWeights( ml, w );
		// mark the weakest elements until count elements remain
		for ( ; count < w.length; count++ ) {
				// look for minimum weight
				int imin = 0;
				for ( int i = 1; i < w.length; i++ )
					if ( w[ i ] < w[ imin ] ) imin = i;
				// mark it for removal
				w[ imin ] = Double.MAX_VALUE;
		}
		// remove all marked elements
		int imin = 0;
		// imin is the index in the shrinking list. Decrementing it after a removal keeps the
		// shifted next element from being skipped.
		for ( int i = 0; i < w.length; i++, imin++ )
			if ( Double.MAX_VALUE == w[ i ] ) ml.remove( imin-- );
	}
	/** Fill weight array with the motif weights plus
	 * a random amount depending on the temperature.
	 * @param ml the array of motifs
	 * @param w the new weights
	 */
	void fillNewWeights( MotifList ml, double[] w ) {
		double wmin =  Double.MAX_VALUE;
		double wmax =  -Double.MAX_VALUE;
		// compute boundaries
		for ( int i = 0; i < ml.size(); i++ ) {
			double weight = ( ( Motif )ml.get( i ) ).getWeight();
			if ( wmax < weight ) wmax = weight;
			if ( wmin > weight ) wmin = weight;
		}
		// compute randomness factor
		double range = Math.abs( wmax - wmin ) * Math.sqrt( temperature ) / 5.0;
		for ( int i = 0; i < ml.size(); i++ )
			w[ i ]	= ( ( Motif )ml.get( i ) ).getWeight() + comm.random() * range;
	}

	/** Create new motiflist using the recombination of two parent motiflists.
	 * @param mlDad the first parent list or null
	 * @param mlMom the second parent list or null
	 * @param mlChild the children output or null (return)
	 * @param count number of children to create
	 * @return children list
	 */
	MotifList recombineParentSet( MotifList mlDad, MotifList mlMom, MotifList mlChild, int count ) {
		int i;

		// Check if we have at least one parent
		if ( null == mlDad && null == mlMom )	return null;
		// Set dad and mom
		if ( null == mlDad )	mlDad	= mlMom;
		if ( null == mlMom )		mlMom	= mlDad;
		// Count multi motifs within dad
		int	cntDad	= 0;
		// Only MultiMotifs take part. Returning null lets the caller fall back to mutation of the
		// parents.
		for ( i = 0; i < mlDad.size(); i++ )
			cntDad	+= mlDad.get( i ) instanceof MultiMotif ? 1 : 0;
		// Return state
		if ( 0 == cntDad )	return null;
		// Count multi motifs within mom
		int	cntMom	= cntDad;
		if ( mlDad !=	mlMom ) {
			cntMom	= 0;
			for ( i = 0; i < mlMom.size(); i++ )
				cntMom	+= mlMom.get( i ) instanceof MultiMotif ? 1 : 0;
			// Return state
			if ( 0 == cntMom )	return null;
		}

		// Create the children motif list
		if ( null == mlChild )	mlChild	= new MotifList();
		// Main process
		for ( int c = 0; mlChild.size() < count ; ) {
			// Random process of mating
			double rDad	= comm.random();
			double rMom	= comm.random();
			// Generate a multimotif from dad and from mom (randomly)
			rDad *= cntDad;
			// A random position in [0, count) is advanced to the next MultiMotif at or after it.
			int iDad	= (int)rDad;
			rDad -= iDad;
			rMom *= cntMom;
			int iMom = (int)rMom;
			rMom -= iMom;
			while ( !( mlDad.get( iDad ) instanceof MultiMotif ) )	iDad++;
			while ( !( mlMom.get( iMom ) instanceof MultiMotif ) )	iMom++;

			MultiMotif mmDad	= ( MultiMotif )mlDad.get( iDad );
			MultiMotif mmMom	= ( MultiMotif )mlMom.get( iMom );

			// Create child motif
			int
				newLen	= Math.max( mmDad.length(), mmMom.length() ),
				oldLen	= Math.min( mmDad.length(), mmMom.length() );
			// The child length is uniform over [shorter, longer]; for example, lengths 2 and 4
			// give 2, 3 or 4.
			newLen	= (int)( comm.random() * ( newLen - oldLen + 1 ) ) + oldLen;
			// Crossover point for both mates
			int cross = Math.min(
				1 + (int)( comm.random() * ( newLen - 1 ) ),
				oldLen
			);

			// With equal lengths the parents are swapped at random using rDad's fraction.
			// Otherwise mmMom becomes the longer parent, because motifs at and after the crossover
			// are taken from it.
			if	( oldLen == newLen ) {
			 // select one of the parents randomly
			 if	( rDad < 0.5 ) {
				 // use dad
				 rDad *= 2;
			 } else {
				 // use mom
				 rDad -= 0.5;
				 rDad *= 2;
				 MultiMotif	newMotif	= mmDad;
				 mmDad	= mmMom;
				 mmMom	= newMotif;
			 }
			} else if ( mmMom.length() == oldLen ) {
			 // swap the parents, because of inheriting length
			 MultiMotif	newMotif	= mmDad;
			 mmDad	= mmMom;
			 mmMom	= newMotif;
			}

			// Compute child
			MultiMotif	newMotif	= new MultiMotif( null, null );
			int dadLen	= mmDad.length();
			for ( i = 0; i < newLen - 1; i++ ) {
				// Dad's distances are used only before the crossover and when dad is longer than
				// the crossover. At the joining gap they are averaged with mom's using integer
				// division; for example, 100 and 151 give 125.
				int
					min	= ( ( i < cross && dadLen > cross ) ? mmDad : mmMom ).getDistances()[ 2 * i ],
					max	= ( ( i < cross && dadLen > cross ) ? mmDad : mmMom ).getDistances()[ 2 * i + 1 ];
				if ( i + 1  == cross ) {
					// compute average distances
					min = ( min + mmMom.getDistances()[ 2 * i ] ) / 2;
					max = ( max + mmMom.getDistances()[ 2 * i + 1 ] ) / 2;
				}
				newMotif.add( ( ( i < cross ) ? mmDad : mmMom ).getMotif( i ), min, max );
			}
			newMotif.add( mmMom.getMotif( i ) );
			newMotif.setName( newMotif.getDescription() );
			newMotif.setDescription( null );
			newMotif.setSearchMode( mmDad.getSearchMode() );
			// Twenty rejections in a row end the loop, so fewer than count children may be
			// returned.
			if ( mlChild.addCheck( -1, newMotif ) )	c = 0;
			else	c++;
			// Check last chance
			if ( 20 == c )	break;
		}
		return mlChild;
	}
}
