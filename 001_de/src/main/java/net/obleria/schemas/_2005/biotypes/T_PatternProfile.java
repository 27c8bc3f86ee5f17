package net.obleria.schemas._2005.biotypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for patternProfile complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "patternProfile", propOrder = {"abstractPatternProfileMember"})
public class T_PatternProfile {

    // The schema requires this element, but the list here may still be null or empty, and
    // isSetAbstractPatternProfileMember() reports false in both cases. Each member carries its own
    // source and accession on top of the ones set at profile level.
    @XmlElement(required = true)
    protected List<T_PatternProfileMember> abstractPatternProfileMember;
    // Optional here, while T_PatternBase marks source as required. The values are written as one
    // attribute separated by whitespace.
    @XmlAttribute
    protected List<String> source;
    // Whitespace is collapsed only when reading XML, so "  X \t 1 " becomes "X 1". Values set in
    // code are kept as they are.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String accNumber;
    @XmlAttribute
    protected String version;
    @XmlAttribute
    protected String date;

    /**
     * Gets the value of the abstractPatternProfileMember property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the abstractPatternProfileMember property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAbstractPatternProfileMember().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link T_PatternProfileMember }
     */
    public List<T_PatternProfileMember> getAbstractPatternProfileMember() {
	// Lazily created, so the getter never returns null. Adding members through the returned list
	// is the only way to fill it, since there is no setter.
	if (abstractPatternProfileMember == null) {
	    abstractPatternProfileMember = new ArrayList<T_PatternProfileMember>();
	}
	return this.abstractPatternProfileMember;
    }

    /**
     * Returns true if {@link #getAbstractPatternProfileMember()} returns a non-empty list.
     */
    public boolean isSetAbstractPatternProfileMember() {
	return ((this.abstractPatternProfileMember != null) && (!this.abstractPatternProfileMember.isEmpty()));
    }

    /**
     * Sets the {@link #getAbstractPatternProfileMember()} to null.
     */
    public void unsetAbstractPatternProfileMember() {
	// Drops the list. The next getter call returns a new empty list, not the one handed out
	// before.
	this.abstractPatternProfileMember = null;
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
	// Same lazy creation as the member list; an empty list counts as unset.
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
	// An unset version reads as "##missing"; isSetVersion() tells whether the attribute was really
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
	// Same "##missing" default as getVersion.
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
