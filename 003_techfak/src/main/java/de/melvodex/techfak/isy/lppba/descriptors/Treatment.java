package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** A treatment: a drug with its dose and delivery
 *
 * @generated */
public class Treatment extends Aggregated {
  /** @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Treatment.class);
  /** @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}

  /** Never called.  Disable default constructor
   * @generated */
  protected Treatment() {/* intentionally empty block */}

  /** Internal - constructor used by generator
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure
   */
  public Treatment(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   */
  public Treatment(JCas jcas) {
    super(jcas);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
  */
  public Treatment(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /**
   * <!-- begin-user-doc -->
   * Write your own initialization here
   * <!-- end-user-doc -->
   *
   * @generated modifiable
   */
  private void readObject() {/*default - does nothing empty block */}

  //*--------------*
  //* Feature: drug

  /** getter for drug - gets the drug given
   * @generated
   * @return value of the feature
   */
  public Drug getDrug() {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_drug == null)
      jcasType.jcas.throwFeatMissing("drug", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    return (Drug)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_drug)));}

  /** setter for drug - sets the drug given
   * @generated
   * @param v value to set into the feature
   */
  public void setDrug(Drug v) {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_drug == null)
      jcasType.jcas.throwFeatMissing("drug", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    jcasType.ll_cas.ll_setRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_drug, jcasType.ll_cas.ll_getFSRef(v));}

  //*--------------*
  //* Feature: dose

  /** getter for dose - gets the dose of the drug
   * @generated
   * @return value of the feature
   */
  public Dose getDose() {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_dose == null)
      jcasType.jcas.throwFeatMissing("dose", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    return (Dose)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_dose)));}

  /** setter for dose - sets the dose of the drug
   * @generated
   * @param v value to set into the feature
   */
  public void setDose(Dose v) {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_dose == null)
      jcasType.jcas.throwFeatMissing("dose", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    jcasType.ll_cas.ll_setRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_dose, jcasType.ll_cas.ll_getFSRef(v));}

  //*--------------*
  //* Feature: delivery

  /** getter for delivery - gets the way the drug is delivered
   * @generated
   * @return value of the feature
   */
  public Delivery getDelivery() {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_delivery == null)
      jcasType.jcas.throwFeatMissing("delivery", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    return (Delivery)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_delivery)));}

  /** setter for delivery - sets the way the drug is delivered
   * @generated
   * @param v value to set into the feature
   */
  public void setDelivery(Delivery v) {
    if (Treatment_Type.featOkTst && ((Treatment_Type)jcasType).casFeat_delivery == null)
      jcasType.jcas.throwFeatMissing("delivery", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    jcasType.ll_cas.ll_setRefValue(addr, ((Treatment_Type)jcasType).casFeatCode_delivery, jcasType.ll_cas.ll_getFSRef(v));}
  }
