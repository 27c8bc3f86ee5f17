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
public class Dose_Type extends UnitQuantity_Type {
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
                    if (Dose_Type.this.useExistingInstance) {
                        FeatureStructure fs = Dose_Type.this.jcas.getJfsFromCaddr(addr);
                        if (null == fs) {
                            fs = new Dose(addr, Dose_Type.this);
                            Dose_Type.this.jcas.putJfsFromCaddr(addr, fs);
                            return fs;
                        }
                        return fs;
                    }
                    return new Dose(addr, Dose_Type.this);
                }};
    @SuppressWarnings("hiding")
    public final static int typeIndexID = Dose.typeIndexID;
    @SuppressWarnings("hiding")
    public final static boolean featOkTst =
            JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Dose");
    final Feature casFeat_SIValue;

  final int casFeatCode_SIValue;

  /** @param addr low level Feature Structure reference
   @return the feature value */
  public double getSIValue(int addr) {
        if (featOkTst && casFeat_SIValue == null) {
            this.jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Dose");
        }
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_SIValue);
  }
  /** @param addr low level Feature Structure reference
   @param v value to set */
  public void setSIValue(int addr, double v) {
        if (featOkTst && casFeat_SIValue == null) {
            this.jcas.throwFeatMissing("SIValue", "de.melvodex.techfak.isy.lppba.descriptors.Dose");
        }

    ll_cas.ll_setDoubleValue(addr, casFeatCode_SIValue, v);}

        



    /** initialize variables to correspond with Cas Type and Features
     * @param jcas JCas
     * @param casType Type
     */
   public Dose_Type(JCas jcas, Type casType) {
        super(jcas, casType);
        casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    casFeat_SIValue = jcas.getRequiredFeatureDE(casType, "SIValue", "uima.cas.Double", featOkTst);
    casFeatCode_SIValue  = (null == casFeat_SIValue) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_SIValue).getCode();

}
}
