package net.obleria.schemas._2005.biotypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of an atom.
 *
 * <p>Java class for atomNames.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="atomNames">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="H"/>
 *     &lt;enumeration value="C"/>
 *     &lt;enumeration value="CA"/>
 *     &lt;enumeration value="CB"/>
 *     &lt;enumeration value="O"/>
 *     &lt;enumeration value="N"/>
 *     &lt;enumeration value="S"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "atomNames")
@XmlEnum
public enum T_AtomNames {

    /**
     * Constant names double as XML values, so renaming a constant changes the accepted and written
     * text.
     */
    H,
    C,
    CA,
    CB,
    O,
    N,
    S;

    /**
     * Relies on the constant name being the XML literal.
     */
    public String value() {
        return name();
    }

    public static T_AtomNames fromValue(final String v) {
        // Case-sensitive; an unknown name throws IllegalArgumentException and null throws
        // NullPointerException, as Enum.valueOf does.
        return valueOf(v);
    }

}
