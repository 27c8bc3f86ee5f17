/*
 * Span with begin and end offsets, scored as a hypothesis.
 */
package de.melvodex.techfak.scie.probability_model;

import de.melvodex.techfak.scie.util.AbstractLineSegment;

public interface AnnotationCandidate extends AbstractLineSegment {
}
