package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of a connnection between two atoms.
 *
 * <p>Java class for atomConnection complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="atomConnection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="atomType1" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="atomType2" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atomConnection")
@XmlSeeAlso({T_AtomContact.class})
public abstract class T_AtomConnection {

    // Abstract base, so JAXB builds only the subclasses named in XmlSeeAlso, here T_AtomContact.
    @XmlAttribute(required = true)
    protected String atomType1;
    // Both atom types are required, but neither is checked against T_AtomNames.
    @XmlAttribute(required = true)
    protected String atomType2;

    /**
     * Gets the value of the atomType1 property.
     *
     * @return possible object is {@link String }
     */
    public String getAtomType1() {
        return atomType1;
    }

    /**
     * Sets the value of the atomType1 property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAtomType1(final String value) {
        atomType1 = value;
    }

    /**
     * Returns whether property is set.
     * @return true if the property is set
     */
    public boolean isSetAtomType1() {
        // True for any non-null string, empty included.
        return atomType1 != null;
    }

    /**
     * Gets the value of the atomType2 property.
     *
     * @return possible object is {@link String }
     */
    public String getAtomType2() {
        return atomType2;
    }

    /**
     * Sets the value of the atomType2 property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAtomType2(final String value) {
        atomType2 = value;
    }

    /**
     * Returns whether property is set.
     * @return true if the property is set
     */
    public boolean isSetAtomType2() {
        // Same null-only test as isSetAtomType1.
        return atomType2 != null;
    }

}
