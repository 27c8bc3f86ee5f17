package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of a point in space with atom descriptions.
 *
 * <p>Java class for atom complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="atom">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="x" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="y" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="z" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atom")
public class T_Atom {

    /**
     * A plain string rather than T_AtomNames, so any atom type text is accepted on reading.
     */
    @XmlAttribute(required = true)
    protected String type;
    /**
     * Primitive coordinate: an absent attribute leaves 0.0, so a missing value cannot be told
     * apart from a real zero.
     */
    @XmlAttribute(required = true)
    protected double x;
    /**
     * Same primitive default of 0.0 when unset.
     */
    @XmlAttribute(required = true)
    protected double y;
    /**
     * Same primitive default of 0.0 when unset.
     */
    @XmlAttribute(required = true)
    protected double z;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     */
    public void setType(final String value) {
        type = value;
    }

    /**
     * Returns whether property is set.
     * @return true if the property is set
     */
    public boolean isSetType() {
        // An empty type string still counts as set.
        return type != null;
    }

    /**
     * Gets the value of the x property.
     *
     * @return possible object is {@link Double }
     */
    public double getX() {
        return x;
    }

    /**
     * Sets the value of the x property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setX(final double value) {
        x = value;
    }

    /**
     * Returns whether property is set.
     * @return true if the property is set
     */
    public boolean isSetX() {
        // Always true, since a primitive double cannot be unset; this does not show that the
        // attribute was present.
        return true;
    }

    /**
     * Gets the value of the y property.
     *
     * @return possible object is {@link Double }
     */
    public double getY() {
        return y;
    }

    /**
     * Sets the value of the y property.
     *
     * @param value allowed object is {@link Double }
     */
    public void setY(final double value) {
        y = value;
    }

    /**
     * Returns whether property is set.
     * @return true if the property is set
     */
    public boolean isSetY() {
        // Always true for the same reason as isSetX.
        return true;
    }

    /**
     * Gets the value of the z property.
     * @return possible object is {@link Double }
     *
     */
    public double getZ() {
        return z;
    }

    /**
     * Sets the value of the z property.
     * @param value allowed object is {@link Double }
     *
     */
    public void setZ(final double value) {
        z = value;
    }

    /**
    * Returns whether property is set.
    * @return true if the property is set
    */
    public boolean isSetZ() {
        // Always true; a z of 0.0 may mean absent or zero.
        return true;
    }

}
