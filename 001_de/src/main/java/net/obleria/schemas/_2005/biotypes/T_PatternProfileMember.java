package net.obleria.schemas._2005.biotypes;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for patternProfileMember complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "patternProfileMember")
public class T_PatternProfileMember extends T_PatternBase {

    /**
     * Schema type positiveInteger means 1 or more in XML. setOccurence stores any BigInteger,
     * including zero, negatives or null.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger occurence;

    /**
     * Gets the value of the occurence property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getOccurence() {
	// Null when unset; no default is supplied.
	return occurence;
    }

    /**
     * Sets the value of the occurence property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setOccurence(BigInteger value) {
	this.occurence = value;
    }

    /**
     * Returns true if {@link #getOccurence()} is not null.
     */
    public boolean isSetOccurence() {
	return (this.occurence != null);
    }

}
