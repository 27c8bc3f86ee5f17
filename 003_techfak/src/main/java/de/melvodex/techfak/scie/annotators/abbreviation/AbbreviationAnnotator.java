/*
 * Finds abbreviations defined next to ontology references and annotates their other uses. process
 * walks every OntologyReference looking for a parenthesised short form either right after it,
 * "name (SF)", or right before it, "(SF) name". A candidate is kept when findBestLongForm confirms
 * that some name of the referenced node spells it out. Kept candidates map short-form text to
 * RefInfo entries. searchAbbreviation then turns every token or adjacent token pair equal to a key
 * into a new ontology reference with score 1.0.
 */
package de.melvodex.techfak.scie.annotators.abbreviation;

import de.melvodex.techfak.isy.lppba.descriptors.OntologyReference;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.scie.annotators.ontology.OntologyAnnotator;
import de.melvodex.techfak.scie.db.DatabaseSingleton;
import de.melvodex.techfak.scie.ontology.DictionaryMatch;
import de.melvodex.techfak.scie.ontology.Node;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;
import de.melvodex.techfak.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

public class AbbreviationAnnotator extends JCasAnnotator_ImplBase {

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        // Keys are short forms with their tokens joined by single spaces, e.g. "T 10". One key can
        // collect several RefInfo entries, including repeats of the same node.
        HashMap<String, LinkedList<RefInfo>> abbreviation = new HashMap<>();

        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        OntologyDatabase db = DatabaseSingleton.getInstance().
            getOntologyDatabase();
        
        
        Collection<OntologyReference> refs = jcasUtil.select(OntologyReference.class);
        for(OntologyReference ref : refs) {
            // Only the single token directly after the reference decides which pattern is tried.
            Collection<Token> tokens = JCasUtil.selectFollowing(Token.class, ref, 1);
            if(tokens.isEmpty())
                continue;
            Token positioning = tokens.iterator().next();
            
            //Finds pattern "NN (SN)" -> "NN" is described by "SN"
            if(positioning.getCoveredText().equals("(")) {
                StringBuffer shortform = new StringBuffer();
                // At most three tokens after "(" are read, so the short form may hold up to two
                // tokens. For example, "injury ( SCI )" yields "SCI"; if no ")" appears among the
                // three, the reference is skipped.
                tokens = JCasUtil.selectFollowing(Token.class, positioning, 3);
                boolean isShortCandidate = false;
                for(Token token : tokens) {
                    if(token.getCoveredText().equals(")")) {
                        isShortCandidate = true;
                        break;
                    }
                    shortform.append(token.getCoveredText() + " ");
                }
                
                if(isShortCandidate) {
                    String shortCandidate = shortform.toString().trim();
                    OntologyHandle onto = db.getOntology(ref.getOntology());
                    NodeHandle handle = new NodeHandle(onto, ref.getId());
                    Node node = db.getNode(handle);
                    
                    //Try to find matching long-form
                    for(NodeName name : node.getNames()) {
                        // A name counts only if findBestLongForm returns it whole, i.e. the short
                        // form's letters lead back to the name's first word; a null result never
                        // equals the name. The loop stops at the first matching name per
                        // reference.
                        if(name.getName().equals(findBestLongForm(shortCandidate, name.getName()))) {
                            LinkedList<RefInfo> abbreviationList;

                            if(!abbreviation.containsKey(shortCandidate)) {
                                abbreviationList = new LinkedList<>();
                                abbreviation.put(shortCandidate, abbreviationList);
                            } else {
                                abbreviationList = abbreviation.get(shortCandidate);
                            }

                            abbreviationList.add(new RefInfo(name, handle));
                            break;
                        }
                    }
                }
                
                //Finds pattern "(SN) NN" -> "NN" is described by "SN"
            } else if(!(tokens = JCasUtil.selectPreceding(Token.class, ref, 1)).isEmpty()
                    && (positioning = tokens.iterator().next()).getCoveredText().equals(")")) {
                StringBuffer shortform = new StringBuffer();
                // The three tokens before ")" are visited in document order, and only those after
                // a "(" are collected. For example, "( SCI ) spinal cord injury" yields "SCI".
                tokens = JCasUtil.selectPreceding(Token.class, positioning, 3);
                boolean isShortCandidate = false;
                for(Token token : tokens) {
                    if(token.getCoveredText().equals("(")) {
                        isShortCandidate = true;
                        continue;
                    }
                    if(isShortCandidate) {
                        shortform.append(token.getCoveredText() + " ");
                    }
                }
                
                if(isShortCandidate) {
                    String shortCandidate = shortform.toString().trim();
                    OntologyHandle onto = db.getOntology(ref.getOntology());
                    NodeHandle handle = new NodeHandle(onto, ref.getId());
                    Node node = db.getNode(handle);
                    
                    //Try to find matching long-form
                    for(NodeName name : node.getNames()) {
                        if(name.getName().equals(findBestLongForm(shortCandidate, name.getName()))) {
                            LinkedList<RefInfo> abbreviationList;

                            if(!abbreviation.containsKey(shortCandidate)) {
                                abbreviationList = new LinkedList<>();
                                abbreviation.put(shortCandidate, abbreviationList);
                            } else {
                                abbreviationList = abbreviation.get(shortCandidate);
                            }
                            
                            abbreviationList.add(new RefInfo(name, handle));
                            break;
                        }
                    }
                }
            }
        }
        
        // Runs after all references are scanned, so every collected short form is searched across
        // the whole document.
        searchAbbreviation(abbreviation, jcas);
    }
    
    /**
     * Compares each token with each key, first alone and otherwise joined to the following token
     * by one space, so keys of one or two tokens can match. The parenthesised short form that
     * defined a key matches as well and gets its own reference.
     */
    private void searchAbbreviation(HashMap<String, LinkedList<RefInfo>> abbreviation, JCas jcas) {
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
        
        Collection<Token> tokens = jcasUtil.select(Token.class);
        for(Token token : tokens) {
            for(Map.Entry<String, LinkedList<RefInfo>> entry : abbreviation.entrySet()) {
                if(token.getCoveredText().equals(entry.getKey())) {
                    for(RefInfo tag : entry.getValue()) {
                        OntologyAnnotator.createOntologyReferenceAnnotation(jcas,
                                new DictionaryMatch(tag.handle, tag.name, token.getBegin(), token.getEnd(), 1.0));
                    }
                } else {
                    List<Token> tokens2 = JCasUtil.selectFollowing(Token.class, token, 1);
                    // Skipped for the last token, which has no follower.
                    if(tokens2.size() == 0)
                        continue;
                    Token token2 = tokens2.get(0);
                    if(token.getCoveredText().concat(" ").concat(token2.getCoveredText()).equals(entry.getKey())) {
                        for(RefInfo tag : entry.getValue()) {
                            OntologyAnnotator.createOntologyReferenceAnnotation(jcas,
                                    new DictionaryMatch(tag.handle, tag.name, token.getBegin(), token2.getEnd(), 1.0));
                        }
                    }
                }
            }
        }
    }

    private boolean checkShortForm(String shortForm, String longForm) {
        int length = shortForm.length();
        if(length < 2 || length > 10)
            return false;
        
        int sIndex = shortForm.length() - 1;
        int lIndex = longForm.length() - 1;
        
        for(; sIndex >= 0; sIndex--) {
            char currChar = Character.toLowerCase(shortForm.charAt(sIndex));
            if(!Character.isLetterOrDigit(currChar))
                continue;
            for(; lIndex >= 0;lIndex--) {
                if(Character.toLowerCase(longForm.charAt(lIndex)) == currChar &&
                   !(sIndex == 0 && lIndex > 0 && Character.isLetterOrDigit(longForm.charAt(lIndex-1))))
                    break;
            }
            if(lIndex < 0)
                return false;
            
            lIndex--;
        }
        lIndex = longForm.lastIndexOf(" ",lIndex)+1;
        return !longForm.substring(lIndex).equals("");
    }
    
    
    /**
     * Matches the short form's letters and digits right to left, case-insensitively, each against
     * the nearest earlier character of longForm; the first short-form character must also begin a
     * word. Returns null if any character finds no match. Otherwise it returns the tail of
     * longForm from the last space before the first-character match.
     */
    private String findBestLongForm(String shortForm, String longForm) {
        int sIndex = shortForm.length() - 1;
        int lIndex = longForm.length() - 1;
        
        for(; sIndex >= 0; sIndex--) {
            char currChar = Character.toLowerCase(shortForm.charAt(sIndex));
            // Other characters, such as the hyphen in "T-10", are skipped.
            if(!Character.isLetterOrDigit(currChar))
                continue;
            for(; lIndex >= 0;lIndex--) {
                if(Character.toLowerCase(longForm.charAt(lIndex)) == currChar &&
                   !(sIndex == 0 && lIndex > 0 && Character.isLetterOrDigit(longForm.charAt(lIndex-1))))
                    break;
            }
            if(lIndex < 0)
                return null;
            
            lIndex--;
        }
        // Worked example: "CI" against "spinal cord injury" matches 'i' at "injury" and 'c' at
        // "cord", leaving lIndex on the space before "cord", so "cord injury" is returned. "SCI"
        // reaches the initial 's' and returns the whole name.
        lIndex = longForm.lastIndexOf(" ",lIndex)+1;
        return longForm.substring(lIndex);
    }
}
