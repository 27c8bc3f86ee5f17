package de.melvodex.techfak.jpredictor.sequences;

//------------------------------------------------------------------------------------

public class ResetNotSupportedException extends IndexOutOfBoundsException
{}

//------------------------------------------------------------------------------------
