package net.obleria.schemas._2005.biotypes;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Mapping element is BioKnowledge
 *
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.obleria.net/2005/biotypes}T_AnyContent">
 *       &lt;attribute name="to" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;anyAttribute processContents='lax'/>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "mapping")
public class E_Mapping
    extends T_AnyContent {

    /**
     * Required attribute; JAXB leaves it null if the document omits it, so callers should check
     * isSetTo.
     */
    @XmlAttribute(required = true)
    protected String to;
    /**
     * Holds attributes not bound to a field, so they are kept when the element is written back.
     */
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the to property.
     *
     * @return possible object is {@link String }
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTo(final String value) {
        to = value;
    }

    /**
    * Returns whether property is set.
    * @return true if the property is set
    */
    public boolean isSetTo() {
        // An empty string still counts as set.
        return to != null;
    }

    /**
     * Returns the live map, so changes go straight into the object.
     */
    public Map<QName, String> getOtherAttributes() {
      return otherAttributes;
    }

}
