/*
 * Per-CAS type object for Section. It resolves the header feature by name and keeps its Feature
 * and integer code for Section's accessors. It also registers a generator the CAS uses to wrap
 * Section addresses in Java objects. The constructor must finish before any Section is read or
 * written. Its int-based accessors read and write the header reference on raw addresses without
 * building wrappers.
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
import org.apache.uima.jcas.tcas.Annotation_Type;

/**
 * Type that implements Section annotation.
 */
public class Section_Type extends Annotation_Type {

    /**
     * With useExistingInstance set, one wrapper per address is cached in the JCas and reused.
     * Otherwise each call builds a new Section, so two wrappers of one structure are then distinct
     * objects.
     */
    private final FSGenerator fsGenerator = new FSGenerator() {

                                               @Override
                                               public FeatureStructure createFS(final int addr, final CASImpl cas) {
                                                   if (Section_Type.this.useExistingInstance) {
                                                       // Return eq fs instance if already created
                                                       FeatureStructure fs = Section_Type.this.jcas.getJfsFromCaddr(addr);
                                                       if (null == fs) {
                                                           fs = new Section(addr, Section_Type.this);
                                                           // Caching before returning makes the next lookup of
                                                           // this address find the same wrapper.
                                                           Section_Type.this.jcas.putJfsFromCaddr(addr, fs);
                                                           return fs;
                                                       }
                                                       return fs;
                                                   }
                                                   return new Section(addr, Section_Type.this);
                                               }
                                           };

    /**
     * @return the generator prototype/factory for this type
     */
    @Override
    protected FSGenerator getFSGenerator() {
        return this.fsGenerator;
    }

    @SuppressWarnings("hiding")
    public final static int typeIndexID = Section.typeIndexID;

    /**
     * Read once when the class loads; when false, the accessors here and in Section skip the
     * missing-feature check.
     */
    @SuppressWarnings("hiding")
    static public final boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Section");

    final Feature casFeat_header;

    /**
     * -1 when the type system lacks header, as set in the constructor.
     */
    final int casFeatCode_header;

    /**
     * @param addr low level Feature Structure reference
     * @return the feature value
     */
    public int getHeader(final int addr) {
        if (Section_Type.featOkTst && this.casFeat_header == null)
            this.jcas.throwFeatMissing("header", "de.melvodex.techfak.isy.lppba.descriptors.Section");
        // Returns the referenced Header's address, not a wrapper.
        return this.ll_cas.ll_getRefValue(addr, this.casFeatCode_header);
    }

    /**
     * @param addr low level Feature Structure reference
     * @param v value to set
     */
    public void setHeader(final int addr, final int v) {
        if (Section_Type.featOkTst && this.casFeat_header == null)
            this.jcas.throwFeatMissing("header", "de.melvodex.techfak.isy.lppba.descriptors.Section");
        // v is written as given, with no check that it addresses a Header.
        this.ll_cas.ll_setRefValue(addr, this.casFeatCode_header, v);
    }

    /**
     * initialize variables to correspond with Cas Type and Features
     */
    public Section_Type(final JCas jcas, final Type casType) {
        super(jcas, casType);
        // Installs fsGenerator for this type so that the CAS wraps Section addresses through it;
        // this must precede any such wrapping.
        this.casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());

        // Looks up header by name with the expected range Header; a null result is mapped to code
        // -1 on the next line.
        this.casFeat_header = jcas.getRequiredFeatureDE(casType, "header",
                "de.melvodex.techfak.isy.lppba.descriptors.Header", Section_Type.featOkTst);
        this.casFeatCode_header = (null == this.casFeat_header) ? -1
                : ((FeatureImpl) this.casFeat_header).getCode();
    }
}
