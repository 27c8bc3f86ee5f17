package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Type of a Multiple Sequence Alignment
 * 
 * <p>Java class for alignedDnaSequence complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="alignedDnaSequence">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="score" type="{http://www.w3.org/2001/XMLSchema}double" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alignedDnaSequence", propOrder = {"value"})
public class T_AlignedDnaSequence {

    // Maps to the element's text, so the whole sequence string is the element body.
    @XmlValue
    protected String value;
    // Boxed so that a missing attribute reads as null and is not written out.
    @XmlAttribute
    protected Double score;

    /**
     * Gets the value of the value property.
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * @param value allowed object is {@link String }
     *
     */
    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * Returns whether a property is set.
     * @return true if the property is set
     */
    public boolean isSetValue() {
        return value != null;
    }

    /**
     * Gets the value of the score property.
     * @return possible object is {@link Double }
     *
     */
    public double getScore() {
        // Unboxing an unset score throws NullPointerException, so callers must test isSetScore
        // first.
        return score;
    }

    /**
     * Sets the value of the score property.
     * @param value allowed object is {@link Double }
     *
     */
    public void setScore(final double value) {
        // Autoboxed, so this can never clear the score; unsetScore does that.
        score = value;
    }

    /**
     * Returns whether the property is set.
     * @return true if the property is set
     */
    public boolean isSetScore() {
        return score != null;
    }

    /**
    * Resets/Unsets a property
    */
    public void unsetScore() {
        // After this, isSetScore is false and getScore throws until a new score is set.
        score = null;
    }

}
