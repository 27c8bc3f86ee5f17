package net.sourceforge.hobit.xsds._20060602.alignmentml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stand-in for the AlignmentML binding's alignment type (outside code, see package-info):
 * the aligned <code>sequence</code> elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alignmentWithProgramType", propOrder = {"sequence"})
public class AlignmentWithProgramType {

    @XmlElement(required = true)
    protected List<SequenceType> sequence;

    public List<SequenceType> getSequence() {
        if (sequence == null) {
            sequence = new ArrayList<SequenceType>();
        }
        return sequence;
    }
}
