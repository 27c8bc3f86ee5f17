/*
 * Builds PValue annotations by pairing each Double annotation whose value lies in [0, 1] with a
 * nearby token that reads as "P". A token that begins exactly one character before the number and
 * starts with P is tried first. Otherwise the tokens inside the CHECKRANGE characters before the
 * number are searched. The resulting PValue runs from the start of the P token to the end of the
 * number and keeps a reference to the Double.
 */
package de.melvodex.techfak.scie.annotators.result;

import de.melvodex.techfak.isy.lppba.descriptors.PValue;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class PValueAnnotator extends JCasAnnotator_ImplBase{

    /**
     * Width in characters of the text window before a number that is searched for a standalone P
     * token.
     */
    public static final int CHECKRANGE = 10;

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        Collection<de.melvodex.techfak.isy.lppba.descriptors.Double> doubles = JCasUtil.select(jcas, de.melvodex.techfak.isy.lppba.descriptors.Double.class);
        for(de.melvodex.techfak.isy.lppba.descriptors.Double d : doubles){
            if(d.getValue() < 0.0 || d.getValue() > 1.0){
                continue; //Skip doubles that cant be a probability
            }
            Token pToken = null; //look for P annotation
            //Search for overlaps:
            List<Token> coverings = jcasUtil.selectCovering(Token.class, d.getBegin(), d.getBegin() + 1);
            if(!coverings.isEmpty()){
                Token overlapping = coverings.get(0);
                // A covering token that starts at the number itself, normally the number's own
                // token, leaves pToken null and falls through to the window search.
                if(overlapping.getBegin() < d.getBegin()){
                    //Partial overlapping
                    if(overlapping.getBegin() == d.getBegin() - 1 && overlapping.getCoveredText().toUpperCase().startsWith("P")){
                        pToken = overlapping;
                    }else{
                        //Covering something else: Does not match pattern
                        continue;
                    }
                }
            }
            if(pToken == null){ //Nothing found via overlaps:
                // Math.max keeps the window start at zero or above for numbers near the start of
                // the document. For example, a number at offset 4 searches from 0 to 4.
                List<Token> previousTokens = jcasUtil.selectCovered(Token.class, Math.max(d.getBegin()-CHECKRANGE, 0), d.getBegin());
                if(previousTokens.isEmpty()){
                    continue; //Not found, skip double
                }
                // If the tokens come back in text order, reversing them lets the loop below take
                // the P token closest to the number.
                Collections.reverse(previousTokens);
                for(Token prev : previousTokens){
                    //Found P
                    if(prev.getCoveredText().toUpperCase().equals("P")){
                        pToken = prev;
                        break;
                    }
                }
                if(pToken == null){
                    continue;
                }
            }
            PValue pval = new PValue(jcas, pToken.getBegin(), d.getEnd());
            pval.setValue(d);
            pval.setAnnotationId(AnnotationCounter.getUniqueId());
            pval.addToIndexes();
        }
    }
}
