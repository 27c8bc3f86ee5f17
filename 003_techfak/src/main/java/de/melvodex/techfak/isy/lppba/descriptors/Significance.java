package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * Annotation to indicate statistical significance in an experimental result. A feature indicates whether the result
 * is significant.
 */
public class Significance extends OntologyReference {
    /**
     * JCas index for this class, assigned at class load and reused by Significance_Type.
     */
    @SuppressWarnings("hiding")
    public final static int typeIndexID = JCasRegistry.register(Significance.class);
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * @return index of the type
     */
    @Override
    public              int getTypeIndexID() {
        return typeIndexID;
    }

    protected Significance() {/* intentionally empty block */
    }

    /**
     * internal - constructor used by generator
     */
    public Significance(final int addr, final TOP_Type type) {
        super(addr, type);
        readObject();
    }

    public Significance(final JCas jcas) {
        super(jcas);
        readObject();
    }

    /**
     * Offsets are stored unchecked, so begin may exceed end.
     */
    public Significance(final JCas jcas, final int begin, final int end) {
        super(jcas);
        setBegin(begin);
        setEnd(end);
        readObject();
    }

    /**
     * Hook for own initialization.
     */
    private void readObject() {
        /* default - does nothing empty block */
    }

    /**
     * @return whether the result is significant
     */
    public boolean getIsSignificant() {
        // Reports a missing isSignificant feature only when featOkTst is on.
        if (Significance_Type.featOkTst && ((Significance_Type) this.jcasType).casFeat_isSignificant == null)
            this.jcasType.jcas.throwFeatMissing("isSignificant", "de.melvodex.techfak.isy.lppba.descriptors.Significance");
        // Reads a primitive boolean held in this structure itself, not a reference to another
        // structure.
        return this.jcasType.ll_cas.ll_getBooleanValue(this.addr,
                ((Significance_Type) this.jcasType).casFeatCode_isSignificant);
    }

    public void setIsSignificant(final boolean v) {
        if (Significance_Type.featOkTst && ((Significance_Type) this.jcasType).casFeat_isSignificant == null)
            this.jcasType.jcas.throwFeatMissing("isSignificant", "de.melvodex.techfak.isy.lppba.descriptors.Significance");
        this.jcasType.ll_cas.ll_setBooleanValue(this.addr,
                ((Significance_Type) this.jcasType).casFeatCode_isSignificant, v);
    }
}
