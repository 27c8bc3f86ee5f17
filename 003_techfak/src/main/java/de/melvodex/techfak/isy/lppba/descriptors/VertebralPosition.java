package de.melvodex.techfak.isy.lppba.descriptors;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;
import org.apache.uima.jcas.cas.TOP_Type;

/** A single vertebra, f.i. T10
 *
 * @generated */
public class VertebralPosition extends InjuryHeight {
  /** @generated
   * @ordered
   */
  @SuppressWarnings ("hiding")
  public final static int typeIndexID = JCasRegistry.register(VertebralPosition.class);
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
  protected VertebralPosition() {/* intentionally empty block */}

  /** Internal - constructor used by generator
   * @generated
   * @param addr low level Feature Structure reference
   * @param type the type of this Feature Structure
   */
  public VertebralPosition(int addr, TOP_Type type) {
    super(addr, type);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   */
  public VertebralPosition(JCas jcas) {
    super(jcas);
    readObject();
  }

  /** @generated
   * @param jcas JCas to which this Feature Structure belongs
   * @param begin offset to the begin spot in the SofA
   * @param end offset to the end spot in the SofA
  */
  public VertebralPosition(JCas jcas, int begin, int end) {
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
  //* Feature: number

  /** getter for number - gets the number of the vertebra within its region
   * @generated
   * @return value of the feature
   */
  public Quantity getNumber() {
    if (VertebralPosition_Type.featOkTst && ((VertebralPosition_Type)jcasType).casFeat_number == null)
      jcasType.jcas.throwFeatMissing("number", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPosition");
    return (Quantity)(jcasType.ll_cas.ll_getFSForRef(jcasType.ll_cas.ll_getRefValue(addr, ((VertebralPosition_Type)jcasType).casFeatCode_number)));}

  /** setter for number - sets the number of the vertebra within its region
   * @generated
   * @param v value to set into the feature
   */
  public void setNumber(Quantity v) {
    if (VertebralPosition_Type.featOkTst && ((VertebralPosition_Type)jcasType).casFeat_number == null)
      jcasType.jcas.throwFeatMissing("number", "de.melvodex.techfak.isy.lppba.descriptors.VertebralPosition");
    jcasType.ll_cas.ll_setRefValue(addr, ((VertebralPosition_Type)jcasType).casFeatCode_number, jcasType.ll_cas.ll_getFSRef(v));}
  }
