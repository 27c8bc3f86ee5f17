package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * Events sent to the listeners of XMLReader, SelectionManager and ExportManager.
 */
public enum EventTypes {
    INVALID_DATA, EXPORT_FAILED_SVG, EXPORT_FAILED_TRANSCODER, NO_VISIBLE_INTERVALS, MOVE_CURSO, DEFAULT_CURSOR
}
