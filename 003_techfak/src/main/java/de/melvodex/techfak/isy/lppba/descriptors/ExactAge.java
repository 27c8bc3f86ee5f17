package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** An exact age as of a particular time
 * @generated */
public class ExactAge extends Age {
  /** @generated
   * @ordered 
   */
  public final static int typeIndexID = JCasRegistry.register(ExactAge.class);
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
  protected ExactAge() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public ExactAge(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public ExactAge(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public ExactAge(JCas jcas, int begin, int end) {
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
  //* Feature: time

  /** getter for time
   * @generated
   * @return value of the feature 
   */
  public Time getTime() {
    if (ExactAge_Type.featOkTst && ((ExactAge_Type)jcasType).casFeat_time == null)
      jcasType.jcas.throwFeatMissing("time", "de.melvodex.techfak.isy.lppba.descriptors.ExactAge");
    return (Time)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((ExactAge_Type)jcasType).casFeatCode_time)));}
    
  /** setter for time
   * @generated
   * @param v value to set into the feature 
   */
  public void setTime(Time v) {
    if (ExactAge_Type.featOkTst && ((ExactAge_Type)jcasType).casFeat_time == null)
      jcasType.jcas.throwFeatMissing("time", "de.melvodex.techfak.isy.lppba.descriptors.ExactAge");
    jcasType.ll_cas.ll_setRefValue(addr, ((ExactAge_Type)jcasType).casFeatCode_time, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
}
