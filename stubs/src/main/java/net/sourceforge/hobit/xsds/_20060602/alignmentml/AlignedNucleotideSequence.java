package net.sourceforge.hobit.xsds._20060602.alignmentml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Stand-in for the AlignmentML binding's aligned nucleic-acid sequence (outside code, see
 * package-info): the sequence as element text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alignedNucleotideSequence", propOrder = {"value"})
public class AlignedNucleotideSequence {

    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
