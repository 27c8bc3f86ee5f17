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
public class TextBlock_Type extends org.apache.uima.jcas.tcas.Annotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (TextBlock_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = TextBlock_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new TextBlock(addr, TextBlock_Type.this);
            TextBlock_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new TextBlock(addr, TextBlock_Type.this);
      }
    };
  /** @generated
   * The type ID being registered for the this type
   */
  public final static int typeIndexID = TextBlock.typeIndexID;
  /** @generated
   * A switch whether type_ok test should be made or not in getters/setters
   */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.TextBlock");
 
  /** @generated */
  final Feature casFeat_relativeFontSize;
  /** @generated */
  final int     casFeatCode_relativeFontSize;
  /** @generated */ 
  public double getRelativeFontSize(int addr) {
        if (featOkTst && casFeat_relativeFontSize == null)
      jcas.throwFeatMissing("relativeFontSize", "de.melvodex.techfak.isy.lppba.descriptors.TextBlock");
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_relativeFontSize);
  }
  /** @generated */    
  public void setRelativeFontSize(int addr, double v) {
        if (featOkTst && casFeat_relativeFontSize == null)
      jcas.throwFeatMissing("relativeFontSize", "de.melvodex.techfak.isy.lppba.descriptors.TextBlock");
    ll_cas.ll_setDoubleValue(addr, casFeatCode_relativeFontSize, v);}
    
  
 
  /** @generated */
  public TextBlock_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_relativeFontSize = jcas.getRequiredFeatureDE(casType, "relativeFontSize", "uima.cas.Double", featOkTst);
    casFeatCode_relativeFontSize  = (null == casFeat_relativeFontSize) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_relativeFontSize).getCode();

  }
}
