package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

public class TextBlock extends org.apache.uima.jcas.tcas.Annotation {
  /**
   * @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(TextBlock.class);
  /**
   * @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type  
   */
  @Override public              int getTypeIndexID() {return typeIndexID;}
 
  /** Never called.  Disable default constructor
   * @generated */
  protected TextBlock() {/* intentionally empty block */}
    
  /** Internal - constructor used by generator 
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure 
   */
  public TextBlock(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }
  
  /** @generated */
  public TextBlock(JCas jcas) {
    super(jcas);
    readObject();   
  } 

  /** @generated */  
  public TextBlock(JCas jcas, int begin, int end) {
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
  //* Feature: relativeFontSize

  /** getter for relativeFontSize - gets 
   * @generated */
  public double getRelativeFontSize() {
    if (TextBlock_Type.featOkTst && ((TextBlock_Type)jcasType).casFeat_relativeFontSize == null)
      jcasType.jcas.throwFeatMissing("relativeFontSize", "de.melvodex.techfak.isy.lppba.descriptors.TextBlock");
    return jcasType.ll_cas.ll_getDoubleValue(addr, ((TextBlock_Type)jcasType).casFeatCode_relativeFontSize);}
    
  /** setter for relativeFontSize - sets  
   * @generated */
  public void setRelativeFontSize(double v) {
    if (TextBlock_Type.featOkTst && ((TextBlock_Type)jcasType).casFeat_relativeFontSize == null)
      jcasType.jcas.throwFeatMissing("relativeFontSize", "de.melvodex.techfak.isy.lppba.descriptors.TextBlock");
    jcasType.ll_cas.ll_setDoubleValue(addr, ((TextBlock_Type)jcasType).casFeatCode_relativeFontSize, v);}    
  }
