package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class Range extends Quantity {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Range.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated  */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Range() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Range(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Range(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Range(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }   

  /** <!-- begin-user-doc -->
    * Write your own initialization here
    * <!-- end-user-doc -->
  @generated modifiable */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: lowVal

  /** getter for lowVal - gets 
   * @generated
   * @return value of the feature 
   */
  public Number getLowVal() {
    if (Range_Type.featOkTst && ((Range_Type)jcasType).casFeat_lowVal == null)
      jcasType.jcas.throwFeatMissing("lowVal", "de.melvodex.techfak.isy.lppba.descriptors.Range");
    return (Number)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Range_Type)jcasType).casFeatCode_lowVal)));}
    
  /** setter for lowVal - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setLowVal(Number v) {
    if (Range_Type.featOkTst && ((Range_Type)jcasType).casFeat_lowVal == null)
      jcasType.jcas.throwFeatMissing("lowVal", "de.melvodex.techfak.isy.lppba.descriptors.Range");
    jcasType.ll_cas.ll_setRefValue(addr, ((Range_Type)jcasType).casFeatCode_lowVal, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
  //*--------------*
  //* Feature: highVal

  /** getter for highVal - gets 
   * @generated
   * @return value of the feature 
   */
  public Number getHighVal() {
    if (Range_Type.featOkTst && ((Range_Type)jcasType).casFeat_highVal == null)
      jcasType.jcas.throwFeatMissing("highVal", "de.melvodex.techfak.isy.lppba.descriptors.Range");
    return (Number)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Range_Type)jcasType).casFeatCode_highVal)));}
    
  /** setter for highVal - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setHighVal(Number v) {
    if (Range_Type.featOkTst && ((Range_Type)jcasType).casFeat_highVal == null)
      jcasType.jcas.throwFeatMissing("highVal", "de.melvodex.techfak.isy.lppba.descriptors.Range");
    jcasType.ll_cas.ll_setRefValue(addr, ((Range_Type)jcasType).casFeatCode_highVal, jcasType.ll_cas.ll_getFSRef(v));}    
  }
