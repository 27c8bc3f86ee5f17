package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** quantity on weight
 * 
 * @generated */
public class Weight extends UnitQuantity {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Weight.class);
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
  protected Weight() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public Weight(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Weight(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Weight(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }     
 
  /**
   * <!-- begin-user-doc --> Write your own initialization here <!-- end-user-doc -->
   *
   * @generated modifiable
   */
  private void readObject() {/*default - does nothing empty block */}
     
 
    
  //*--------------*
  //* Feature: SIValue

  /** getter for SIValue - gets value - there's only one unit normally used for weight: kilograms (SI)
   * @generated
   * @return value of the feature 
   */
  public double getSIValue() {
    if (Weight_Type.featOkTst && ((Weight_Type)jcasType).casFeat_SIValue == null)
      jcasType.jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Weight");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((Weight_Type)jcasType).casFeatCode_SIValue);}
    
  /** setter for SIValue - sets value - there's only one unit normally used for weight: kilograms (SI)
   * @generated
   * @param v value to set into the feature 
   */
  public void setSIValue(double v) {
    if (Weight_Type.featOkTst && ((Weight_Type)jcasType).casFeat_SIValue == null)
      jcasType.jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Weight");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((Weight_Type)jcasType).casFeatCode_SIValue, v);}
  }
