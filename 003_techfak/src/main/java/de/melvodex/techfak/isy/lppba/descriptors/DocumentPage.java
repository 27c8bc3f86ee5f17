package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** Enhanced DocumentAnnotation to handle Page Structure
 * 
 * @generated */
public class DocumentPage extends org.apache.uima.jcas.tcas.Annotation {
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(DocumentPage.class);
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
  protected DocumentPage() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated */
  public DocumentPage(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public DocumentPage(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public DocumentPage(JCas jcas, int begin, int end) {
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
  //* Feature: pageNumber

  /** getter for pageNumber - gets PageNumber
   * @generated
   * @return value of the feature 
   */
  public long getPageNumber() {
    if (DocumentPage_Type.featOkTst && ((DocumentPage_Type)jcasType).casFeat_pageNumber == null)
      jcasType.jcas.throwFeatMissing("pageNumber", "de.melvodex.techfak.isy.lppba.descriptors.DocumentPage");
    return jcasType.ll_cas.ll_getLongValue(addr, ((DocumentPage_Type)jcasType).casFeatCode_pageNumber);}
    
  /** setter for pageNumber - sets PageNumber
   * @generated
   * @param v value to set into the feature 
   */
  public void setPageNumber(long v) {
    if (DocumentPage_Type.featOkTst && ((DocumentPage_Type)jcasType).casFeat_pageNumber == null)
      jcasType.jcas.throwFeatMissing("pageNumber", "de.melvodex.techfak.isy.lppba.descriptors.DocumentPage");
    jcasType.ll_cas.ll_setLongValue(addr, ((DocumentPage_Type)jcasType).casFeatCode_pageNumber, v);}    
  }
