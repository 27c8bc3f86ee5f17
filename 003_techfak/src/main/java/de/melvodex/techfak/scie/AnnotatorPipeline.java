package de.melvodex.techfak.scie;

import java.util.ArrayList;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

/**
 * A helper class that wraps a sequence of analysis engines and takes care
 * to process a CAS with all annotators in the order they appear in the
 * list.
 */
public class AnnotatorPipeline {
    /**
     * This ArrayList holds all annotators.
     */
    private final ArrayList<JCasAnnotator_ImplBase> annotators = new ArrayList<>();

    /**
     * Returns the actual list of annotators.
     * @return the actual list of annotators
     */
    public ArrayList<JCasAnnotator_ImplBase> getAnnotators() {
        // The live list is returned, so callers add annotators to it directly. The order of
        // insertion is the order in which they run.
        return annotators;
    }

    /**
     * Processes the given CAS instance by calling all annotators in the
     * list on the CAS.
     * @param input the input CAS instance
     * @throws AnalysisEngineProcessException thrown if either one of the
     * annotators fails to process the CAS.
     */
    public void process(JCas input) throws AnalysisEngineProcessException {
        // Every annotator works on the same CAS, so later ones can read what earlier ones added.
        // The first exception stops the remaining annotators.
        for (JCasAnnotator_ImplBase annotator : annotators) {
            annotator.process(input);
        }
    }
}
