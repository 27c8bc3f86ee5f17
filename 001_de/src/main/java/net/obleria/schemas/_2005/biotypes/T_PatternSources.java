/*
 * Binds the four allowed XML strings of patternSources to enum constants, each storing its literal
 * for JAXB reading and writing.
 */
package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for patternSources.
 */
@XmlType(name = "patternSources")
@XmlEnum
public enum T_PatternSources {

    @XmlEnumValue("urn:bts:interpro")
    URN_BTS_INTERPRO("urn:bts:interpro"),
    @XmlEnumValue("urn:bts:pfam")
    URN_BTS_PFAM("urn:bts:pfam"),
    @XmlEnumValue("urn:bts:prodom")
    URN_BTS_PRODOM("urn:bts:prodom"),
    @XmlEnumValue("urn:bts:prosite")
    URN_BTS_PROSITE("urn:bts:prosite");
    private final String value;

    T_PatternSources(String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    /**
     * Returns the first constant whose stored string equals v exactly, e.g. "urn:bts:pfam" gives
     * URN_BTS_PFAM; null or anything else throws IllegalArgumentException with v as message.
     */
    public static T_PatternSources fromValue(String v) {
	for (T_PatternSources c : T_PatternSources.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
