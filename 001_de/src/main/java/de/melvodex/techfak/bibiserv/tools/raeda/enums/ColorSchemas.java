package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * All colour schemes, looked up by the names of AAColorSchemas, NAColorSchemas and FreeColorSchemas.
 */
public enum ColorSchemas {
    Default, Polar, Charge, Lesk, MAEditor, CINEMA, GC_AT, Purine_Pyrimidine
}
