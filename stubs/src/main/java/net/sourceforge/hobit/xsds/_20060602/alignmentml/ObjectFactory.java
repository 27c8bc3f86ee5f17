package net.sourceforge.hobit.xsds._20060602.alignmentml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Stand-in for the AlignmentML binding's object factory (outside code, see package-info):
 * declares the root element <code>alignmentML</code> and makes the types RAEDA creates.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AlignmentML_QNAME = new QName("http://hobit.sourceforge.net/xsds/20060602/alignmentML", "alignmentML");

    public SequenceType createSequenceType() {
        return new SequenceType();
    }

    public AlignedNucleotideSequence createAlignedNucleotideSequence() {
        return new AlignedNucleotideSequence();
    }

    @XmlElementDecl(namespace = "http://hobit.sourceforge.net/xsds/20060602/alignmentML", name = "alignmentML")
    public JAXBElement<AlignmentML> createAlignmentML(AlignmentML value) {
        return new JAXBElement<AlignmentML>(_AlignmentML_QNAME, AlignmentML.class, null, value);
    }
}
