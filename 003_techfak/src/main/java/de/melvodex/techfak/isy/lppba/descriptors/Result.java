/*
 * Gives Java access to a Result feature structure stored in a UIMA CAS. Result is a subtype of
 * Aggregated with four reference features that point to InvestigationMethods, PValue, Significance
 * and Trend structures. Each instance wraps an integer address. Every getter reads the stored
 * reference through the low-level CAS and turns it back into a Java object, and every setter turns
 * the given object into a reference and writes it. Feature codes and the featOkTst switch come
 * from Result_Type, so the wrapper's jcasType must be a Result_Type built for a type system that
 * declares these features.
 */
package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * Annotation marking a result in an experiment.
 */
public class Result extends Aggregated {
    /**
     * JCasRegistry.register hands out the index under which the JCas keeps this class's type
     * object; getTypeIndexID returns it so lookups keyed by this index resolve to Result rather
     * than Aggregated.
     */
    @SuppressWarnings("hiding")
    public final static int typeIndexID = JCasRegistry.register(Result.class);
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * @return index of the type
     */
    @Override
    public              int getTypeIndexID() {
        return typeIndexID;
    }

    protected Result() {/* intentionally empty block */
    }

    /**
     * internal - constructor used by generator
     */
    public Result(final int addr, final TOP_Type type) {
        // Used by Result_Type's generator to wrap an address that already exists in the CAS; no
        // new structure is allocated here.
        super(addr, type);
        readObject();
    }

    public Result(final JCas jcas) {
        super(jcas);
        readObject();
    }

    public Result(final JCas jcas, final int begin, final int end) {
        // The span is written after super(jcas) has allocated the structure, because setBegin and
        // setEnd write into its address; both values are stored as given.
        super(jcas);
        setBegin(begin);
        setEnd(end);
        // readObject runs last in every constructor, after the address and span are in place, so
        // code added to the hook sees a complete structure.
        readObject();
    }

    /**
     * Hook for own initialization.
     */
    private void readObject() {
        /* default - does nothing empty block */
    }

    /**
     * @return the {@link InvestigationMethods} referenced by this result
     */
    public InvestigationMethods getInvestigationMethods() {
        // With featOkTst on, a type system that lacks the feature fails here by name instead of
        // reading with the -1 code Result_Type stores for a missing feature; with it off the code
        // is used unchecked.
        if (Result_Type.featOkTst && ((Result_Type) this.jcasType).casFeat_InvestigationMethods == null)
            this.jcasType.jcas.throwFeatMissing("InvestigationMethods", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        // Reads the integer reference held in the feature and converts it to its Java wrapper; the
        // cast relies on the range type InvestigationMethods that Result_Type's constructor
        // requests.
        return (InvestigationMethods) (this.jcasType.ll_cas.ll_getFSForRef(this.jcasType.ll_cas
                .ll_getRefValue(this.addr, ((Result_Type) this.jcasType).casFeatCode_InvestigationMethods)));
    }

    public void setInvestigationMethods(final InvestigationMethods v) {
        if (Result_Type.featOkTst && ((Result_Type) this.jcasType).casFeat_InvestigationMethods == null)
            this.jcasType.jcas.throwFeatMissing("InvestigationMethods", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        // ll_getFSRef turns the wrapper into its CAS address, which overwrites the previous
        // reference.
        this.jcasType.ll_cas.ll_setRefValue(this.addr, ((Result_Type) this.jcasType).casFeatCode_InvestigationMethods,
                this.jcasType.ll_cas.ll_getFSRef(v));
    }

    /**
     * @return the {@link PValue} referenced by this result
     */
    public PValue getPValue() {
        if (Result_Type.featOkTst && ((Result_Type) this.jcasType).casFeat_PValue == null)
            this.jcasType.jcas.throwFeatMissing("PValue", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        // Same read path as getInvestigationMethods, here for the PValue feature.
        return (PValue) (this.jcasType.ll_cas.ll_getFSForRef(
                this.jcasType.ll_cas.ll_getRefValue(this.addr, ((Result_Type) this.jcasType).casFeatCode_PValue)));
    }

    public void setPValue(final PValue v) {
        if (Result_Type.featOkTst && ((Result_Type) this.jcasType).casFeat_PValue == null)
            this.jcasType.jcas.throwFeatMissing("PValue", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        this.jcasType.ll_cas.ll_setRefValue(this.addr, ((Result_Type) this.jcasType).casFeatCode_PValue,
                this.jcasType.ll_cas.ll_getFSRef(v));
    }

    /**
     * @return the {@link Significance} referenced by this result
     */
    public Significance getSignificance() {
        if (Result_Type.featOkTst && ((Result_Type) this.jcasType).casFeat_Significance == null)
            this.jcasType.jcas.throwFeatMissing("Significance", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        return (Significance) (this.jcasType.ll_cas.ll_getFSForRef(
                this.jcasType.ll_cas.ll_getRefValue(this.addr, ((Result_Type) this.jcasType).casFeatCode_Significance)));
    }

    public void setSignificance(final Significance v) {
        if (Result_Type.featOkTst && ((Result_Type) this.jcasType).casFeat_Significance == null)
            this.jcasType.jcas.throwFeatMissing("Significance", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        this.jcasType.ll_cas.ll_setRefValue(this.addr, ((Result_Type) this.jcasType).casFeatCode_Significance,
                this.jcasType.ll_cas.ll_getFSRef(v));
    }

    /**
     * @return the {@link Trend} referenced by this result
     */
    public Trend getTrend() {
        if (Result_Type.featOkTst && ((Result_Type) this.jcasType).casFeat_Trend == null)
            this.jcasType.jcas.throwFeatMissing("Trend", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        return (Trend) (this.jcasType.ll_cas.ll_getFSForRef(
                this.jcasType.ll_cas.ll_getRefValue(this.addr, ((Result_Type) this.jcasType).casFeatCode_Trend)));
    }

    public void setTrend(final Trend v) {
        if (Result_Type.featOkTst && ((Result_Type) this.jcasType).casFeat_Trend == null)
            this.jcasType.jcas.throwFeatMissing("Trend", "de.melvodex.techfak.isy.lppba.descriptors.Result");
        // Same write path as the other setters; the stored Trend reference is replaced.
        this.jcasType.ll_cas.ll_setRefValue(this.addr, ((Result_Type) this.jcasType).casFeatCode_Trend,
                this.jcasType.ll_cas.ll_getFSRef(v));
    }
}
