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

/** A quantity given with a unit
 *
 * @generated */
public class UnitQuantity_Type extends Quantity_Type {
  /** @generated 
    * @return the generator for this type
    */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			 if (UnitQuantity_Type.this.useExistingInstance) {
  			   // Return eq fs instance if already created
  		     FeatureStructure fs = UnitQuantity_Type.this.jcas.getJfsFromCaddr(addr);
  		     if (null == fs) {
  		       fs = new UnitQuantity(addr, UnitQuantity_Type.this);
  			   UnitQuantity_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			   return fs;
  		     }
  		     return fs;
        } else return new UnitQuantity(addr, UnitQuantity_Type.this);
  	  }
    };
  /** @generated */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = UnitQuantity.typeIndexID;
  /** @generated
     @modifiable */
  @SuppressWarnings ("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");

  /** @generated */
  final Feature casFeat_value;
  /** @generated */
  final int     casFeatCode_value;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value
   */
  public int getValue(int addr) {
        if (featOkTst && casFeat_value == null)
      jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");
    return ll_cas.ll_getRefValue(addr, casFeatCode_value);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set
   */
  public void setValue(int addr, int v) {
        if (featOkTst && casFeat_value == null)
      jcas.throwFeatMissing("value", "de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");
    ll_cas.ll_setRefValue(addr, casFeatCode_value, v);}

  /** @generated */
  final Feature casFeat_unitName;
  /** @generated */
  final int     casFeatCode_unitName;
  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value
   */
  public String getUnitName(int addr) {
        if (featOkTst && casFeat_unitName == null)
      jcas.throwFeatMissing("unitName", "de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");
    return ll_cas.ll_getStringValue(addr, casFeatCode_unitName);
  }
  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set
   */
  public void setUnitName(int addr, String v) {
        if (featOkTst && casFeat_unitName == null)
      jcas.throwFeatMissing("unitName", "de.melvodex.techfak.isy.lppba.descriptors.UnitQuantity");
    ll_cas.ll_setStringValue(addr, casFeatCode_unitName, v);}

  /** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type
	 */
  public UnitQuantity_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    casFeat_value = jcas.getRequiredFeatureDE(casType, "value", "de.melvodex.techfak.isy.lppba.descriptors.Quantity", featOkTst);
    casFeatCode_value  = (null == casFeat_value) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_value).getCode();

    casFeat_unitName = jcas.getRequiredFeatureDE(casType, "unitName", "uima.cas.String", featOkTst);
    casFeatCode_unitName  = (null == casFeat_unitName) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_unitName).getCode();

  }
}
