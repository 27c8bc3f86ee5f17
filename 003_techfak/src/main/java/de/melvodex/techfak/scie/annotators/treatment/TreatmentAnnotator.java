/*
 * Builds Treatment annotations around each Drug from nearby Dose and Delivery candidates. For each
 * document, process creates a syntactic model with SIGMA and stores it in the shared static
 * COMPOSITOR. It then hands every Drug to calculateComposita together with MODELS and CLASSES.
 * TreatmentCompositor takes the resulting slot hypotheses and averages their probabilities. It
 * indexes a Treatment only when that average exceeds THRESHOLD.
 */
package de.melvodex.techfak.scie.annotators.treatment;

import de.melvodex.techfak.isy.lppba.descriptors.Delivery;
import de.melvodex.techfak.isy.lppba.descriptors.Dose;
import de.melvodex.techfak.isy.lppba.descriptors.Drug;
import de.melvodex.techfak.isy.lppba.descriptors.Treatment;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.probability_model.ProbableHypothesis;
import de.melvodex.techfak.scie.probability_model.SyntacticProbabilityModel;
import de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil;
import de.melvodex.techfak.scie.probability_model.uima.UIMACompositor;
import de.melvodex.techfak.scie.probability_model.uima.UIMAWordSyntacticProbabilityModel;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

public class TreatmentAnnotator extends JCasAnnotator_ImplBase {

    public static class DoseModel 
            extends UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel<Dose> {

        public DoseModel() {
        }

        /**
         * Every dose candidate scores 1.0, so doses are never ranked against one another on
         * meaning.
         */
        @Override
        public double calculateSemanticProbability(Dose candidate) {
            return 1.0d;
        }

    }

    public static class DeliveryModel
            extends UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel<Delivery> {

        public DeliveryModel() {
        }

        /**
         * A delivery's score is the probability already stored on the Delivery annotation, passed
         * through unchanged.
         */
        @Override
        public double calculateSemanticProbability(Delivery candidate) {
            return candidate.getProbability();
        }

    }

    public static class TreatmentCompositor
            extends UIMACompositor<Treatment> {

        /**
         * The compositor is a single static instance and process replaces this model on each call,
         * so it always belongs to the most recent document.
         */
        private SyntacticProbabilityModel syntacticModel = null;

        public void setSyntacticModel(SyntacticProbabilityModel syntacticModel) {
            this.syntacticModel = syntacticModel;
        }

        public SyntacticProbabilityModel getSyntacticModel() {
            return syntacticModel;
        }

        @Override
        public Treatment UIMACompose(Annotation core, ArrayList<ProbableHypothesis> slotCandidates, int minBegin, int maxEnd, JCas jcas) {
            // Slot 0 is read as the dose and slot 1 as the delivery, in the same order as MODELS
            // and CLASSES. Reordering those arrays would make these casts pick the wrong types.
            ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate> doseHypo = slotCandidates.get(0);
            ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate> admHypo = slotCandidates.get(1);

            // average probability over all slots, missing slots count as zero
            double probability = 0.0;
            for (ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate> slotHypo
                    : slotCandidates) {
                if (slotHypo != null) {
                    probability += slotHypo.getProbability();
                }
            }
            // With two slots, a dose at 1.0 and no delivery average to 0.5, which is above
            // THRESHOLD, so a Treatment is made with only a dose. If both slots are missing the
            // average is 0.0 and no Treatment is made.
            probability /= slotCandidates.size();

            // The clamp keeps the stored probability at most 1.0 even if a slot reports more.
            if (probability > 1.0d) {
                probability = 1.0d;
            }

            // The comparison is strict, so an average of exactly 0.2 is rejected.
            if (probability > THRESHOLD) {
                final Treatment treat = new Treatment(jcas, minBegin, maxEnd);
                // The core is expected to be the Drug that process passed to calculateComposita.
                treat.setDrug((Drug) core);
                if (doseHypo != null && doseHypo.getCandidate() != null) {
                    treat.setDose((Dose) doseHypo.getCandidate().getAnnotation());
                }
                if (admHypo != null && admHypo.getCandidate() != null) {
                    treat.setDelivery((Delivery) admHypo.getCandidate().getAnnotation());
                }
                treat.setProbability(probability);
                treat.setAnnotationId(AnnotationCounter.getUniqueId());
                treat.addToIndexes();
                return treat;
            } else {
                return null;
            }
        }

    }

    public static final DoseModel DOSEMODEL = new DoseModel();
    public static final DeliveryModel DELIVERYMODEL = new DeliveryModel();
    /**
     * Paired by index with CLASSES: entry 0 scores Dose candidates and entry 1 scores Delivery
     * candidates.
     */
    public static final UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel[] MODELS
            = new UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel[]{
        DOSEMODEL,
        DELIVERYMODEL
    };

    public static final Class[] CLASSES = new Class[]{
        de.melvodex.techfak.isy.lppba.descriptors.Dose.class,
        de.melvodex.techfak.isy.lppba.descriptors.Delivery.class
    };

    public static final TreatmentCompositor COMPOSITOR = new TreatmentCompositor();

    public static final double SIGMA = 6.0d;

    public static final double THRESHOLD = 0.2d;

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        // A new model is built for each document because it is constructed with that document's
        // JCas.
        UIMAWordSyntacticProbabilityModel syntacticModel = new UIMAWordSyntacticProbabilityModel(SIGMA, jcas);
        COMPOSITOR.setSyntacticModel(syntacticModel);
        Collection<Drug> drugs = JCasUtil.select(jcas, Drug.class);
        for (Drug drug : drugs) {
            UIMAAnnotationCompositionUtil.calculateComposita(drug, syntacticModel, MODELS, CLASSES, COMPOSITOR, jcas);
        }
    }

}
