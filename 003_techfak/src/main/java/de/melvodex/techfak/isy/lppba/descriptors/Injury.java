package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Injury
 * @generated */
public class Injury extends Aggregated {
  /** @generated
   * @ordered 
   */
  public final static int typeIndexID = JCasRegistry.register(Injury.class);
  /** @generated
   * @ordered 
   */
  public final static int type = typeIndexID;
  /** @generated  */
  @Override
public int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Injury() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Injury(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Injury(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Injury(JCas jcas, int begin, int end) {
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
  //* Feature: InjuryType

  /** getter for InjuryType - gets 
   * @generated */
  public InjuryType getInjuryType() {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryType == null)
      jcasType.jcas.throwFeatMissing("InjuryType", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    return (InjuryType)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryType)));}
    
  /** setter for InjuryType - sets  
   * @generated */
  public void setInjuryType(InjuryType v) {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryType == null)
      jcasType.jcas.throwFeatMissing("InjuryType", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    jcasType.ll_cas.ll_setRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryType, jcasType.ll_cas.ll_getFSRef(v));}    
    
  //*--------------*
  //* Feature: InjuryDevice

  /** getter for InjuryDevice - gets 
   * @generated */
  public InjuryDevice getInjuryDevice() {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryDevice == null)
      jcasType.jcas.throwFeatMissing("InjuryDevice", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    return (InjuryDevice)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryDevice)));}
    
  /** setter for InjuryDevice - sets  
   * @generated */
  public void setInjuryDevice(InjuryDevice v) {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryDevice == null)
      jcasType.jcas.throwFeatMissing("InjuryDevice", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    jcasType.ll_cas.ll_setRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryDevice, jcasType.ll_cas.ll_getFSRef(v));}    
    
  //*--------------*
  //* Feature: Duration

  /** getter for Duration - gets 
   * @generated */
  public Duration getDuration() {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_Duration == null)
      jcasType.jcas.throwFeatMissing("Duration", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    return (Duration)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Injury_Type)jcasType).casFeatCode_Duration)));}
    
  /** setter for Duration - sets  
   * @generated */
  public void setDuration(Duration v) {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_Duration == null)
      jcasType.jcas.throwFeatMissing("Duration", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    jcasType.ll_cas.ll_setRefValue(addr, ((Injury_Type)jcasType).casFeatCode_Duration, jcasType.ll_cas.ll_getFSRef(v));}    
    
  //*--------------*
  //* Feature: InjuryHeight

  /** getter for InjuryHeight - gets 
   * @generated */
  public InjuryHeight getInjuryHeight() {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryHeight == null)
      jcasType.jcas.throwFeatMissing("InjuryHeight", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    return (InjuryHeight)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryHeight)));}
    
  /** setter for InjuryHeight - sets  
   * @generated */
  public void setInjuryHeight(InjuryHeight v) {
    if (Injury_Type.featOkTst && ((Injury_Type)jcasType).casFeat_InjuryHeight == null)
      jcasType.jcas.throwFeatMissing("InjuryHeight", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    jcasType.ll_cas.ll_setRefValue(addr, ((Injury_Type)jcasType).casFeatCode_InjuryHeight, jcasType.ll_cas.ll_getFSRef(v));}    
  }
