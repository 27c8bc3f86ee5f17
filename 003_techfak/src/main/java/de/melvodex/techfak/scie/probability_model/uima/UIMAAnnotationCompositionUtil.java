package de.melvodex.techfak.scie.probability_model.uima;

import de.melvodex.techfak.scie.probability_model.AnnotationCandidate;
import de.melvodex.techfak.scie.probability_model.AnnotationCompositionUtil;
import de.melvodex.techfak.scie.probability_model.CharBasedSyntacticProbabilityModel;
import de.melvodex.techfak.scie.probability_model.ProbableHypothesis;
import de.melvodex.techfak.scie.probability_model.SemanticProbabilityModel;
import de.melvodex.techfak.scie.probability_model.SyntacticProbabilityModel;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

public class UIMAAnnotationCompositionUtil {

	/**
	 * Adapter exposing a UIMA annotation as a candidate; begin and end are read from the
	 * annotation on every call, not stored.
	 */
	public static class UIMAAnnotationCandidate<X extends Annotation> implements AnnotationCandidate {

		private final X annotation;


		public UIMAAnnotationCandidate(X annotation) {
			this.annotation = annotation;
		}

		@Override
		public int getBegin() {
			return annotation.getBegin();
		}

		@Override
		public int getEnd() {
			return annotation.getEnd();
		}

		public X getAnnotation() {
			return annotation;
		}

	}

	public abstract static class UIMASemanticProbabilityModel<X extends Annotation> implements SemanticProbabilityModel<UIMAAnnotationCandidate<X>> {

		/**
		 * Unwraps the candidate so subclasses score the annotation itself.
		 */
		@Override
		public double calculateSemanticProbability(UIMAAnnotationCandidate<X> candidate) {
			return calculateSemanticProbability(candidate.getAnnotation());
		}

		public abstract double calculateSemanticProbability(X candidate);

	}

	/**
	 * Find the jcas hypothesis with the highest probability to the given core annotation calculated with the help of a
	 * semantic probability model and the chosen syntactic probability model.
	 * 
	 * @param core core annotation the jcas annotation hypotheses are compared to to estimate their syntactic probability
	 * @param likelihoodModel the semantic probability model that can measure the semantic probability of a
	 *            hypothesis
	 * @param candidateClass the class wherefrom to retrieve the hypotheses that are evaluated.
	 * @param jcas the JCas where we find the hypos
	 * @param syntacticSigma the char based standard deviation of the syntactic probability function.
	 * @return the most probable jcas candidate
	 */
	public static <X extends Annotation> ProbableHypothesis<UIMAAnnotationCandidate<X>> calculateMaxProbHypothesis(
			Annotation core, UIMASemanticProbabilityModel<X> likelihoodModel, Class<? extends X> candidateClass,
			JCas jcas, double syntacticSigma) {
		SyntacticProbabilityModel syntacticProbModel = new CharBasedSyntacticProbabilityModel(syntacticSigma);
		return calculateMaxProbHypothesis(core, syntacticProbModel, likelihoodModel, candidateClass, jcas);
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
	 * @param candidateClass the class wherefrom to retrieve the hypotheses that are evaluated.
	 * @param jcas the JCas where we find the hypos
	 * @return the most probable jcas candidate
	 */
	public static <X extends Annotation> ProbableHypothesis<UIMAAnnotationCandidate<X>> calculateMaxProbHypothesis(
			Annotation core, SyntacticProbabilityModel syntacticProbModel, UIMASemanticProbabilityModel<X> semanticProbModel,
			Class<? extends X> candidateClass, JCas jcas) {
		CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
		// Candidates are preselected with the same char window the generic method filters by. Near
		// the document start the lower bound can be negative: core begin 5 with range 15 gives
		// -10.
		int effectiveRange = syntacticProbModel.getMaximumCharBasedRange();
		Collection<? extends X> candidates = jcasUtil.selectCovered(candidateClass, core.getBegin() - effectiveRange,
				core.getEnd() + effectiveRange);
		// The core is wrapped so it can be measured against the wrapped candidates.
		return AnnotationCompositionUtil.calculateMaxProbHypothesis(new UIMAAnnotationCandidate<>(core),
				syntacticProbModel, semanticProbModel, wrap(candidates));
	}

	/**
	 * Find all hypotheses with its own probabilities to the given core annotation calculated with the help of a
	 * semantic probability model and the chosen syntactic probability model.
	 * 
	 * @param core core annotation the jcas annotation hypotheses are compared to to estimate their syntactic probability
	 * @param semanticModel the semantic probability model that can measure the semantic probability of a
	 *            hypothesis
	 * @param candidateClass the class wherefrom to retrieve the hypotheses that are evaluated.
	 * @param jcas the JCas where we find the hypos
	 * @param syntacticSigma the char based standard deviation of the syntactic probability function.
	 * @return hypotheses with their own probabilities sorted
	 */
	public static <X extends Annotation> ArrayList<ProbableHypothesis<UIMAAnnotationCandidate<X>>> calculateProbableHypotheses(
			Annotation core, UIMASemanticProbabilityModel<X> semanticModel, Class<? extends X> candidateClass,
			JCas jcas, double syntacticSigma) {
		SyntacticProbabilityModel syntacticProbModel = new CharBasedSyntacticProbabilityModel(syntacticSigma);
		return calculateProbableHypotheses(core, syntacticProbModel, semanticModel, candidateClass, jcas, syntacticSigma);
	}


	/**
	 * Find all hypotheses with its own probabilities to the given core annotation calculated with the help of a
	 * semantic probability model and the chosen syntactic probability model.
	 * 
	 * @param core core annotation the jcas annotation hypotheses are compared to to estimate their syntactic probability
	 * @param syntacticModel the syntactic probability model that measures the syntactic probability between the
	 *            core annotation and the candidates.
	 * @param semanticModel the semantic probability model that can measure the semantic probability of a
	 *            hypothesis
	 * @param candidateClass the class wherefrom to retrieve the hypotheses that are evaluated.
	 * @param jcas the JCas where we find the hypos
	 * @return hypotheses with their own probabilities sorted
	 */
	public static <X extends Annotation> ArrayList<ProbableHypothesis<UIMAAnnotationCandidate<X>>> calculateProbableHypotheses(
			Annotation core, SyntacticProbabilityModel syntacticModel, UIMASemanticProbabilityModel<X> semanticModel,
			Class<? extends X> candidateClass, JCas jcas, double syntacticSigma) {
		CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
		// Same window as the single-best search, so both searches see the same candidates.
		int effectiveRange = syntacticModel.getMaximumCharBasedRange();
		Collection<? extends X> candidates = jcasUtil.selectCovered(candidateClass, core.getBegin() - effectiveRange,
				core.getEnd() + effectiveRange);
		return AnnotationCompositionUtil.calculateProbableHypotheses(new UIMAAnnotationCandidate<>(core), syntacticModel,
				semanticModel, wrap(candidates));
	}



	/**
	 * Each Y should have an annotation instance of each class.
	 * Here we find all possible combinations of those and evaluate them by its syntactic probability according to the hypothesis 
	 * that each annotation represents a semantic relationship to the center Annotation.
	 * 
	 * @param jcas the JCas where we find the hypos
	 * @return a list with all possible compositions
	 */
	public static <Y extends Annotation> List<Y> calculateComposita(
			Annotation core, UIMASemanticProbabilityModel[] semanticModels, Class[] slotClasses,
			UIMACompositor<Y> compositor, JCas jcas, double syntacticSigma) {
		SyntacticProbabilityModel syntacticProbModel = new CharBasedSyntacticProbabilityModel(syntacticSigma);
		return calculateComposita(core, syntacticProbModel, semanticModels, slotClasses, compositor, jcas);
	}

	/**
	 * Each Y should have an annotation instance of each class.
	 * Here we find all possible combinations of those and evaluate them by its syntactic probability according to the hypothesis 
	 * that each annotation represents a semantic relationship to the center Annotation.
	 * @param jcas the JCas where we find the hypos
	 * @return a list with all possible compositions
	 */
	public static <Y extends Annotation> List<Y> calculateComposita(
			Annotation core, SyntacticProbabilityModel syntacticModel, UIMASemanticProbabilityModel[] semanticModels,
			Class[] slotClasses, UIMACompositor<Y> compositor, JCas jcas) {
		// Set first, so the compositor holds this JCas by the time compose runs; it stays set even
		// if the length check below throws.
		compositor.setJcas(jcas);
		// One model per class, checked before anything is selected.
		if (semanticModels.length != slotClasses.length) {
			throw new RuntimeException("We need one SemanticProbabilityModel for each class");
		}
		//word hypos for each slot to the core random variable
		CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
		int effectiveRange = syntacticModel.getMaximumCharBasedRange();
		// Entry i holds the wrapped candidates of slotClasses[i] and is scored by
		// semanticModels[i]. The raw arrays leave that pairing unchecked at compile time.
		Collection[] slotHypos = new Collection[slotClasses.length];
		for (int i = 0; i < slotClasses.length; i++) {
			List candidates = jcasUtil.selectCovered(slotClasses[i], core.getBegin() - effectiveRange, core.getEnd() + effectiveRange);
			slotHypos[i] = wrap(candidates);
		}
		// The core is wrapped here, and UIMACompositor relies on that when it casts the core back.
		return AnnotationCompositionUtil.calculateComposita(new UIMAAnnotationCandidate<>(core), syntacticModel,
				semanticModels, slotHypos, compositor);
	}

	/**
	 * Returns a new list in the input's iteration order; an empty input gives an empty list.
	 */
	public static <X extends Annotation> ArrayList<UIMAAnnotationCandidate<X>> wrap(
			Collection<? extends X> annotations) {
		ArrayList<UIMAAnnotationCandidate<X>> resultList = new ArrayList<>();
		for (X annotation : annotations) {
			resultList.add(new UIMAAnnotationCandidate<>(annotation));
		}
		return resultList;
	}


}
