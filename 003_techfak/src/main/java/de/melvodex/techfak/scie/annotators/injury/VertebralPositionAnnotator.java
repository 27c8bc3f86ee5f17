/*
 * Finds integers and integer ranges from 1 to 12 that follow a spinal region letter and annotates
 * them as VertebralPosition with a named region. First it keeps only in-range Integer and Range
 * quantities. Then it drops any that another kept quantity covers, so a range absorbs its own end
 * numbers. For each remaining one it takes the nearest token starting before the number, strips
 * text up to a dash, and maps the remainder to a region.
 */
package de.melvodex.techfak.scie.annotators.injury;

import de.melvodex.techfak.isy.lppba.descriptors.Integer;
import de.melvodex.techfak.isy.lppba.descriptors.Quantity;
import de.melvodex.techfak.isy.lppba.descriptors.Range;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.isy.lppba.descriptors.VertebralPosition;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

/**
 * If an Integer is in medical context, it indicates the vertebral position of an injury. Otherwise
 * it is something else. This annotator searches for integers that match the criteria of a
 * VertebralPosition and are not part of a VertebralPosition-Range. It determines the region, the
 * vertebral position indicates, from the region letter before the number. For the cervical
 * region the number has to be <= 7, for the lumbar region <= 5 to be recognized as vertebral
 * position.
 */
public class VertebralPositionAnnotator extends JCasAnnotator_ImplBase {

    /**
     * Defines, how many characters before a possible vertebral number are searched for tokens.
     */
    public static final int CHECKRANGE = 7;

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        Collection<Quantity> quantities = jcasUtil.select(Quantity.class);

        String docText = jcas.getDocumentText();
        //Filter only relevant nummber with 1 to 12
        HashSet<Quantity> relevantQuantities = new HashSet<>();
        // Range values count only when both ends are Integers with 1 <= low < high <= 12; for
        // example, 3-5 is kept but 5-3 and 0-4 are not.
        for (Quantity q : quantities) {
            if (q instanceof Integer) {
                int val = ((Integer) q).getValue();
                if (val >= 1 && val <= 12) {
                    relevantQuantities.add(q);
                }
            } else if (q instanceof Range) {
                if (((Range) q).getLowVal() instanceof Integer
                        && ((Range) q).getHighVal() instanceof Integer) {
                    int lowVal = ((Integer) ((Range) q).getLowVal()).getValue();
                    int highVal = ((Integer) ((Range) q).getHighVal()).getValue();
                    if (lowVal >= 1 && lowVal < highVal && highVal <= 12) {
                        relevantQuantities.add(q);
                    }
                }
            }
        }
        //filter non maximal relevant numbers
        for (Quantity q : relevantQuantities) {
            // Example: in a Range covering 3-5 both Integers 3 and 5 are covered by the kept
            // Range, so only the Range goes on; the identity check stops a quantity from counting
            // as its own cover.
            List<Quantity> coverings = jcasUtil.selectCovering(Quantity.class,
                    q.getBegin(), q.getEnd());
            boolean existsCovering = false;
            for (Quantity covering : coverings) {
                if (covering != q && relevantQuantities.contains(covering)) {
                    existsCovering = true;
                    break;
                }
            }
            if (!existsCovering) {

                // find Region via preceding token
                int highVal;
                // The region limits below are tested against the range's upper end, so C5-8 fails
                // the cervical limit of 7.
                if (q instanceof Integer) highVal = ((Integer) q).getValue();
                else highVal = ((Integer) ((Range) q).getHighVal()).getValue();

                // A number at offset 0 has no room for a region letter before it.
                if (q.getBegin() == 0) continue;
                // Candidates are tokens lying entirely within the CHECKRANGE characters before the
                // number, plus tokens covering the number itself, which handles a region letter
                // and number that form one token, such as C5.
                List<Token> previousTokens =
                        jcasUtil.selectCovered(Token.class,
                                Math.max(q.getBegin() - CHECKRANGE, 0), q.getBegin());
                previousTokens.addAll(
                        jcasUtil.selectCovering(Token.class, q.getBegin(), q.getEnd()));
                if (previousTokens.isEmpty()) continue;
                // Reversing puts the appended covering tokens first, then the preceding tokens
                // nearest-first; the loop takes the first that starts before the number, so a
                // covering token like C5 wins over an earlier token.
                Collections.reverse(previousTokens);
                Iterator<Token> iterator = previousTokens.iterator();
                Token relevantToken = null;
                while (iterator.hasNext()) {
                    Token token = iterator.next();
                    if (token.getBegin() < q.getBegin()) {
                        relevantToken = token;
                        break;
                    }
                }
                if (relevantToken == null) continue;
                // Only the text from the token start up to the number is used, so for a covering
                // token C5 prev is just C.
                String prev = docText.substring(relevantToken.getBegin(),
                        Math.min(relevantToken.getEnd(), q.getBegin()));
                int shift = 0;
                // remove all before Dash
                if (prev.contains("-") && !prev.equals("-")) {
                    String[] splittet = prev.split("-");
                    shift = prev.length();
                    prev = splittet.length > 0 ? splittet[splittet.length -1] : "";
                    shift -= prev.length();
                }

                String region;
                // Matching is exact and case-sensitive. A continue inside this switch skips to the
                // next quantity, so C8 or L6 produce no annotation, while T and Th accept any
                // value up to 12.
                switch (prev) {
                    case "C":
                        if (highVal <= 7) {
                            region = "Cervical";
                        } else {
                            continue;
                        }
                        break;
                    case "T":
                    case "Th":
                        region = "Thoracic";
                        break;
                    case "L":
                        if (highVal <= 5) {
                            region = "Lumbar";
                        } else {
                            continue;
                        }
                        break;
                    default:
                        region = null;
                }

                if (region != null) {
                    // The span runs from the region letter, after any dash part, to the end of the
                    // number. The number feature holds either the Integer or the whole Range.
                    VertebralPosition vp = new VertebralPosition(jcas,
                            relevantToken.getBegin() + shift, q.getEnd());
                    vp.setProbability(1);
                    vp.setNumber(q);
                    vp.setRegion(region);
                    vp.setAnnotationId(AnnotationCounter.getUniqueId());
                    vp.addToIndexes();
                }

            }
        }
    }
}
