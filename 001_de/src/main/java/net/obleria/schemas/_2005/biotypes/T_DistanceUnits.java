/*
 * Binds the distanceUnits schema type, which allows one XML string, to a single enum constant for
 * JAXB.
 */
package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for distanceUnits.
 */
@XmlType(name = "distanceUnits")
@XmlEnum
public enum T_DistanceUnits {

    @XmlEnumValue("angstroem")
    ANGSTROEM("angstroem");
    private final String value;

    T_DistanceUnits(String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    /**
     * Only the exact string "angstroem" returns a constant; any other spelling, case or null
     * throws IllegalArgumentException.
     */
    public static T_DistanceUnits fromValue(String v) {
	for (T_DistanceUnits c : T_DistanceUnits.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
