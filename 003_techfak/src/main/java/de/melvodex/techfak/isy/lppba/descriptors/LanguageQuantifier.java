package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class LanguageQuantifier extends OntologyReference {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry.register(LanguageQuantifier.class);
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
	protected LanguageQuantifier() {/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 * 
	 * @generated
	 */
	public LanguageQuantifier(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	/** @generated */
	public LanguageQuantifier(JCas jcas) {
		super(jcas);
		readObject();
	}

	/** @generated */
	public LanguageQuantifier(JCas jcas, int begin, int end) {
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

	// *--------------*
	// * Feature: normalizedName

	/**
	 * getter for normalizedName - gets
	 * 
	 * @generated
	 */
	public String getNormalizedName() {
		if (LanguageQuantifier_Type.featOkTst && ((LanguageQuantifier_Type) jcasType).casFeat_normalizedName == null)
			jcasType.jcas.throwFeatMissing("normalizedName", "de.melvodex.techfak.isy.lppba.descriptors.LanguageQuantifier");
		return jcasType.ll_cas.ll_getStringValue(addr, ((LanguageQuantifier_Type) jcasType).casFeatCode_normalizedName);
	}

	/**
	 * setter for normalizedName - sets
	 * 
	 * @generated
	 */
	public void setNormalizedName(String v) {
		if (LanguageQuantifier_Type.featOkTst && ((LanguageQuantifier_Type) jcasType).casFeat_normalizedName == null)
			jcasType.jcas.throwFeatMissing("normalizedName", "de.melvodex.techfak.isy.lppba.descriptors.LanguageQuantifier");
		jcasType.ll_cas.ll_setStringValue(addr, ((LanguageQuantifier_Type) jcasType).casFeatCode_normalizedName, v);
	}

}
