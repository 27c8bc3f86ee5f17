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
 * Updated by JCasGen
 * @generated */
public class Judgement_Type extends Annotation_Type {
  /** @generated 
     * @return the generator for this type
     */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Judgement_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Judgement_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Judgement(addr, Judgement_Type.this);
  			   Judgement_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Judgement(addr, Judgement_Type.this);
  	  }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = Judgement.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Judgement");
 
  /** @generated */
  final Feature casFeat_isPositiv;
  /** @generated */
  final int     casFeatCode_isPositiv;
  /** @generated */ 
  public boolean getIsPositiv(int addr) {
        if (featOkTst && casFeat_isPositiv == null)
      jcas.throwFeatMissing("isPositiv", "de.melvodex.techfak.isy.lppba.descriptors.Judgement");
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isPositiv);
  }
  /** @generated */    
  public void setIsPositiv(int addr, boolean v) {
        if (featOkTst && casFeat_isPositiv == null)
      jcas.throwFeatMissing("isPositiv", "de.melvodex.techfak.isy.lppba.descriptors.Judgement");
    ll_cas.ll_setBooleanValue(addr, casFeatCode_isPositiv, v);}
    
  
 
  /** @generated */
  final Feature casFeat_isNegative;
  /** @generated */
  final int     casFeatCode_isNegative;
  /** @generated */ 
  public boolean getIsNegative(int addr) {
        if (featOkTst && casFeat_isNegative == null)
      jcas.throwFeatMissing("isNegative", "de.melvodex.techfak.isy.lppba.descriptors.Judgement");
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isNegative);
  }
  /** @generated */    
  public void setIsNegative(int addr, boolean v) {
        if (featOkTst && casFeat_isNegative == null)
      jcas.throwFeatMissing("isNegative", "de.melvodex.techfak.isy.lppba.descriptors.Judgement");
    ll_cas.ll_setBooleanValue(addr, casFeatCode_isNegative, v);}
    
  
 
  /** @generated */
  final Feature casFeat_isNeutral;
  /** @generated */
  final int     casFeatCode_isNeutral;
  /** @generated */ 
  public boolean getIsNeutral(int addr) {
        if (featOkTst && casFeat_isNeutral == null)
      jcas.throwFeatMissing("isNeutral", "de.melvodex.techfak.isy.lppba.descriptors.Judgement");
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isNeutral);
  }
  /** @generated */    
  public void setIsNeutral(int addr, boolean v) {
        if (featOkTst && casFeat_isNeutral == null)
      jcas.throwFeatMissing("isNeutral", "de.melvodex.techfak.isy.lppba.descriptors.Judgement");
    ll_cas.ll_setBooleanValue(addr, casFeatCode_isNeutral, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
  public Judgement_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_isPositiv = jcas.getRequiredFeatureDE(casType, "isPositiv", "uima.cas.Boolean", featOkTst);
    casFeatCode_isPositiv  = (null == casFeat_isPositiv) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isPositiv).getCode();

 
    casFeat_isNegative = jcas.getRequiredFeatureDE(casType, "isNegative", "uima.cas.Boolean", featOkTst);
    casFeatCode_isNegative  = (null == casFeat_isNegative) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isNegative).getCode();

 
    casFeat_isNeutral = jcas.getRequiredFeatureDE(casType, "isNeutral", "uima.cas.Boolean", featOkTst);
    casFeatCode_isNeutral  = (null == casFeat_isNeutral) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isNeutral).getCode();

  }
}
