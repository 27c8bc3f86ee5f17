package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** An inexact quantity, specified via a quantifier
 * @generated */
public class InexactQuantity extends Quantity {
  /** @generated
   * @ordered 
   */
  public final static int typeIndexID = JCasRegistry.register(InexactQuantity.class);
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
  protected InexactQuantity() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public InexactQuantity(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public InexactQuantity(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public InexactQuantity(JCas jcas, int begin, int end) {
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
  //* Feature: quantifier

  /** getter for quantifier - gets The language quantifier used to specify this quantity
   * @generated
   * @return value of the feature 
   */
  public LanguageQuantifier getQuantifier() {
    if (InexactQuantity_Type.featOkTst && ((InexactQuantity_Type)jcasType).casFeat_quantifier == null)
      jcasType.jcas.throwFeatMissing("quantifier", "de.melvodex.techfak.isy.lppba.descriptors.InexactQuantity");
    return (LanguageQuantifier)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((InexactQuantity_Type)jcasType).casFeatCode_quantifier)));}
    
  /** setter for quantifier - sets The language quantifier used to specify this quantity 
   * @generated
   * @param v value to set into the feature 
   */
  public void setQuantifier(LanguageQuantifier v) {
    if (InexactQuantity_Type.featOkTst && ((InexactQuantity_Type)jcasType).casFeat_quantifier == null)
      jcasType.jcas.throwFeatMissing("quantifier", "de.melvodex.techfak.isy.lppba.descriptors.InexactQuantity");
    jcasType.ll_cas.ll_setRefValue(addr, ((InexactQuantity_Type)jcasType).casFeatCode_quantifier, jcasType.ll_cas.ll_getFSRef(v));}    
   
    
}
