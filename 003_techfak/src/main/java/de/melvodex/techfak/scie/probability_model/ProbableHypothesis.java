package de.melvodex.techfak.scie.probability_model;

/**
 * An annotation from the jcas and its probability.
 */
public class ProbableHypothesis<X extends AnnotationCandidate> implements
		Comparable<ProbableHypothesis> {
	/** An annotation from the jcas */
	private X candidate;
	/** Probability of the hypothesis interpretation */
	private double probability;

	/**
	 * Candidate stays null and probability 0 until the setters are used.
	 */
	public ProbableHypothesis() {
	}

	public ProbableHypothesis(X candidate,
			double posterior) {
		this.candidate = candidate;
		this.probability = posterior;
	}

	public X getCandidate() {
		return candidate;
	}

	public void setCandidate(X candidate) {
		this.candidate = candidate;
	}

	public double getProbability() {
		return probability;
	}

	public void setProbability(double probability) {
		this.probability = probability;
	}

	/**
	 * Orders by probability alone, so different candidates can compare as 0. A null argument ranks
	 * below every hypothesis, and NaN ranks above all values.
	 */
	@Override
	public int compareTo(ProbableHypothesis o) {
		if (o == null) {
			return 1;
		}
		return Double.compare(this.probability, o.probability);
	}
}
