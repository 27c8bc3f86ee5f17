/*
 * Composes Result annotations around each InvestigationMethods annotation from Significance, Trend
 * and PValue candidates. For each CAS, process builds a syntactic probability model with SIGMA and
 * hands it to the shared COMPOSITOR. It then calls calculateComposita once per method with the
 * parallel MODELS and CLASSES arrays. The compositor averages the probabilities of the three slots
 * and drops results at or below THRESHOLD. It also lets at most MAXOVERLAPPING Results cover the
 * new span's ends by evicting the weakest one.
 */
package de.melvodex.techfak.scie.annotators.result;

import de.melvodex.techfak.isy.lppba.descriptors.InvestigationMethods;
import de.melvodex.techfak.isy.lppba.descriptors.PValue;
import de.melvodex.techfak.isy.lppba.descriptors.Result;
import de.melvodex.techfak.isy.lppba.descriptors.Significance;
import de.melvodex.techfak.isy.lppba.descriptors.Trend;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.probability_model.ProbableHypothesis;
import de.melvodex.techfak.scie.probability_model.SyntacticProbabilityModel;
import de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil;
import de.melvodex.techfak.scie.probability_model.uima.UIMACompositor;
import de.melvodex.techfak.scie.probability_model.uima.UIMAWordSyntacticProbabilityModel;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

public class ResultAnnotator extends JCasAnnotator_ImplBase {

  public static final SignificanceModel SIGNIFICANCE = new SignificanceModel();
  public static final TrendModel TREND = new TrendModel();
  public static final PValueModel PVALUE = new PValueModel();

  /**
   * The order must match CLASSES and the slot indices 0, 1 and 2 that UIMACompose reads:
   * significance, trend, p-value.
   */
  public static final UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel[] MODELS
      = new UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel[]
      {SIGNIFICANCE, TREND, PVALUE};
  public static final Class[] CLASSES = new Class[]{Significance.class, Trend.class, PValue.class};

  /**
   * This is a single static instance; process overwrites its syntactic model on every call, so all
   * annotator instances share that field.
   */
  public static final ResultCompositor COMPOSITOR = new ResultCompositor();

  /**
   * Passed to the syntactic model constructor for each CAS.
   */
  public static final double SIGMA = 15d;
  /**
   * An averaged slot probability must be strictly greater than this for a Result to be created.
   */
  public static final double THRESHOLD = 0.2d;
  /**
   * Once this many existing Results cover either end of a new span, one of them must be removed
   * for the new Result to be added.
   */
  public static final int MAXOVERLAPPING = 5;

  public void process(JCas jcas) throws AnalysisEngineProcessException {
    UIMAWordSyntacticProbabilityModel syntacticModel = new UIMAWordSyntacticProbabilityModel(SIGMA, jcas);
    // The model must be set before calculateComposita runs, because the compositor is handed to
    // it.
    COMPOSITOR.setSyntacticModel(syntacticModel);

    Collection<InvestigationMethods> methods = JCasUtil.select(jcas, InvestigationMethods.class);
    for (InvestigationMethods method : methods) {
      UIMAAnnotationCompositionUtil.calculateComposita(method, syntacticModel, MODELS, CLASSES, COMPOSITOR, jcas);
    }
  }

  public static class SignificanceModel extends UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel<Significance> {

    public double calculateSemanticProbability(Significance candidate) {
      return candidate.getProbability();
    }
  }

  public static class TrendModel extends UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel<Trend> {

    public double calculateSemanticProbability(Trend candidate) {
      return candidate.getProbability();
    }
  }

  public static class PValueModel extends UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel<PValue> {

    /**
     * PValue candidates always contribute full semantic probability, so only their syntactic fit
     * can lower their score.
     */
    public double calculateSemanticProbability(PValue candidate) {
      return 1d;
    }
  }

  public static class ResultCompositor extends UIMACompositor<Result> {

    private SyntacticProbabilityModel syntacticModel;

    public void setSyntacticModel(SyntacticProbabilityModel syntacticModel) {
      this.syntacticModel = syntacticModel;
    }

    public SyntacticProbabilityModel getSyntacticModel() {
      return syntacticModel;
    }

    /**
     * Returns the new indexed Result, or null when the averaged probability is too low or the span
     * is already crowded with stronger Results.
     */
    public Result UIMACompose(
        Annotation core,
        ArrayList<ProbableHypothesis> slotCandidates,
        int minBegin,
        int maxEnd,
        JCas jcas) {
      ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate> sigHypo = slotCandidates.get(0);
      ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate> trendHypo = slotCandidates.get(1);
      ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate> pValueHypo = slotCandidates.get(2);

      //Calculate total probability (simple average):
      double probability = 0d;
      for (ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate> slotHypo : slotCandidates) {
        if (slotHypo != null) {
          probability += slotHypo.getProbability();
        }
      }
      // Dividing by the slot count means an empty slot counts as zero. For example, significance
      // 0.9, trend 0.3 and no p-value give (0.9+0.3+0)/3 = 0.4, which is above THRESHOLD. The
      // value is then capped at 1.
      probability /= slotCandidates.size();
      if (probability > 1) {
        probability = 1;
      }

      if (probability > THRESHOLD) {
        //Check for overlapping annotations:
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        HashSet<Result> overlappings = new HashSet<Result>();
        // These two calls collect the Results covering the first and the last character of the new
        // span. The HashSet counts a Result covering both only once.
        overlappings.addAll(jcasUtil.selectCovering(Result.class, minBegin, minBegin+1));
        overlappings.addAll(jcasUtil.selectCovering(Result.class, maxEnd-1, maxEnd));
        if(overlappings.size() >= MAXOVERLAPPING){
          double minProb = 1d;
          Result minAnno = null;
          for(Result overlapping : overlappings){
            // Because minProb starts at 1, minAnno stays null only when every overlap has
            // probability 1 or more. Then minProb < probability cannot hold, since probability is
            // capped at 1, so the removal branch never sees null.
            if(overlapping.getProbability() < minProb){
              minAnno = overlapping;
              minProb = overlapping.getProbability();
            }
          }
          //Delete overlapping with lowest probability if lower:
          if(minProb < probability){
            minAnno.removeFromIndexes();
            // Removing the Result from the CachedJCasUtil view as well as from the index keeps
            // later overlap checks in this CAS consistent.
            jcasUtil.remove(Result.class, minAnno);
          }else{
            return null;
          }
        }
        //Produce it:
        Result out = new Result(jcas, minBegin, maxEnd);
        // The cast relies on process passing only InvestigationMethods annotations to
        // calculateComposita as the core.
        out.setInvestigationMethods((InvestigationMethods) core);
        // Each slot may hold no hypothesis or a hypothesis without a candidate; that link is then
        // simply left unset.
        if (sigHypo != null && sigHypo.getCandidate() != null) {
          out.setSignificance((Significance) sigHypo.getCandidate().getAnnotation());
        }
        if (trendHypo != null && trendHypo.getCandidate() != null) {
          out.setTrend((Trend) trendHypo.getCandidate().getAnnotation());
        }
        if (pValueHypo != null && pValueHypo.getCandidate() != null) {
          out.setPValue((PValue) pValueHypo.getCandidate().getAnnotation());
        }

        out.setProbability(probability);
        out.setAnnotationId(AnnotationCounter.getUniqueId());
        out.addToIndexes();
        // Registering the Result with the cache lets later compositions in the same CAS count it
        // in their overlap checks.
        jcasUtil.add(Result.class, out);

        return out;
      } else {
        return null;
      }
    }
  }
}
