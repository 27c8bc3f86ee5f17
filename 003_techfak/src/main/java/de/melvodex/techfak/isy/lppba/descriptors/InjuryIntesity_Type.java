package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/**
 * Generated JCas file for de.melvodex.techfak.isy.lppba.descriptors.InjuryIntesity
 */
public class InjuryIntesity_Type extends OntologyReference_Type {
  
  @Override
protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }
  
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (  InjuryIntesity_Type.this.useExistingInstance) {
          // Return eq fs instance if already created
          FeatureStructure fs = InjuryIntesity_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new InjuryIntesity(addr, InjuryIntesity_Type.this);
            InjuryIntesity_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else return new InjuryIntesity(addr, InjuryIntesity_Type.this);
      }
    };

@SuppressWarnings ("hiding")
  public final static int typeIndexID = InjuryIntesity.typeIndexID;
        
  /** The JCas-Type type check global variable. */
  @SuppressWarnings ("hiding")
public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.InjuryIntesity");
    
    



  
  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
  public InjuryIntesity_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());
 

        
  }
}
