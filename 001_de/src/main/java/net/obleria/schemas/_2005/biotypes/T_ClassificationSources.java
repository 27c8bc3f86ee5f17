/*
 * Binds the two allowed XML strings of the classificationSources schema type to enum constants, so
 * JAXB reads and writes them as the exact literal strings shown.
 */
package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for classificationSources.
 */
@XmlType(name = "classificationSources")
@XmlEnum
public enum T_ClassificationSources {

    @XmlEnumValue("urn:bts:cath")
    URN_BTS_CATH("urn:bts:cath"),
    @XmlEnumValue("urn:bts:scop")
    URN_BTS_SCOP("urn:bts:scop");
    private final String value;

    T_ClassificationSources(String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    /**
     * Linear scan over both constants with String.equals; a null or unmatched input falls through
     * to IllegalArgumentException.
     */
    public static T_ClassificationSources fromValue(String v) {
	for (T_ClassificationSources c : T_ClassificationSources.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
