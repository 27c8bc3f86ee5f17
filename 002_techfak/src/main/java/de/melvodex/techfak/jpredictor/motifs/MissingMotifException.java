package de.melvodex.techfak.jpredictor.motifs;

/**
* Exception classes
*/

// Exception is raised whenever an element is requested from motif does not exist.
@SuppressWarnings("serial")
public class MissingMotifException extends RuntimeException
{}
