/*
 * Read-only begin/end pair that LineSegment's static interval helpers accept.
 */
package de.melvodex.techfak.scie.util;

public interface AbstractLineSegment {
  public int getBegin();
  public int getEnd();
}
