package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Error annotation with the affected databases and relations
 * @generated */
public class Error extends Annotation {
  /** @generated
   * @ordered 
   */
  public final static int typeIndexID = JCasRegistry.register(Error.class);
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
  protected Error() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Error(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Error(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Error(JCas jcas, int begin, int end) {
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
  //* Feature: Databases

  /** getter for Databases
   * @generated
   * @return value of the feature 
   */
  public String getDatabases() {
    if (Error_Type.featOkTst && ((Error_Type)jcasType).casFeat_Databases == null)
      jcasType.jcas.throwFeatMissing("Databases", "de.melvodex.techfak.isy.lppba.descriptors.Error");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Error_Type)jcasType).casFeatCode_Databases);}
    
  /** setter for Databases
   * @generated
   * @param v value to set into the feature 
   */
  public void setDatabases(String v) {
    if (Error_Type.featOkTst && ((Error_Type)jcasType).casFeat_Databases == null)
      jcasType.jcas.throwFeatMissing("Databases", "de.melvodex.techfak.isy.lppba.descriptors.Error");
    jcasType.ll_cas.ll_setStringValue(addr, ((Error_Type)jcasType).casFeatCode_Databases, v);}    
   
    
  //*--------------*
  //* Feature: Relations

  /** getter for Relations
   * @generated
   * @return value of the feature 
   */
  public String getRelations() {
    if (Error_Type.featOkTst && ((Error_Type)jcasType).casFeat_Relations == null)
      jcasType.jcas.throwFeatMissing("Relations", "de.melvodex.techfak.isy.lppba.descriptors.Error");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Error_Type)jcasType).casFeatCode_Relations);}
    
  /** setter for Relations
   * @generated
   * @param v value to set into the feature 
   */
  public void setRelations(String v) {
    if (Error_Type.featOkTst && ((Error_Type)jcasType).casFeat_Relations == null)
      jcasType.jcas.throwFeatMissing("Relations", "de.melvodex.techfak.isy.lppba.descriptors.Error");
    jcasType.ll_cas.ll_setStringValue(addr, ((Error_Type)jcasType).casFeatCode_Relations, v);}    
  }
