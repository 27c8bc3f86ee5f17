/*
 * Base compositor for UIMA annotations: it computes the union span of the core and the chosen slot
 * hypotheses, then hands creation to UIMACompose with the stored JCas.
 */
package de.melvodex.techfak.scie.probability_model.uima;

import de.melvodex.techfak.scie.probability_model.AnnotationCandidate;
import de.melvodex.techfak.scie.probability_model.AnnotationCompositor;
import de.melvodex.techfak.scie.probability_model.ProbableHypothesis;

import java.util.ArrayList;

import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

public abstract class UIMACompositor<Y extends Annotation> implements AnnotationCompositor<Y> {

	/**
	 * UIMAAnnotationCompositionUtil.calculateComposita sets this before any composition runs.
	 */
	private JCas jcas;

	public void setJcas(JCas jcas) {
		this.jcas = jcas;
	}

	public JCas getJcas() {
		return jcas;
	}

	@Override
	public Y compose(AnnotationCandidate core, ArrayList<ProbableHypothesis> slotCandidates) {
		// The span starts at the core and widens over each non-null hypothesis; core [10,15) with
		// slots [4,8) and [20,25) yields 4 and 25.
		int minBegin = core.getBegin();
		int maxEnd = core.getEnd();
		for (ProbableHypothesis hypo : slotCandidates) {
			if (hypo != null && hypo.getCandidate() != null) {
				int begin = hypo.getCandidate().getBegin();
				int end = hypo.getCandidate().getEnd();
				if (begin < minBegin) {
					minBegin = begin;
				}
				if (end > maxEnd) {
					maxEnd = end;
				}
			}
		}
		// The core must be a UIMAAnnotationCandidate, otherwise the cast throws.
		return UIMACompose(((UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate) core).getAnnotation(), slotCandidates, minBegin, maxEnd, this.jcas);
	}

	public abstract Y UIMACompose(Annotation core, ArrayList<ProbableHypothesis> slotCandidates, int minBegin, int maxEnd, JCas jcas);

}
