/*
 * Binds the schema's atomStructureSources type, which allows one XML string, to a single enum
 * constant so JAXB can read and write it.
 */
package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for atomStructureSources.
 */
@XmlType(name = "atomStructureSources")
@XmlEnum
public enum T_AtomStructureSources {

    @XmlEnumValue("urn:bts:pdb")
    URN_BTS_PDB("urn:bts:pdb");
    private final String value;

    T_AtomStructureSources(String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    /**
     * Exact, case-sensitive match; null or any other string throws IllegalArgumentException
     * carrying the input.
     */
    public static T_AtomStructureSources fromValue(String v) {
	for (T_AtomStructureSources c : T_AtomStructureSources.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
