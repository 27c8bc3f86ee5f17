package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** InjuryHeight
 * @generated */
public class InjuryHeight extends OntologyReference {
  /** @generated
   * @ordered 
   */
  public final static int typeIndexID = JCasRegistry.register(InjuryHeight.class);
  /** @generated
   * @ordered 
   */
  public final static int type = typeIndexID;
  /** @generated  */
  @Override
public int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected InjuryHeight() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public InjuryHeight(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public InjuryHeight(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public InjuryHeight(JCas jcas, int begin, int end) {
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
  //* Feature: region

  /** getter for region - gets 
   * @generated */
  public String getRegion() {
    if (InjuryHeight_Type.featOkTst && ((InjuryHeight_Type)jcasType).casFeat_region == null)
      jcasType.jcas.throwFeatMissing("region", "de.melvodex.techfak.isy.lppba.descriptors.InjuryHeight");
    return jcasType.ll_cas.ll_getStringValue(addr, ((InjuryHeight_Type)jcasType).casFeatCode_region);}
    
  /** setter for region - sets  
   * @generated */
  public void setRegion(String v) {
    if (InjuryHeight_Type.featOkTst && ((InjuryHeight_Type)jcasType).casFeat_region == null)
      jcasType.jcas.throwFeatMissing("region", "de.melvodex.techfak.isy.lppba.descriptors.InjuryHeight");
    jcasType.ll_cas.ll_setStringValue(addr, ((InjuryHeight_Type)jcasType).casFeatCode_region, v);}    
  }
