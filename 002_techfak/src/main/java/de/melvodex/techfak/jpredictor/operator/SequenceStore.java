package de.melvodex.techfak.jpredictor.operator;

/**
 * Stores a sequence object together with its type (one of the
 * ICommunicator.OBJECT_... values).
 */
public class SequenceStore {
	/** the sequence: a file name, a string, a reader or a Sequence */
	public final Object sequence;
	/** the type of the sequence object */
	public final int type;

	/**
	 * Nothing is checked; States starts with null sequences of type 0.
	 */
	public SequenceStore(Object sequence, int type) {
		this.sequence = sequence;
		this.type = type;
	}
}
