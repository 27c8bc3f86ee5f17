/*
 * Binds the schema's missing type to one constant whose value, "##missing", is the same text the
 * version and date getters in the classification, alignment and pattern classes return when their
 * field is unset.
 */
package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for missing.
 */
@XmlType(name = "missing")
@XmlEnum
public enum T_Missing {

    @XmlEnumValue("##missing")
    MISSING("##missing");
    private final String value;

    T_Missing(String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    public static T_Missing fromValue(String v) {
	for (T_Missing c : T_Missing.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
