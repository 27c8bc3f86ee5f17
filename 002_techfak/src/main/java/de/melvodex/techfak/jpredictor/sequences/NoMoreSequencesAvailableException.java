package de.melvodex.techfak.jpredictor.sequences;

//------------------------------------------------------------------------------------

/** Thrown by a SequenceEnumeration when the last sequence was handed out. */
public class NoMoreSequencesAvailableException extends Exception
{}

//------------------------------------------------------------------------------------
