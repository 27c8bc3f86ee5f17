package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** A quantity given with a unit
 *
 * @generated */
public class UnitQuantity extends Quantity {
  /** @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(UnitQuantity.class);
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
  protected UnitQuantity() {/* intentionally empty block */}

  /** Internal - constructor used by generator
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure
   */
  public UnitQuantity(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   */
  public UnitQuantity(JCas jcas) {
    super(jcas);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
  */
  public UnitQuantity(JCas jcas, int begin, int end) {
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
  //* Feature: value

  /** getter for value - gets the number that the unit applies to
   * @generated
   * @return value of the feature
   */
  public Quantity getValue() {
    if (UnitQuantity_Type.featOkTst && ((UnitQuantity_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");
    return (Quantity)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((UnitQuantity_Type)jcasType).casFeatCode_value)));}

  /** setter for value - sets the number that the unit applies to
   * @generated
   * @param v value to set into the feature
   */
  public void setValue(Quantity v) {
    if (UnitQuantity_Type.featOkTst && ((UnitQuantity_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");
    jcasType.ll_cas.ll_setRefValue(addr, ((UnitQuantity_Type)jcasType).casFeatCode_value, jcasType.ll_cas.ll_getFSRef(v));}

  //*--------------*
  //* Feature: unitName

  /** getter for unitName - gets the normalized name of the unit
   * @generated
   * @return value of the feature
   */
  public String getUnitName() {
    if (UnitQuantity_Type.featOkTst && ((UnitQuantity_Type)jcasType).casFeat_unitName == null)
      jcasType.jcas.throwFeatMissing("unitName", "de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");
    return jcasType.ll_cas.ll_getStringValue(addr, ((UnitQuantity_Type)jcasType).casFeatCode_unitName);}

  /** setter for unitName - sets the normalized name of the unit
   * @generated
   * @param v value to set into the feature
   */
  public void setUnitName(String v) {
    if (UnitQuantity_Type.featOkTst && ((UnitQuantity_Type)jcasType).casFeat_unitName == null)
      jcasType.jcas.throwFeatMissing("unitName", "de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");
    jcasType.ll_cas.ll_setStringValue(addr, ((UnitQuantity_Type)jcasType).casFeatCode_unitName, v);}
  }
