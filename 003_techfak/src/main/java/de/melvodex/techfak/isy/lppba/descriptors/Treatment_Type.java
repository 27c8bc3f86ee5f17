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

/** A treatment: a drug with its dose and delivery
 *
 * @generated */
public class Treatment_Type extends Aggregated_Type {
  /** @generated 
    * @return the generator for this type
    */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (Treatment_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = Treatment_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new Treatment(addr, Treatment_Type.this);
  			   Treatment_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new Treatment(addr, Treatment_Type.this);
  	  }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = Treatment.typeIndexID;
  /** @generated
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.Treatment");

  /** @generated */
  final Feature casFeat_drug;
  /** @generated */
  final int     casFeatCode_drug;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value
   */
  public int getDrug(int addr) {
        if (featOkTst && casFeat_drug == null)
      jcas.throwFeatMissing("drug", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    return ll_cas.ll_getRefValue(addr, casFeatCode_drug);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set
   */
  public void setDrug(int addr, int v) {
        if (featOkTst && casFeat_drug == null)
      jcas.throwFeatMissing("drug", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    ll_cas.ll_setRefValue(addr, casFeatCode_drug, v);}

  /** @generated */
  final Feature casFeat_dose;
  /** @generated */
  final int     casFeatCode_dose;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value
   */
  public int getDose(int addr) {
        if (featOkTst && casFeat_dose == null)
      jcas.throwFeatMissing("dose", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    return ll_cas.ll_getRefValue(addr, casFeatCode_dose);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set
   */
  public void setDose(int addr, int v) {
        if (featOkTst && casFeat_dose == null)
      jcas.throwFeatMissing("dose", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    ll_cas.ll_setRefValue(addr, casFeatCode_dose, v);}

  /** @generated */
  final Feature casFeat_delivery;
  /** @generated */
  final int     casFeatCode_delivery;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value
   */
  public int getDelivery(int addr) {
        if (featOkTst && casFeat_delivery == null)
      jcas.throwFeatMissing("delivery", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    return ll_cas.ll_getRefValue(addr, casFeatCode_delivery);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set
   */
  public void setDelivery(int addr, int v) {
        if (featOkTst && casFeat_delivery == null)
      jcas.throwFeatMissing("delivery", "de.melvodex.techfak.isy.lppba.descriptors.Treatment");
    ll_cas.ll_setRefValue(addr, casFeatCode_delivery, v);}

  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type
	 */
  public Treatment_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    casFeat_drug = jcas.getRequiredFeatureDE(casType, "drug", "de.melvodex.techfak.isy.lppba.descriptors.Drug", featOkTst);
    casFeatCode_drug  = (null == casFeat_drug) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_drug).getCode();

    casFeat_dose = jcas.getRequiredFeatureDE(casType, "dose", "de.melvodex.techfak.isy.lppba.descriptors.Dose", featOkTst);
    casFeatCode_dose  = (null == casFeat_dose) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_dose).getCode();

    casFeat_delivery = jcas.getRequiredFeatureDE(casType, "delivery", "de.melvodex.techfak.isy.lppba.descriptors.Delivery", featOkTst);
    casFeatCode_delivery  = (null == casFeat_delivery) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_delivery).getCode();

  }
}
