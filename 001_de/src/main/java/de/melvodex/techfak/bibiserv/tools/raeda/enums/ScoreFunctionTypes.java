package de.melvodex.techfak.bibiserv.tools.raeda.enums;

/**
 * Score functions for the charts below each column.
 */
public enum ScoreFunctionTypes {
    DEFAULT
}
