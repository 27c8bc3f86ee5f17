/*
 * Marks durations such as "for 3 days" by joining an existing Time annotation with the single
 * token just before it, when that token is "for" or "over". Each Duration spans from that token's
 * start to the time's end and refers to the Time it contains.
 */
package de.melvodex.techfak.scie.annotators.quantities;

import de.melvodex.techfak.isy.lppba.descriptors.Duration;
import de.melvodex.techfak.isy.lppba.descriptors.Time;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class DurationAnnotator extends JCasAnnotator_ImplBase {

    private static final Pattern DURATION = Pattern.compile("(for)|(over)");
    
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        
        Collection<Time> times = JCasUtil.select(jcas, Time.class);
        for (Time time: times) {
            List<Token> prev = JCasUtil.selectPreceding(Token.class, time, 1);
            for (Token t: prev) {
                // matches() requires the whole lower-cased token to be one of the two words, so
                // "For" counts but "forever" does not.
                Matcher matcher = DURATION.matcher(t.getCoveredText().toLowerCase());
                if (matcher.matches()) {
                    Duration duration = new Duration(jcas, t.getBegin(), time.getEnd());
                    duration.setTime(time);
                    duration.setAnnotationId(AnnotationCounter.getUniqueId());
                    duration.addToIndexes();
                } 
                
            }
            
        }
        
    }
}
