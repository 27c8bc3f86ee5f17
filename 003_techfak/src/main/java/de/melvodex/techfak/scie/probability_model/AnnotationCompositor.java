/*
 * Turns a core span plus one hypothesis per slot into a result.
 */
package de.melvodex.techfak.scie.probability_model;

import java.util.ArrayList;

public interface AnnotationCompositor<Y> {

	public Y compose(AnnotationCandidate core, ArrayList<ProbableHypothesis> slotCandidates);

}
