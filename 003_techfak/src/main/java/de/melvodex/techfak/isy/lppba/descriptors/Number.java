package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class Number extends Quantity {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry.register(Number.class);
	@SuppressWarnings("hiding")
	public final static int type = typeIndexID;

	/**
	 * @return index ID of the same type as this object
	 * 
	 * @generated
	 */
	@Override
	public int getTypeIndexID() {
		return typeIndexID;
	}

	/**
	 * Never called. Disable default constructor
	 * 
	 * @generated
	 */
	protected Number() {/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 * 
	 * @generated
	 */
	public Number(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	/** @generated */
	public Number(JCas jcas) {
		super(jcas);
		readObject();
	}

	/** @generated */
	public Number(JCas jcas, int begin, int end) {
		super(jcas);
		setBegin(begin);
		setEnd(end);
		readObject();
	}

	/**
	 * <!-- begin-user-doc --> Write your own initialization here
	 * <!-- end-user-doc -->
	 * 
	 * @generated modifiable
	 */
	private void readObject() {/*default - does nothing empty block */
	}

}
