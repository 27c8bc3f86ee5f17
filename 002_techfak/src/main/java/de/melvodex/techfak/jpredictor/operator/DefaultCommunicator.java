package de.melvodex.techfak.jpredictor.operator;

import de.melvodex.techfak.jpredictor.motifs.FoundMotifStruct;
import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.sequences.FastaReader;
import de.melvodex.techfak.jpredictor.sequences.MultiFileReader;
import de.melvodex.techfak.jpredictor.sequences.RawReader;
import de.melvodex.techfak.jpredictor.sequences.Sequence;
import de.melvodex.techfak.jpredictor.sequences.SequenceEnumeration;
import de.melvodex.techfak.jpredictor.sequences.SequenceEnumerator;
import de.melvodex.techfak.misc.IOTools;
import de.melvodex.techfak.misc.NilOutputStream;

import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Vector;

/**
 * <p>
 * The default class to offer communication and data storage. This class
 * specifies all elemental methods to exchange data and offers all needed data
 * in a central place. This way, a consistence in-/output on different places
 * with different data is guaranteed.
 * </p>
 * 
 */
public class DefaultCommunicator extends States implements ICommunicator {
	/***************************************************************************
	 * H E L P E R M E T H O D S
	 **************************************************************************/

	/**
	 * This checks the right class type of a sequence given as parameter. If the
	 * given object has an other class type than the type then an exception is
	 * thrown.
	 * 
	 * @param sequ the object to be tested
	 * @param type the class type to be checked
	 * @throws IllegalArgumentException an exception if the class type is not as
	 *         expected
	 */
	protected void testForSequenceClass(Object sequ, int type)
			throws IllegalArgumentException {
		// The check matches a substring of the fully qualified class name, not the class itself,
		// so any class whose name contains the word passes. Callers only pass non-null objects
		// here, because getClass() on null throws NullPointerException.
		String sname = sequ.getClass().getName();

		switch (type) {
			case OBJECT_FILENAME:
			case OBJECT_FILENAME_FASTA:
			case OBJECT_STRING:
				if (-1 == sname.indexOf("String"))
					throw new IllegalArgumentException("Object is not a String!");

				break;
			case OBJECT_READER:
				if (-1 == sname.indexOf("Reader"))
					throw new IllegalArgumentException("Object is not a Reader!");

				break;
			case OBJECT_SEQUENCE:
				if (-1 == sname.indexOf("Sequence"))
					throw new IllegalArgumentException("Object is not a Sequence!");

				break;
			// Type values not listed, such as OBJECT_NOTYPE, OBJECT_STRING_FASTA and
			// OBJECT_READER_FASTA, pass without any check.
			default:
				break;
		}
	}

	/***************************************************************************
	 * G E N E R A L P U R P O S E M E T H O D S
	 **************************************************************************/

	/**
	 * {@inheritDoc}
	 * 
	 */
	public SequenceEnumeration getSequenceEnumeration(Object o, int type) {
		try {
			switch (type) {
				case OBJECT_NOTYPE:
					return null;
				case OBJECT_FILENAME:
					try {
						return (new SequenceEnumerator(new RawReader(
							MultiFileReader.getReader((String) o), true)));
					} catch (FileNotFoundException e) {
						return null;
					}
				case OBJECT_STRING:
					return (new SequenceEnumerator(new RawReader(new StringReader(
						(String) o), true)));
				case OBJECT_READER:
					return ((new RawReader((Reader) o, true)).sequences());
				case OBJECT_FILENAME_FASTA:
					try {
						// The same mapping string is given to all three FASTA cases, so the three
						// must be kept identical.
						return ((new SequenceEnumerator(new FastaReader(
							MultiFileReader.getReader((String) o),
							"ABCD--GH--K-M----RSTTVW-Y-"))));
					} catch (FileNotFoundException e1) {
						return null;
					}
				case OBJECT_STRING_FASTA:
					return ((new SequenceEnumerator(new FastaReader(new StringReader(
						(String) o), "ABCD--GH--K-M----RSTTVW-Y-"))));
				case OBJECT_READER_FASTA:
					return ((new FastaReader((Reader) o, "ABCD--GH--K-M----RSTTVW-Y-")).sequences());
				case OBJECT_SEQUENCE:
					return (new SequenceEnumerator((Sequence) o));
				default:
					return (null);
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setSequence(Object sequ, int type) throws IllegalArgumentException {
		if (sequ == null) {
			// Clearing stores type 0 (OBJECT_NOTYPE) and clears the flag bit, so flag(FLAG_F)
			// reports whether a sequence is set.
			sequenceStore[0] = new SequenceStore(null, 0);
			flag &= ~FLAG_F;
		} else {
			// The check runs before the store is replaced, so a mismatch leaves the previous
			// sequence and the FLAG_F bit unchanged.
			testForSequenceClass(sequ, type);
			sequenceStore[0] = new SequenceStore(sequ, type);
			flag |= FLAG_F;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public Object getSequence() {
		return (sequenceStore[0].sequence);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public int getSequenceType() {
		return (sequenceStore[0].type);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setPositiveTrainingSequence(Object sequ, int type)
			throws IllegalArgumentException {
		if (sequ == null) {
			sequenceStore[1] = new SequenceStore(null, 0);
			flag &= ~FLAG_M;
		} else {
			testForSequenceClass(sequ, type);
			sequenceStore[1] = new SequenceStore(sequ, type);
			flag |= FLAG_M;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public Object getPositiveTrainingSequence() {
		if (sequenceStore[1] == null)
			return (null);
		else
			return (sequenceStore[1].sequence);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public int getPositiveTrainingSequenceType() {
		return (sequenceStore[1].type);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setNegativeTrainingSequence(Object sequ, int type)
			throws IllegalArgumentException {
		if (sequ == null) {
			sequenceStore[2] = new SequenceStore(null, 0);
			flag &= ~FLAG_B;
		} else {
			testForSequenceClass(sequ, type);
			sequenceStore[2] = new SequenceStore(sequ, type);

			flag |= FLAG_B;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public Object getNegativeTrainingSequence() {
		return (sequenceStore[2].sequence);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public int getNegativeTrainingSequenceType() {
		return (sequenceStore[2].type);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setSequenceWindowWidth(int width) {
		windowWidth = width;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public int getSequenceWindowWidth() {
		return windowWidth;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setSequenceWindowShift(int shift) {
		windowShift = shift;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public int getSequenceWindowShift() {
		return windowShift;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setMotifList(MotifList ml) {
		motifList = ml;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public MotifList getMotifList() {
		return motifList;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setCutoff(double cutoff) {
		fixedCutoff = cutoff;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public double getCutoff() {
		return (fixedCutoff);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setGlobalBackground(double[] newBackground)
			throws NullPointerException,
				IllegalArgumentException {
		if (newBackground == null)
			throw new NullPointerException("Background is null.");
		else if (newBackground.length == 0)
			throw new IllegalArgumentException("Background is empty.");
		else {
			double b[];
			int i;
			double sum;

			// The input is copied, so normalizing never changes the caller's array.
			b = (double[]) ((double[]) newBackground).clone();

			/***************************************************************
			 * test the background for each value equal or greater zero and
			 * the sum not to be equal to zero
			 **************************************************************/

			for (i = 0; (i < b.length) && (b[i] >= 0); i++);

			if (i < b.length)
				throw new IllegalArgumentException("Value " + i
					+ " of background is less than zero.");

			for (i = 0, sum = 0; i < b.length; i++)
				sum += b[i];

			if (0 == sum)
				throw new IllegalArgumentException("Sum of background is zero.");

			/*****************************************************************
			 * normalize the background to a sum of 1.0
			 ****************************************************************/
			for (i = 0; i < b.length; i++)
				b[i] /= sum;

			globalBackground = b;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public double[] getGlobalBackground() {
		return globalBackground;
	}

	/***************************************************************************
	 * T A S K M A N A G E M E N T M E T H O D S
	 **************************************************************************/

	/** the vector queue to store the computed results */
	protected Vector queue = new Vector(10000, 1000);
	/**
	 * this stores the number of times, the receiving thread had slept to allow
	 * the reading thread to read out the queue
	 */
	private int timesThreadSlept = 0;

	/**
	 * {@inheritDoc}
	 * 
	 */
	public int receiveResults(Object o) throws IllegalStateException {
		int i = queue.size();

		// Back-pressure on the producer: above one million queued entries it sleeps 200 ms, but
		// for at most three calls in a row (600 ms in total). After that, entries are added
		// without waiting.
		if (i > 1000000) {
			if (3 > timesThreadSlept) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// can be ignored, since the flow is only effected by the
					// timeout
				}
				timesThreadSlept++;
			}
		} else if (timesThreadSlept != 0) {
			// Each call made while the queue is at or below the limit returns one unit of the
			// sleep allowance.
			timesThreadSlept--;
		}

		try {
			queue.add(o);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot add to queue!");
		}

		return queue.size();
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public Object getNextResult() throws IllegalStateException {
		/******************************************************************
		 * we start at the beginning of the vector and always read the first
		 * element, so the receiving of results can occur simultaneously - in
		 * other words: the first element should be fixed, no one else should
		 * begin reading at another index
		 *****************************************************************/
		try {
			// Vector is synchronized, so one producer adding and one consumer removing at index 0
			// can run at the same time. On an empty Vector, remove(0) throws
			// ArrayIndexOutOfBoundsException, which the next clause turns into null.
			return (queue.remove(0));
		} catch (NoSuchElementException e) {
			return null;
		} catch (IndexOutOfBoundsException e) {
			return null;
		} catch (UnsupportedOperationException e) {
			throw new IllegalStateException("List not editable!");
		} catch (Exception e) {
			System.out.println(e);
			throw new IllegalStateException("Cannot read from queue!");
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean hasNextResult() {
		// hasNextResult followed by getNextResult is not atomic, so the output loops treat a null
		// result by polling again.
		if (queue.size() > 0)
			return true;
		return false;
	}

	/***************************************************************************
	 * O P T I O N M E T H O D S
	 **************************************************************************/

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setSequenceLengthNormalization(boolean norm) {
		sequenceLengthNormalization = norm;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean getSequenceLengthNormalization() {
		return sequenceLengthNormalization;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean setDistanceMode(String distance) {
		if (distance == null)
			return (false);
		else if (0 == distance.compareToIgnoreCase(DISTANCE_BELOW220)
			|| 0 == distance.compareToIgnoreCase(DISTANCE_ADJACENT)
			|| 0 == distance.compareToIgnoreCase(DISTANCE_ADJACENT73)
			|| 0 == distance.compareToIgnoreCase(DISTANCE_ANYSPACE)
			|| 0 == distance.compareToIgnoreCase(DISTANCE_ONETURN)
			|| 0 == distance.compareToIgnoreCase(DISTANCE_TWOTURNS)
			|| 0 == distance.compareToIgnoreCase(DISTANCE_SINGLE)) {
			distanceMode = distance;
			return (true);
		} else {
			// split drops trailing empty strings, so "5," gives one part and is rejected.
			// Integer.parseInt does not trim, so "5, 6" is rejected, while "-10,20" is accepted.
			// The text is stored as given, not the parsed numbers.
			String[] sa = distance.split(",");

			if (2 != sa.length)
				return (false);
			else {
				/******************************************************
				 * the definition is valid if both parts can be parsed as
				 * integers
				 *****************************************************/
				try {
					Integer.parseInt(sa[0]);
					Integer.parseInt(sa[1]);
				} catch (NumberFormatException e) {
					return (false);
				}

				distanceMode = distance;
				return (true);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public String getDistanceMode() {
		return distanceMode;
	}

	/***************************************************************************
	 * F L A G M E T H O D S
	 **************************************************************************/

	/** the flag to store information about the current object's state */
	protected int flag = 0;

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean flag(int flags) {
		// True if any bit of the mask is set. For example, flag(FLAG_B | FLAG_F) is true when only
		// the negative training sequence is set.
		if ((flag & flags) > 0)
			return true;
		else
			return false;
	}

	/***************************************************************************
	 * T H R E A D M E T H O D S
	 **************************************************************************/

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void allowRunning() {
		allowThreadRunning = true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void stopRunning() {
		allowThreadRunning = false;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean isRunningAllowed() {
		return allowThreadRunning;
	}

	/***************************************************************************
	 * S T R E A M M E T H O D S
	 **************************************************************************/

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setOutputStream(PrintStream ps) {
		if (ps == null)
			ps = new PrintStream(new NilOutputStream());
		out = ps;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setErrorStream(PrintStream ps) {
		if (ps == null)
			ps = new PrintStream(new NilOutputStream());
		err = ps;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setVerboseStream(PrintStream ps) {
		if (ps == null)
			ps = new PrintStream(new NilOutputStream());
		ver = ps;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public PrintStream out() {
		return out;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public PrintStream err() {
		return err;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public PrintStream ver() {
		return ver;
	}

	/***************************************************************************
	 * G R A P H I C A L M E T H O D S
	 **************************************************************************/

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setGraphicalOutput(boolean graphout) {
		graphicalOutput = graphout;
		if (graphicalOutput) {
			// Fresh vectors are created on every call with true, so earlier graphical output is
			// dropped.
			scorePlotVector = new Vector(1000, 1000);
			motifOccurrenceVector = new Vector(1000, 1000);
		} else {
			scorePlotVector = null;
			motifOccurrenceVector = null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean getGraphicalOutput() {
		return graphicalOutput;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public Vector getScorePlotVector() {
		return scorePlotVector;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public Vector getMotifOccurrenceVector() {
		return motifOccurrenceVector;
	}

	/***************************************************************************
	 * R A N D O M M E T H O D S
	 **************************************************************************/

	/**
	 * {@inheritDoc}
	 * 
	 */
	public Random rand() {
		return rand;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public double random() {
		return rand.nextDouble();
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setSeed(long seed) {
		Random random;

		random = rand();
		this.seed = seed;
		// The shared generator is reseeded, so values from random() restart at the same point for
		// the same seed.
		random.setSeed(seed);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public long getSeed() {
		return seed;
	}

	/***************************************************************************
	 * S P E C I F I C M E T H O D S
	 **************************************************************************/

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean outputForSearchMotifs(IOperator op, boolean count) {
		String errorMessage;
		FoundMotifStruct motifInfo;
		MotifList mls;
		long timeStart;
		int i, c;

		ver().println("Start search for motifs on a sequence ...");

		if ((errorMessage = op.searchMotifs(count)) != null) {
			err().println("Error while search for motifs: " + errorMessage);
			return (false);
		}

		mls = getMotifList();

		for (i = 0; i < mls.size(); i++)
			out().println(((Motif) mls.get(i)).getName());

		out().println("//");
		timeStart = System.currentTimeMillis();

		// Result protocol: FoundMotifStruct entries for sequence c. An entry with id -1 ends the
		// current sequence, and one that also has start[0] of -1 ends the whole search. The method
		// blocks, polling every 100 ms, until that final entry arrives.
		for (c = 0; true;) {
			// wait for the threads to provide data
			while (!hasNextResult())
				try {
					Thread.sleep(100);
				} catch (Exception e) { /* can be ignored */
				}

			// The name is printed only when the operator has one. In count mode there is no ">"
			// prefix and all occurrences of a sequence stay on one line.
			if ((errorMessage = op.getSequenceName(c)) != null)
				out().print((count ? "" : ">") + errorMessage);

			for (i = -1; true;) {
				// wait for the next result of the current sequence
				while (!hasNextResult())
					try {
						Thread.sleep(100);
					} catch (Exception e) { /* can be ignored */
					}

				if ((motifInfo = (FoundMotifStruct) getNextResult()) == null)
					continue;

				if (motifInfo.id == -1) {
					if (motifInfo.start[0] == -1) {
						// so the last entry is reached and the output is
						// finished
						ver().print(
							"Searched were " + op.getSequenceNumber()
								+ " sequences with a total length of "
								+ op.getSequenceLength(-1) + ".\n");
						ver().print(
							"Done in "
								+ IOTools.formatTime(System.currentTimeMillis() - timeStart)
								+ "!\n");

						// return since we are finished
						return (true);
					}

					out().println();
					// Sequence names are requested by this running index, so results must arrive
					// ordered by sequence.
					c++;

					// break since a new sequence is coming now
					break;
				}

				if (!count) {
					// we have a result to output
					out().print("\n" + ((Motif) mls.get(motifInfo.id)).getName());
				}

				// remember the id
				i = motifInfo.id;

				out().print(
					" " + motifInfo.getOccurrence(0)
						+ (count ? "" : " (" + motifInfo + ")"));
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean outputForWeightMotifs(IOperator op) {
		MotifList mld;
		long timeStart;
		int i, k, j;
		String error;

		mld = getMotifList();

		// print the standard message
		ver().print("Calculate the weights for the motifs using FASTA files.\n");

		// start the timer
		timeStart = System.currentTimeMillis();
		if ((error = op.weightMotifs()) != null) {
			err().print(
				"Error when initiating the calculation of weights: '" + error
					+ "'!\n");
			return false;
		}

		out().print("Raw model fingerprints:\n");
		k = 0;
		j = 0;
		// Result protocol: Integers. The first -1 ends the model fingerprints, and the second -1
		// ends the background fingerprints and is followed by one error code Integer.
		while (true) {
			while (!hasNextResult()) {
				try {
					Thread.sleep(100);
				} catch (Exception e) { /* can be ignored */
				}
			}

			// each integer from the thread is one value of a fingerprint
			Integer found = (Integer) getNextResult();
			if (found == null)
				continue;
			i = found.intValue();
			if (i == -1) {
				// -1 stands for finishing of the output of a group of fingerprints
				// if this is the second time, then the calculation is finished
				// and an error code follows
				if (++j == 2) {
					while (!hasNextResult())
						try {
							Thread.sleep(100);
						} catch (Exception e) { /* can be ignored */
						}

					Integer errorFound = (Integer) getNextResult();
					if (errorFound.intValue() != 0) {
						err().println("Error - calculation of weights could not be done!");
						// A non-zero error code terminates the whole process with exit status -7
						// instead of returning false.
						System.exit(-7);
					}

					ver().print(
						"Searched were " + op.getSequenceNumber()
							+ " sequences with a total length of "
							+ op.getSequenceLength(-1) + ".\n");
					ver().print(
						"Done in "
							+ IOTools.formatTime(System.currentTimeMillis() - timeStart)
							+ "!\n");
					out().print("\nWeights:\n");

					for (errorFound = 0; errorFound.intValue() < mld.size(); errorFound = new Integer(
						errorFound.intValue() + 1)) {
						Motif motif = (Motif) mld.get(errorFound.intValue());
						out().print(
							motif.getName() + " "
								+ IOTools.dbl2str(motif.getWeight(), 4) + "\n");
					}

					// the end of the method
					return true;
				} else {
					out().print("\nRaw background fingerprints:\n");
				}
			} else {
				out().print(i + " ");
				// Values are printed mld.size() per line. k is not reset at a -1 marker, so each
				// group is expected to hold a multiple of mld.size() values.
				if (++k == mld.size()) {
					out().println();
					k = 0;
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean outputForScoreSequence(IOperator op, boolean best) {
		ScoredSequenceStruct found;
		ScoreBand sb;
		// actSequ starts at -2, a value no result carries, so the first result (even the end
		// marker -1) triggers the sequence-change branch.
		int actSequ = -2, cnt_found = 0, cnt_bands = 0, cnt_sequwithbands = 0;
		boolean bands = !Double.isNaN(getCutoff());
		String error;

		ver().println("Start scoring of a sequence ...");

		long timeStart = System.currentTimeMillis();

		if ((error = op.scoreSequence()) != null) {
			err().println(
				"Error when initiating the scoring of a sequence: '" + error + "'");
			return false;
		}

		ScoringFactory.init(2, getCutoff());

		while (true) {
			while (!hasNextResult()) {
				try {
					Thread.sleep(100);
				} catch (Exception e) { /* can be ignored */
				}
			}

			if ((found = (ScoredSequenceStruct) getNextResult()) == null)
				continue;
			cnt_found++;

			if (actSequ != found.seqNumber) {
				// Passing null flushes the scores still pending for the previous sequence, so its
				// last bands and best score are emitted before the next header. The same flush
				// also covers the last sequence when the end marker arrives.
				ScoringFactory.processScore(null);

				while (bands && ((sb = ScoringFactory.getScoreBand()) != null)) {
					cnt_bands++;
					// A negative count marks that the current sequence has already been counted,
					// so each sequence adds at most one. Example: a count of 2 becomes -3 at the
					// first band, stays -3 for further bands, and is turned back into 3 at the
					// next sequence change.
					if (cnt_sequwithbands >= 0)
						cnt_sequwithbands = -(cnt_sequwithbands + 1);
					out.println(sb);
				}

				if (best && (ScoringFactory.getMaxScore() != null))
					out().println(ScoringFactory.getMaxScore());

				// get the real value, not the one of the flag
				if (cnt_sequwithbands < 0)
					cnt_sequwithbands = -cnt_sequwithbands;

				// seqNumber -1 marks the end of all results.
				if (found.seqNumber == -1) {
					if (bands) {
						ver().println(
							"Number of bands = " + cnt_bands);
						ver().println(
							"Number of sequences with at least one band = "
								+ cnt_sequwithbands);
					}

					ver().println(
						"Number of sequences = " + op.getSequenceNumber());
					ver().println(
						"Length of sequences = " + op.getSequenceLength(-1));
					ver().println(
						"time: "
							+ IOTools.formatTime(System.currentTimeMillis() - timeStart)
							+ ".");
					return true;
				}

				out().println(">" + op.getSequenceName(actSequ = found.seqNumber));

				// The state is reset only after the header of the new sequence, so the flush above
				// still sees the previous sequence's scores.
				ScoringFactory.reset();
			}

			ScoringFactory.processScore(found);

			while (bands && ((sb = ScoringFactory.getScoreBand()) != null)) {
				cnt_bands++;
				if (cnt_sequwithbands >= 0)
					cnt_sequwithbands = -(cnt_sequwithbands + 1);
				out.println(sb);
			}

			// Plain scores are printed only when neither best scores nor bands are requested. A
			// NaN cutoff disables bands.
			if (!best && !bands)
				out().println(found);
		}
	}
}
