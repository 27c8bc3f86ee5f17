/*
 * Copies every WordNumber annotation into an Integer annotation with the same span and value, each
 * with a fresh id from AnnotationCounter. The WordNumber annotations stay in the indexes next to
 * the new Integers.
 */
package de.melvodex.techfak.scie.annotators.quantities;

import de.melvodex.techfak.isy.lppba.descriptors.WordNumber;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class WordNumberAnnotator extends JCasAnnotator_ImplBase {

	@Override
	public void process(JCas jcas) throws AnalysisEngineProcessException {
		// If the CAS holds no WordNumber annotations, nothing is added.
		Collection<WordNumber> wordNumbers = JCasUtil.select(jcas, WordNumber.class);

		for (WordNumber wn : wordNumbers) {
			de.melvodex.techfak.isy.lppba.descriptors.Integer i = new de.melvodex.techfak.isy.lppba.descriptors.Integer(jcas,
					wn.getBegin(), wn.getEnd());
			i.setValue(wn.getValue());
			i.setAnnotationId(AnnotationCounter.getUniqueId());
			i.addToIndexes();
		}
	}

}
