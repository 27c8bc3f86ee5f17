/*
 * Builds LabGroup annotations by treating each Organism annotation as a core and gathering nearby
 * Age, Gender and Weight annotations, plus one number, into a single composite. process builds a
 * syntactic model for the document, stores it in the static COMPOSITOR, and passes each organism
 * that no longer organism span encloses to calculateComposita, along with the three slot models
 * and classes. UIMACompose then reads the age and weight slots by position and loads them into the
 * static NUMBERMODEL. A number that is already that age or weight therefore scores zero. It picks
 * the best number, averages four probabilities and indexes a LabGroup when the average exceeds
 * THRESHOLD.
 */
package de.melvodex.techfak.scie.annotators.animal;

import de.melvodex.techfak.isy.lppba.descriptors.Age;
import de.melvodex.techfak.isy.lppba.descriptors.ExactAge;
import de.melvodex.techfak.isy.lppba.descriptors.Gender;
import de.melvodex.techfak.isy.lppba.descriptors.LabGroup;
import de.melvodex.techfak.isy.lppba.descriptors.Organism;
import de.melvodex.techfak.isy.lppba.descriptors.Quantity;
import de.melvodex.techfak.isy.lppba.descriptors.Range;
import de.melvodex.techfak.isy.lppba.descriptors.SpecialLaboratoryAnimal;
import de.melvodex.techfak.isy.lppba.descriptors.Weight;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.probability_model.ProbableHypothesis;
import de.melvodex.techfak.scie.probability_model.SyntacticProbabilityModel;
import de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil.UIMAAnnotationCandidate;
import de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil.UIMASemanticProbabilityModel;
import de.melvodex.techfak.scie.probability_model.uima.UIMACompositor;
import de.melvodex.techfak.scie.probability_model.uima.UIMAWordSyntacticProbabilityModel;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import static de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil.calculateComposita;
import static de.melvodex.techfak.scie.probability_model.uima.UIMAAnnotationCompositionUtil.calculateMaxProbHypothesis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * This pipeline component creates a LabGroup annotation from 
 * an organism annotation.
 * Gender, age, weight annotations and/or number information are centered 
 * around an organism and interprected as one description (composite)
 * A high probability for the composite is obtained, if the contributing
 * descriptors are obtained with a high probability.<br/>
 * The LabGroup annotation is assigned the mean of the slot and number
 * probabilities, raised by 0.05 for special laboratory animals.<br/>
 * 
 *
 */
public class LabGroupAnnotator extends JCasAnnotator_ImplBase {

    public static final AgeModel AGEMODEL = new AgeModel();
    public static final GenderModel GENDERMODEL = new GenderModel();
    public static final WeightModel WEIGHTMODEL = new WeightModel();
    public static final NumberModel NUMBERMODEL = new NumberModel();
    /**
     * UIMACompose casts slot 0 to Age, slot 1 to Gender and slot 2 to Weight, so MODELS and
     * CLASSES must keep this same order and stay the same length.
     */
    public static final UIMASemanticProbabilityModel[] MODELS = {
        AGEMODEL,
        GENDERMODEL,
        WEIGHTMODEL
    };

    public static final Class[] CLASSES = new Class[]{
        Age.class,
        Gender.class,
        Weight.class};

    public static final LabGroupCompositor COMPOSITOR =
            new LabGroupCompositor();
    /**
     * SIGMA sets the width of the word-distance syntactic model built in process. THRESHOLD is the
     * bar that the averaged composite probability must strictly exceed.
     */
    public static final double SIGMA = 6;
    public static final double THRESHOLD = .2;

    /**
     * Create annotation candidates for age, sex and weight
     * around an organism.
     */
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {

        // The syntactic model is built from the current JCas, so a new one is made for each
        // document rather than kept as a constant.
        UIMAWordSyntacticProbabilityModel syntacticModel =
                new UIMAWordSyntacticProbabilityModel(SIGMA, jcas);
        // UIMACompose uses this model when searching for a number, so it must be set before
        // calculateComposita runs for any organism of this document.
        COMPOSITOR.setSyntacticModel(syntacticModel);
        CachedJCasUtil jcasUtil =
                CachedJCasUtil.getInstance(jcas);
        Collection<Organism> organisms =
                jcasUtil.select(Organism.class);
        for (Organism orga : organisms) {
            // Look for an already existing larger description already
            // around the organism:
            List<Organism> coveringOrganisms =
                    jcasUtil.selectCovering(Organism.class,
                    orga.getBegin(), orga.getEnd());
            // Only a covering organism whose span is strictly larger counts. One with exactly the
            // same span as orga, such as orga itself, fails both tests and is ignored.
            boolean existsCovering = false;
            for (Organism coveringOrga : coveringOrganisms) {
                // Example: in "rat Wistar", the organism "rat" is covered by one that begins at
                // the same offset but ends later. The end test holds, so "rat" is skipped and only
                // the larger description gets composed.
                if (coveringOrga.getBegin() < orga.getBegin() ||
                    coveringOrga.getEnd() > orga.getEnd()) {
                    // When there is a larger animal description like
                    // rat Wistar, then ignore
                    existsCovering = true;
                    break;
                }
            }            
            if (!existsCovering){
                calculateComposita(orga, 
                    syntacticModel,
                    MODELS,
                    CLASSES,
                    COMPOSITOR,
                    jcas);
            }
        }
    }

    /**
     * A probabilistic model to assign probabilities to ages
     * This model is quite simple.
     */
    public static class AgeModel extends UIMASemanticProbabilityModel<Age> {

        /**
         * Every age candidate gets 1, so no age is preferred over another on its content.
         */
        @Override
        public double calculateSemanticProbability(Age candidate) {
            return 1;
        }
    }

    /**
     * A probabilistic model to assign probabilities to gender
     * descriptions.
     * This model is quite simple.
     */
    public static class GenderModel extends UIMASemanticProbabilityModel<Gender> {

        /**
         * Every gender candidate gets 1, so the content of a gender description never lowers its
         * score.
         */
        @Override
        public double calculateSemanticProbability(Gender candidate) {
            return 1;
        }
    }

    /**
     * A simple probabilistic model to assign probabilities to weight
     * descriptions.
     */
    public static class WeightModel extends UIMASemanticProbabilityModel<Weight> {

        @Override
        public double calculateSemanticProbability(Weight candidate) {
            // The SI value is in kilograms, as WeightAnnotator converts it, and -1 marks a weight
            // without one. Values from 1e-3 to 1e3 kg (1 g to 1 t) score 1. For example, 250 g is
            // 0.25 kg and scores 1, while 0.5 mg is 5e-7 kg and scores 0.1.
            double SIValue = candidate.getSIValue();
            if (SIValue == -1) {
                return 1;
            }
            if (SIValue < 1e-3) {
                return .1;
            }
            if (SIValue > 1e3) {
                return .1;
            }
            return 1;
        }
    }

    /**
     * A Probabilistic model to assign probabilities to
     * numbers occuring in the vicinity of the organisms. It considers
     * the age and weight of an organism predicted before. If the number
     * is the value of that age or weight, or a bound of its range, the
     * probability is set to zero.
     */
    public static class NumberModel
            extends UIMASemanticProbabilityModel<de.melvodex.techfak.isy.lppba.descriptors.Integer> {

        /**
         * These hold the age and weight chosen for the organism being composed. UIMACompose sets
         * them just before it searches for a number.
         */
        private Weight currentWeight;
        private Age currentAge;

        protected void setCurrentWeight(Weight currentWeight) {
            this.currentWeight = currentWeight;
        }

        protected void setCurrentAge(Age currentAge) {
            this.currentAge = currentAge;
        }

        @Override
        public double calculateSemanticProbability(
                de.melvodex.techfak.isy.lppba.descriptors.Integer candidate) {
            if (currentWeight != null) {
                Quantity weightValue = currentWeight.getValue();
                // The comparison is by object identity: only the very Integer annotation that
                // forms the weight's value, or a bound of its range, is excluded. An equal number
                // elsewhere in the text is not excluded.
                if (weightValue == candidate) {
                    return 0;
                }
                if (weightValue instanceof Range) {
                    Range weightRange = (Range) weightValue;
                    if (weightRange.getLowVal() == candidate ||
                            weightRange.getHighVal() == candidate) {
                        return 0;
                    }
                }
            }
            // Only an ExactAge carries a Time, so only its value and range bounds are excluded, in
            // the same way as for the weight.
            if (currentAge != null && currentAge instanceof ExactAge) {
                Quantity ageValue =
                        ((ExactAge) currentAge).getTime().getValue();
                if (ageValue == candidate) {
                    return 0;
                }
                if (ageValue instanceof Range) {
                    Range ageRange = (Range) ageValue;
                    if (ageRange.getLowVal() == candidate ||
                            ageRange.getHighVal() == candidate) {
                        return 0;
                    }
                }
            }
            // Remove some numbers heuristically
            // sometimes misinterpreted as age:
            int value = candidate.getValue();
            // Negative numbers score 0 and 10 to 100 inclusive scores 0.5. For example, 12 gives
            // 0.5, while 5 and 150 both give 0.2.
            if (value < 0) {
                return 0;
            }
            if (value >= 10 && value <= 100) {
                return .5;
            }
            return .2;
        }
    }

    /**
     * Turns one organism's slot hypotheses into a LabGroup, adding the most probable nearby number
     * along the way.
     */
    public static class LabGroupCompositor extends UIMACompositor<LabGroup> {

        private SyntacticProbabilityModel syntacticModel;

        public void setSyntacticModel(SyntacticProbabilityModel syntacticModel) {
            this.syntacticModel = syntacticModel;
        }

        public SyntacticProbabilityModel getSyntacticModel() {
            return syntacticModel;
        }

        @Override
        public LabGroup UIMACompose(Annotation core,
                ArrayList<ProbableHypothesis> slotCandidates,
                int minBegin,
                int maxEnd,
                JCas jcas) {
            // Slots arrive in MODELS order, so index 0 is age and index 2 is weight. Gender at
            // index 1 is read only once the LabGroup is created.
            ProbableHypothesis<UIMAAnnotationCandidate> ageHypo =
                    slotCandidates.get(0);
            ProbableHypothesis<UIMAAnnotationCandidate> weightHypo =
                    slotCandidates.get(2);

            // Obtain the maximum probable number annotation under model restrictions.
            if (ageHypo != null && ageHypo.getCandidate() != null) {
                // NUMBERMODEL is consulted inside calculateMaxProbHypothesis, so age and weight
                // must be set before that call. Otherwise the number already used as their value
                // would not be excluded.
                NUMBERMODEL.setCurrentAge(
                        (Age) ageHypo.getCandidate().getAnnotation());
            }
            if (weightHypo != null && weightHypo.getCandidate() != null) {
                NUMBERMODEL.setCurrentWeight(
                        (Weight) weightHypo.getCandidate().getAnnotation());
            }
            ProbableHypothesis<UIMAAnnotationCandidate<de.melvodex.techfak.isy.lppba.descriptors.Integer>> maxProbNumber =
                    calculateMaxProbHypothesis(core, syntacticModel,
                    NUMBERMODEL,
                    de.melvodex.techfak.isy.lppba.descriptors.Integer.class,
                    jcas);
            if (maxProbNumber != null && maxProbNumber.getCandidate() != null) {
                // The LabGroup span grows to take in the chosen number. For example, a slot span
                // of 40..60 and a number at 30..32 give 30..60.
                minBegin = Math.min(minBegin, maxProbNumber.getCandidate().getBegin());
                maxEnd = Math.max(maxEnd, maxProbNumber.getCandidate().getEnd());
            }

            double probability = 0;
            for (ProbableHypothesis<UIMAAnnotationCandidate> slotHypo : slotCandidates) {
                if (slotHypo == null) {
                    continue;
                }
                probability += slotHypo.getProbability();
            }
            if (maxProbNumber != null) {
                probability += maxProbNumber.getProbability();
            }
            // The sum is always divided by 4, even when slots or the number are missing, so absent
            // parts pull the score down. For example, age 0.8, no gender, weight 0.6 and number
            // 0.5 give 1.9/4 = 0.475.
            probability /= 4;
            // Special laboratory animals get 0.05 added after averaging, so 0.475 becomes 0.525.
            // The cap below keeps the result at no more than 1.
            if (core instanceof SpecialLaboratoryAnimal) {
                probability += 0.05;

            }
            if (probability > 1) {
                probability = 1;
            }
            // With THRESHOLD 0.2, a composite must beat the bar strictly. For example, age 0.8
            // alone gives 0.8/4 = 0.2, which is not enough unless the organism is a special
            // laboratory animal.
            if (probability > THRESHOLD) {
                LabGroup lg = new LabGroup(jcas, minBegin, maxEnd);
                lg.setOrganism((Organism) core);
                if (ageHypo != null && ageHypo.getCandidate() != null) {
                    lg.setAge((Age) ageHypo.getCandidate().getAnnotation());
                }
                ProbableHypothesis<UIMAAnnotationCandidate> genderHypo =
                        slotCandidates.get(1);
                if (genderHypo != null && genderHypo.getCandidate() != null) {
                    lg.setGender(
                            (Gender) genderHypo.getCandidate().getAnnotation());
                }
                if (weightHypo != null && weightHypo.getCandidate() != null) {
                    lg.setWeight(
                            (Weight) weightHypo.getCandidate().getAnnotation());
                }
                if (maxProbNumber != null && maxProbNumber.getCandidate() != null){
                    lg.setNumber(maxProbNumber.getCandidate().getAnnotation());
                }
                lg.setProbability(probability);
                lg.setAnnotationId(AnnotationCounter.getUniqueId());
                lg.addToIndexes();

                // The new LabGroup is both indexed here and returned. A composite below the bar
                // gives null and leaves nothing in the indexes.
                return lg;
            }
            return null;
        }  
    }
}
