/*
 * Java wrapper for an Organism subtype in a UIMA CAS that adds one string feature, normalizedName.
 * Its getter and setter read and write the string through the low-level CAS using the feature code
 * and featOkTst switch from SpecialLaboratoryAnimal_Type, so the wrapper's jcasType must be that
 * type object.
 */
package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/**
 * A laboratory animal used in the assessed publication, with a normalized species name.
 */
public class SpecialLaboratoryAnimal extends Organism {
    /**
     * Registry index that makes lookups for this class resolve to its own type object rather than
     * Organism's.
     */
    @SuppressWarnings("hiding")
    public final static int typeIndexID = JCasRegistry.register(SpecialLaboratoryAnimal.class);
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * @return index of the type
     */
    @Override
    public              int getTypeIndexID() {
        return typeIndexID;
    }

    protected SpecialLaboratoryAnimal() {/* intentionally empty block */
    }

    /**
     * internal - constructor used by generator
     */
    public SpecialLaboratoryAnimal(final int addr, final TOP_Type type) {
        // Wraps an address that already exists in the CAS, as the type's generator requests.
        super(addr, type);
        readObject();
    }

    public SpecialLaboratoryAnimal(final JCas jcas) {
        super(jcas);
        readObject();
    }

    public SpecialLaboratoryAnimal(final JCas jcas, final int begin, final int end) {
        super(jcas);
        // The span is written after allocation and stored as given.
        setBegin(begin);
        setEnd(end);
        // The hook runs last, once the address and span are set.
        readObject();
    }

    /**
     * Hook for own initialization.
     */
    private void readObject() {
        /* default - does nothing empty block */
    }

    /**
     * @return the normalized species name of this animal
     */
    public String getNormalizedName() {
        // With featOkTst on, a type system lacking normalizedName fails here by name instead of
        // reading with an unresolved code.
        if (SpecialLaboratoryAnimal_Type.featOkTst
                && ((SpecialLaboratoryAnimal_Type) this.jcasType).casFeat_normalizedName == null)
            this.jcasType.jcas.throwFeatMissing("normalizedName",
                    "de.melvodex.techfak.isy.lppba.descriptors.SpecialLaboratoryAnimal");
        // Returns whatever string was last stored; no normalizing happens in this getter.
        return this.jcasType.ll_cas.ll_getStringValue(this.addr,
                ((SpecialLaboratoryAnimal_Type) this.jcasType).casFeatCode_normalizedName);
    }

    public void setNormalizedName(final String v) {
        if (SpecialLaboratoryAnimal_Type.featOkTst
                && ((SpecialLaboratoryAnimal_Type) this.jcasType).casFeat_normalizedName == null)
            this.jcasType.jcas.throwFeatMissing("normalizedName",
                    "de.melvodex.techfak.isy.lppba.descriptors.SpecialLaboratoryAnimal");
        // Stores v as given, replacing any earlier name; the setter does no normalization of its
        // own.
        this.jcasType.ll_cas.ll_setStringValue(this.addr,
                ((SpecialLaboratoryAnimal_Type) this.jcasType).casFeatCode_normalizedName, v);
    }
}
