package de.melvodex.techfak.jpredictor.motifs;

/** Throw this exception if a motif does not have the necessary information
 * for searching it. */
public class MotifNotCompleteException 
	extends RuntimeException
{


	/* constructor */ 
		public MotifNotCompleteException()
	{
		// Carries no message or cause, so only the type tells the caller what went wrong.
		super();
	}

	
}
