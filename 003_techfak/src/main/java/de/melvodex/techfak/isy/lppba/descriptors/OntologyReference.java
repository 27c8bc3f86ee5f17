package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * Reference to the entry of an ontology. The ontology name is defined by the
 * {@link #getOntology()} property. There are two options to encode the element.
 * By the integer {@link #getId()} property or by the node name property
 * {@link #getNodeName()} and {@link #getNodeNameType()}. The probability
 * {@link #getProbability()} states the quality of the extraction.
 */
public class OntologyReference extends Annotation {
	@SuppressWarnings("hiding")
	public final static int typeIndexID = JCasRegistry.register(OntologyReference.class);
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
	protected OntologyReference() {/* intentionally empty block */
	}

	/**
	 * Internal - constructor used by generator
	 * 
	 * @generated
	 */
	public OntologyReference(int addr, TOP_Type type) {
		super(addr, type);
		readObject();
	}

	/** @generated */
	public OntologyReference(JCas jcas) {
		super(jcas);
		readObject();
	}

	/** @generated */
	public OntologyReference(JCas jcas, int begin, int end) {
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
	// * Feature: ontology

	/**
	 * getter for ontology - gets Defines the string representation of the
	 * ontology, eg NCBI_TAX
	 * 
	 * @generated
	 */
	public String getOntology() {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_ontology == null)
			jcasType.jcas.throwFeatMissing("ontology", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		return jcasType.ll_cas.ll_getStringValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_ontology);
	}

	/**
	 * setter for ontology - sets Defines the string representation of the
	 * ontology, eg NCBI_TAX
	 * 
	 * @generated
	 */
	public void setOntology(String v) {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_ontology == null)
			jcasType.jcas.throwFeatMissing("ontology", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		jcasType.ll_cas.ll_setStringValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_ontology, v);
	}

	// *--------------*
	// * Feature: id

	/**
	 * getter for id - gets Numeric ID in the ontology
	 * 
	 * @generated
	 */
	public int getId() {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_id == null)
			jcasType.jcas.throwFeatMissing("id", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		return jcasType.ll_cas.ll_getIntValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_id);
	}

	/**
	 * setter for id - sets Numeric ID in the ontology
	 * 
	 * @generated
	 */
	public void setId(int v) {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_id == null)
			jcasType.jcas.throwFeatMissing("id", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		jcasType.ll_cas.ll_setIntValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_id, v);
	}

	// *--------------*
	// * Feature: probability

	/**
	 * getter for probability - gets Probability that this node is a correct
	 * match (set to 1 if the ontology is not a statistic classifier)
	 * 
	 * @generated
	 */
	public double getProbability() {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_probability == null)
			jcasType.jcas.throwFeatMissing("probability", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		return jcasType.ll_cas.ll_getDoubleValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_probability);
	}

	/**
	 * setter for probability - sets Probability that this node is a correct
	 * match (set to 1 if the ontology is not a statistic classifier)
	 * 
	 * @generated
	 */
	public void setProbability(double v) {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_probability == null)
			jcasType.jcas.throwFeatMissing("probability", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		jcasType.ll_cas.ll_setDoubleValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_probability, v);
	}

	// *--------------*
	// * Feature: nodeName

	/**
	 * getter for nodeName - gets Name of this node, may be a name from the
	 * scientific nomenclature and/or a colloquial name in a given string
	 * representation
	 * 
	 * @generated
	 */
	public String getNodeName() {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_nodeName == null)
			jcasType.jcas.throwFeatMissing("nodeName", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		return jcasType.ll_cas.ll_getStringValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_nodeName);
	}

	/**
	 * setter for nodeName - sets Name of this node, may be a name from the
	 * scientific nomenclature and/or a colloquial name in a given string
	 * representation
	 * 
	 * @generated
	 */
	public void setNodeName(String v) {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_nodeName == null)
			jcasType.jcas.throwFeatMissing("nodeName", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		jcasType.ll_cas.ll_setStringValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_nodeName, v);
	}

	// *--------------*
	// * Feature: nodeNameType

	/**
	 * getter for nodeNameType - gets This feature can describe the type of the
	 * node names, S=scientific name, C=colloquial names, SC=scientific and
	 * colloquial names
	 * 
	 * @generated
	 */
	public String getNodeNameType() {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_nodeNameType == null)
			jcasType.jcas.throwFeatMissing("nodeNameType", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		return jcasType.ll_cas.ll_getStringValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_nodeNameType);
	}

	/**
	 * setter for nodeNameType - sets This feature can describe the type of the
	 * node names, S=scientific name, C=colloquial names, SC=scientific and
	 * colloquial names
	 * 
	 * @generated
	 */
	public void setNodeNameType(String v) {
		if (OntologyReference_Type.featOkTst
				&& ((OntologyReference_Type) jcasType).casFeat_nodeNameType == null)
			jcasType.jcas.throwFeatMissing("nodeNameType", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
		jcasType.ll_cas.ll_setStringValue(addr, ((OntologyReference_Type) jcasType).casFeatCode_nodeNameType, v);
	}

}
