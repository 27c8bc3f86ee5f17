package de.melvodex.techfak.jpredictor.sequences;

import java.io.IOException;

//------------------------------------------------------------------------------------

/** Thrown by a SequenceReader when reading runs into the next sequence block. */
public class NewSequenceBlockException extends IOException
{}

//------------------------------------------------------------------------------------
