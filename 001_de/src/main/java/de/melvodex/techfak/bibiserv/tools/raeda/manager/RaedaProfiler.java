/*
 * Converts alignment data between the JAXB AlignmentML tree and the RAlignment model, in both
 * directions. createRAlignmentObjekt reads the sequences of the first alignment entry and derives
 * one common sequence type for the whole alignment. It also stores the source JAXBElement in the
 * RAlignment. createAlignmentMLObjekt writes the edited sequences back into that stored element
 * rather than building a new one. The reverse conversion therefore needs an RAlignment that
 * already carries an element, as the forward conversion leaves it.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.manager;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.RSequenceType;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RSequence;

import javax.xml.bind.JAXBElement;

import net.obleria.schemas._2005.biotypes.T_AlignedAminoAcidSequence;
import net.sourceforge.hobit.xsds._20060602.alignmentml.AlignedNucleotideSequence;
import net.sourceforge.hobit.xsds._20060602.alignmentml.AlignmentML;
import net.sourceforge.hobit.xsds._20060602.alignmentml.AlignmentWithProgramType;
import net.sourceforge.hobit.xsds._20060602.alignmentml.ObjectFactory;
import net.sourceforge.hobit.xsds._20060602.alignmentml.SequenceType;

public class RaedaProfiler {

    /**
     * Compute a RAlignment object of a JAXBElement and a String, which
     * represents a <code>AlignmentML</code> object and the title, for it
     *
     * @param alignmentML <code>JAXBElement</code> object
     * @param title <code>String</code> object
     * @return <code>RAlignment</code> object
     */
    public static RAlignment createRAlignmentObjekt(JAXBElement alignmentML, String title) {
        RAlignment rAlignment = new RAlignment();
        AlignmentML aML = (AlignmentML) alignmentML.getValue();
        rAlignment.setTitel(title);
        // Only the first alignment entry is read, and it is cast to AlignmentWithProgramType. An
        // empty alignment list throws IndexOutOfBoundsException here.
        for (SequenceType rse : ((AlignmentWithProgramType) aML.getAlignment().get(0)).getSequence()) {
            rAlignment.addSequence(createAVSequence(rse));
        }
        // The type returned for index 0 is the reference that every sequence is compared with.
        RSequenceType sequenceType = rAlignment.getSequenceType(0);
        boolean isEqual = true;
        for (RSequence rAVSequence : rAlignment.getSequenceList()) {
            // Example: types NUCLEIC_ACID, NUCLEIC_ACID, AMINO_ACID differ, so the alignment type
            // falls back to FREE_SEQUENCE.
            if (rAVSequence.getType() != sequenceType) {
                isEqual = false;
            }
        }
        if (isEqual) {
            rAlignment.setSequenceType(sequenceType);
        } else {
            rAlignment.setSequenceType(RSequenceType.FREE_SEQUENCE);
        }
        // The source element is kept so that createAlignmentMLObjekt can write changes back into
        // the same tree.
        rAlignment.setElement(alignmentML);
        return rAlignment;
    }

    /**
     * Compute and return a <code>AlignmentML</code> object of the given
     * <code>RAlignment</code> object
     *
     * @param rAlignment <code>RAlignment</code> object
     * @return <code>JAXBElement</code> holding the <code>AlignmentML</code> object
     */
    public static JAXBElement createAlignmentMLObjekt(RAlignment rAlignment) {
        // The stored tree is changed in place, so the returned element is the same object held by
        // rAlignment.
        AlignmentML aML = (AlignmentML) rAlignment.getElement().getValue();

        ObjectFactory mlFactory = new ObjectFactory();
        net.obleria.schemas._2005.biotypes.ObjectFactory bioFactory = new net.obleria.schemas._2005.biotypes.ObjectFactory();
        ((AlignmentWithProgramType) aML.getAlignment().get(0)).getSequence().clear();
        T_AlignedAminoAcidSequence taaas;
        AlignedNucleotideSequence ans;
        for (RSequence rsequence : rAlignment.getSequenceList()) {
            SequenceType seqT = mlFactory.createSequenceType();
            // The id is always copied, while the other fields are copied only when non-null, so
            // absent fields stay unset in the output.
            seqT.setSeqID(rsequence.getId());
            if (rsequence.getDescription() != null) {
                seqT.setDescription(rsequence.getDescription());
            }
            if (rsequence.getComment() != null) {
                seqT.setComment(rsequence.getComment());
            }
            if (rsequence.getName() != null) {
                seqT.setName(rsequence.getName());
            }
            // A null type throws NullPointerException in this enum switch. A type that matches no
            // case still adds the sequence, but with no aligned content.
            switch (rsequence.getType()) {
                case NUCLEIC_ACID:
                    ans = mlFactory.createAlignedNucleotideSequence();
                    ans.setValue(rsequence.getSequnce());
                    seqT.setAlignedNucleicAcidSequence(ans);
                    break;
                case AMINO_ACID:
                    taaas = bioFactory.createT_AlignedAminoAcidSequence();
                    taaas.setValue(rsequence.getSequnce());
                    seqT.setAlignedAminoAcidSequence(taaas);
                    break;
                case FREE_SEQUENCE:
                    seqT.setAlignedFreeSequence(rsequence.getSequnce());
                    break;
            }
            ((AlignmentWithProgramType) aML.getAlignment().get(0)).getSequence().add(seqT);
        }
        return rAlignment.getElement();
    }

    /**
     * Create a object of the type RSequence, initialize it with the given
     * <code>SequenceType</code> object und returns it.
     *
     * @param st <code>SequenceType</code> object
     * @return <code>RSequence</code> object
     */
    private static RSequence createAVSequence(SequenceType st) {
        RSequence sequece = new RSequence();
        // Each field is copied only when it is set in the XML, so missing fields keep the
        // RSequence defaults.
        if (st.isSetSeqID()) {
            sequece.setId(st.getSeqID());
        }
        if (st.isSetName()) {
            sequece.setName(st.getName());
        }
        if (st.isSetSynonyms()) {
            sequece.setSynonyms(st.getSynonyms());
        }
        if (st.isSetComment()) {
            sequece.setComment(st.getComment());
        }
        if (st.isSetDescription()) {
            sequece.setDescription(st.getDescription());
        }
        if (st.isSetAlignedFreeSequence()) {
            sequece.setType(RSequenceType.FREE_SEQUENCE);
            sequece.setSequnce(st.getAlignedFreeSequence());
        }
        // If more than one sequence kind is set, the later checks overwrite the earlier ones:
        // amino acid beats nucleic acid, which beats free sequence.
        if (st.isSetAlignedNucleicAcidSequence()) {
            sequece.setType(RSequenceType.NUCLEIC_ACID);
            sequece.setSequnce(st.getAlignedNucleicAcidSequence().getValue());
        }
        if (st.isSetAlignedAminoAcidSequence()) {
            sequece.setType(RSequenceType.AMINO_ACID);
            sequece.setSequnce(st.getAlignedAminoAcidSequence().getValue());
        }
        return sequece;
    }
}
