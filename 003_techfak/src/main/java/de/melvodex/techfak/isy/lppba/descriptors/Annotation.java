package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Original Annotation Extend
 *  
 * @generated */
public class Annotation extends org.apache.uima.jcas.tcas.Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Annotation.class);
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
  protected Annotation() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public Annotation(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public Annotation(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public Annotation(JCas jcas, int begin, int end) {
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
  //* Feature: annotationId

  /** getter for annotationId - gets the Id of an Annotation for better handling 
   * @generated
   * @return value of the feature 
   */
  public long getAnnotationId() {
    if (Annotation_Type.featOkTst && ((Annotation_Type)jcasType).casFeat_annotationId == null)
      jcasType.jcas.throwFeatMissing("annotationId", "de.melvodex.techfak.isy.lppba.descriptors.Annotation");
    return jcasType.ll_cas.ll_getLongValue(addr, ((Annotation_Type)jcasType).casFeatCode_annotationId);}
    
  /** setter for annotationId - sets the Id of an Annotation for better handling  
   * @generated
   * @param v value to set into the feature 
   */
  public void setAnnotationId(long v) {
    if (Annotation_Type.featOkTst && ((Annotation_Type)jcasType).casFeat_annotationId == null)
      jcasType.jcas.throwFeatMissing("annotationId", "de.melvodex.techfak.isy.lppba.descriptors.Annotation");
    jcasType.ll_cas.ll_setLongValue(addr, ((Annotation_Type)jcasType).casFeatCode_annotationId, v);}    
  }
