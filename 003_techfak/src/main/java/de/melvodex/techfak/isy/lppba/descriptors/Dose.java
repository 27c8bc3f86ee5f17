package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** 
 * @generated */
public class Dose extends UnitQuantity {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = JCasRegistry.register(Dose.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings("hiding")
  public final static int type = typeIndexID;
  /** @generated  */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Dose() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Dose(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Dose(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Dose(JCas jcas, int begin, int end) {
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
  //* Feature: SIValue

  /** getter for SIValue - gets 
   * @generated
   * @return value of the feature 
   */
  public double getSIValue() {
    if (Dose_Type.featOkTst && ((Dose_Type)jcasType).casFeat_SIValue == null)
      jcasType.jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Dose");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((Dose_Type)jcasType).casFeatCode_SIValue);}
    
  /** setter for SIValue - sets  
   * @generated
   * @param v value to set into the feature 
   */
  public void setSIValue(double v) {
    if (Dose_Type.featOkTst && ((Dose_Type)jcasType).casFeat_SIValue == null)
      jcasType.jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Dose");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((Dose_Type)jcasType).casFeatCode_SIValue, v);}    
  }
