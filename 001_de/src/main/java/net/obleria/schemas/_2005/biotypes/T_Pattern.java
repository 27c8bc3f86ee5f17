package net.obleria.schemas._2005.biotypes;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for pattern complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pattern")
public class T_Pattern extends T_PatternBase {

    /**
     * Both bounds are arbitrary-size integers and are required by the schema. The setters store
     * any value, including null or a from greater than to.
     */
    @XmlAttribute(required = true)
    protected BigInteger from;
    @XmlAttribute(required = true)
    protected BigInteger to;

    /**
     * Gets the value of the from property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getFrom() {
	// Returns null when unset; there is no default, unlike version and date.
	return from;
    }

    /**
     * Sets the value of the from property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setFrom(BigInteger value) {
	this.from = value;
    }

    /**
     * Returns true if {@link #getFrom()} is not null.
     */
    public boolean isSetFrom() {
	return (this.from != null);
    }

    /**
     * Gets the value of the to property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getTo() {
	return to;
    }

    /**
     * Sets the value of the to property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setTo(BigInteger value) {
	this.to = value;
    }

    /**
     * Returns true if {@link #getTo()} is not null.
     */
    public boolean isSetTo() {
	return (this.to != null);
    }

}
