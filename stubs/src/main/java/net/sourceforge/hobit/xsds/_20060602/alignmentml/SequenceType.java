package net.sourceforge.hobit.xsds._20060602.alignmentml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import net.obleria.schemas._2005.biotypes.T_AlignedAminoAcidSequence;

/**
 * Stand-in for the AlignmentML binding's sequence type (outside code, see package-info):
 * attribute <code>seqID</code>, optional name, synonyms, comment, description and one of the
 * aligned nucleic-acid, amino-acid or free sequences.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sequenceType", propOrder = {"name", "synonyms", "comment", "description",
    "alignedNucleicAcidSequence", "alignedAminoAcidSequence", "alignedFreeSequence"})
public class SequenceType {

    protected String name;
    protected List<String> synonyms;
    protected String comment;
    protected String description;
    protected AlignedNucleotideSequence alignedNucleicAcidSequence;
    protected T_AlignedAminoAcidSequence alignedAminoAcidSequence;
    protected String alignedFreeSequence;
    @XmlAttribute
    protected String seqID;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public boolean isSetName() {
        return name != null;
    }

    public List<String> getSynonyms() {
        if (synonyms == null) {
            synonyms = new ArrayList<String>();
        }
        return synonyms;
    }

    public boolean isSetSynonyms() {
        return synonyms != null && !synonyms.isEmpty();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    public boolean isSetComment() {
        return comment != null;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public boolean isSetDescription() {
        return description != null;
    }

    public AlignedNucleotideSequence getAlignedNucleicAcidSequence() {
        return alignedNucleicAcidSequence;
    }

    public void setAlignedNucleicAcidSequence(AlignedNucleotideSequence value) {
        alignedNucleicAcidSequence = value;
    }

    public boolean isSetAlignedNucleicAcidSequence() {
        return alignedNucleicAcidSequence != null;
    }

    public T_AlignedAminoAcidSequence getAlignedAminoAcidSequence() {
        return alignedAminoAcidSequence;
    }

    public void setAlignedAminoAcidSequence(T_AlignedAminoAcidSequence value) {
        alignedAminoAcidSequence = value;
    }

    public boolean isSetAlignedAminoAcidSequence() {
        return alignedAminoAcidSequence != null;
    }

    public String getAlignedFreeSequence() {
        return alignedFreeSequence;
    }

    public void setAlignedFreeSequence(String value) {
        alignedFreeSequence = value;
    }

    public boolean isSetAlignedFreeSequence() {
        return alignedFreeSequence != null;
    }

    public String getSeqID() {
        return seqID;
    }

    public void setSeqID(String value) {
        seqID = value;
    }

    public boolean isSetSeqID() {
        return seqID != null;
    }
}
