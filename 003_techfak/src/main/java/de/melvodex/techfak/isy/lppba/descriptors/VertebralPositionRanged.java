package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** specifies a range of two vertebrae, f.i. C1-C3
 * 
 * @generated */
public class VertebralPositionRanged extends InjuryHeight {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(VertebralPositionRanged.class);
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
  protected VertebralPositionRanged() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public VertebralPositionRanged(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public VertebralPositionRanged(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public VertebralPositionRanged(JCas jcas, int begin, int end) {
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
  //* Feature: lowVal

  /** getter for lowVal - gets range of two vertebrae, f.i. C1-C3
   * @generated
   * @return value of the feature 
   */
  public VertebralPosition getLowVal() {
    if (VertebralPositionRanged_Type.featOkTst && ((VertebralPositionRanged_Type)jcasType).casFeat_lowVal == null)
      jcasType.jcas.throwFeatMissing("lowVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
    return (VertebralPosition)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((VertebralPositionRanged_Type)jcasType).casFeatCode_lowVal)));}
    
  /** setter for lowVal - sets range of two vertebrae, f.i. C1-C3 
   * @generated
   * @param v value to set into the feature 
   */
  public void setLowVal(VertebralPosition v) {
    if (VertebralPositionRanged_Type.featOkTst && ((VertebralPositionRanged_Type)jcasType).casFeat_lowVal == null)
      jcasType.jcas.throwFeatMissing("lowVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
    jcasType.ll_cas.ll_setRefValue(addr, ((VertebralPositionRanged_Type)jcasType).casFeatCode_lowVal, jcasType.ll_cas.ll_getFSRef(v));}
    
   
    
  //*--------------*
  //* Feature: highVal

  /** getter for highVal - gets range of two vertebrae, f.i. C1-C3
   * @generated
   * @return value of the feature 
   */
  public VertebralPosition getHighVal() {
    if (VertebralPositionRanged_Type.featOkTst && ((VertebralPositionRanged_Type)jcasType).casFeat_highVal == null)
      jcasType.jcas.throwFeatMissing("highVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
    return (VertebralPosition)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((VertebralPositionRanged_Type)jcasType).casFeatCode_highVal)));}
    
  /** setter for highVal - sets range of two vertebrae, f.i. C1-C3 
   * @generated
   * @param v value to set into the feature 
   */
  public void setHighVal(VertebralPosition v) {
    if (VertebralPositionRanged_Type.featOkTst && ((VertebralPositionRanged_Type)jcasType).casFeat_highVal == null)
      jcasType.jcas.throwFeatMissing("highVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
    jcasType.ll_cas.ll_setRefValue(addr, ((VertebralPositionRanged_Type)jcasType).casFeatCode_highVal, jcasType.ll_cas.ll_getFSRef(v));}
  }
