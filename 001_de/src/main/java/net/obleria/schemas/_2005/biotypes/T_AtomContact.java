package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of a contact between two atoms.
 *
 * <p>Java class for atomContact complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="atomContact">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.obleria.net/2005/biotypes}atomConnection">
 *       &lt;attribute name="distance" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="unit" type="{http://schemas.obleria.net/2005/biotypes}distanceUnits" default="Angstroem" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atomContact")
public class T_AtomContact
    extends T_AtomConnection {

    /**
     * Primitive, so a missing distance reads as 0.0.
     */
    @XmlAttribute(required = true)
    protected double distance;
    /**
     * Null means the attribute was absent; getUnit then supplies the schema default.
     */
    @XmlAttribute
    protected T_DistanceUnits unit;

    /**
     * Gets the value of the distance property.
     *
     * @return possible object is {@link Double }
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Sets the value of the distance property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setDistance(final double value) {
        distance = value;
    }

    /**
     * Returns whether property is set.
     * @return true if the property is set
     */
    public boolean isSetDistance() {
        // Always true because a primitive has no unset state.
        return true;
    }

    /**
     * Gets the value of the unit property.
     *
     * @return possible object is {@link T_DistanceUnits }
     */
    public T_DistanceUnits getUnit() {
        // Returns the schema default when unset but does not store it, so isSetUnit stays false
        // and the attribute is left out on write.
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
        // Passing null restores the unset state, and getUnit falls back to ANGSTROEM again.
        unit = value;
    }

    /**
     * Returns whether the property is set.
     * @return true if the property is set
     */
    public boolean isSetUnit() {
        return unit != null;
    }

}
