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
public class Duration_Type extends Annotation_Type {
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
                    if (Duration_Type.this.useExistingInstance) {
                        FeatureStructure fs = Duration_Type.this.jcas.getJfsFromCaddr(addr);
                        if (null == fs) {
                            fs = new Duration(addr, Duration_Type.this);
                            Duration_Type.this.jcas.putJfsFromCaddr(addr, fs);
                            return fs;
                        }
                        return fs;
                    }
                    return new Duration(addr, Duration_Type.this);
                }};
    @SuppressWarnings("hiding")
    public final static int typeIndexID = Duration.typeIndexID;
    @SuppressWarnings("hiding")
    public final static boolean featOkTst =
            JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Duration");
    final Feature casFeat_Time;

  final int casFeatCode_Time;

  /** @param addr low level Feature Structure reference
   @return the feature value */
  public int getTime(int addr) {
        if (featOkTst && casFeat_Time == null) {
            this.jcas.throwFeatMissing("Time", "de.melvodex.techfak.isy.lppba.descriptors.Duration");
        }
    return ll_cas.ll_getRefValue(addr, casFeatCode_Time);
  }
  /** @param addr low level Feature Structure reference
   @param v value to set */
  public void setTime(int addr, int v) {
        if (featOkTst && casFeat_Time == null) {
            this.jcas.throwFeatMissing("Time", "de.melvodex.techfak.isy.lppba.descriptors.Duration");
        }

    ll_cas.ll_setRefValue(addr, casFeatCode_Time, v);}

        



    /** initialize variables to correspond with Cas Type and Features
     * @param jcas JCas
     * @param casType Type
     */
   public Duration_Type(JCas jcas, Type casType) {
        super(jcas, casType);
        casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    casFeat_Time = jcas.getRequiredFeatureDE(casType, "Time", "de.melvodex.techfak.isy.lppba.descriptors.Time", featOkTst);
    casFeatCode_Time  = (null == casFeat_Time) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_Time).getCode();

}
}
