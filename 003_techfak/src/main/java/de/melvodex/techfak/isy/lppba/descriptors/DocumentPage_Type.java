/*
 * Serves as the JCas type class for DocumentPage annotations: it supplies a generator that turns
 * CAS addresses into DocumentPage Java objects, and low-level accessors for the long-valued
 * pageNumber feature. The constructor registers that generator with the CAS and resolves the
 * pageNumber feature and its code. The accessors then read and write the value by address.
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

public class DocumentPage_Type extends org.apache.uima.jcas.tcas.Annotation_Type {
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
                    // When useExistingInstance is set, the wrapper already cached for this address
                    // is reused. A new one is created and cached only on the first request, so
                    // repeated lookups of one address yield the same Java object.
                    if (DocumentPage_Type.this.useExistingInstance) {
                        FeatureStructure fs = DocumentPage_Type.this.jcas.getJfsFromCaddr(addr);
                        if (null == fs) {
                            fs = new DocumentPage(addr, DocumentPage_Type.this);
                            DocumentPage_Type.this.jcas.putJfsFromCaddr(addr, fs);
                            return fs;
                        }
                        return fs;
                    }
                    // Without reuse, each call builds a fresh wrapper that is not cached.
                    return new DocumentPage(addr, DocumentPage_Type.this);
                }};
    @SuppressWarnings("hiding")
    public final static int typeIndexID = DocumentPage.typeIndexID;
    @SuppressWarnings("hiding")
    public final static boolean featOkTst =
            JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.DocumentPage");
    final Feature casFeat_pageNumber;

    final int casFeatCode_pageNumber;

    /** @param addr low level Feature Structure reference
     @return the feature value */
    public long getPageNumber(int addr) {
        // When featOkTst is true and the type system lacks pageNumber, this throws rather than
        // reading with an invalid feature code.
        if (featOkTst && casFeat_pageNumber == null) {
            this.jcas.throwFeatMissing("pageNumber", "de.melvodex.techfak.isy.lppba.descriptors.DocumentPage");
        }
        return ll_cas.ll_getLongValue(addr, casFeatCode_pageNumber);
    }
    /** @param addr low level Feature Structure reference
     @param v value to set */
    public void setPageNumber(int addr, long v) {
        if (featOkTst && casFeat_pageNumber == null) {
            this.jcas.throwFeatMissing("pageNumber", "de.melvodex.techfak.isy.lppba.descriptors.DocumentPage");
        }

        ll_cas.ll_setLongValue(addr, casFeatCode_pageNumber, v);}




    /** initialize variables to correspond with Cas Type and Features
     * @param jcas JCas
     * @param casType Type
     */
   public DocumentPage_Type(JCas jcas, Type casType) {
        super(jcas, casType);
        // Registering the generator lets the CAS build DocumentPage objects for addresses of this
        // type.
        casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());



        casFeat_pageNumber = jcas.getRequiredFeatureDE(casType, "pageNumber", "uima.cas.Long", featOkTst);
        // A missing feature leaves the code at INVALID_FEATURE_CODE, which the accessors' null
        // checks guard against.
        casFeatCode_pageNumber = (null == casFeat_pageNumber) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_pageNumber).getCode();



  }
}
