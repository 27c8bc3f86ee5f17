/*
 * Binds the nine allowed XML strings of nucleotideSequenceSources to enum constants for JAXB. Each
 * constant keeps its literal in value, which value() returns for writing and fromValue matches
 * when reading.
 */
package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for nucleotideSequenceSources.
 */
@XmlType(name = "nucleotideSequenceSources")
@XmlEnum
public enum T_NucleotideSequenceSources {

    @XmlEnumValue("urn:bts:embl")
    URN_BTS_EMBL("urn:bts:embl"),
    @XmlEnumValue("urn:bts:entrez")
    URN_BTS_ENTREZ("urn:bts:entrez"),
    @XmlEnumValue("urn:bts:genbank")
    URN_BTS_GENBANK("urn:bts:genbank"),
    @XmlEnumValue("urn:bts:hugo")
    URN_BTS_HUGO("urn:bts:hugo"),
    @XmlEnumValue("urn:bts:locuslink")
    URN_BTS_LOCUSLINK("urn:bts:locuslink"),
    @XmlEnumValue("urn:bts:mgd")
    URN_BTS_MGD("urn:bts:mgd"),
    @XmlEnumValue("urn:bts:mgi")
    URN_BTS_MGI("urn:bts:mgi"),
    @XmlEnumValue("urn:bts:rgd")
    URN_BTS_RGD("urn:bts:rgd"),
    @XmlEnumValue("urn:bts:sgd")
    URN_BTS_SGD("urn:bts:sgd");
    private final String value;

    T_NucleotideSequenceSources(String v) {
	value = v;
    }

    public String value() {
	return value;
    }

    /**
     * Checks constants in declaration order with String.equals, so lookup cost grows with the
     * list; null or unmatched input throws IllegalArgumentException.
     */
    public static T_NucleotideSequenceSources fromValue(String v) {
	for (T_NucleotideSequenceSources c : T_NucleotideSequenceSources.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }

}
