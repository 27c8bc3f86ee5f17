/*
 * Adds one Error annotation spanning the whole document text. It lists, as ";"-terminated simple
 * class names, the core types with no annotation at all and the relation types whose best
 * Aggregated probability stays below THRESHOLD * DISTANCE. Annotations are read through
 * CachedJCasUtil, and the id comes from the shared AnnotationCounter.
 */
package de.melvodex.techfak.scie.analysis;

import de.melvodex.techfak.isy.lppba.descriptors.Aggregated;
import de.melvodex.techfak.isy.lppba.descriptors.Drug;
import de.melvodex.techfak.isy.lppba.descriptors.Injury;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryType;
import de.melvodex.techfak.isy.lppba.descriptors.InvestigationMethods;
import de.melvodex.techfak.isy.lppba.descriptors.LabGroup;
import de.melvodex.techfak.isy.lppba.descriptors.Organism;
import de.melvodex.techfak.isy.lppba.descriptors.Result;
import de.melvodex.techfak.isy.lppba.descriptors.Treatment;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class AnalysisAnnotator extends JCasAnnotator_ImplBase {
    
    private static final double THRESHOLD = 0.2;
    /**
     * The effective cutoff is 0.2 * 1.1, about 0.22: a type whose highest probability is 0.21 is
     * listed, and one reaching 0.25 is not.
     */
    private static final double DISTANCE = 1.1;
    
    /**
     * Every RELATIONS type must be a subtype of Aggregated, because the selected annotations are
     * used as Aggregated when reading probabilities.
     */
    private static final Class[] RELATIONS = {Treatment.class, Injury.class, Result.class, LabGroup.class};
    private static final Class[] CORES = {Drug.class, InjuryType.class, InvestigationMethods.class, Organism.class};
    
    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        
        StringBuffer databases = new StringBuffer();
        StringBuffer relations = new StringBuffer();
        
        // For example, a document with no Drug and no Organism annotations yields databases
        // "Drug;Organism;".
        for (Class core : CORES) {
            Collection<Object> typeCore = jcasUtil.select(core);
            if (typeCore.isEmpty()) {
                String name = core.getName();
                String names[] = name.split("\\.");
                databases.append(names[names.length - 1] + ";");
            }
        }
        
        for (Class relation : RELATIONS) {
            Collection<Aggregated> typeRelation = jcasUtil.select(relation);
            // Starting at 0 means a relation type with no annotations has maximum 0 and is always
            // listed.
            double maxProb = 0;
            for (Aggregated agg : typeRelation) {
                if (agg.getProbability() > maxProb) {
                    maxProb = agg.getProbability();
                }
            }
            if (maxProb < THRESHOLD * DISTANCE) {
                String name = relation.getName();
                String names[] = name.split("\\.");
                relations.append(names[names.length - 1] + ";");
            }
        }
        
        // Fully qualified to avoid the clash with java.lang.Error; the span runs from 0 to the
        // length of the document text.
        de.melvodex.techfak.isy.lppba.descriptors.Error error =
                new de.melvodex.techfak.isy.lppba.descriptors.Error(jcas, 0, jcas.getDocumentText().length());
        
        error.setDatabases(databases.toString());
        error.setRelations(relations.toString());
        
        error.setAnnotationId(AnnotationCounter.getUniqueId());

        error.addToIndexes();
    }
}
