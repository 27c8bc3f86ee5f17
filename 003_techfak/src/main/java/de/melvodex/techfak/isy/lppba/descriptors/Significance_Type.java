/*
 * Per-CAS type object for Significance. It resolves the boolean isSignificant feature and keeps
 * its Feature and integer code for Significance's accessors. It also registers a generator the CAS
 * uses to wrap Significance addresses in Java objects. The int-based accessors here read and write
 * the flag directly at a raw address, so callers can test or set it without creating a wrapper.
 * The constructor must run first, since it fills every field those accessors rely on.
 */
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
 * Type that implements Significance annotation.
 */
public class Significance_Type extends OntologyReference_Type {

    /**
     * With useExistingInstance set, each address gets one cached wrapper that is reused on later
     * lookups. Otherwise every call returns a new Significance, so identity comparison between
     * wrappers is then meaningless.
     */
    private final FSGenerator fsGenerator = new FSGenerator() {

                                               @Override
                                               public FeatureStructure createFS(final int addr, final CASImpl cas) {
                                                   if (Significance_Type.this.useExistingInstance) {
                                                       // Return eq fs instance if already created
                                                       FeatureStructure fs = Significance_Type.this.jcas
                                                               .getJfsFromCaddr(addr);
                                                       if (null == fs) {
                                                           fs = new Significance(addr, Significance_Type.this);
                                                           // Caching the fresh wrapper before returning it
                                                           // keeps later lookups of this address on the same
                                                           // object.
                                                           Significance_Type.this.jcas.putJfsFromCaddr(addr, fs);
                                                           return fs;
                                                       }
                                                       return fs;
                                                   }
                                                   return new Significance(addr, Significance_Type.this);
                                               }
                                           };

    /**
     * @return the generator prototype/factory for this type
     */
    @Override
    protected FSGenerator getFSGenerator() {
        // Same final instance that the constructor registers with the CAS.
        return this.fsGenerator;
    }

    @SuppressWarnings("hiding")
    public final static int typeIndexID = Significance.typeIndexID;

    /**
     * Read once when the class loads; when false, the isSignificant accessors skip the
     * missing-feature check.
     */
    @SuppressWarnings("hiding")
    static public final boolean featOkTst = JCasRegistry
            .getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Significance");

    final Feature casFeat_isSignificant;

    /**
     * -1 when the type system lacks isSignificant.
     */
    final int casFeatCode_isSignificant;

    /**
     * @param addr low level Feature Structure reference
     * @return the feature value
     */
    public boolean getIsSignificant(final int addr) {
        if (Significance_Type.featOkTst && this.casFeat_isSignificant == null)
            this.jcas.throwFeatMissing("isSignificant", "de.melvodex.techfak.isy.lppba.descriptors.Significance");
        // The feature holds a plain boolean rather than a reference, so the value is returned
        // directly with no wrapper conversion.
        return this.ll_cas.ll_getBooleanValue(addr, this.casFeatCode_isSignificant);
    }

    /**
     * @param addr low level Feature Structure reference
     * @param v value to set
     */
    public void setIsSignificant(final int addr, final boolean v) {
        if (Significance_Type.featOkTst && this.casFeat_isSignificant == null)
            this.jcas.throwFeatMissing("isSignificant", "de.melvodex.techfak.isy.lppba.descriptors.Significance");
        // Writes the flag in place at addr, overwriting the earlier value.
        this.ll_cas.ll_setBooleanValue(addr, this.casFeatCode_isSignificant, v);
    }

    /**
     * initialize variables to correspond with Cas Type and Features
     */
    public Significance_Type(final JCas jcas, final Type casType) {
        super(jcas, casType);
        // Registers the generator before the feature is resolved, so the CAS can wrap Significance
        // addresses through it.
        this.casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());

        // The expected range is the built-in uima.cas.Boolean type, which matches the boolean
        // low-level calls used by the accessors.
        this.casFeat_isSignificant = jcas.getRequiredFeatureDE(casType, "isSignificant", "uima.cas.Boolean",
                Significance_Type.featOkTst);
        this.casFeatCode_isSignificant = (null == this.casFeat_isSignificant) ? -1
                : ((FeatureImpl) this.casFeat_isSignificant).getCode();
    }
}
