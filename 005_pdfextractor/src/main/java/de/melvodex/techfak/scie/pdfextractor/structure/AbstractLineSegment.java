/*
 * Read-only view of a span given by a begin and an end index.
 */
package de.melvodex.techfak.scie.pdfextractor.structure;

public interface AbstractLineSegment
{
    public int getBegin();
    public int getEnd();
}
