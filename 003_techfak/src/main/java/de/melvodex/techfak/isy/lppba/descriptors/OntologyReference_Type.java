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
 * @generated */
public class OntologyReference_Type extends Annotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  
  /** @generated */
  @SuppressWarnings("hiding")
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			  if (OntologyReference_Type.this.useExistingInstance) {
  			    // Return eq fs instance if already created
  		      FeatureStructure fs = OntologyReference_Type.this.jcas.getJfsFromCaddr(addr);
  		      if (null == fs) {
  		        fs = new OntologyReference(addr, OntologyReference_Type.this);
  			      OntologyReference_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			      return fs;
  		      }
  		      return fs;
  		    } else return new OntologyReference(addr, OntologyReference_Type.this);
  			  }
      };
    /** @generated 
     * @modifiable */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = OntologyReference.typeIndexID;
   /** @generated 
     * @modifiable */
  @SuppressWarnings("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
  
 
  /** @generated */
  final Feature casFeat_ontology;
  /** @generated */
  final int     casFeatCode_ontology;
  /** @generated */ 
  public String getOntology(int addr) {
        if (featOkTst && casFeat_ontology == null)
      jcas.throwFeatMissing("ontology", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    return ll_cas.ll_getStringValue(addr, casFeatCode_ontology);
  }
  /** @generated */    
  public void setOntology(int addr, String v) {
        if (featOkTst && casFeat_ontology == null)
      jcas.throwFeatMissing("ontology", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    ll_cas.ll_setStringValue(addr, casFeatCode_ontology, v);}
    
  
 
  /** @generated */
  final Feature casFeat_id;
  /** @generated */
  final int     casFeatCode_id;
  /** @generated */ 
  public int getId(int addr) {
        if (featOkTst && casFeat_id == null)
      jcas.throwFeatMissing("id", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    return ll_cas.ll_getIntValue(addr, casFeatCode_id);
  }
  /** @generated */    
  public void setId(int addr, int v) {
        if (featOkTst && casFeat_id == null)
      jcas.throwFeatMissing("id", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    ll_cas.ll_setIntValue(addr, casFeatCode_id, v);}
    
  
 
  /** @generated */
  final Feature casFeat_probability;
  /** @generated */
  final int     casFeatCode_probability;
  /** @generated */ 
  public double getProbability(int addr) {
        if (featOkTst && casFeat_probability == null)
      jcas.throwFeatMissing("probability", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    return ll_cas.ll_getDoubleValue(addr, casFeatCode_probability);
  }
  /** @generated */    
  public void setProbability(int addr, double v) {
        if (featOkTst && casFeat_probability == null)
      jcas.throwFeatMissing("probability", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    ll_cas.ll_setDoubleValue(addr, casFeatCode_probability, v);}
    
  
 
  /** @generated */
  final Feature casFeat_nodeName;
  /** @generated */
  final int     casFeatCode_nodeName;
  /** @generated */ 
  public String getNodeName(int addr) {
        if (featOkTst && casFeat_nodeName == null)
      jcas.throwFeatMissing("nodeName", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    return ll_cas.ll_getStringValue(addr, casFeatCode_nodeName);
  }
  /** @generated */    
  public void setNodeName(int addr, String v) {
        if (featOkTst && casFeat_nodeName == null)
      jcas.throwFeatMissing("nodeName", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    ll_cas.ll_setStringValue(addr, casFeatCode_nodeName, v);}
    
  
 
  /** @generated */
  final Feature casFeat_nodeNameType;
  /** @generated */
  final int     casFeatCode_nodeNameType;
  /** @generated */ 
  public String getNodeNameType(int addr) {
        if (featOkTst && casFeat_nodeNameType == null)
      jcas.throwFeatMissing("nodeNameType", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    return ll_cas.ll_getStringValue(addr, casFeatCode_nodeNameType);
  }
  /** @generated */    
  public void setNodeNameType(int addr, String v) {
        if (featOkTst && casFeat_nodeNameType == null)
      jcas.throwFeatMissing("nodeNameType", "de.melvodex.techfak.isy.lppba.descriptors.OntologyReference");
    ll_cas.ll_setStringValue(addr, casFeatCode_nodeNameType, v);}
    
  



  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
  public OntologyReference_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

     
    casFeat_ontology = jcas.getRequiredFeatureDE(casType, "ontology", "uima.cas.String", featOkTst);
    casFeatCode_ontology  = (null == casFeat_ontology) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_ontology).getCode();

     
    casFeat_id = jcas.getRequiredFeatureDE(casType, "id", "uima.cas.Integer", featOkTst);
    casFeatCode_id  = (null == casFeat_id) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_id).getCode();

     
    casFeat_probability = jcas.getRequiredFeatureDE(casType, "probability", "uima.cas.Double", featOkTst);
    casFeatCode_probability  = (null == casFeat_probability) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_probability).getCode();

     
    casFeat_nodeName = jcas.getRequiredFeatureDE(casType, "nodeName", "uima.cas.String", featOkTst);
    casFeatCode_nodeName  = (null == casFeat_nodeName) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_nodeName).getCode();

     
    casFeat_nodeNameType = jcas.getRequiredFeatureDE(casType, "nodeNameType", "uima.cas.String", featOkTst);
    casFeatCode_nodeNameType  = (null == casFeat_nodeNameType) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_nodeNameType).getCode();

  }
}
