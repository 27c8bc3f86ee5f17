/*
 * Binds the two allowed XML strings of secondaryStructureSequenceSources to enum constants; its
 * "urn:bts:pdb" literal is the same text as in atomStructureSources, but the two enums are
 * separate types.
 */
package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for secondaryStructureSequenceSources.
 */
@XmlType(name = "secondaryStructureSequenceSources")
@XmlEnum
public enum T_SecondaryStructureSequenceSources {

    @XmlEnumValue("urn:bts:dssp")
    URN_BTS_DSSP("urn:bts:dssp"),
    @XmlEnumValue("urn:bts:pdb")
    URN_BTS_PDB("urn:bts:pdb");
    private final String value;

    T_SecondaryStructureSequenceSources(String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    /**
     * Exact, case-sensitive match over both constants; unknown or null input throws
     * IllegalArgumentException.
     */
    public static T_SecondaryStructureSequenceSources fromValue(String v) {
	for (T_SecondaryStructureSequenceSources c : T_SecondaryStructureSequenceSources.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
