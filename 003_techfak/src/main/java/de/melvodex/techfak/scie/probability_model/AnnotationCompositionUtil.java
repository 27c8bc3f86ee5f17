package de.melvodex.techfak.scie.probability_model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers that score candidates as semantic score times syntactic score, both taken
 * relative to a core span.
 */
public class AnnotationCompositionUtil {

	/**
	 * Find the jcas hypothesis with the highest probability to the given core annotation calculated with the help of a
	 * semantic probability model and the chosen syntactic probability model.
	 * 
	 * @param core core annotation the jcas annotation hypotheses are compared to to estimate their syntactic probability
	 * @param semanticProbModel the semantic probability model that can measure the semantic probability of a
	 *            hypothesis
	 * @param candidates the set of hypotheses that are evaluated.
	 * @param syntacticSigma the char based standard deviation of the syntactic probability function.
	 * @return the most probable jcas hypothesis
	 */
	public static <X extends AnnotationCandidate> ProbableHypothesis<X> calculateMaxProbHypothesis(
			AnnotationCandidate core, SemanticProbabilityModel<X> semanticProbModel, Collection<X> candidates,
			double syntacticSigma) {
		SyntacticProbabilityModel syntacticProbModel = new CharBasedSyntacticProbabilityModel(syntacticSigma);
		return calculateMaxProbHypothesis(core, syntacticProbModel, semanticProbModel, candidates);
	}

	/**
	 * Find the jcas hypothesis with the highest probability to the given core annotation calculated with the help of a
	 * semantic probability model and the chosen syntactic probability model.
	 * 
	 * @param core core annotation the jcas annotation hypotheses are compared to to estimate their syntactic probability
	 * @param syntacticProbModel the syntactic probability model that measures the syntactic probability between the
	 *            core annotation and the candidates.
	 * @param semanticProbModel the semantic probability model that can measure the semantic probability of a
	 *            hypothesis
	 * @param candidates the set of hypotheses that are evaluated.
	 * @return the most probable jcas hypothesis
	 */
	public static <X extends AnnotationCandidate> ProbableHypothesis<X> calculateMaxProbHypothesis(
			AnnotationCandidate core, SyntacticProbabilityModel syntacticProbModel,
			SemanticProbabilityModel<X> semanticProbModel, Collection<X> candidates) {
		// Candidates reaching more than this many chars beyond either end of the core are never
		// scored; e.g. range 15 around a core at 100..110 keeps only spans inside 85..125.
		int effectiveRange = syntacticProbModel.getMaximumCharBasedRange();
		int minBegin = core.getBegin() - effectiveRange;
		int maxEnd = core.getEnd() + effectiveRange;
		// Starting at 0 means a hypothesis must score strictly above 0 to be chosen; if none does,
		// the result holds a null candidate and probability 0.
		double maxAposteriori = 0;
		X map = null;
		for (X candidate : candidates) {
			// filter hypotheses outside the range of significance
			if (candidate.getBegin() >= minBegin && candidate.getEnd() <= maxEnd) {
				// compute a-posteriori probability of the interpretation
				double prior = syntacticProbModel.calculateSyntacticProbability(core, candidate);
				double likelihood = semanticProbModel.calculateSemanticProbability(candidate);
				// A semantic score of 0 or below drops the candidate whatever its syntactic score.
				if (likelihood > 0) {
					double posterior = likelihood * prior;
					// Strict comparison keeps the earliest candidate on ties, in the collection's
					// iteration order.
					if (posterior > maxAposteriori) {
						maxAposteriori = posterior;
						map = candidate;
					}
				}
			}
		}
		return new ProbableHypothesis<X>(map, maxAposteriori);
	}

	/**
	 * Find all hypotheses with its own probabilities to the given core annotation calculated with the help of a
	 * semantic probability model and the chosen syntactic probability model.
	 * 
	 * @param core core annotation the jcas annotation hypotheses are compared to to estimate their syntactic probability
	 * @param semanticProbModel the semantic probability model that can measure the semantic probability of a
	 *            hypothesis
	 * @param candidates the set of hypotheses that are evaluated.
	 * @param syntacticSigma the char based standard deviation of the syntactic probability function.
	 * @return hypotheses with its own probabilities sorted
	 */
	public static <X extends AnnotationCandidate> ArrayList<ProbableHypothesis<X>> calculateProbableHypotheses(
			AnnotationCandidate core, SemanticProbabilityModel<X> semanticProbModel, Collection<X> candidates,
			double syntacticSigma) {
		SyntacticProbabilityModel syntacticProbModel = new CharBasedSyntacticProbabilityModel(syntacticSigma);
		return calculateProbableHypotheses(core, syntacticProbModel, semanticProbModel, candidates);
	}

	/**
	 * Find all hypotheses with its own probabilities to the given core annotation calculated with the help of a
	 * semantic probability model and the chosen syntactic probability model.
	 * 
	 * @param core core annotation the jcas annotation hypotheses are compared to to estimate their syntactic probability
	 * @param syntacticProbModel the syntactic probability model that measures the syntactic probability between the
	 *            core annotation and the candidates.
	 * @param semanticProbModel the semantic probability model that can measure the semantic probability of a
	 *            hypothesis
	 * @param candidates the set of hypotheses that are evaluated.
	 * @return hypotheses with its own probabilities sorted
	 */
	public static <X extends AnnotationCandidate> ArrayList<ProbableHypothesis<X>> calculateProbableHypotheses(
			AnnotationCandidate core, SyntacticProbabilityModel syntacticProbModel,
			SemanticProbabilityModel<X> semanticProbModel, Collection<X> candidates) {
		int effectiveRange = syntacticProbModel.getMaximumCharBasedRange();

		int minBegin = core.getBegin() - effectiveRange;
		int maxEnd = core.getEnd() + effectiveRange;
		ArrayList<ProbableHypothesis<X>> hypotheses = new ArrayList<>();
		for (X candidate : candidates) {
			if (candidate.getBegin() >= minBegin && candidate.getEnd() <= maxEnd) {
				double syntacticProb = syntacticProbModel.calculateSyntacticProbability(core, candidate);
				double semanticProb = semanticProbModel.calculateSemanticProbability(candidate);
				// Same rule as the single-best search: non-positive semantic scores are left out
				// of the list.
				if (semanticProb > 0) {
					double prob = semanticProb * syntacticProb;
					hypotheses.add(new ProbableHypothesis<>(candidate, prob));
				}
			}
		}
		// Sorting then reversing gives descending probability; entries with equal probability end
		// up in reverse input order. If no candidate passes, the list is empty.
		Collections.sort(hypotheses);// Sorting the elements in ascending order
		Collections.reverse(hypotheses);// Reversing means the max numbers comes top
		return hypotheses;
	}

	public static <Y> List<Y> calculateComposita(AnnotationCandidate core,
			SemanticProbabilityModel[] semanticModels, Collection[] candidates, AnnotationCompositor<Y> compositor,
			double syntacticSigma) {
		SyntacticProbabilityModel syntacticProbModel = new CharBasedSyntacticProbabilityModel(syntacticSigma);
		return calculateComposita(core, syntacticProbModel, semanticModels, candidates, compositor);
	}

	/**
	 * semanticModels[i] scores candidates[i]; with raw arrays a type mismatch between the two is
	 * not caught at compile time.
	 */
	public static <Y> List<Y> calculateComposita(AnnotationCandidate core,
			SyntacticProbabilityModel syntacticModel, SemanticProbabilityModel[] semanticModels, Collection[] candidates,
			AnnotationCompositor<Y> compositor) {
		// Checked before any scoring, so a mismatch fails without calling any model.
		if (semanticModels.length != candidates.length) {
			throw new RuntimeException("We need one SemanticProbabilityModel for each candidate collection!");
		}
		// probability of each word hypos to the core random variable
		ArrayList<ArrayList<ProbableHypothesis>> slotHypos = new ArrayList<>(candidates.length);
		for (int i = 0; i < candidates.length; i++) {
			ArrayList<ProbableHypothesis> currentSlotHypos = AnnotationCompositionUtil.calculateProbableHypotheses(core,
					syntacticModel, semanticModels[i], candidates[i]);
			slotHypos.add(currentSlotHypos);
		}
		ArrayList<Y> composita = new ArrayList<>();

		// The compositor is called once per combination, the product over slots of max(1,
		// hypotheses): slots with 3, 0 and 2 hypotheses give 3 * 1 * 2 = 6 calls.
		calculateCompositaRecursion(core, slotHypos, new ArrayList<>(), composita, compositor, 0);
		return composita;
	}

	/**
	 * Depth-first enumeration: slot 0 varies slowest, and within a slot hypotheses come in
	 * descending probability.
	 */
	private static <Y> void calculateCompositaRecursion(AnnotationCandidate core,
			ArrayList<ArrayList<ProbableHypothesis>> slotHypos, ArrayList<ProbableHypothesis> currentHypoCombination,
			Collection<Y> composita, AnnotationCompositor<Y> compositor, int depth) {
		// Each slot has contributed exactly one entry, so the list is as long as there are slots;
		// with no slots, compose runs once on an empty list.
		if (depth == slotHypos.size()) {
			Y currentComposition = compositor.compose(core, currentHypoCombination);
			// A null composition means the compositor rejected this combination.
			if (currentComposition != null) {
				composita.add(currentComposition);
			}
			return;
		}
		// An empty slot adds a null placeholder so positions still match slots. Appending in place
		// is enough because the list passed in belongs to this branch alone.
		if (slotHypos.get(depth).isEmpty()) {
			currentHypoCombination.add(null);
			calculateCompositaRecursion(core, slotHypos, currentHypoCombination, composita, compositor, depth + 1);
		} else {
			for (ProbableHypothesis slotHypo : slotHypos.get(depth)) {
				// Each sibling needs its own copy because they all extend the same prefix.
				ArrayList<ProbableHypothesis> newCombination =
						new ArrayList<>(currentHypoCombination);
				newCombination.add(slotHypo);
				calculateCompositaRecursion(core, slotHypos, newCombination, composita, compositor, depth + 1);
			}
		}
	}

}
