package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/** 
 * @generated */
public class Header_Type extends org.apache.uima.jcas.tcas.Annotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Header_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Header_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Header(addr, Header_Type.this);
  			   Header_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Header(addr, Header_Type.this);
  	  }
    };
  /** @generated */
  public final static int typeIndexID = Header.typeIndexID;
  /** @generated 
     @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Header");
 
  /** @generated */
  final Feature casFeat_confidence;
  /** @generated */
  final int     casFeatCode_confidence;
  /** @generated */ 
  public double getConfidence(int addr) {
        if (featOkTst && casFeat_confidence == null)
      jcas.throwFeatMissing("confidence", "de.melvodex.techfak.isy.lppba.descriptors.Header");
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_confidence);
  }
  /** @generated */    
  public void setConfidence(int addr, double v) {
        if (featOkTst && casFeat_confidence == null)
      jcas.throwFeatMissing("confidence", "de.melvodex.techfak.isy.lppba.descriptors.Header");
    ll_cas.ll_setDoubleValue(addr, casFeatCode_confidence, v);}
    
  
 
  /** @generated */
  final Feature casFeat_normalizedTitle;
  /** @generated */
  final int     casFeatCode_normalizedTitle;
  /** @generated */ 
  public String getNormalizedTitle(int addr) {
        if (featOkTst && casFeat_normalizedTitle == null)
      jcas.throwFeatMissing("normalizedTitle", "de.melvodex.techfak.isy.lppba.descriptors.Header");
    return ll_cas.ll_getStringValue(addr, casFeatCode_normalizedTitle);
  }
  /** @generated */    
  public void setNormalizedTitle(int addr, String v) {
        if (featOkTst && casFeat_normalizedTitle == null)
      jcas.throwFeatMissing("normalizedTitle", "de.melvodex.techfak.isy.lppba.descriptors.Header");
    ll_cas.ll_setStringValue(addr, casFeatCode_normalizedTitle, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated */
  public Header_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_confidence = jcas.getRequiredFeatureDE(casType, "confidence", "uima.cas.Double", featOkTst);
    casFeatCode_confidence  = (null == casFeat_confidence) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_confidence).getCode();

 
    casFeat_normalizedTitle = jcas.getRequiredFeatureDE(casType, "normalizedTitle", "uima.cas.String", featOkTst);
    casFeatCode_normalizedTitle  = (null == casFeat_normalizedTitle) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_normalizedTitle).getCode();

  }
}
