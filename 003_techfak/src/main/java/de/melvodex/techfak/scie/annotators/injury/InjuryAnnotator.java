/*
 * Turns each InjuryType annotation into an Injury annotation by combining it with nearby height,
 * device and duration annotations. For every CAS, process builds a word-based syntactic model and
 * hands it to the shared static COMPOSITOR before any compositing. It then calls
 * UIMAAnnotationCompositionUtil.calculateComposita once per InjuryType, passing the three semantic
 * models and the annotation classes in matching order. The compositor averages the slot
 * probabilities and adds an Injury to the indexes only when that average is above THRESHOLD.
 */
package de.melvodex.techfak.scie.annotators.injury;

import de.melvodex.techfak.isy.lppba.descriptors.Duration;
import de.melvodex.techfak.isy.lppba.descriptors.Injury;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryDevice;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryHeight;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryType;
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

public class InjuryAnnotator extends JCasAnnotator_ImplBase {

    public final static InjuryHeightModel HEIGHTMODEL = new InjuryHeightModel();
    public final static InjuryDeviceModel DEVICEMODEL = new InjuryDeviceModel();
    public final static DurationModel DURATIONMODEL = new DurationModel();
    /**
     * Index-aligned with CLASSES: position 0 is height, 1 is device and 2 is duration. UIMACompose
     * reads its slot list by these same positions, so reordering one array without the other and
     * the compositor mismatches the slots.
     */
    public final static UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel[] MODELS =
            {HEIGHTMODEL, DEVICEMODEL, DURATIONMODEL};
    public final static Class[] CLASSES = {InjuryHeight.class, InjuryDevice.class,
            Duration.class};

    /**
     * Static and shared by every annotator instance; its syntactic model is replaced at the start
     * of each process call.
     */
    public static final InjuryCompositor COMPOSITOR = new InjuryCompositor();

    public static final double SIGMA = 15;

    /**
     * Exclusive lower bound for the averaged slot probability; an average of exactly 0.2 yields no
     * Injury.
     */
    public static final double THRESHOLD = .2;

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        // Built per CAS because the model is constructed from this jcas; SIGMA is handed to it
        // unchanged.
        UIMAWordSyntacticProbabilityModel syntacticModel =
                new UIMAWordSyntacticProbabilityModel(SIGMA, jcas);
        // Must run before the loop, since UIMACompose may read the model through getSyntacticModel
        // while compositing.
        COMPOSITOR.setSyntacticModel(syntacticModel);
        Collection<InjuryType> types =
                JCasUtil.select(jcas, InjuryType.class);

        for(InjuryType type : types) {
            UIMAAnnotationCompositionUtil.calculateComposita(type, syntacticModel, MODELS, CLASSES,
                    COMPOSITOR, jcas);
        }
    }

    public static class InjuryHeightModel
            extends UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel<InjuryHeight> {

        @Override
        public double calculateSemanticProbability(InjuryHeight candidate) {
            return candidate.getProbability();
        }
    }

    public static class DurationModel
            extends UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel<Duration> {

        /**
         * Every duration candidate scores the constant 1, so a present duration slot adds its full
         * hypothesis probability to the average.
         */
        @Override
        public double calculateSemanticProbability(Duration candidate) {
            return 1;
        }
    }

    public static class InjuryDeviceModel
            extends UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel<InjuryDevice> {

        @Override
        public double calculateSemanticProbability(InjuryDevice candidate) {
            return candidate.getProbability();
        }
    }

    /**
     * Builds one Injury from a core InjuryType and its chosen slot hypotheses, or returns null
     * when the combined evidence is too weak.
     */
    public static class InjuryCompositor extends UIMACompositor<Injury> {

        private SyntacticProbabilityModel syntacticModel;

        public void setSyntacticModel(SyntacticProbabilityModel syntacticModel) {
            this.syntacticModel = syntacticModel;
        }

        public SyntacticProbabilityModel getSyntacticModel() {
            return syntacticModel;
        }

        @Override
        public Injury UIMACompose(Annotation core,
                                  ArrayList<ProbableHypothesis> slotCandidates, int minBegin,
                                  int maxEnd, JCas jcas) {
            Injury inj;
            // Assumes at least three slots; a shorter list makes get throw
            // IndexOutOfBoundsException. An individual slot may be null when no candidate was
            // found for it.
            ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate>
                    heightHypo = slotCandidates.get(0),
                    deviceHypo = slotCandidates.get(1),
                    durHypo = slotCandidates.get(2);

            // A null slot contributes 0 but still counts in the divisor. Example: height 0.5, no
            // device, duration 1 gives (0.5 + 0 + 1) / 3 = 0.5, which passes the 0.2 threshold.
            double probability = 0;
            for (ProbableHypothesis<UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate>
                    slotHypo : slotCandidates) {
                if (slotHypo != null)
                    probability += slotHypo.getProbability();
            }
            probability /= slotCandidates.size();
            // Caps the average at 1, which matters if slot hypothesis probabilities can exceed 1.
            if (probability > 1)
                probability = 1;
            if (probability > THRESHOLD) {
                inj = new Injury(jcas, minBegin, maxEnd);
                inj.setAnnotationId(AnnotationCounter.getUniqueId());
                // The cast relies on the core being the InjuryType that process passed to
                // calculateComposita.
                inj.setInjuryType((InjuryType) core);
                // Each slot is set only when both the hypothesis and its candidate exist, so an
                // Injury may lack any of height, device or duration.
                if (heightHypo != null && heightHypo.getCandidate() != null)
                    inj.setInjuryHeight(
                            (InjuryHeight) heightHypo.getCandidate().getAnnotation());
                if (deviceHypo != null && deviceHypo.getCandidate() != null)
                    inj.setInjuryDevice(
                            (InjuryDevice) deviceHypo.getCandidate().getAnnotation());
                if (durHypo != null && durHypo.getCandidate() != null)
                    inj.setDuration((Duration) durHypo.getCandidate().getAnnotation());
                inj.setProbability(probability);

                // Indexed here, so the Injury is in the CAS even if the caller ignores the return
                // value.
                inj.addToIndexes();
                return inj;
            }
            return null;
        }
    }
}
