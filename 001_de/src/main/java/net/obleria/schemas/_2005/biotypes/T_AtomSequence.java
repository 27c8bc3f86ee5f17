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
 * Type of a 3D structure annotated atom sequence.
 *
 * <p>Java class for atomSequence complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="atomSequence">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://schemas.obleria.net/2005/biotypes}abstractAtom" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="unit" type="{http://schemas.obleria.net/2005/biotypes}distanceUnits" default="Angstroem" />
 *       &lt;attribute name="accNumber" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="source" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" default="##missing" />
 *       &lt;attribute name="date" type="{http://www.w3.org/2001/XMLSchema}string" default="##missing" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atomSequence", propOrder = {
    "abstractAtom"
})
public class T_AtomSequence {

    // Required, and the schema allows one or more atoms; each item is written as an abstractAtom
    // element.
    @XmlElement(required = true)
    protected List<T_Atom> abstractAtom;
    // Null when absent; getUnit then returns the default without storing it.
    @XmlAttribute
    protected T_DistanceUnits unit;
    // Whitespace is collapsed on reading, matching the token type of accNumber.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String accNumber;
    // A list held in one attribute, so JAXB writes it as whitespace-separated items; an item
    // holding a space is read back as two.
    @XmlAttribute
    protected List<String> source;
    // Null when absent; getVersion substitutes the "##missing" default.
    @XmlAttribute
    protected String version;
    // Null when absent; getDate substitutes the "##missing" default.
    @XmlAttribute
    protected String date;

    /**
     * Gets the value of the abstractAtom property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abstractAtom property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAbstractAtom().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link T_Atom }
     * @return list of objects  {@link T_Atom }
     *
     */
    public List<T_Atom> getAbstractAtom() {
        // Lazily creates the list, so this getter never returns null, and calling it alone creates
        // an empty list.
        if (abstractAtom == null) {
            abstractAtom = new ArrayList<T_Atom>();
        }
        return abstractAtom;
    }

    /**
     * Returns whether the list is set.
     * @return true if the list is not null and not empty
     */
    public boolean isSetAbstractAtom() {
        // An empty list counts as unset, the same as null.
        return ((abstractAtom != null) && (!abstractAtom.isEmpty()));
    }

    /**
     * Reset/Unset the list
     */
    public void unsetAbstractAtom() {
        // Drops the list; a reference obtained earlier from getAbstractAtom is no longer attached
        // to this object.
        abstractAtom = null;
    }

    /**
     * Gets the value of the unit property.
     *
     * @return possible object is {@link T_DistanceUnits }
     */
    public T_DistanceUnits getUnit() {
        // Falls back to the schema default ANGSTROEM without storing it, so isSetUnit stays false.
        if (unit == null) {
            return T_DistanceUnits.ANGSTROEM;
        } else {
            return unit;
        }
    }

    /**
     * Sets the value of the unit property.
     *
     * @param value allowed object is {@link T_DistanceUnits }
     */
    public void setUnit(final T_DistanceUnits value) {
        // Null returns the unit to its default, unset state.
        unit = value;
    }

    /**
     * Returns whether the property is set.
     * @return true if the property is set
     */
    public boolean isSetUnit() {
        return unit != null;
    }

    /**
     * Gets the value of the accNumber property.
     * @return possible object is {@link String }
     *
     */
    public String getAccNumber() {
        return accNumber;
    }

    /**
     * Sets the value of the accNumber property.
     * @param value allowed object is {@link String }
     *
     */
    public void setAccNumber(final String value) {
        accNumber = value;
    }

    /**
     * Returns whether property is set.
     * @return true if the property is set
     */
    public boolean isSetAccNumber() {
        // True for any non-null value, including an empty string.
        return accNumber != null;
    }

    /**
     * Gets the value of the source property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the source property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSource().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * @return list of objects  {@link String }
     *
     */
    public List<String> getSource() {
        // Lazy creation, as in getAbstractAtom: never returns null, and adds go into this object.
        if (source == null) {
            source = new ArrayList<String>();
        }
        return source;
    }

    /**
    * Returns whether the list is set.
    * @return true if the list is not null and not empty
    */
    public boolean isSetSource() {
        // An empty source list is treated as not set.
        return ((source != null) && (!source.isEmpty()));
    }

    /**
     * Reset/Unset the list
     */
    public void unsetSource() {
      // Detaches the list; any reference returned before no longer affects this object.
      source = null;
    }

    /**
     * Gets the value of the version property.
     * @return possible object is {@link String }
     *
     */
    public String getVersion() {
        // When unset, returns the schema default string without storing it, so isSetVersion stays
        // false.
        if (version == null) {
            return "##missing"; //NOI18N
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * @param value allowed object is {@link String }
     *
     */
    public void setVersion(final String value) {
        // Null restores the default; getVersion then returns "##missing" again.
        version = value;
    }

    /**
     * Returns whether the property is set.
     * @return true if the property is set
     */
    public boolean isSetVersion() {
        // False while getVersion is returning the default.
        return version != null;
    }

    /**
     * Gets the value of the date property.
     * @return possible object is {@link String }
     *
     */
    public String getDate() {
        // Same default handling as getVersion: the sentinel is returned, not stored.
        if (date == null) {
            return "##missing"; //NOI18N
        } else {
            return date;
        }
    }

    /**
     * Sets the value of the date property.
     * @param value allowed object is {@link String }
     *
     */
    public void setDate(final String value) {
        date = value;
    }

    /**
     * Returns whether the property is set.
     * @return true if the property is set
     */
    public boolean isSetDate() {
        // False while getDate is returning "##missing"; a stored date is never replaced by the
        // default.
        return date != null;
    }

}
