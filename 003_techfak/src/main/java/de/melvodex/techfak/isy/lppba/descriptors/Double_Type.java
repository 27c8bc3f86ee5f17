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
public class Double_Type extends Number_Type {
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
                    if (Double_Type.this.useExistingInstance) {
                        FeatureStructure fs = Double_Type.this.jcas.getJfsFromCaddr(addr);
                        if (null == fs) {
                            fs = new Double(addr, Double_Type.this);
                            Double_Type.this.jcas.putJfsFromCaddr(addr, fs);
                            return fs;
                        }
                        return fs;
                    }
                    return new Double(addr, Double_Type.this);
                }};
    @SuppressWarnings("hiding")
    public final static int typeIndexID = Double.typeIndexID;
    @SuppressWarnings("hiding")
    public final static boolean featOkTst =
            JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Double");
    final Feature casFeat_value;

  final int casFeatCode_value;

  /** @param addr low level Feature Structure reference
   @return the feature value */
  public double getValue(int addr) {
        if (featOkTst && casFeat_value == null) {
            this.jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.Double");
        }
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_value);
  }
  /** @param addr low level Feature Structure reference
   @param v value to set */
  public void setValue(int addr, double v) {
        if (featOkTst && casFeat_value == null) {
            this.jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.Double");
        }

    ll_cas.ll_setDoubleValue(addr, casFeatCode_value, v);}

        



    /** initialize variables to correspond with Cas Type and Features
     * @param jcas JCas
     * @param casType Type
     */
   public Double_Type(JCas jcas, Type casType) {
        super(jcas, casType);
        casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    casFeat_value = jcas.getRequiredFeatureDE(casType, "value", "uima.cas.Double", featOkTst);
    casFeatCode_value  = (null == casFeat_value) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_value).getCode();

}
}
