/*
 * Splits the document text into sentences and words with Stanford's tokenizer and tags each
 * sentence with a MaxentTagger. For each sentence it adds a Sentence annotation spanning the first
 * to the last word. Each word becomes a Token annotation carrying its part-of-speech tag. All
 * offsets come from the tagged words' begin and end positions.
 */
package de.melvodex.techfak.scie.annotators.structure;

import de.melvodex.techfak.isy.lppba.descriptors.Sentence;
import de.melvodex.techfak.isy.lppba.descriptors.Token;

import edu.stanford.nlp.ling.HasWord;
import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.tagger.maxent.MaxentTagger;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class StanfordTokenizer extends JCasAnnotator_ImplBase{

  /**
   * The model is loaded from a relative file path when the class is initialized and is shared by
   * all instances.
   */
  private static final MaxentTagger tagger = new MaxentTagger("importdata/english-left3words-distsim.tagger");

  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    List<List<HasWord>> sentences = MaxentTagger.tokenizeText(new StringReader(jcas.getDocumentText()));

    for(List<HasWord> sentence : sentences){
      //Tag sentence:
      ArrayList<TaggedWord> tSentence = tagger.tagSentence(sentence);
      // An empty sentence has no first or last word to take offsets from, so it is skipped before
      // the get(0) call below.
      if(tSentence.isEmpty()){
        //Nothing to tag
        continue;
      }
      //Create sentence annotation:
      int sentenceStart = tSentence.get(0).beginPosition();
      int sentenceEnd = tSentence.get(tSentence.size()-1).endPosition();
      Sentence uimaSentence = new Sentence(jcas, sentenceStart,  sentenceEnd);
      uimaSentence.addToIndexes();
      //Create Tokens:
      for(TaggedWord tWord : tSentence){
        Token uimaWord = new Token(jcas, tWord.beginPosition(), tWord.endPosition());
        uimaWord.setPOS(tWord.tag());
        uimaWord.addToIndexes();
      }
    }


  }


}
