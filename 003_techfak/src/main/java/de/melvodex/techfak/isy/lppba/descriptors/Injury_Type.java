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
public class Injury_Type extends Aggregated_Type {
  /** @generated 
     * @return the generator for this type
     */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Injury_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Injury_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Injury(addr, Injury_Type.this);
  			   Injury_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Injury(addr, Injury_Type.this);
  	  }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = Injury.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Injury");
 
  /** @generated */
  final Feature casFeat_InjuryType;
  /** @generated */
  final int     casFeatCode_InjuryType;
  /** @generated */ 
  public int getInjuryType(int addr) {
        if (featOkTst && casFeat_InjuryType == null)
      jcas.throwFeatMissing("InjuryType", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    return ll_cas.ll_getRefValue(addr, casFeatCode_InjuryType);
  }
  /** @generated */    
  public void setInjuryType(int addr, int v) {
        if (featOkTst && casFeat_InjuryType == null)
      jcas.throwFeatMissing("InjuryType", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    ll_cas.ll_setRefValue(addr, casFeatCode_InjuryType, v);}
    
  
 
  /** @generated */
  final Feature casFeat_InjuryDevice;
  /** @generated */
  final int     casFeatCode_InjuryDevice;
  /** @generated */ 
  public int getInjuryDevice(int addr) {
        if (featOkTst && casFeat_InjuryDevice == null)
      jcas.throwFeatMissing("InjuryDevice", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    return ll_cas.ll_getRefValue(addr, casFeatCode_InjuryDevice);
  }
  /** @generated */    
  public void setInjuryDevice(int addr, int v) {
        if (featOkTst && casFeat_InjuryDevice == null)
      jcas.throwFeatMissing("InjuryDevice", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    ll_cas.ll_setRefValue(addr, casFeatCode_InjuryDevice, v);}
    
  
 
  /** @generated */
  final Feature casFeat_Duration;
  /** @generated */
  final int     casFeatCode_Duration;
  /** @generated */ 
  public int getDuration(int addr) {
        if (featOkTst && casFeat_Duration == null)
      jcas.throwFeatMissing("Duration", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    return ll_cas.ll_getRefValue(addr, casFeatCode_Duration);
  }
  /** @generated */    
  public void setDuration(int addr, int v) {
        if (featOkTst && casFeat_Duration == null)
      jcas.throwFeatMissing("Duration", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    ll_cas.ll_setRefValue(addr, casFeatCode_Duration, v);}
    
  
 
  /** @generated */
  final Feature casFeat_InjuryHeight;
  /** @generated */
  final int     casFeatCode_InjuryHeight;
  /** @generated */ 
  public int getInjuryHeight(int addr) {
        if (featOkTst && casFeat_InjuryHeight == null)
      jcas.throwFeatMissing("InjuryHeight", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    return ll_cas.ll_getRefValue(addr, casFeatCode_InjuryHeight);
  }
  /** @generated */    
  public void setInjuryHeight(int addr, int v) {
        if (featOkTst && casFeat_InjuryHeight == null)
      jcas.throwFeatMissing("InjuryHeight", "de.melvodex.techfak.isy.lppba.descriptors.Injury");
    ll_cas.ll_setRefValue(addr, casFeatCode_InjuryHeight, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
  public Injury_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_InjuryType = jcas.getRequiredFeatureDE(casType, "InjuryType", "de.melvodex.techfak.isy.lppba.descriptors.InjuryType", featOkTst);
    casFeatCode_InjuryType  = (null == casFeat_InjuryType) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_InjuryType).getCode();

 
    casFeat_InjuryDevice = jcas.getRequiredFeatureDE(casType, "InjuryDevice", "de.melvodex.techfak.isy.lppba.descriptors.InjuryDevice", featOkTst);
    casFeatCode_InjuryDevice  = (null == casFeat_InjuryDevice) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_InjuryDevice).getCode();

 
    casFeat_Duration = jcas.getRequiredFeatureDE(casType, "Duration", "de.melvodex.techfak.isy.lppba.descriptors.Duration", featOkTst);
    casFeatCode_Duration  = (null == casFeat_Duration) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Duration).getCode();

 
    casFeat_InjuryHeight = jcas.getRequiredFeatureDE(casType, "InjuryHeight", "de.melvodex.techfak.isy.lppba.descriptors.InjuryHeight", featOkTst);
    casFeatCode_InjuryHeight  = (null == casFeat_InjuryHeight) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_InjuryHeight).getCode();

  }
}
