package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class LabGroup extends Aggregated {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry.register(LabGroup.class);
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
	protected LabGroup() {/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 * 
	 * @generated
	 */
	public LabGroup(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	/** @generated */
	public LabGroup(JCas jcas) {
		super(jcas);
		readObject();
	}

	/** @generated */
	public LabGroup(JCas jcas, int begin, int end) {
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
	// * Feature: organism

	/**
	 * getter for organism - gets
	 * 
	 * @generated
	 */
	public Organism getOrganism() {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_organism == null)
			jcasType.jcas.throwFeatMissing("organism", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		return (Organism) (jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr,
				((LabGroup_Type) jcasType).casFeatCode_organism)));
	}

	/**
	 * setter for organism - sets
	 * 
	 * @generated
	 */
	public void setOrganism(Organism v) {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_organism == null)
			jcasType.jcas.throwFeatMissing("organism", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type) jcasType).casFeatCode_organism,
				jcasType.ll_cas.ll_getFSRef(v));
	}

	// *--------------*
	// * Feature: gender

	/**
	 * getter for gender - gets
	 * 
	 * @generated
	 */
	public Gender getGender() {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_gender == null)
			jcasType.jcas.throwFeatMissing("gender", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		return (Gender) (jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr,
				((LabGroup_Type) jcasType).casFeatCode_gender)));
	}

	/**
	 * setter for gender - sets
	 * 
	 * @generated
	 */
	public void setGender(Gender v) {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_gender == null)
			jcasType.jcas.throwFeatMissing("gender", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type) jcasType).casFeatCode_gender,
				jcasType.ll_cas.ll_getFSRef(v));
	}

	// *--------------*
	// * Feature: age

	/**
	 * getter for age - gets
	 * 
	 * @generated
	 */
	public Age getAge() {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_age == null)
			jcasType.jcas.throwFeatMissing("age", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		return (Age) (jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr,
				((LabGroup_Type) jcasType).casFeatCode_age)));
	}

	/**
	 * setter for age - sets
	 * 
	 * @generated
	 */
	public void setAge(Age v) {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_age == null)
			jcasType.jcas.throwFeatMissing("age", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type) jcasType).casFeatCode_age,
				jcasType.ll_cas.ll_getFSRef(v));
	}

	// *--------------*
	// * Feature: weight

	/**
	 * getter for weight - gets
	 * 
	 * @generated
	 */
	public Weight getWeight() {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_weight == null)
			jcasType.jcas.throwFeatMissing("weight", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		return (Weight) (jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr,
				((LabGroup_Type) jcasType).casFeatCode_weight)));
	}

	/**
	 * setter for weight - sets
	 * 
	 * @generated
	 */
	public void setWeight(Weight v) {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_weight == null)
			jcasType.jcas.throwFeatMissing("weight", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type) jcasType).casFeatCode_weight,
				jcasType.ll_cas.ll_getFSRef(v));
	}

	// *--------------*
	// * Feature: number

	/**
	 * getter for number - gets
	 * 
	 * @generated
	 */
	public Integer getNumber() {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_number == null)
			jcasType.jcas.throwFeatMissing("number", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		return (Integer) (jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr,
				((LabGroup_Type) jcasType).casFeatCode_number)));
	}

	/**
	 * setter for number - sets
	 * 
	 * @generated
	 */
	public void setNumber(Integer v) {
		if (LabGroup_Type.featOkTst && ((LabGroup_Type) jcasType).casFeat_number == null)
			jcasType.jcas.throwFeatMissing("number", "de.melvodex.techfak.isy.lppba.descriptors.LabGroup");
		jcasType.ll_cas.ll_setRefValue(addr, ((LabGroup_Type) jcasType).casFeatCode_number,
				jcasType.ll_cas.ll_getFSRef(v));
	}

}
