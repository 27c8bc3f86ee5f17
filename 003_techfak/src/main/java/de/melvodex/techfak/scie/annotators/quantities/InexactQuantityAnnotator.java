/*
 * Wraps every LanguageQuantifier annotation in an InexactQuantity over the same span that refers
 * back to it, each with its own id from AnnotationCounter.
 */
package de.melvodex.techfak.scie.annotators.quantities;

import de.melvodex.techfak.isy.lppba.descriptors.InexactQuantity;
import de.melvodex.techfak.isy.lppba.descriptors.LanguageQuantifier;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class InexactQuantityAnnotator extends JCasAnnotator_ImplBase {

	@Override
	public void process(JCas jcas) throws AnalysisEngineProcessException {
		Collection<LanguageQuantifier> languageQuantifiers = JCasUtil.select(jcas, LanguageQuantifier.class);
		for (LanguageQuantifier q: languageQuantifiers) {
			// No filtering happens, so there is exactly one InexactQuantity per quantifier.
			InexactQuantity qWrapper = new InexactQuantity(jcas, q.getBegin(), q.getEnd());
			qWrapper.setQuantifier(q);
			qWrapper.setAnnotationId(AnnotationCounter.getUniqueId());
			qWrapper.addToIndexes();
		}
	}
}
