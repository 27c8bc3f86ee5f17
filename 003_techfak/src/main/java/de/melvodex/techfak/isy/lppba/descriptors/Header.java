package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class Header extends org.apache.uima.jcas.tcas.Annotation {
  /** @generated
   * @ordered 
   */
  public final static int typeIndexID = JCasRegistry.register(Header.class);
  /** @generated
   * @ordered 
   */
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type  
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Header() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Header(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Header(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Header(JCas jcas, int begin, int end) {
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
  //* Feature: confidence

  /** getter for confidence
   * @generated
   * @return value of the feature 
   */
  public double getConfidence() {
    if (Header_Type.featOkTst && ((Header_Type)jcasType).casFeat_confidence == null)
      jcasType.jcas.throwFeatMissing("confidence", "de.melvodex.techfak.isy.lppba.descriptors.Header");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((Header_Type)jcasType).casFeatCode_confidence);}
    
  /** setter for confidence
   * @generated
   * @param v value to set into the feature 
   */
  public void setConfidence(double v) {
    if (Header_Type.featOkTst && ((Header_Type)jcasType).casFeat_confidence == null)
      jcasType.jcas.throwFeatMissing("confidence", "de.melvodex.techfak.isy.lppba.descriptors.Header");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((Header_Type)jcasType).casFeatCode_confidence, v);}    
   
    
  //*--------------*
  //* Feature: normalizedTitle

  /** getter for normalizedTitle
   * @generated
   * @return value of the feature 
   */
  public String getNormalizedTitle() {
    if (Header_Type.featOkTst && ((Header_Type)jcasType).casFeat_normalizedTitle == null)
      jcasType.jcas.throwFeatMissing("normalizedTitle", "de.melvodex.techfak.isy.lppba.descriptors.Header");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Header_Type)jcasType).casFeatCode_normalizedTitle);}
    
  /** setter for normalizedTitle
   * @generated
   * @param v value to set into the feature 
   */
  public void setNormalizedTitle(String v) {
    if (Header_Type.featOkTst && ((Header_Type)jcasType).casFeat_normalizedTitle == null)
      jcasType.jcas.throwFeatMissing("normalizedTitle", "de.melvodex.techfak.isy.lppba.descriptors.Header");
    jcasType.ll_cas.ll_setStringValue(addr, ((Header_Type)jcasType).casFeatCode_normalizedTitle, v);}    
  }
