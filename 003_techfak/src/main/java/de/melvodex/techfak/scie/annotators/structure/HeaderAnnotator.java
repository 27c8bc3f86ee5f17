/*
 * Scores each TextBlock as a possible header. The score is a logistic function of the block's
 * length, its relative font size and the summed probability of the HeaderKeyword annotations
 * inside it. A Header with that confidence is added when the score exceeds THRESHOLD. The
 * normalized title is the most frequent keyword node name, with "Materials" counted as "Method".
 */
package de.melvodex.techfak.scie.annotators.structure;

import de.melvodex.techfak.isy.lppba.descriptors.Header;
import de.melvodex.techfak.isy.lppba.descriptors.HeaderKeyword;
import de.melvodex.techfak.isy.lppba.descriptors.TextBlock;
import de.melvodex.techfak.scie.util.CachedJCasUtil;
import de.melvodex.techfak.scie.util.Histogramm;

import java.util.Collection;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class HeaderAnnotator extends JCasAnnotator_ImplBase {

  public static final double LENGTHWEIGHT = -0.02d;
  public static final double KEYWORDWEIGHT = 2d;
  public static final int SWITCHLENGTH = 20;
  public static final double THRESHOLD = 0.5;
  public static final double SHARPNESS = 2d;

  public void process(JCas jcas) throws AnalysisEngineProcessException {
    Collection<TextBlock> blocks = JCasUtil.select(jcas, TextBlock.class);
    CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
    for(TextBlock block : blocks){
      int blockLength = block.getEnd() - block.getBegin();
      // Blocks shorter than SWITCHLENGTH gain weight and longer ones lose it. A block of 10
      // characters gives (10-20)*-0.02 = 0.2, and one of 70 gives -1.0.
      double weightedLength = (blockLength - SWITCHLENGTH) * LENGTHWEIGHT;
      // The font size is shifted so that a relative size of 1 adds nothing and larger type pushes
      // the score up.
      double relFontSize = block.getRelativeFontSize() - 1;
      List<HeaderKeyword> keywords = jcasUtil.selectCovered(HeaderKeyword.class, block.getBegin(), block.getEnd());
      Histogramm<String> keywordHisto = new Histogramm<String>();
      double accumulatedProbability = 0d;
      for(HeaderKeyword keyword : keywords){
        if(!keyword.getNodeName().equals("Materials")){
          keywordHisto.addDataPoint(keyword.getNodeName());
        }else{
          //Special case 'Materials' -> 'Method':
          keywordHisto.addDataPoint("Method");
        }
        accumulatedProbability += keyword.getProbability();
      }
      String normalizedTitle = keywordHisto.getMaxElement();
      // Each unit of keyword probability counts twice as much as one unit of relative font size.
      double keyWordBias = accumulatedProbability * KEYWORDWEIGHT;
      // For a 20-character block at relative size 1 with no keywords, the exponent is 0 and the
      // confidence is exactly 0.5, which does not pass THRESHOLD. One keyword with probability 0.5
      // adds a bias of 1.0, giving 1/(1+e^-2) ≈ 0.88.
      double confidence =  1.0 / ( 1.0 + Math.exp( SHARPNESS * ( -weightedLength - relFontSize - keyWordBias) ) );

      if(confidence > THRESHOLD){
        Header header = new Header(jcas, block.getBegin(), block.getEnd());
        header.setConfidence(confidence);
        header.setNormalizedTitle(normalizedTitle);
        header.addToIndexes();
      }
    }
  }
}
