/*
 * Hands out sequences one at a time; nextSequence throws NoMoreSequencesAvailableException once
 * none remain.
 */
package de.melvodex.techfak.jpredictor.sequences;

//------------------------------------------------------------------------------------

public interface SequenceEnumeration
{
    public Sequence nextSequence() throws NoMoreSequencesAvailableException;
}

//------------------------------------------------------------------------------------
