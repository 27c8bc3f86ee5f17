/*
 * Java wrapper for a Section annotation in a UIMA CAS. It holds a span plus one reference feature,
 * header, that points to a Header structure. The getter and setter read and write that reference
 * through the low-level CAS using the feature code and featOkTst switch kept by Section_Type, so
 * the wrapper's jcasType must be a Section_Type.
 */
package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Annotation for a section with its header.
 */
public class Section extends Annotation {
    /**
     * Registry index that lets the JCas find Section's own type object instead of Annotation's.
     */
    @SuppressWarnings("hiding")
    public final static int typeIndexID = JCasRegistry.register(Section.class);
    @SuppressWarnings("hiding")
    public final static int type = typeIndexID;

    /**
     * @return index of the type
     */
    @Override
    public              int getTypeIndexID() {
        return typeIndexID;
    }

    protected Section() {/* intentionally empty block */
    }

    /**
     * internal - constructor used by generator
     */
    public Section(final int addr, final TOP_Type type) {
        super(addr, type);
        readObject();
    }

    public Section(final JCas jcas) {
        super(jcas);
        readObject();
    }

    public Section(final JCas jcas, final int begin, final int end) {
        super(jcas);
        // Begin and end are written after the structure has been allocated, and are stored as
        // given.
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
     * @return the Header annotation of the section
     */
    public Header getHeader() {
        // With featOkTst on, a type system lacking header fails here by name rather than reading
        // with a -1 code.
        if (Section_Type.featOkTst && ((Section_Type) this.jcasType).casFeat_header == null)
            this.jcasType.jcas.throwFeatMissing("header", "de.melvodex.techfak.isy.lppba.descriptors.Section");
        // Converts the stored reference back into its Java wrapper; the cast relies on header's
        // range being Header.
        return (Header) (this.jcasType.ll_cas.ll_getFSForRef(
                this.jcasType.ll_cas.ll_getRefValue(this.addr, ((Section_Type) this.jcasType).casFeatCode_header)));
    }

    public void setHeader(final Header v) {
        if (Section_Type.featOkTst && ((Section_Type) this.jcasType).casFeat_header == null)
            this.jcasType.jcas.throwFeatMissing("header", "de.melvodex.techfak.isy.lppba.descriptors.Section");
        // Stores the CAS address of v, replacing any earlier header.
        this.jcasType.ll_cas.ll_setRefValue(this.addr, ((Section_Type) this.jcasType).casFeatCode_header,
                this.jcasType.ll_cas.ll_getFSRef(v));
    }
}
