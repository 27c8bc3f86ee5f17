/*
 * Marks antibody mentions made of two adjacent tokens, ignoring case: the first starts with
 * "anti-cd" and the next starts with "mab". Tokens are walked in index order. Each match becomes
 * an AntiBody annotation that runs from the first token's begin to the second token's end and
 * takes its id from AnnotationCounter.
 */
package de.melvodex.techfak.scie.annotators.treatment;

import de.melvodex.techfak.isy.lppba.descriptors.AntiBody;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class AntiBodyAnnotator extends JCasAnnotator_ImplBase {

    private static final String ANTI = "anti-cd";
    private static final String MAB  = "mab";
    
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        Collection<Token> words = JCasUtil.select (jcas, Token.class); 
        Token start, end;
        Iterator<Token> iterator = words.iterator();
        // A document without tokens produces no annotations.
        if (iterator.hasNext()) start = iterator.next(); else return;
        while (iterator.hasNext()) {
            if (start.getCoveredText().toLowerCase().startsWith(ANTI)) {
                // Only the one next token is fetched, so "Anti-CD20 mAb" matches but "anti-CD20
                // monoclonal mAb" does not.
                List<Token> wordlist = JCasUtil.selectFollowing (Token.class, start, 1);
                end = wordlist.get(wordlist.size()-1);
                if (end.getCoveredText().toLowerCase().startsWith(MAB)) {
                    AntiBody antiBody = new AntiBody (jcas);
                    antiBody.setBegin(start.getBegin());
                    antiBody.setEnd(end.getEnd());
                    antiBody.setAnnotationId(AnnotationCounter.getUniqueId());
                    antiBody.addToIndexes();
                } 
            } 
            start = iterator.next();
        }
    }

}
