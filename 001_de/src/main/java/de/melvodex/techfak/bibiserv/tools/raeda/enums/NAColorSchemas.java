package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * Colour schemes offered for nucleic-acid alignments.
 */
public enum NAColorSchemas {
    Default, GC_AT, Purine_Pyrimidine
}
