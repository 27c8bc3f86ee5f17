/*
 * Joins pairs of VertebralPosition annotations into VertebralPositionRanged annotations. For each
 * position it examines at most the next two following positions. A pair becomes a range when the
 * text between them is only a stroke character or the word to, with surrounding whitespace. A pair
 * also becomes a range when the pair is written as between X and Y.
 */
package de.melvodex.techfak.scie.annotators.injury;

import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.isy.lppba.descriptors.VertebralPosition;
import de.melvodex.techfak.isy.lppba.descriptors.VertebralPositionRanged;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * Searches for compositions of two vertebral positions, such as vertebral position ranges.
 */
public class VertebralPositionRangeAnnotator extends JCasAnnotator_ImplBase {
    /**
     * The stroke characters are given as HTML character references and unescaped once when the
     * class loads, so they can be placed inside the character class below.
     */
    private static final String STROKES = StringEscapeUtils.unescapeHtml(
            "&#x2D;&#x2212;&#x2010;&#x2013;&#x2014;&#x2E3A;");

    /**
     * Must match the whole gap: one stroke with optional whitespace on either side, or to with at
     * least one whitespace character on each side.
     */
    private static final Pattern RANGE = Pattern.compile(
            "(\\s*" + "[" + STROKES + "]" + "\\s*|\\s+to\\s+)");

    private static final String BETWEEN = "between";
    private static final String AND = "and";

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<VertebralPosition> positions = JCasUtil.select(
                jcas, VertebralPosition.class);
        for (VertebralPosition n : positions) {
            List<VertebralPosition> followNumber =
                    JCasUtil.selectFollowing(jcas, VertebralPosition.class, n, 2);
            for (VertebralPosition fol : followNumber) {
                // regex based matching
                String between = jcas.getDocumentText()
                        .substring(n.getEnd(), fol.getBegin());
                Matcher matcher = RANGE.matcher(between);
                // This branch also requires both annotations to have the same runtime class; the
                // region of the result is always taken from the first position.
                if (matcher.matches() && n.getClass() == fol.getClass()) {
                    VertebralPositionRanged
                            range = new VertebralPositionRanged(jcas);
                    range.setBegin(n.getBegin());
                    range.setEnd(fol.getEnd());
                    range.setRegion(n.getRegion());
                    range.setLowVal(n);
                    range.setHighVal(fol);
                    range.setProbability(1);
                    range.setAnnotationId(AnnotationCounter.getUniqueId());
                    range.addToIndexes();
                } else {
                    // direct word check
                    List<Token> before = JCasUtil.selectPreceding(jcas, Token.class,
                            n, 1);
                    if (!before.isEmpty() &&
                            before.get(0).getCoveredText().trim().toLowerCase().equals(BETWEEN)
                            && between.trim().toLowerCase().equals(AND)) {
                        VertebralPositionRanged
                                range = new VertebralPositionRanged(jcas);
                        // Unlike the stroke form, this range starts at the between token rather
                        // than at the first position, so the word is part of the span.
                        range.setBegin(before.get(0).getBegin());
                        range.setEnd(fol.getEnd());
                        range.setRegion(n.getRegion());
                        range.setLowVal(n);
                        range.setHighVal(fol);
                        range.setProbability(1);
                        range.setAnnotationId(AnnotationCounter.getUniqueId());
                        range.addToIndexes();
                    }
                }
            }
        }
    }
}
