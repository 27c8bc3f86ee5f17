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
public class Drug_Type extends OntologyReference_Type {
    @Override
    protected FSGenerator getFSGenerator() {
        return fsGenerator;
    }
    @SuppressWarnings("hiding")
    private final FSGenerator fsGenerator =
            new FSGenerator() {
                @Override
                @SuppressWarnings("synthetic-access")
                public FeatureStructure createFS(int addr, CASImpl cas) {
                    if (Drug_Type.this.useExistingInstance) {
                        FeatureStructure fs = Drug_Type.this.jcas.getJfsFromCaddr(addr);
                        if (null == fs) {
                            fs = new Drug(addr, Drug_Type.this);
                            Drug_Type.this.jcas.putJfsFromCaddr(addr, fs);
                            return fs;
                        }
                        return fs;
                    }
                    return new Drug(addr, Drug_Type.this);
                }};
    @SuppressWarnings("hiding")
    public final static int typeIndexID = Drug.typeIndexID;
    @SuppressWarnings("hiding")
    public final static boolean featOkTst =
            JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Drug");
    final Feature casFeat_isAnesthesia;

  final int casFeatCode_isAnesthesia;

  /** @param addr low level Feature Structure reference
   @return the feature value */
  public boolean getIsAnesthesia(int addr) {
        if (featOkTst && casFeat_isAnesthesia == null) {
            this.jcas.throwFeatMissing("isAnesthesia", "de.melvodex.techfak.isy.lppba.descriptors.Drug");
        }
    return ll_cas.ll_getBooleanValue(addr, casFeatCode_isAnesthesia);
  }
  /** @param addr low level Feature Structure reference
   @param v value to set */
  public void setIsAnesthesia(int addr, boolean v) {
        if (featOkTst && casFeat_isAnesthesia == null) {
            this.jcas.throwFeatMissing("isAnesthesia", "de.melvodex.techfak.isy.lppba.descriptors.Drug");
        }

    ll_cas.ll_setBooleanValue(addr, casFeatCode_isAnesthesia, v);}

        



    /** initialize variables to correspond with Cas Type and Features
     * @param jcas JCas
     * @param casType Type
     */
   public Drug_Type(JCas jcas, Type casType) {
        super(jcas, casType);
        casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    casFeat_isAnesthesia = jcas.getRequiredFeatureDE(casType, "isAnesthesia", "uima.cas.Boolean", featOkTst);
    casFeatCode_isAnesthesia  = (null == casFeat_isAnesthesia) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_isAnesthesia).getCode();

}
}
