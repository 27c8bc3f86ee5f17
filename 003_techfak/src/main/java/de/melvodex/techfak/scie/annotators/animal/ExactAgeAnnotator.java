package de.melvodex.techfak.scie.annotators.animal;

import de.melvodex.techfak.isy.lppba.descriptors.ExactAge;
import de.melvodex.techfak.isy.lppba.descriptors.Time;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.probability_model.ProbableHypothesis;
import de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate;
import de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel;

import static de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil.calculateMaxProbHypothesis;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * This pipeline component directly annotates time information already
 * available in the document pipeline as age annotation, if the following
 * criteria are met:
 * * The &lt;time&gt;T&lt;/time&gt; annotation in document position p must 
 *  reference a time stamp which lies between 0 and approximately 64 years,
 *  or have no SI value.
 * * A keyword "age" or "old" must be found near p (proximity
 *  weighted with a sigma of 10).
 */

public class ExactAgeAnnotator extends JCasAnnotator_ImplBase {

    /**
     * Keywords
     */
    public final static Pattern KEYWORDS = Pattern.compile("age|old");

    /**
     * Scores a token 1 only if its whole lowercased text is "age" or "old", because matches()
     * needs the full string; "aged" or "older" score 0.
     */
    public final static UIMASemanticProbabilityModel<Token> MODEL =
            new UIMASemanticProbabilityModel<Token>() {

                @Override
                public double calculateSemanticProbability(Token candidate) {
                    String str = candidate.getCoveredText().toLowerCase();
                    Matcher m = KEYWORDS.matcher(str);
                    if (m.matches()) {
                        return 1;
                    }
                    return 0;
                }
            };
    public static final double SIGMA = 10;
    /**
     * The probability must be strictly above 0, so any keyword within reach passes and non-keyword
     * tokens never do.
     */
    public static final double THRESHOLD = 0;
    /**
     * Upper bound on the SI value of the time; larger values are skipped, and -1 is exempt from
     * this check.
     */
    public final static double MAXAGE = 2.012232704E09;

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<Time> times =
                JCasUtil.select(jcas, Time.class);
        for (Time time : times) {
            // -1 marks a time without SI value and must be tested first, or the negative check
            // would drop it.
            if (time.getSIValue() != -1 &&
                    (time.getSIValue() < 0 || time.getSIValue() > MAXAGE)) {
                continue;
            }
            ProbableHypothesis<UIMAAnnotationCandidate<Token>> mapWrapper =
                    calculateMaxProbHypothesis(time, MODEL, Token.class, jcas, SIGMA);
            UIMAAnnotationCandidate<Token> map = mapWrapper.getCandidate();
            // A null candidate means no keyword token was found near the time.
            if (map == null || mapWrapper.getProbability() <= THRESHOLD) {
                continue;
            }
            // The age spans both the time and the keyword, whichever comes first; "old" after "3
            // weeks" still covers "3 weeks old".
            int begin; // The beginning position of the new Age annotation
            if (time.getBegin() < map.getBegin()) {
                begin = time.getBegin();
            } else {
                begin = map.getBegin();
            }
            int end;
            if (time.getEnd() > map.getEnd()) { // The end position of the new Age annotation
                end = time.getEnd();
            } else {
                end = map.getEnd();
            }
            ExactAge age = new ExactAge(jcas, begin, end);
            age.setTime(time);
            age.setAnnotationId(AnnotationCounter.getUniqueId());
            age.addToIndexes();
        }
    }

}
