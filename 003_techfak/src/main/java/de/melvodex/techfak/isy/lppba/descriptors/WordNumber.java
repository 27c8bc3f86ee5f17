package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** entities like numbers, function words, ...
 * 
 * @generated */
public class WordNumber extends OntologyReference {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(WordNumber.class);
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
  protected WordNumber() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public WordNumber(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public WordNumber(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public WordNumber(JCas jcas, int begin, int end) {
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
  //* Feature: value

  /** getter for value - gets value or count of word
   * @generated
   * @return value of the feature 
   */
  public int getValue() {
    if (WordNumber_Type.featOkTst && ((WordNumber_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.WordNumber");
    return jcasType.ll_cas.ll_getIntValue(addr, ((WordNumber_Type)jcasType).casFeatCode_value);}
    
  /** setter for value - sets value or count of word 
   * @generated
   * @param v value to set into the feature 
   */
  public void setValue(int v) {
    if (WordNumber_Type.featOkTst && ((WordNumber_Type)jcasType).casFeat_value == null)
      jcasType.jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.WordNumber");
    jcasType.ll_cas.ll_setIntValue(addr, ((WordNumber_Type)jcasType).casFeatCode_value, v);}
  }
