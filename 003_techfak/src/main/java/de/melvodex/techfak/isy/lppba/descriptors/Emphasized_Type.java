package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/** 
 * @generated */
public class Emphasized_Type extends org.apache.uima.jcas.tcas.Annotation_Type {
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
                    if (Emphasized_Type.this.useExistingInstance) {
                        FeatureStructure fs = Emphasized_Type.this.jcas.getJfsFromCaddr(addr);
                        if (null == fs) {
                            fs = new Emphasized(addr, Emphasized_Type.this);
                            Emphasized_Type.this.jcas.putJfsFromCaddr(addr, fs);
                            return fs;
                        }
                        return fs;
                    }
                    return new Emphasized(addr, Emphasized_Type.this);
                }};
    @SuppressWarnings("hiding")
    public final static int typeIndexID = Emphasized.typeIndexID;
    @SuppressWarnings("hiding")
    public final static boolean featOkTst =
            JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Emphasized");




    /** initialize variables to correspond with Cas Type
     * @param jcas JCas
     * @param casType Type
     */
   public Emphasized_Type(JCas jcas, Type casType) {
        super(jcas, casType);
        casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());




  }
}
