/*
 * Finds dictionary terms from the ontology database in the document text and turns each match into
 * an OntologyReference annotation, or into a subtype chosen by the ontology name. process builds a
 * word-level probability model and a DictionaryNameFinder over the text, then passes every match
 * to createOntologyReferenceAnnotation. That method settles conflicts with references of the same
 * ontology that already overlap the match: by probability for the same node, and by the isA
 * hierarchy for different nodes. It then trims the overlapping candidates down to
 * AMBIGUATION_CUTOFF by probability. Annotations are added to and removed from both the CAS
 * indexes and the CachedJCasUtil cache, so lookups through the cache match the CAS.
 */
package de.melvodex.techfak.scie.annotators.ontology;

import de.melvodex.techfak.isy.lppba.descriptors.Age;
import de.melvodex.techfak.isy.lppba.descriptors.ApplicationInstrument;
import de.melvodex.techfak.isy.lppba.descriptors.CompoundSupplier;
import de.melvodex.techfak.isy.lppba.descriptors.Delivery;
import de.melvodex.techfak.isy.lppba.descriptors.Drug;
import de.melvodex.techfak.isy.lppba.descriptors.Gender;
import de.melvodex.techfak.isy.lppba.descriptors.HeaderKeyword;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryArea;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryDevice;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryHeight;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryIntesity;
import de.melvodex.techfak.isy.lppba.descriptors.InjuryType;
import de.melvodex.techfak.isy.lppba.descriptors.InvestigationMethods;
import de.melvodex.techfak.isy.lppba.descriptors.LanguageQuantifier;
import de.melvodex.techfak.isy.lppba.descriptors.OntologyReference;
import de.melvodex.techfak.isy.lppba.descriptors.Organism;
import de.melvodex.techfak.isy.lppba.descriptors.Significance;
import de.melvodex.techfak.isy.lppba.descriptors.SpecialLaboratoryAnimal;
import de.melvodex.techfak.isy.lppba.descriptors.Trend;
import de.melvodex.techfak.isy.lppba.descriptors.WordNumber;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.db.DatabaseSingleton;
import de.melvodex.techfak.scie.ontology.DictionaryMatch;
import de.melvodex.techfak.scie.ontology.Node;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.dictionary_name_finder.DictionaryNameFinder;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;
import de.melvodex.techfak.scie.probability_model.uima.UIMAWordSyntacticProbabilityModel;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class OntologyAnnotator extends JCasAnnotator_ImplBase {
	
	private static final double SIGMA = 3;
	
	private static final double MIN_COMPOUND_PROBABILITY = 0.7;
	
	/**
	 * Upper bound on how many references of one ontology may overlap a match once it is added;
	 * beyond it the least probable are dropped.
	 */
	private static final int AMBIGUATION_CUTOFF = 5;
	
	/**
	 * Orders references by ascending probability, with null before any reference, so after sorting
	 * the least probable sit at the front of the list and can be cut from there.
	 */
	public static class ProbabilityComparator implements Comparator<OntologyReference> {

		@Override
		public int compare(OntologyReference o1, OntologyReference o2) {
			if (o1 == null) {
				if (o2 == null) {
					return 0;
				} else {
					return -1;
				}
			} else {
				if (o2 == null) {
					return 1;
				} else {
					return Double.compare(o1.getProbability(), o2.getProbability());
				}
			}
		}
		
	}
	
	/**
	 * Adds an annotation for one dictionary match unless an overlapping reference of the same
	 * ontology outranks it; the effect is on the CAS and the cache, nothing is returned.
	 */
	public static void createOntologyReferenceAnnotation(JCas jcas, DictionaryMatch match) {
		NodeHandle nodeHandle = match.getNode();
		NodeName name = match.getNameDescr();
		CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
		// A set, because a reference with exactly the match span is both covered and covering and
		// would otherwise be checked twice.
		HashSet<OntologyReference> otherRefs = new HashSet<>();
		for (OntologyReference otherRef: jcasUtil.selectCovered(OntologyReference.class, match.getBegin(), match.getEnd())) {
			if (otherRef.getOntology().equals(nodeHandle.getOntology().getName())) {
				otherRefs.add(otherRef);
			}
		}
		for (OntologyReference otherRef: jcasUtil.selectCovering(OntologyReference.class, match.getBegin(), match.getEnd())) {
			if (otherRef.getOntology().equals(nodeHandle.getOntology().getName())) {
				otherRefs.add(otherRef);
			}
		}
		OntologyDatabase db = DatabaseSingleton.getInstance().getOntologyDatabase();
		Node node = db.getNode(nodeHandle);
		OntologyHandle ncbiOnto = nodeHandle.getOntology();
		ArrayList<OntologyReference> remainingRefs = new ArrayList<OntologyReference>();
		// Same node: the higher probability wins, and a tie goes to the new match. Different
		// nodes: if the new node isA the other, the other is dropped; if the other isA the new
		// node, the match is discarded. Unrelated nodes stay and compete under the cutoff below. A
		// return leaves removals already made for earlier entries in effect.
		for (OntologyReference otherRef: otherRefs) {
			if (nodeHandle.getId() == otherRef.getId()) {
				if (match.getProbability() < otherRef.getProbability()) {
					return;
				} else {
					otherRef.removeFromIndexes();
					jcasUtil.remove(OntologyReference.class, otherRef);
				}
			} else {
				// Every entry in otherRefs has the match's ontology name, so the match's ontology
				// handle is reused to build their node handles.
				NodeHandle otherNode = new NodeHandle(ncbiOnto, otherRef.getId());
				if (node.isA(otherNode)) {
					otherRef.removeFromIndexes();
					jcasUtil.remove(OntologyReference.class, otherRef);
				} else if (db.getNode(otherNode).isA(nodeHandle)) {
					return;
				} else {
					remainingRefs.add(otherRef);
				}
			}
		}
		OntologyReference ref;
		// The ontology name picks the annotation subtype; any name without a case gets a plain
		// OntologyReference.
		switch (nodeHandle.getOntology().getName()) {
		case "ncbi": {
			ref = new Organism(jcas);
			break;
		}
		case "drug": {
			ref = new Drug(jcas);
			// The drug is flagged as anesthesia when the primary name of any associated node
			// contains "anesthe" in lower case, which covers both anesthesia and anesthetic.
			Collection<Node> coll = node.getAssociatedNodes();
			((Drug) ref).setIsAnesthesia(false);
			for(Node i : coll)
			{
			    if(i.getPrimaryName().toLowerCase().contains("anesthe"))
			        ((Drug) ref).setIsAnesthesia(true);
			}
			break;
		}
		// Handled exactly like the drug case.
		case "drug2": {
            ref = new Drug(jcas);
            Collection<Node> coll = node.getAssociatedNodes();
            ((Drug) ref).setIsAnesthesia(false);
            for(Node i : coll)
            {
                if(i.getPrimaryName().toLowerCase().contains("anesthe"))
                    ((Drug) ref).setIsAnesthesia(true);
            }
            break;
        }
		case "Gender": {
	        ref = new Gender(jcas);
	        break;
	    }
		
		// Significant only when the node's primary name equals "significant" exactly; any other
		// name, including one with different case, gives false.
		case "Significance": {
	        ref = new Significance(jcas);
	        ((Significance) ref).setIsSignificant(db.getNode(nodeHandle).getPrimaryName().equals("significant"));
	        break;
	    }
		
		case "Trend": {
            ref = new Trend(jcas);
            ((Trend) ref).setNormalizedName(db.getNode(nodeHandle).getPrimaryName());
            break;
        }
		
		case "InjuryType": {
            ref = new InjuryType(jcas);
            break;
        }
		
		case "InjuryDevice": {
            ref = new InjuryDevice(jcas);
            break;
        }
		
		case "InjuryHeight": {
            ref = new InjuryHeight(jcas);
            ((InjuryHeight) ref).setRegion(db.getNode(nodeHandle).getPrimaryName());
            break;
        }
        
		case "Age": {
            ref = new Age(jcas);
            break;
        }
		
		case "SpecialLaboratoryAnimal": {
		    ref = new SpecialLaboratoryAnimal(jcas);
		    ((SpecialLaboratoryAnimal) ref).setNormalizedName(db.getNode(nodeHandle).getPrimaryName());
            break;
        }
		
		case "Delivery": {
            ref = new Delivery(jcas);
            break;
        }
		
		case "HeaderKeyword": {
            ref = new HeaderKeyword(jcas);
            break;
        }
		
		case "InvestigationMethods": {
            ref = new InvestigationMethods(jcas);
            break;
        }
		
		case "LanguageQuantifier": {
		    ref = new LanguageQuantifier(jcas);
		    ((LanguageQuantifier) ref).setNormalizedName(db.getNode(nodeHandle).getPrimaryName());
		    break;
        }
		
		// The stored value is the node id, not anything parsed from the matched text.
		case "WordNumber": {
		    ref = new WordNumber(jcas);
		    ((WordNumber) ref).setValue(db.getNode(nodeHandle).getId());
		    break;
        }
		
		case "ApplicationInstrument": {
            ref = new ApplicationInstrument(jcas);
            break;
        }
		
		case "CompoundSupplier": {
            ref = new CompoundSupplier(jcas);
            break;
        }
		
		case "InjuryArea": {
            ref = new InjuryArea(jcas);
            break;
        }
		
		case "InjuryIntesity": {
            ref = new InjuryIntesity(jcas);
            break;
        }
		
		default: {
			ref = new OntologyReference(jcas);
			break;
		}
		}
		ref.setAnnotationId(AnnotationCounter.getUniqueId());
		ref.setBegin(match.getBegin());
		ref.setEnd(match.getEnd());
		ref.setOntology(nodeHandle.getOntology().getName());
		ref.setId(nodeHandle.getId());
		ref.setNodeName(name.getName());
		// A missing name type is stored as an empty string rather than null.
		ref.setNodeNameType(name.getType() == null ? "" : name.getType());
		ref.setProbability(match.getProbability());
		// The new reference joins the surviving candidates so the cutoff treats it like any other.
		remainingRefs.add(ref);
		boolean include = true;
		// With more than AMBIGUATION_CUTOFF candidates, the sorted list is trimmed from its
		// low-probability end: with 7 candidates, indices 0 and 1 go. If the new reference is
		// among them, it is simply not added. Collections.sort is stable and the new reference was
		// appended last, so it sorts after existing references with equal probability.
		if (remainingRefs.size() > AMBIGUATION_CUTOFF) {
			Collections.sort(remainingRefs, new ProbabilityComparator());
			for (int i = 0; i < remainingRefs.size() - AMBIGUATION_CUTOFF; i++) {
				OntologyReference otherRef = remainingRefs.get(i);
				if (otherRef != ref) {
					otherRef.removeFromIndexes();
					jcasUtil.remove(OntologyReference.class, otherRef);
				} else {
					include = false;
				}
			}
		}
		// Registered only after all removals, in both the cache and the CAS, so the cache lookups
		// at the start of later calls find it.
		if (include) {
			jcasUtil.add(OntologyReference.class, ref);
			ref.addToIndexes();
		}
	}
	
	@Override
	public void process(JCas jcas) throws AnalysisEngineProcessException {
		// The finder processes the text before its matches are computed. The matches are then
		// added one at a time, so a match can replace, or be blocked by, one added earlier for the
		// same document.
		OntologyDatabase db = DatabaseSingleton.getInstance().getOntologyDatabase();
		UIMAWordSyntacticProbabilityModel model = new UIMAWordSyntacticProbabilityModel(SIGMA, jcas);
		DictionaryNameFinder finder = new DictionaryNameFinder(db, jcas.getDocumentText(), MIN_COMPOUND_PROBABILITY, model);
		finder.processDocumentText();
		for (DictionaryMatch nameMatch: finder.calculateMatches()) {
			createOntologyReferenceAnnotation(jcas, nameMatch);
		}
	}
	
}
