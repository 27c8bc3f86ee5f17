package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * List of possible alignment sources
 *
 * <p>Java class for alignmentSources.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="alignmentSources">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="urn:bts:clustalw"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "alignmentSources")
@XmlEnum
public enum T_AlignmentSources {

    /**
     * The XML literal and the stored value must stay identical, since fromValue matches on the
     * stored string.
     */
    @XmlEnumValue("urn:bts:clustalw") URN_BTS_CLUSTALW("urn:bts:clustalw");
    private final String value;

    T_AlignmentSources(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match against each constant's XML value.
     */
    public static T_AlignmentSources fromValue(final String v) {
        for (T_AlignmentSources c: T_AlignmentSources.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown or null input throws, with the input itself as the message.
        throw new IllegalArgumentException(v);
    }

}
