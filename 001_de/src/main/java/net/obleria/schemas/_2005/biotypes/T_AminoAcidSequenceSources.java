package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * List of possible protein sources
 *
 * <p>Java class for aminoAcidSequenceSources.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="aminoAcidSequenceSources">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="urn:bts:pdb"/>
 *     &lt;enumeration value="urn:bts:swissprot"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "aminoAcidSequenceSources")
@XmlEnum
public enum T_AminoAcidSequenceSources {

    /**
     * The XmlEnumValue and the constructor argument must match, since fromValue compares against
     * the stored string.
     */
    @XmlEnumValue("urn:bts:pdb") URN_BTS_PDB("urn:bts:pdb"),
    @XmlEnumValue("urn:bts:swissprot") URN_BTS_SWISSPROT("urn:bts:swissprot");
    private final String value;

    T_AminoAcidSequenceSources(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive search over all constants by XML value.
     */
    public static T_AminoAcidSequenceSources fromValue(final String v) {
        for (T_AminoAcidSequenceSources c: T_AminoAcidSequenceSources.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any string not listed, including null, because equals(null) is false for
        // every constant.
        throw new IllegalArgumentException(v);
    }

}
