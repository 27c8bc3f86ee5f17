package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * Colour schemes offered for amino-acid alignments.
 */
public enum AAColorSchemas {
    Default, Polar, Charge, Lesk, MAEditor, CINEMA
}
