package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * Colour schemes offered for free sequences (random colour per character).
 */
public enum FreeColorSchemas {
    Default
}
