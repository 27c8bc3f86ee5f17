/*
 * Scores a candidate's closeness to a core span and bounds the search radius.
 */
package de.melvodex.techfak.scie.probability_model;

public interface SyntacticProbabilityModel {

	public double calculateSyntacticProbability(AnnotationCandidate core, AnnotationCandidate candidate);

	public int getMaximumCharBasedRange();

}
