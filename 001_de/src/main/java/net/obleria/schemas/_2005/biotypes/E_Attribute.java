package net.obleria.schemas._2005.biotypes;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Type of a classification attribute
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}Name" />
 *       &lt;attribute name="namespace" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;anyAttribute processContents='lax'/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "attribute")
public class E_Attribute {

    /**
     * Required on unmarshalling; CollapsedStringAdapter trims the value and collapses inner
     * whitespace runs to single spaces, as the XML Name type expects.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String name;
    /**
     * Optional attribute, so it stays null when absent from the document.
     */
    @XmlAttribute
	@XmlSchemaType(name = "anyURI")
	protected String namespace;
    /**
     * Collects every attribute on the element that is not bound to a field, keyed by qualified
     * name, so unknown attributes survive a read and write round trip.
     */
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the name property.
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * @param value allowed object is {@link String }
     *
     */
    public void setName(final String value) {
        name = value;
    }

    /**
     * Returns whether the name property is set.
     * @return true if the property is set
     */
    public boolean isSetName() {
        // True only for a non-null name; an empty string still counts as set.
        return name != null;
    }

    /**
     * Gets the value of the namespace property.
     *
     * @return possible object is {@link String}
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Sets the value of the namespace property.
     *
     * @param value allowed object is {@link String }
     */
    public void setNamespace(final String value) {
        namespace = value;
    }

    /**
     * Returns whether the namespace property is set.
     * @return true if the property is set
     */
    public boolean isSetNamespace() {
        return namespace != null;
    }

    /**
     * Returns the live map, not a copy; entries added here are written out as extra attributes.
     */
    public Map<QName, String> getOtherAttributes() {
      return otherAttributes;
    }

}
