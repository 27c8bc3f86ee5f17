package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class PValue extends Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(PValue.class);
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
  protected PValue() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public PValue(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public PValue(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public PValue(JCas jcas, int begin, int end) {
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
  //* Feature: value

  /** getter for value - gets 
   * @generated
   * @return value of the feature 
   */
  public Double getValue() {
    if (PValue_Type.featOkTst && ((PValue_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.PValue");
    return (Double)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((PValue_Type)jcasType).casFeatCode_value)));}
    
  /** setter for value - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setValue(Double v) {
    if (PValue_Type.featOkTst && ((PValue_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.PValue");
    jcasType.ll_cas.ll_setRefValue(addr, ((PValue_Type)jcasType).casFeatCode_value, jcasType.ll_cas.ll_getFSRef(v));}    
  }
