/*
 * Holds the per-CAS type information for Result. It resolves the four reference features of the
 * type system by name, keeps their Feature objects and integer codes, and installs a generator
 * that the CAS uses to wrap Result addresses as Java objects. Result's accessors read featOkTst
 * and the casFeat and casFeatCode fields from here. The int-based accessors here do the same reads
 * and writes on raw addresses without building wrappers. The constructor must finish before any
 * Result is read or written, since it registers the generator and fills every field the accessors
 * use; a feature the type system lacks leaves its Feature null and its code -1.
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
 * Type that implements Result annotation.
 */
public class Result_Type extends Aggregated_Type {

    /**
     * Builds Result wrappers for CAS addresses. With useExistingInstance set, each address maps to
     * one Java object cached in the JCas, so two lookups of the same structure return the
     * identical instance. Otherwise every call makes a fresh wrapper, and == between two wrappers
     * no longer tells whether they are the same structure.
     */
    private final FSGenerator fsGenerator = new FSGenerator() {

                                               @Override
                                               public FeatureStructure createFS(final int addr, final CASImpl cas) {
                                                   if (Result_Type.this.useExistingInstance) {
                                                       // Return eq fs instance if already created
                                                       FeatureStructure fs = Result_Type.this.jcas.getJfsFromCaddr(addr);
                                                       if (null == fs) {
                                                           fs = new Result(addr, Result_Type.this);
                                                           // The new wrapper is cached before it is returned,
                                                           // so the next lookup of this address finds it
                                                           // instead of building another.
                                                           Result_Type.this.jcas.putJfsFromCaddr(addr, fs);
                                                           return fs;
                                                       }
                                                       return fs;
                                                   }
                                                   return new Result(addr, Result_Type.this);
                                               }
                                           };

    /**
     * @return the generator prototype/factory for this type
     */
    @Override
    protected FSGenerator getFSGenerator() {
        // Because the field is final, this same generator instance is registered in the
        // constructor and returned for the life of this type object.
        return this.fsGenerator;
    }

    /**
     * Shares Result's registry index, which ties this type object to the Result class.
     */
    @SuppressWarnings("hiding")
    public final static int typeIndexID = Result.typeIndexID;

    /**
     * Read once when the class loads; when false, every accessor here and in Result skips the
     * missing-feature check.
     */
    @SuppressWarnings("hiding")
    static public final boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Result");

    /**
     * Null when the type system lacks the feature; besides being tested alongside featOkTst it is
     * only used to derive the code below.
     */
    final Feature casFeat_InvestigationMethods;

    /**
     * Code passed to the low-level CAS calls, or -1 if the feature was not found.
     */
    final int casFeatCode_InvestigationMethods;

    /**
     * @param addr low level Feature Structure reference
     * @return the feature value
     */
    public int getInvestigationMethods(final int addr) {
        if (Result_Type.featOkTst && this.casFeat_InvestigationMethods == null)
            this.jcas.throwFeatMissing("InvestigationMethods", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        // Returns the address of the referenced structure, not a wrapper, so low-level callers
        // avoid creating Java objects.
        return this.ll_cas.ll_getRefValue(addr, this.casFeatCode_InvestigationMethods);
    }

    /**
     * @param addr low level Feature Structure reference
     * @param v value to set
     */
    public void setInvestigationMethods(final int addr, final int v) {
        if (Result_Type.featOkTst && this.casFeat_InvestigationMethods == null)
            this.jcas.throwFeatMissing("InvestigationMethods", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        // v is written as given, with no check that it addresses an InvestigationMethods
        // structure.
        this.ll_cas.ll_setRefValue(addr, this.casFeatCode_InvestigationMethods, v);
    }

    final Feature casFeat_PValue;

    final int casFeatCode_PValue;

    /**
     * @param addr low level Feature Structure reference
     * @return the feature value
     */
    public int getPValue(final int addr) {
        if (Result_Type.featOkTst && this.casFeat_PValue == null)
            this.jcas.throwFeatMissing("PValue", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        // Same raw read as getInvestigationMethods, here for PValue.
        return this.ll_cas.ll_getRefValue(addr, this.casFeatCode_PValue);
    }

    /**
     * @param addr low level Feature Structure reference
     * @param v value to set
     */
    public void setPValue(final int addr, final int v) {
        if (Result_Type.featOkTst && this.casFeat_PValue == null)
            this.jcas.throwFeatMissing("PValue", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        this.ll_cas.ll_setRefValue(addr, this.casFeatCode_PValue, v);
    }

    final Feature casFeat_Significance;

    final int casFeatCode_Significance;

    /**
     * @param addr low level Feature Structure reference
     * @return the feature value
     */
    public int getSignificance(final int addr) {
        if (Result_Type.featOkTst && this.casFeat_Significance == null)
            this.jcas.throwFeatMissing("Significance", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        return this.ll_cas.ll_getRefValue(addr, this.casFeatCode_Significance);
    }

    /**
     * @param addr low level Feature Structure reference
     * @param v value to set
     */
    public void setSignificance(final int addr, final int v) {
        if (Result_Type.featOkTst && this.casFeat_Significance == null)
            this.jcas.throwFeatMissing("Significance", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        // Raw write of the Significance reference, taken as given like the other int setters.
        this.ll_cas.ll_setRefValue(addr, this.casFeatCode_Significance, v);
    }

    final Feature casFeat_Trend;

    final int casFeatCode_Trend;

    /**
     * @param addr low level Feature Structure reference
     * @return the feature value
     */
    public int getTrend(final int addr) {
        if (Result_Type.featOkTst && this.casFeat_Trend == null)
            this.jcas.throwFeatMissing("Trend", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        return this.ll_cas.ll_getRefValue(addr, this.casFeatCode_Trend);
    }

    /**
     * @param addr low level Feature Structure reference
     * @param v value to set
     */
    public void setTrend(final int addr, final int v) {
        if (Result_Type.featOkTst && this.casFeat_Trend == null)
            this.jcas.throwFeatMissing("Trend", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        this.ll_cas.ll_setRefValue(addr, this.casFeatCode_Trend, v);
    }

    /**
     * initialize variables to correspond with Cas Type and Features
     */
    public Result_Type(final JCas jcas, final Type casType) {
        // The superclass sets up the jcas, casType, casImpl and ll_cas fields used by the lines
        // below and by every accessor.
        super(jcas, casType);
        // Registers fsGenerator with the CAS so that turning a Result address into a Java object
        // goes through it; this has to happen before any such conversion.
        this.casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());

        // Looks the feature up by name together with its expected range type; the result may be
        // null, which the next line maps to code -1.
        this.casFeat_InvestigationMethods = jcas.getRequiredFeatureDE(casType, "InvestigationMethods",
                "de.melvodex.techfak.isy.lppba.descriptors.InvestigationMethods", Result_Type.featOkTst);
        // Example: if the loaded type system has no InvestigationMethods feature, the Feature is
        // null and the code becomes -1, and only the featOkTst check in the accessors reports it.
        this.casFeatCode_InvestigationMethods = (null == this.casFeat_InvestigationMethods) ? -1
                : ((FeatureImpl) this.casFeat_InvestigationMethods).getCode();

        this.casFeat_PValue = jcas.getRequiredFeatureDE(casType, "PValue",
                "de.melvodex.techfak.isy.lppba.descriptors.PValue", Result_Type.featOkTst);
        this.casFeatCode_PValue = (null == this.casFeat_PValue) ? -1
                : ((FeatureImpl) this.casFeat_PValue).getCode();

        this.casFeat_Significance = jcas.getRequiredFeatureDE(casType, "Significance",
                "de.melvodex.techfak.isy.lppba.descriptors.Significance", Result_Type.featOkTst);
        this.casFeatCode_Significance = (null == this.casFeat_Significance) ? -1
                : ((FeatureImpl) this.casFeat_Significance).getCode();

        // Trend is resolved the same way as the three features above, completing the set of fields
        // the accessors read.
        this.casFeat_Trend = jcas.getRequiredFeatureDE(casType, "Trend",
                "de.melvodex.techfak.isy.lppba.descriptors.Trend", Result_Type.featOkTst);
        this.casFeatCode_Trend = (null == this.casFeat_Trend) ? -1
                : ((FeatureImpl) this.casFeat_Trend).getCode();
    }
}
