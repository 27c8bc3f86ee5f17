package de.melvodex.techfak.jpredictor.operator;

import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.sequences.SequenceEnumeration;

import java.io.PrintStream;
import java.util.Random;
import java.util.Vector;

/**
 * <p>
 * The interface for the communicator object to offer communication and data
 * storage. This class specifies all elemental methods to exchange data and
 * offers all needed data in a central place. This way, a consistence
 * in-/output on different places with different data is guaranteed.
 * </p>
 * <p>
 * Here the jPredictor interface to access the back-end from outer
 * (interface-)implementations is described.
 * </p>
 * 
 */
public interface ICommunicator {
	/** the text to specify the below 220 distance matching mode */
	public final static String DISTANCE_BELOW220 = "Below_220";
	/** the text to specify the one turn distance matching mode */
	public final static String DISTANCE_ONETURN = "One_Turn";
	/** the text to specify the two turns distance matching mode */
	public final static String DISTANCE_TWOTURNS = "Two_Turns";
	/** the text to specify the adjacent matching mode */
	public final static String DISTANCE_ADJACENT = "Adjacent";
	/** the text to specify the adjacent 73 matching mode */
	public final static String DISTANCE_ADJACENT73 = "Adjacent_73";
	/** the text to specify any space matching */
	public final static String DISTANCE_ANYSPACE = "Any_Space";
	/** the text to specify a single-motif search */
	public final static String DISTANCE_SINGLE = "Single";

	/** object type to signal, that no object is as input */
	public final static int OBJECT_NOTYPE = 0;
	/**
	 * modifier added to an object type to signal, that the input is in FASTA
	 * format
	 */
	public final static int OBJECT_FASTA_MODIFIER = 1;
	/**
	 * object type to signal, that the input is coming from a file, the given
	 * object must be a string with the filename
	 */
	public final static int OBJECT_FILENAME = 256;
	/**
	 * object type to signal that the input is coming from a FASTA file, the
	 * given object must be a string with the filename
	 */
	public final static int OBJECT_FILENAME_FASTA = 257;
	/**
	 * object type to signal, that the input is coming from a string, the given
	 * object must be a string with the sequence
	 */
	public final static int OBJECT_STRING = 512;
	/**
	 * object type to signal that the input is coming from a string in FASTA
	 * format, the given object must be a string with the sequences in FASTA
	 * format
	 */
	public final static int OBJECT_STRING_FASTA = 513;
	/**
	 * object type to signal, that the input is coming from a reader, the given
	 * object must be a reader providing the sequence
	 */
	public final static int OBJECT_READER = 1024;
	/**
	 * object type to signal that the input is coming from a reader with FASTA
	 * format, the given object must be a reader providing the sequences in
	 * FASTA format
	 */
	public final static int OBJECT_READER_FASTA = 1025;
	/**
	 * object type to signal, that the input is coming from a given sequence
	 * object
	 */
	public final static int OBJECT_SEQUENCE = 2048;

	/** bit position for the negative training sequence */
	public final static int FLAG_B = 1;
	/** bit position for the positive training sequence */
	public final static int FLAG_M = 4;
	/** bit position for the sequence to be processed */
	public final static int FLAG_F = 16;

	/***************************************************************************
	 * G E N E R A L P U R P O S E M E T H O D S
	 **************************************************************************/

	/**
	 * Set the mode how to search for motifs. This can be specified by given
	 * mode descriptors. <br>
	 * After calling this method with valid definitions, the getDistanceMode
	 * method always returns the last set distance mode.
	 * 
	 * @param distance the mode to be set for the predictor running; either any
	 *        of the internal recognized
	 *        <code>DISTANCE_BELOW220, DISTANCE_ONETURN, DISTANCE_TWOTURNS, DISTANCE_ADJACENT, DISTANCE_ADJACENT73, DISTANCE_ANYSPACE, DISTANCE_SINGLE</code>
	 *        string descriptions or a matching mode explicitly specified by
	 *        "int,int"
	 * @return <code>true</code> if the given mode is valid and has been set,
	 *         otherwise <code>false</code>
	 */
	public boolean setDistanceMode(String distance);

	/**
	 * As a state getter method, this returns the current matching mode.
	 * 
	 * @return returns the last valid mode set with setDistanceMode
	 */
	public String getDistanceMode();

	/**
	 * This method computes a SequenceEnumeration so a special fasta-file or
	 * other formatted sequence can be used more like a normal text file.
	 * 
	 * @param o the sequence which will be used; valid class types can be: String
	 *        for a filename or the sequence itself, any Reader or a prepared
	 *        Sequence
	 * @param type the object type to signal what is in the o parameter; possible
	 *        values include OBJECT_NOTYPE, OBJECT_FILENAME, OBJECT_STRING,
	 *        OBJECT_READER or OBJECT_SEQUENCE - furthermore the file, string and
	 *        reader types exist in a version combined with
	 *        OBJECT_FASTA_MODIFIER to read the object as FASTA and not as raw
	 *        text
	 * @return returns a SequenceEnumeration, so any given source data is in a
	 *         constant form; null if no type is given, the type is unknown or
	 *         the source could not be read
	 */
	public SequenceEnumeration getSequenceEnumeration(Object o, int type);

	/**
	 * Sets the sequence data to be used in any of the processing methods. The
	 * given object is checked to be of that object class noted by the type
	 * parameter.
	 * 
	 * @param sequ the object to be stored or the filename of our sequence; if
	 *        null, then no sequence is set
	 * @param type the additive value of one object type, one of OBJECT_NOTYPE,
	 *        OBJECT_FILENAME, OBJECT_STRING, OBJECT_READER or OBJECT_SEQUENCE
	 *        and optionally a modifier value OBJECT_FASTA_MODIFIER
	 * @throws IllegalArgumentException this exception is thrown, as soon as the object
	 *         class does not match the given type
	 */
	public void setSequence(Object sequ, int type) throws IllegalArgumentException;

	/**
	 * This method returns the sequence as it was stored with the
	 * setSequence-method.
	 * 
	 * @return the stored Object
	 */
	public Object getSequence();

	/**
	 * This method returns the way of storing the sequence data. It always
	 * returns the information given by the setSequence-method.
	 * 
	 * @return returns one of the OBJECT_NOTYPE, OBJECT_FILENAME, OBJECT_STRING,
	 *         OBJECT_READER or OBJECT_SEQUENCE values combined with an additive to
	 *         the OBJECT_FASTA_MODIFIER value
	 */
	public int getSequenceType();

	/**
	 * Sets the positive training sequence data. The given object is checked to
	 * be of that object class noted by the type parameter.
	 * 
	 * @param sequ the object to be stored or the filename of our sequence; if
	 *        null, then no sequence is set
	 * @param type the additive value of one object type, one of OBJECT_NOTYPE,
	 *        OBJECT_FILENAME, OBJECT_STRING or OBJECT_READER and optionally a
	 *        modifier value OBJECT_FASTA_MODIFIER
	 * @throws IllegalArgumentException this exception is thrown, as soon as the object
	 *         class does not match the given type
	 */
	public void setPositiveTrainingSequence(Object sequ, int type)
			throws IllegalArgumentException;

	/**
	 * This method returns the positive training sequence.
	 * 
	 * @return the Object containing the set sequence, if there is no sequence,
	 *         then null is returned
	 */
	public Object getPositiveTrainingSequence();

	/**
	 * This method returns the way of storing the positive training sequence
	 * data. It always returns the information given by the
	 * setPositiveTrainingSequence method.
	 * 
	 * @return returns one of the OBJECT_NOTYPE, OBJECT_FILENAME, OBJECT_STRING,
	 *         OBJECT_READER or OBJECT_SEQUENCE values combined with an
	 *         additive to the OBJECT_FASTA_MODIFIER value
	 */
	public int getPositiveTrainingSequenceType();

	/**
	 * Sets the negative training sequence data. The given object is checked to
	 * be of that object class noted by the type parameter.
	 * 
	 * @param sequ the object to be stored or the filename of our sequence; if
	 *        null, then no sequence is set
	 * @param type the additive value of one object type, one of OBJECT_NOTYPE,
	 *        OBJECT_FILENAME, OBJECT_STRING or OBJECT_READER and optionally a
	 *        modifier value OBJECT_FASTA_MODIFIER
	 * @throws IllegalArgumentException this exception is thrown, as soon as the object
	 *         class does not match the given type
	 */
	public void setNegativeTrainingSequence(Object sequ, int type)
			throws IllegalArgumentException;

	/**
	 * This method returns the negative training sequence.
	 * 
	 * @return the Object containing the set sequence, if there is no sequence,
	 *         then null is returned
	 */
	public Object getNegativeTrainingSequence();

	/**
	 * This method returns the way of storing the negative training sequence
	 * data. It always returns the information given by the
	 * setNegativeTrainingSequence method.
	 * 
	 * @return returns one of the OBJECT_NOTYPE, OBJECT_FILENAME, OBJECT_STRING,
	 *         OBJECT_READER or OBJECT_SEQUENCE values combined with an
	 *         additive to the OBJECT_FASTA_MODIFIER value
	 */
	public int getNegativeTrainingSequenceType();

	/**
	 * Set the size of the sequence data segment that is to be used.
	 * 
	 * @param width an integer value giving the size of the window
	 */
	public void setSequenceWindowWidth(int width);

	/**
	 * Get the size of the sequence data segment that is used. This method
	 * always returns the size last set with the setSequenceWindowWidth method.
	 * 
	 * @return an integer containing the window width
	 */
	public int getSequenceWindowWidth();

	/**
	 * Set the amount about which the sequence segments have to be shifted when
	 * using a finite window width.
	 * 
	 * @param shift an integer value containing the shift
	 */
	public void setSequenceWindowShift(int shift);

	/**
	 * Return the value of the shift of sequence windows last set with the
	 * setSequenceWindowShift method.
	 * 
	 * @return returns the window shift
	 */
	public int getSequenceWindowShift();

	/**
	 * Set the list of motif descriptors that are to be used in searching the
	 * sequence.
	 * 
	 * @param ml the motif list model to be set
	 * @see de.melvodex.techfak.jpredictor.motifs.MotifList
	 */
	public void setMotifList(MotifList ml);

	/**
	 * Get the list of motif descriptors that is used in all methods so far.
	 * 
	 * @return the list of motifs used at the moment
	 */
	public MotifList getMotifList();

	/**
	 * Set a cutoff for the scores.
	 * 
	 * @param cutoff the double-value setting the new cut off; NaN means that no
	 *        cutoff is used, so no score bands are reported
	 */
	public void setCutoff(double cutoff);

	/**
	 * Return the value of the scoring cut off.
	 * 
	 * @return returns NaN, if no cut off is used, otherwise the cut off
	 *         explicitly set
	 */
	public double getCutoff();

	/**
	 * Sets a new background frequency model to be used for all future
	 * calculations. The given background parameter must not be null, length
	 * must be greater than zero, the values need to be greater than or equal to
	 * zero and the sum of the background may not be equal to zero, otherwise an
	 * exception will be thrown. The stored background is normalized to a sum of
	 * 1.0.
	 * 
	 * @param newBackground the new background to be used as a vector with
	 *        fractions for each symbol in the alphabet
	 * @throws NullPointerException this exception is thrown, if the parameter is null
	 * @throws IllegalArgumentException this is thrown, if the background vector is
	 *         empty; if one of the values is less than zero; if the sum over all
	 *         background values is equal to zero
	 */
	public void setGlobalBackground(double[] newBackground)
			throws NullPointerException,
				IllegalArgumentException;

	/**
	 * Get the global background defined by this process. This is always the
	 * background that has to be used, if no special background is already
	 * defined elsewhere.
	 * 
	 * @return returns the normalized background array
	 */
	public double[] getGlobalBackground();

	/***************************************************************************
	 * T A S K M A N A G E M E N T M E T H O D S
	 **************************************************************************/

	/**
	 * Add a single result to the list for displaying them in a later order.
	 * 
	 * @param o the unknown-type object in order to unfold data of any type
	 * @return return the size of the queue
	 * @throws IllegalStateException this exception is thrown, as soon as the receiving of
	 *         results is not possible
	 */
	public int receiveResults(Object o) throws IllegalStateException;

	/**
	 * This method gets any next type in the order as it was added. If no
	 * object is in queue, then null is returned. After read out, the object is
	 * removed from queue.
	 * 
	 * @return return the next element in order as it was added; if nothing is in
	 *         the queue, then null is returned
	 * @throws IllegalStateException this exception is thrown, as soon as the reading of
	 *         results is not possible
	 */
	public Object getNextResult() throws IllegalStateException;

	/**
	 * This method returns, whether some object resides in queue or not.
	 * 
	 * @return returns true, if there are objects in queue; otherwise false
	 */
	public boolean hasNextResult();

	/***************************************************************************
	 * O P T I O N M E T H O D S
	 **************************************************************************/

	/**
	 * Set a boolean value telling, whether to normalize by the length of the
	 * sequences.
	 * 
	 * @param norm the new value of the sequence length normalization flag
	 */
	public void setSequenceLengthNormalization(boolean norm);

	/**
	 * Return the current setting of the sequence length normalization flag.
	 * 
	 * @return the value last set with setSequenceLengthNormalization
	 */
	public boolean getSequenceLengthNormalization();

	/***************************************************************************
	 * F L A G M E T H O D S
	 **************************************************************************/

	/**
	 * Returns whether any of the given flags is set, given by an additive
	 * composition of the values FLAG_B, FLAG_M and FLAG_F.
	 * 
	 * @param flag the flag from the above specified values
	 * @return a boolean value whether the flag is set or not
	 */
	public boolean flag(int flag);

	/***************************************************************************
	 * T H R E A D M E T H O D S
	 **************************************************************************/

	/**
	 * This method allows the threads to run; it does not start a thread.
	 */
	public void allowRunning();

	/**
	 * This method signals the threads to stop; a running thread stops as soon
	 * as it checks this state.
	 */
	public void stopRunning();

	/**
	 * This method allows the threads to check, whether threads are allowed to
	 * run at all.
	 * 
	 * @return returns a boolean whether the thread is still allowed to run or not
	 */
	public boolean isRunningAllowed();

	/***************************************************************************
	 * S T R E A M M E T H O D S
	 **************************************************************************/

	/**
	 * This method sets a stream as output stream object. This stream will be
	 * reused when ever some output is necessary. The code itself can therefore
	 * be written generic to be unconcerned of any specific output. Any printing
	 * functionality must be done via this streams.
	 * 
	 * @param ps the PrintStream to be set; if null is set, then all output will
	 *        go nowhere
	 */
	public void setOutputStream(PrintStream ps);

	/**
	 * This method sets a stream as error stream object. This stream will be
	 * reused when ever some output is necessary. The code itself can therefore
	 * be written generic to be unconcerned of any specific output. Any printing
	 * functionality must be done via this streams.
	 * 
	 * @param ps the PrintStream to be set; if null is set, then all output will
	 *        go nowhere
	 */
	public void setErrorStream(PrintStream ps);

	/**
	 * This method sets a stream as verbose stream object. This stream will be
	 * reused when ever some output is necessary. The code itself can therefore
	 * be written generic to be unconcerned of any specific output. Any printing
	 * functionality must be done via this streams.
	 * 
	 * @param ps the PrintStream to be set; if null is set, then all output will
	 *        go nowhere
	 */
	public void setVerboseStream(PrintStream ps);

	/**
	 * Returns the current out stream. The calculation results will be printed
	 * onto this stream.
	 * 
	 * @return the current PrintStream object for out
	 */
	public PrintStream out();

	/**
	 * Returns the current error stream. The error messages, if something fails
	 * the correct workflow should be printed here.
	 * 
	 * @return the current PrintStream object for error
	 */
	public PrintStream err();

	/**
	 * Returns the current verbose stream. Any background informations, which
	 * have not to do with the data will be printed onto this stream.
	 * 
	 * @return the current PrintStream object for verbose
	 */
	public PrintStream ver();

	/***************************************************************************
	 * G R A P H I C A L M E T H O D S
	 **************************************************************************/

	/**
	 * Set the value for the graphical output generation. If it is set to true
	 * then a graphical output will be computed, depending on the method
	 * interpreting it. This output can be obtained by the get-methods for this
	 * vectors.
	 * 
	 * @param graphout sets true, so a vector will be set containing the graphical
	 *        output for a score plot - the vector will be accessible via the
	 *        getScorePlotVector() method, and one for the objects which motifs
	 *        belong to them - the vector will be accessible via the
	 *        getMotifOccurrenceVector() method; if false, both vectors are
	 *        removed
	 */
	public void setGraphicalOutput(boolean graphout);

	/**
	 * Return the current value if a graphical output is to be computed. To set
	 * this there is a method setGraphicalOutput as a counterpart to this.
	 * 
	 * @return true, if the current process will compute a Vector with graphical
	 *         output which can be obtained with methods like getScorePlotVector or
	 *         getMotifOccurrenceVector
	 */
	public boolean getGraphicalOutput();

	/**
	 * This return the vector with the graphical output stored if the running
	 * process generates it and the possibility to produce them is set using the
	 * setGraphicalOutput(true) method.
	 * 
	 * @return the Vector with the graphical output of a score plot or null, if no
	 *         output is generated
	 */
	public Vector getScorePlotVector();

	/**
	 * This return the vector with the graphical output stored, which shows for
	 * each position in the sequence the motif(s) which match(es) a position in
	 * the sequence, if the running process generates it and the possibility to
	 * produce them is set using the setGraphicalOutput(true) method.
	 * 
	 * @return the Vector with the graphical output of the motif occurrences or
	 *         null, if no output is generated
	 */
	public Vector getMotifOccurrenceVector();

	/***************************************************************************
	 * R A N D O M M E T H O D S
	 **************************************************************************/

	/**
	 * This method returns the Random instance to be used with jPredictor. To
	 * create an always reproducible behavior, this instance is the only to be
	 * used for this purpose.
	 * 
	 * @return the current random generator instance
	 */
	public Random rand();

	/**
	 * A method to return a new pseudo-random double-value in the interval
	 * [0,1) via calling the current generator. This value can be reproduced by
	 * setting the seed (ICommunicator.setSeed).
	 * 
	 * @return a pseudo-random double-value between 0 (inclusive) and 1
	 *         (exclusive)
	 */
	public double random();

	/**
	 * To make the random generator always catch the same reproducible pattern,
	 * this method can be used to set and re-use a known seed.
	 * 
	 * @param seed the seed to be used
	 */
	public void setSeed(long seed);

	/**
	 * Get the seed set by the last call of the ICommunicator.setSeed(long)
	 * method.
	 * 
	 * @return the seed
	 */
	public long getSeed();

	/***************************************************************************
	 * S P E C I F I C M E T H O D S
	 **************************************************************************/

	/**
	 * This method starts the search of motifs and outputs its results. The
	 * names of all motifs are printed first, followed by "//"; then for each
	 * sequence its name and the found motif occurrences are printed on the out
	 * stream. Progress and timing information go to the verbose stream.
	 * 
	 * @param op the operator doing the search
	 * @param count if true, only the condensed output without motif names and
	 *        details is printed
	 * @return true if the search could be started and finished, false if
	 *         starting the search failed
	 */
	public boolean outputForSearchMotifs(IOperator op, boolean count);

	/**
	 * This method starts the scoring of the sequences and outputs its results.
	 * For each sequence its name is printed, followed by the score bands, if a
	 * cutoff is set, the best score, if requested, or the plain scores
	 * otherwise.
	 * 
	 * @param op the operator doing the scoring
	 * @param best if set to true, then the best score of each sequence is
	 *        printed
	 * @return true if the scoring could be started and finished, false if
	 *         starting the scoring failed
	 */
	public boolean outputForScoreSequence(IOperator op, boolean best);

	/**
	 * This method starts the calculation of the weights of the motifs and
	 * outputs the raw model and background fingerprints, followed by the
	 * weight of each motif. If the calculation reports an error, the process
	 * is terminated.
	 * 
	 * @param op the operator doing the calculation
	 * @return true if the calculation could be started and finished, false if
	 *         starting the calculation failed
	 */
	public boolean outputForWeightMotifs(IOperator op);
}
