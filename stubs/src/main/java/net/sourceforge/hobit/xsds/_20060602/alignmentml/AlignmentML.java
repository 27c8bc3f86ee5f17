package net.sourceforge.hobit.xsds._20060602.alignmentml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stand-in for the AlignmentML binding's root type (outside code, see package-info):
 * a list of <code>alignment</code> elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"alignment"})
public class AlignmentML {

    @XmlElement(required = true)
    protected List<AlignmentWithProgramType> alignment;

    public List<AlignmentWithProgramType> getAlignment() {
        if (alignment == null) {
            alignment = new ArrayList<AlignmentWithProgramType>();
        }
        return alignment;
    }
}
