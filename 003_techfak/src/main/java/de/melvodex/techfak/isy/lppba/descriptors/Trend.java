package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** A trend (e.g. an improvement) named in a result
 *
 * @generated */
public class Trend extends OntologyReference {
  /** @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(Trend.class);
  /** @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int type = typeIndexID;
  /** @generated
   * @return index of the type
   */
  @Override
  public              int getTypeIndexID() {return typeIndexID;}

  /** Never called.  Disable default constructor
   * @generated */
  protected Trend() {/* intentionally empty block */}

  /** Internal - constructor used by generator
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure
   */
  public Trend(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   */
  public Trend(JCas jcas) {
    super(jcas);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
  */
  public Trend(JCas jcas, int begin, int end) {
    super(jcas);
    setBegin(begin);
    setEnd(end);
    readObject();
  }

  /**
   * <!-- begin-user-doc -->
   * Write your own initialization here
   * <!-- end-user-doc -->
   *
   * @generated modifiable
   */
  private void readObject() {/*default - does nothing empty block */}

  //*--------------*
  //* Feature: normalizedName

  /** getter for normalizedName - gets the primary name of the trend in its ontology
   * @generated
   * @return value of the feature
   */
  public String getNormalizedName() {
    if (Trend_Type.featOkTst && ((Trend_Type)jcasType).casFeat_normalizedName == null)
      jcasType.jcas.throwFeatMissing("normalizedName", "de.melvodex.techfak.isy.lppba.descriptors.Trend");
    return jcasType.ll_cas.ll_getStringValue(addr, ((Trend_Type)jcasType).casFeatCode_normalizedName);}

  /** setter for normalizedName - sets the primary name of the trend in its ontology
   * @generated
   * @param v value to set into the feature
   */
  public void setNormalizedName(String v) {
    if (Trend_Type.featOkTst && ((Trend_Type)jcasType).casFeat_normalizedName == null)
      jcasType.jcas.throwFeatMissing("normalizedName", "de.melvodex.techfak.isy.lppba.descriptors.Trend");
    jcasType.ll_cas.ll_setStringValue(addr, ((Trend_Type)jcasType).casFeatCode_normalizedName, v);}
  }
