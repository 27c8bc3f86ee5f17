package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class Time extends UnitQuantity {
  /**
   * @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Time.class);
  /**
   * @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type  
   */
  @Override public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Time() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Time(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Time(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Time(JCas jcas, int begin, int end) {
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
   * @generated */
  public double getSIValue() {
    if (Time_Type.featOkTst && ((Time_Type)jcasType).casFeat_SIValue == null)
      jcasType.jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Time");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((Time_Type)jcasType).casFeatCode_SIValue);}
    
  /** setter for SIValue - sets  
   * @generated */
  public void setSIValue(double v) {
    if (Time_Type.featOkTst && ((Time_Type)jcasType).casFeat_SIValue == null)
      jcasType.jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Time");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((Time_Type)jcasType).casFeatCode_SIValue, v);}    
  }
