package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * Export areas (ALL, VISIBLE) and file types; a file type's name is the file extension.
 */
public enum ExportType {
    ALL, VISIBLE, png, jpg, svg, tiff, pdf, alignmentML
}
