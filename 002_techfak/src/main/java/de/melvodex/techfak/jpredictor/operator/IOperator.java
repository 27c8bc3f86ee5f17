package de.melvodex.techfak.jpredictor.operator;

/**
 * To make it possible to have more methods for the purpose of the program, but
 * not filling up the communicator interface.
 * 
 */
public interface IOperator {

	/***************************************************************************
	 * S P E C I F I C M E T H O D S
	 **************************************************************************/

	/**
	 * This method provides a size for the number of sequences which were read in a
	 * batch of sequences.
	 * @return the integer value giving the amount of sequences read in
	 */
	public int getSequenceNumber();
	
	/**
	 * Returns the length of the sequence with the given number or, for -1, the
	 * sum of all lengths in the batch of sequences.
	 * 
	 * @param number the index of the sequence which length is requested or -1
	 *        for the sum of all lengths in the batch of sequences
	 * @return returns the size of the sequence or the sum of all lengths in the
	 *         batch
	 */
	public long getSequenceLength(int number);
	
	/**
	 * This method returns the name of the sequence given by the index/number of
	 * the sequence defined when reading the sequence.
	 * 
	 * @param number the index of the requested sequence
	 * @return this returns the name of the sequence or null if there is none
	 */
	public String getSequenceName(int number);

	/**
	 * This method starts the search of motifs. The results are passed to the
	 * communicator.
	 * 
	 * @param count if true, the results are produced for the condensed output
	 * @return null if the search could be started, otherwise an error message
	 */
	public String searchMotifs(boolean count);

	/**
	 * This method starts the scoring of the sequences. The results are passed
	 * to the communicator.
	 * 
	 * @return null if the scoring could be started, otherwise an error message
	 */
	public String scoreSequence();
	
	/**
	 * This method starts the calculation of the weights of the motifs. The
	 * results are passed to the communicator.
	 * 
	 * @return null if the calculation could be started, otherwise an error
	 *         message
	 */
	public String weightMotifs();
}
