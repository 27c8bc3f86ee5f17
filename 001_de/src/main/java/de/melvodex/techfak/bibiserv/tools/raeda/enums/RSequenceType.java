package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * Kinds of sequence in an alignment.
 */
public enum RSequenceType {
    AMINO_ACID, NUCLEIC_ACID, FREE_SEQUENCE
}
