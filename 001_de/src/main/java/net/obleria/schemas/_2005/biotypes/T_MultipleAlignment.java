package net.obleria.schemas._2005.biotypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for multipleAlignment complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "multipleAlignment", propOrder = {"abstractAlignedRnaSequence", "abstractAlignedDnaSequence",
	"abstractAlignedSecondaryStructureSequence", "abstractAlignedAminoAcidSequence",
	"abstractAlignedRnaSecondaryStructureSequence"})
public class T_MultipleAlignment {

    // The five sequence lists are child elements written in propOrder order: all RNA entries
    // first, then DNA, and so on, however callers interleave their additions. A new element field
    // must also be added to propOrder, or creating the JAXB context fails.
    protected List<T_AlignedRnaSequence> abstractAlignedRnaSequence;
    protected List<T_AlignedDnaSequence> abstractAlignedDnaSequence;
    protected List<T_AlignedSecondaryStructureSequence> abstractAlignedSecondaryStructureSequence;
    protected List<T_AlignedAminoAcidSequence> abstractAlignedAminoAcidSequence;
    protected List<T_AlignedRnaSecondaryStructureSequence> abstractAlignedRnaSecondaryStructureSequence;
    // Boxed so that an absent attribute stays null and can be told apart from 0.0.
    @XmlAttribute
    protected Double score;
    // Written as one attribute with values separated by whitespace. Unlike in T_Classification, it
    // is not marked required here.
    @XmlAttribute
    protected List<String> source;
    // On unmarshal, leading and trailing whitespace is removed and inner runs collapse to one
    // space. Setters do not apply this.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String accNumber;
    @XmlAttribute
    protected String version;
    @XmlAttribute
    protected String date;

    /**
     * Gets the value of the abstractAlignedRnaSequence property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the abstractAlignedRnaSequence property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAbstractAlignedRnaSequence().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link T_AlignedRnaSequence }
     */
    public List<T_AlignedRnaSequence> getAbstractAlignedRnaSequence() {
	// Created lazily, so the getter never returns null. isSetAbstractAlignedRnaSequence() stays
	// false until an element is added.
	if (abstractAlignedRnaSequence == null) {
	    abstractAlignedRnaSequence = new ArrayList<T_AlignedRnaSequence>();
	}
	return this.abstractAlignedRnaSequence;
    }

    /**
     * Returns true if {@link #getAbstractAlignedRnaSequence()} returns a non-empty list.
     */
    public boolean isSetAbstractAlignedRnaSequence() {
	return ((this.abstractAlignedRnaSequence != null) && (!this.abstractAlignedRnaSequence.isEmpty()));
    }

    /**
     * Sets the {@link #getAbstractAlignedRnaSequence()} to null.
     */
    public void unsetAbstractAlignedRnaSequence() {
	// Drops the list. References returned earlier become detached, and the next getter call yields
	// a fresh empty list.
	this.abstractAlignedRnaSequence = null;
    }

    /**
     * Gets the value of the abstractAlignedDnaSequence property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the abstractAlignedDnaSequence property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAbstractAlignedDnaSequence().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link T_AlignedDnaSequence }
     */
    public List<T_AlignedDnaSequence> getAbstractAlignedDnaSequence() {
	// Same lazy creation and isSet rule as the RNA list.
	if (abstractAlignedDnaSequence == null) {
	    abstractAlignedDnaSequence = new ArrayList<T_AlignedDnaSequence>();
	}
	return this.abstractAlignedDnaSequence;
    }

    /**
     * Returns true if {@link #getAbstractAlignedDnaSequence()} returns a non-empty list.
     */
    public boolean isSetAbstractAlignedDnaSequence() {
	return ((this.abstractAlignedDnaSequence != null) && (!this.abstractAlignedDnaSequence.isEmpty()));
    }

    /**
     * Sets the {@link #getAbstractAlignedDnaSequence()} to null.
     */
    public void unsetAbstractAlignedDnaSequence() {
	this.abstractAlignedDnaSequence = null;
    }

    /**
     * Gets the value of the abstractAlignedSecondaryStructureSequence property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the abstractAlignedSecondaryStructureSequence property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAbstractAlignedSecondaryStructureSequence().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link T_AlignedSecondaryStructureSequence }
     */
    public List<T_AlignedSecondaryStructureSequence> getAbstractAlignedSecondaryStructureSequence() {
	// Same lazy creation and isSet rule as the RNA list.
	if (abstractAlignedSecondaryStructureSequence == null) {
	    abstractAlignedSecondaryStructureSequence = new ArrayList<T_AlignedSecondaryStructureSequence>();
	}
	return this.abstractAlignedSecondaryStructureSequence;
    }

    /**
     * Returns true if {@link #getAbstractAlignedSecondaryStructureSequence()} returns a non-empty list.
     */
    public boolean isSetAbstractAlignedSecondaryStructureSequence() {
	return ((this.abstractAlignedSecondaryStructureSequence != null)
		&& (!this.abstractAlignedSecondaryStructureSequence.isEmpty()));
    }

    /**
     * Sets the {@link #getAbstractAlignedSecondaryStructureSequence()} to null.
     */
    public void unsetAbstractAlignedSecondaryStructureSequence() {
	this.abstractAlignedSecondaryStructureSequence = null;
    }

    /**
     * Gets the value of the abstractAlignedAminoAcidSequence property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the abstractAlignedAminoAcidSequence property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAbstractAlignedAminoAcidSequence().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link T_AlignedAminoAcidSequence }
     */
    public List<T_AlignedAminoAcidSequence> getAbstractAlignedAminoAcidSequence() {
	// Same lazy creation and isSet rule as the RNA list.
	if (abstractAlignedAminoAcidSequence == null) {
	    abstractAlignedAminoAcidSequence = new ArrayList<T_AlignedAminoAcidSequence>();
	}
	return this.abstractAlignedAminoAcidSequence;
    }

    /**
     * Returns true if {@link #getAbstractAlignedAminoAcidSequence()} returns a non-empty list.
     */
    public boolean isSetAbstractAlignedAminoAcidSequence() {
	return ((this.abstractAlignedAminoAcidSequence != null)
		&& (!this.abstractAlignedAminoAcidSequence.isEmpty()));
    }

    /**
     * Sets the {@link #getAbstractAlignedAminoAcidSequence()} to null.
     */
    public void unsetAbstractAlignedAminoAcidSequence() {
	this.abstractAlignedAminoAcidSequence = null;
    }

    /**
     * Gets the value of the abstractAlignedRnaSecondaryStructureSequence property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the abstractAlignedRnaSecondaryStructureSequence property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAbstractAlignedRnaSecondaryStructureSequence().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link T_AlignedRnaSecondaryStructureSequence }
     */
    public List<T_AlignedRnaSecondaryStructureSequence> getAbstractAlignedRnaSecondaryStructureSequence() {
	// Same lazy creation and isSet rule as the RNA list.
	if (abstractAlignedRnaSecondaryStructureSequence == null) {
	    abstractAlignedRnaSecondaryStructureSequence = new ArrayList<T_AlignedRnaSecondaryStructureSequence>();
	}
	return this.abstractAlignedRnaSecondaryStructureSequence;
    }

    /**
     * Returns true if {@link #getAbstractAlignedRnaSecondaryStructureSequence()} returns a non-empty list.
     */
    public boolean isSetAbstractAlignedRnaSecondaryStructureSequence() {
	return ((this.abstractAlignedRnaSecondaryStructureSequence != null)
		&& (!this.abstractAlignedRnaSecondaryStructureSequence.isEmpty()));
    }

    /**
     * Sets the {@link #getAbstractAlignedRnaSecondaryStructureSequence()} to null.
     */
    public void unsetAbstractAlignedRnaSecondaryStructureSequence() {
	this.abstractAlignedRnaSecondaryStructureSequence = null;
    }

    /**
     * Gets the value of the score property.
     *
     * @return possible object is {@link Double }
     *
     */
    public double getScore() {
	// Unboxing a null Double would throw NullPointerException. This check raises
	// IllegalStateException instead, so callers should test isSetScore() before reading.
	if (score == null) {
	    throw new IllegalStateException("score is not set");
	}
	return score;
    }

    /**
     * Sets the value of the score property.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setScore(double value) {
	// The parameter is a primitive, so this cannot clear the score; use unsetScore() for that.
	this.score = value;
    }

    /**
     * Returns true if {@link #getScore()} is not null.
     */
    public boolean isSetScore() {
	return (this.score != null);
    }

    /**
     * Sets the {@link #getScore()} to null.
     */
    public void unsetScore() {
	this.score = null;
    }

    /**
     * Gets the value of the source property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the source property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSource().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getSource() {
	// Lazily created and never null. Empty still counts as unset for isSetSource().
	if (source == null) {
	    source = new ArrayList<String>();
	}
	return this.source;
    }

    /**
     * Returns true if {@link #getSource()} returns a non-empty list.
     */
    public boolean isSetSource() {
	return ((this.source != null) && (!this.source.isEmpty()));
    }

    /**
     * Sets the {@link #getSource()} to null.
     */
    public void unsetSource() {
	this.source = null;
    }

    /**
     * Gets the value of the accNumber property.
     *
     * @return possible object is {@link String }
     */
    public String getAccNumber() {
	return accNumber;
    }

    /**
     * Sets the value of the accNumber property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAccNumber(String value) {
	this.accNumber = value;
    }

    /**
     * Returns true if {@link #getAccNumber()} is not null.
     */
    public boolean isSetAccNumber() {
	return (this.accNumber != null);
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     */
    public String getVersion() {
	// Unset reads as "##missing". isSetVersion() is the only way to know whether the attribute was
	// present.
	if (version == null) {
	    return "##missing";
	} else {
	    return version;
	}
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVersion(String value) {
	this.version = value;
    }

    /**
     * Returns true if {@link #getVersion()} is not null.
     */
    public boolean isSetVersion() {
	return (this.version != null);
    }

    /**
     * Gets the value of the date property.
     *
     * @return possible object is {@link String }
     */
    public String getDate() {
	// Same default as getVersion; isSetDate() distinguishes an absent date.
	if (date == null) {
	    return "##missing";
	} else {
	    return date;
	}
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDate(String value) {
	this.date = value;
    }

    /**
     * Returns true if {@link #getDate()} is not null.
     */
    public boolean isSetDate() {
	return (this.date != null);
    }

}
