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

/** specifies a range of two vertebrae, f.i. C1-C3
 * 
 * @generated */
public class VertebralPositionRanged_Type extends InjuryHeight_Type {
  /** @generated 
    * @return the generator for this type
    */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (VertebralPositionRanged_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = VertebralPositionRanged_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new VertebralPositionRanged(addr, VertebralPositionRanged_Type.this);
  			   VertebralPositionRanged_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new VertebralPositionRanged(addr, VertebralPositionRanged_Type.this);
  	  }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = VertebralPositionRanged.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
 
  /** @generated */
  final Feature casFeat_lowVal;
  /** @generated */
  final int     casFeatCode_lowVal;
  /** @generated */ 
  public int getLowVal(int addr) {
        if (featOkTst && casFeat_lowVal == null)
      jcas.throwFeatMissing("lowVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
    return ll_cas.ll_getRefValue(addr, casFeatCode_lowVal);
  }
  /** @generated */    
  public void setLowVal(int addr, int v) {
        if (featOkTst && casFeat_lowVal == null)
      jcas.throwFeatMissing("lowVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
    ll_cas.ll_setRefValue(addr, casFeatCode_lowVal, v);}
    
  
 
  /** @generated */
  final Feature casFeat_highVal;
  /** @generated */
  final int     casFeatCode_highVal;
  /** @generated */ 
  public int getHighVal(int addr) {
        if (featOkTst && casFeat_highVal == null)
      jcas.throwFeatMissing("highVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
    return ll_cas.ll_getRefValue(addr, casFeatCode_highVal);
  }
  /** @generated */    
  public void setHighVal(int addr, int v) {
        if (featOkTst && casFeat_highVal == null)
      jcas.throwFeatMissing("highVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged");
    ll_cas.ll_setRefValue(addr, casFeatCode_highVal, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public VertebralPositionRanged_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    
    casFeat_lowVal = jcas.getRequiredFeatureDE(casType, "lowVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPosition", featOkTst);
    casFeatCode_lowVal  = (null == casFeat_lowVal) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_lowVal).getCode();

    
    casFeat_highVal = jcas.getRequiredFeatureDE(casType, "highVal", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPosition", featOkTst);
    casFeatCode_highVal  = (null == casFeat_highVal) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_highVal).getCode();

  }
}
