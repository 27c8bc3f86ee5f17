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

public class SpecialLaboratoryAnimal_Type extends Organism_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}

  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (SpecialLaboratoryAnimal_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = SpecialLaboratoryAnimal_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new SpecialLaboratoryAnimal(addr, SpecialLaboratoryAnimal_Type.this);
            SpecialLaboratoryAnimal_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new SpecialLaboratoryAnimal(addr, SpecialLaboratoryAnimal_Type.this);
      }
    };
  /** @generated */
  public final static int typeIndexID = SpecialLaboratoryAnimal.typeIndexID;
  /** @generated
     @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.SpecialLaboratoryAnimal");
 
  /** @generated */
  final Feature casFeat_normalizedName;
  /** @generated */
  final int     casFeatCode_normalizedName;
  /** @generated */ 
  public String getNormalizedName(int addr) {
        if (featOkTst && casFeat_normalizedName == null)
      jcas.throwFeatMissing("normalizedName", "de.melvodex.techfak.isy.lppba.descriptors.SpecialLaboratoryAnimal");
    return ll_cas.ll_getStringValue(addr, casFeatCode_normalizedName);
  }
  /** @generated */    
  public void setNormalizedName(int addr, String v) {
        if (featOkTst && casFeat_normalizedName == null)
      jcas.throwFeatMissing("normalizedName", "de.melvodex.techfak.isy.lppba.descriptors.SpecialLaboratoryAnimal");
    ll_cas.ll_setStringValue(addr, casFeatCode_normalizedName, v);}
    
  
 
  /** @generated */
  public SpecialLaboratoryAnimal_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_normalizedName = jcas.getRequiredFeatureDE(casType, "normalizedName", "uima.cas.String", featOkTst);
    casFeatCode_normalizedName  = (null == casFeat_normalizedName) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_normalizedName).getCode();

  }
}
