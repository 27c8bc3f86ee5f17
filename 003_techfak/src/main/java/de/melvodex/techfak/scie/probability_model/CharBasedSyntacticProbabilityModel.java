/*
 * Scores how close two spans are by character distance, using an unnormalized Gaussian with the
 * configured sigma.
 */
package de.melvodex.techfak.scie.probability_model;

public class CharBasedSyntacticProbabilityModel implements SyntacticProbabilityModel {

	private final double sigma;


	public CharBasedSyntacticProbabilityModel(double sigma) {
		this.sigma = sigma;
	}

	public double calculateNormalDistribution(double input) {
		// Peaks at 1 for distance 0 and falls to about 0.61 at one sigma.
		return Math.exp(-Math.pow(input / sigma, 2) / 2);
	}

	@Override
	public double calculateSyntacticProbability(AnnotationCandidate first,
			AnnotationCandidate second) {
		int xBegin = first.getBegin();
		int xEnd = first.getEnd();
		int yBegin = second.getBegin();
		int yEnd = second.getEnd();


		int distance;

		// compute distance
		// there are three cases:
		if (xBegin < yBegin) {
			// x entirely before y
			if (xEnd <= yBegin) {
				distance = yBegin - xEnd;
			}
			// two elements overlap
			else {
				// For overlapping spans the distance is the smaller of the begin and end gaps,
				// e.g. x [0,10) and y [5,12) give min(5,2)=2.
				distance = Math.min(
						Math.abs(xBegin - yBegin),
						Math.abs(xEnd - yEnd)
						);
			}
		} else {
			// y entirely before x
			if (yEnd <= xBegin) {
				distance = xBegin - yEnd;
			}
			// two elements overlap
			else {
				distance = Math.min(
						Math.abs(xBegin - yBegin),
						Math.abs(xEnd - yEnd)
						);
			}
		}

		return calculateNormalDistribution(distance);
	}

	@Override
	public int getMaximumCharBasedRange() {
		// Three sigma, with sigma truncated first: sigma 2.5 gives 3*2=6 characters.
		return 3 * (int) sigma;
	}
}
