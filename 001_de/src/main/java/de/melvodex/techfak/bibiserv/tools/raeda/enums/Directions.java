package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * Directions to move a selection or to insert a column.
 */
public enum Directions {
    LEFT, RIGHT, UP, DOWN
}
