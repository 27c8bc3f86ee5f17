package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * What a selection covers: whole sequences, boxes or whole columns.
 */
public enum SelectionTypes {
    SEQUENCE_SELECTION, BOXES_SELECTION, COLUMN_SELECTION
}
