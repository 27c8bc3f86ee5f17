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

/** Original Annotation Extend
 * 
 * @generated */
public class Annotation_Type extends org.apache.uima.jcas.tcas.Annotation_Type {
  /** @generated
   * @return the generator for this type
   */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
	  public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Annotation_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Annotation_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Annotation(addr, Annotation_Type.this);
  			   Annotation_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Annotation(addr, Annotation_Type.this);
  	  }
    };
  /** @generated
   * @ordered 
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = Annotation.typeIndexID;
  /** @generated 
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Annotation");
 
  /** @generated */
  final Feature casFeat_annotationId;
  /** @generated */
  final int     casFeatCode_annotationId;
  /** @generated */ 
  public long getAnnotationId(int addr) {
        if (featOkTst && casFeat_annotationId == null)
      jcas.throwFeatMissing("annotationId", "de.melvodex.techfak.isy.lppba.descriptors.Annotation");
    return ll_cas.ll_getLongValue(addr, casFeatCode_annotationId);
  }
  /** @generated */    
  public void setAnnotationId(int addr, long v) {
        if (featOkTst && casFeat_annotationId == null)
      jcas.throwFeatMissing("annotationId", "de.melvodex.techfak.isy.lppba.descriptors.Annotation");
    ll_cas.ll_setLongValue(addr, casFeatCode_annotationId, v);}
    
  
 
  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
  public Annotation_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_annotationId = jcas.getRequiredFeatureDE(casType, "annotationId", "uima.cas.Long", featOkTst);
    casFeatCode_annotationId  = (null == casFeat_annotationId) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_annotationId).getCode();

  }
}
