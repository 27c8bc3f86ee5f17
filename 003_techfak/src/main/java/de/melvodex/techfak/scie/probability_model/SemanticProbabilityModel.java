/*
 * Scores a candidate on its own; callers drop candidates scoring zero or less.
 */
package de.melvodex.techfak.scie.probability_model;

public interface SemanticProbabilityModel<X extends AnnotationCandidate> {

	public double calculateSemanticProbability(X candidate);

}
