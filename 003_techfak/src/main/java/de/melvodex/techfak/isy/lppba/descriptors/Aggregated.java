package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Aggregated Class Mark
 * 
 * @generated */
public class Aggregated extends Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Aggregated.class);
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type  
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected Aggregated() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Aggregated(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Aggregated(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Aggregated(JCas jcas, int begin, int end) {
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
  //* Feature: probability

  /** getter for probability - gets the probability that an aggregate has the described relation 
   * @generated
   * @return value of the feature 
   */
  public double getProbability() {
    if (Aggregated_Type.featOkTst && ((Aggregated_Type)jcasType).casFeat_probability == null)
      jcasType.jcas.throwFeatMissing("probability", "de.melvodex.techfak.isy.lppba.descriptors.Aggregated");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((Aggregated_Type)jcasType).casFeatCode_probability);}
    
  /** setter for probability - sets the probability that an aggregate has the described relation  
   * @generated
   * @param v value to set into the feature 
   */
  public void setProbability(double v) {
    if (Aggregated_Type.featOkTst && ((Aggregated_Type)jcasType).casFeat_probability == null)
      jcasType.jcas.throwFeatMissing("probability", "de.melvodex.techfak.isy.lppba.descriptors.Aggregated");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((Aggregated_Type)jcasType).casFeatCode_probability, v);}    
  }
