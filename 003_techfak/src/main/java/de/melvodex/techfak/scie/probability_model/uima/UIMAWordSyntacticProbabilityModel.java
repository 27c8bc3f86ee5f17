package de.melvodex.techfak.scie.probability_model.uima;

import de.melvodex.techfak.isy.lppba.descriptors.Paragraph;
import de.melvodex.techfak.isy.lppba.descriptors.Sentence;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.probability_model.AnnotationCandidate;
import de.melvodex.techfak.scie.probability_model.SyntacticProbabilityModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.NavigableMap;
import java.util.TreeMap;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Measures distance in tokens and adds a penalty for each sentence and paragraph boundary crossed.
 */
public class UIMAWordSyntacticProbabilityModel implements SyntacticProbabilityModel {

	private double sigma;
	private final JCas jcas;


	/**
	 * Sigma stays 0 until setSigma is called; with 0 the char range is 0 and the Gaussian divides
	 * by zero.
	 */
	public UIMAWordSyntacticProbabilityModel(JCas jcas) {
		this.jcas = jcas;
	}

	public UIMAWordSyntacticProbabilityModel(double sigma, JCas jcas) {
		this.sigma = sigma;
		this.jcas = jcas;
	}

	public void setSigma(double sigma) {
		this.sigma = sigma;
	}

	public double getSigma() {
		return sigma;
	}

	/**
	 * The number of tokens in between that a distance increases if there is a sentence splitting.
	 */
	public int sentenceMalus = 3;
	/**
	 * The number of tokens in between that a distance increases if there is a paragraph splitting.
	 */
	public int paragraphMalus = 10;

	public int getSentenceMalus() {
		return sentenceMalus;
	}

	public void setSentenceMalus(int sentenceMalus) {
		this.sentenceMalus = sentenceMalus;
	}

	public int getParagraphMalus() {
		return paragraphMalus;
	}

	public void setParagraphMalus(int paragraphMalus) {
		this.paragraphMalus = paragraphMalus;
	}

	public double calculateNormalDistribution(double input) {
		return Math.exp(-Math.pow(input / sigma, 2) / 2);
	}

	@Override
	public double calculateSyntacticProbability(AnnotationCandidate a, AnnotationCandidate b) {
		int aBegin = a.getBegin();
		int aEnd = a.getEnd();
		int bBegin = b.getBegin();
		int bEnd = b.getEnd();


		// Overlapping spans score 1 without any distance. Otherwise the spans are swapped so a
		// starts first; equal begins fall into the else branch.
		if (aBegin < bBegin) {
			// a starts before b
			if (aEnd > bBegin) {
				//overlapping
				return 1;
			}
		} else {
			/* b should be first */
			// b starts before a
			if (bEnd > aBegin) {
				//overlapping
				return 1;
			}
			//swap a and b
			AnnotationCandidate buffer = a;
			a = b;
			b = buffer;
		}
		//a first

		/* ==== Calculate Parameter based Distance ====*/
		int distance = getDistanceInCoveringClass(Token.class, jcas, a, b);
		distance += sentenceMalus * getDistanceInCoveringClass(Sentence.class, jcas, a, b);
		distance += paragraphMalus * getDistanceInCoveringClass(Paragraph.class, jcas, a, b);

		return calculateNormalDistribution(distance);
	}



	/**
	 * Per class, all its annotations keyed by begin, built on first use and never refreshed.
	 * Annotations added later are not seen, and of two sharing a begin only the last is kept.
	 */
	private HashMap<Class<? extends Annotation>, TreeMap<Integer, Annotation>> caches = new HashMap<>();

	/**
	 * How many chars in average makes one word.
	 */
	public static final int APPROXCHARSPERWORD = 7;



	/**
	 * Counts the steps between the annotation at or before first's begin and the one at or before
	 * second's end; tokens keyed 4, 5, 6 give 2. The jcas argument is read only the first time a
	 * class is seen.
	 */
	public <X extends Annotation> int getDistanceInCoveringClass(Class<X> annotationClass, JCas jcas,
			AnnotationCandidate first, AnnotationCandidate second) {
		int firstBegin = first.getBegin();
		int secondEnd = second.getEnd();

		//Sorted cache is needed for the subMap method of a TreeMap

		TreeMap<Integer, Annotation> cache = caches.get(annotationClass);
		if (cache == null) {
			//all annotation instances of the class, keyed by their begin
			Collection<X> annotationInstances = JCasUtil.select(jcas, annotationClass);
			cache = new TreeMap<>();
			for (X anno : annotationInstances) {
				cache.put(anno.getBegin(), anno);
			}
			caches.put(annotationClass, cache);
		}

		// A class with no annotations, e.g. no paragraphs, adds nothing to the distance.
		if (cache.isEmpty()) {
			return 0;
		}
		//finding the begin covering word (at the beginning or at the previous)
		Integer coveringStart;
		if (cache.containsKey(firstBegin)) {
			coveringStart = firstBegin;
		} else {
			coveringStart = cache.lowerKey(firstBegin);
		}

		//finding the end covering word (at the beginning or at the previous)
		Integer coveringEnd;
		if (cache.containsKey(secondEnd)) {
			coveringEnd = secondEnd;
		} else {
			coveringEnd = cache.lowerKey(secondEnd);
		}

		// The first span begins before every annotation of this class.
		if (coveringStart == null) {
			return 0;
		}

		NavigableMap<Integer, Annotation> covering;
		try {
			covering = cache.subMap(coveringStart, true, coveringEnd, true);
		} catch (NullPointerException ex) {
			throw new RuntimeException(ex);
		}

		if (covering.isEmpty()) {
			return 0;
		} else {
			return covering.size() - 1; //both first and last are included in there thus -1

		}
	}

	@Override
	public int getMaximumCharBasedRange() {
		// Sigma counts tokens, so it is turned into chars: sigma 2 gives 3 * 7 * 2 = 42.
		return 3 * APPROXCHARSPERWORD * (int) sigma;
	}
}
