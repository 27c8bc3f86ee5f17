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
public class Time_Type extends UnitQuantity_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (Time_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = Time_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new Time(addr, Time_Type.this);
            Time_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new Time(addr, Time_Type.this);
      }
    };
  /** @generated
   * The type ID being registered for the this type
   */
  public final static int typeIndexID = Time.typeIndexID;
  /** @generated
   * A switch whether type_ok test should be made or not in getters/setters
   */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Time");
 
  /** @generated */
  final Feature casFeat_SIValue;
  /** @generated */
  final int     casFeatCode_SIValue;
  /** @generated */ 
  public double getSIValue(int addr) {
        if (featOkTst && casFeat_SIValue == null)
      jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Time");
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_SIValue);
  }
  /** @generated */    
  public void setSIValue(int addr, double v) {
        if (featOkTst && casFeat_SIValue == null)
      jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Time");
    ll_cas.ll_setDoubleValue(addr, casFeatCode_SIValue, v);}
    
  
 
  /** @generated */
  public Time_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_SIValue = jcas.getRequiredFeatureDE(casType, "SIValue", "uima.cas.Double", featOkTst);
    casFeatCode_SIValue  = (null == casFeat_SIValue) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_SIValue).getCode();

  }
}
