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

/** quantity on weight
 * 
 * @generated */
public class Weight_Type extends UnitQuantity_Type {
  /** @generated 
    * @return the generator for this type
    */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Weight_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Weight_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Weight(addr, Weight_Type.this);
  			   Weight_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Weight(addr, Weight_Type.this);
  	  }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = Weight.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Weight");
 
  /** @generated */
  final Feature casFeat_SIValue;
  /** @generated */
  final int     casFeatCode_SIValue;
  /** @generated */ 
  public double getSIValue(int addr) {
        if (featOkTst && casFeat_SIValue == null)
      jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Weight");
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_SIValue);
  }
  /** @generated */    
  public void setSIValue(int addr, double v) {
        if (featOkTst && casFeat_SIValue == null)
      jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Weight");
    ll_cas.ll_setDoubleValue(addr, casFeatCode_SIValue, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public Weight_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    
    casFeat_SIValue = jcas.getRequiredFeatureDE(casType, "SIValue", "uima.cas.Double", featOkTst);
    casFeatCode_SIValue  = (null == casFeat_SIValue) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_SIValue).getCode();

  }
}
