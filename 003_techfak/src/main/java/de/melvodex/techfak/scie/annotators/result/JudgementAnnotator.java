/*
 * Derives a Judgement annotation from each Trend annotation already in the CAS. The Judgement
 * covers the same text span and is marked positive, negative or neutral according to the trend's
 * normalized name. Each Judgement receives an id from AnnotationCounter before it is indexed.
 */
package de.melvodex.techfak.scie.annotators.result;

import de.melvodex.techfak.isy.lppba.descriptors.Judgement;
import de.melvodex.techfak.isy.lppba.descriptors.Trend;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class JudgementAnnotator extends JCasAnnotator_ImplBase {
  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    Collection<Trend> trends = JCasUtil.select(jcas, Trend.class);
    for(Trend trend : trends){
      Judgement judg = new Judgement(jcas, trend.getBegin(), trend.getEnd());
      // Every branch sets exactly one of the three flags to true. "improvement" and "increase"
      // count as positive and "decrease" as negative; "difference", "no difference" and any other
      // name count as neutral.
      switch (trend.getNormalizedName()){
        case "improvement":
          judg.setIsPositiv(true);
          judg.setIsNegative(false);
          judg.setIsNeutral(false);
          break;
        case "increase":
          judg.setIsPositiv(true);
          judg.setIsNegative(false);
          judg.setIsNeutral(false);
          break;
        case "decrease":
          judg.setIsPositiv(false);
          judg.setIsNegative(true);
          judg.setIsNeutral(false);
          break;
        case "difference":
          judg.setIsPositiv(false);
          judg.setIsNegative(false);
          judg.setIsNeutral(true);
          break;
        case "no difference":
          judg.setIsPositiv(false);
          judg.setIsNegative(false);
          judg.setIsNeutral(true);
          break;
        // An unrecognised name falls back to neutral rather than being skipped, so every Trend
        // produces exactly one Judgement.
        default:
          judg.setIsPositiv(false);
          judg.setIsNegative(false);
          judg.setIsNeutral(true);
      }
      // The id is set before addToIndexes, so no indexed Judgement lacks one.
      judg.setAnnotationId(AnnotationCounter.getUniqueId());
      judg.addToIndexes();
    }
  }
}
