/*
 * Finds ontology nodes whose names resemble given words, using a key index kept by the database
 * driver. DictionaryAlgorithms.calculateWordKeys reduces each word to at most one normalized key.
 * query sends the keys to the driver, receives candidate descriptors per key, and compares each
 * candidate's names with each word behind that key. The keys only narrow the candidates, and
 * fillMatchesForNode decides the actual matches. updateNode rebuilds one node's keys from its
 * names, each in that name's comparison mode.
 */
package de.melvodex.techfak.scie.ontology;

import de.melvodex.techfak.scie.ontology.driver.ComparisonMode;
import de.melvodex.techfak.scie.ontology.driver.NodeDescriptor;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.util.LineSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represents an ontology dictionary that maps words to nodes having a 
 * name similar to this word.
 * Words are grouped by normalized word keys, and only the nodes stored under the
 * key of a queried word are compared with that word.
 * 
 * @see DictionaryAlgorithms
 */
final class Dictionary {
    /**
     * Fuzzy matches must score strictly above this value: 'nerve' against 'nerves' scores 1 - 1/6
     * ≈ 0.83 and passes, while 'cat' against 'dog' scores 0 and fails.
     */
    private final static float MIN_MATCH_PROBABILITY = 0.5f;
    private final OntologyDatabaseDriver driver;
    
    public Dictionary(OntologyDatabaseDriver driver) {
        this.driver = driver;
    }
    
    /**
     * Words that yield no non-empty key are dropped and never reach the driver. Distinct words
     * with the same key share one list, and a word repeated in the input is listed twice under its
     * key.
     */
    protected static Map<String,Collection<String>> buildKeyWordMap(Collection<String> words) {
        Map<String,Collection<String>> res = new HashMap<>();
        
        for(String word: words) {
            String[] keys = DictionaryAlgorithms.calculateWordKeys(word, ComparisonMode.STRICT);
            for(String key: keys) {
                if(!key.isEmpty()) {
                    if(res.containsKey(key)) {
                        res.get(key).add(word);
                    } else {
                        Collection<String> wordList = new ArrayList<>(1);
                        wordList.add(word);
                        res.put(key, wordList);
                    }
                }
            }
        }
        
        return res;
    }
    
    /**
     * Fills the dictionary for the given node.
     * @param descr the node whose names are indexed
     * @param dict map from node handles to their word keys
     */
    protected static void fillDictionaryEntriesForNode(NodeDescriptor descr, Map<NodeHandle,Set<String>> dict) {
        // Every word position of every name is keyed, including the overlapping tokens and
        // word-character runs from getWords, each in its own name's comparison mode; a node that
        // yields no key gets no map entry.
        for(NodeName nameEntry: descr.getNames()) {
            String name = nameEntry.getName();
            Set<DictionaryAlgorithms.WordPosition> wordPositions = DictionaryAlgorithms.getWords(name);
            
            for(DictionaryAlgorithms.WordPosition wordPosition: wordPositions) {
                String word = wordPosition.getWord();
                String[] wordKeys = DictionaryAlgorithms.calculateWordKeys(word, nameEntry.getComparisonMode());
                if(wordKeys.length > 0) {
                    Set<String> keys = dict.get(descr.getHandle());
                    if(keys == null) {
                        keys = new HashSet<>();
                        dict.put(descr.getHandle(), keys);
                    }
                    for(String wordKey: wordKeys) {
                        if(!wordKey.isEmpty()) {
                            keys.add(wordKey);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Fills the given List with the matches
     * @param descriptor the node whose names are compared
     * @param word the queried word
     * @param pThresh probability threshold
     * @param matches list receiving the matches
     */
    protected static void fillMatchesForNode(List<DictionaryMatch> matches, NodeDescriptor descriptor, String word, double pThresh) {
        NodeHandle handle = descriptor.getHandle();
        
        // The query word is normalized per name with that name's mode, and each name's matches are
        // pruned by reduceMatches on their own, so overlaps collapse within a name but matches in
        // different names all remain.
        for(NodeName nameEntry: descriptor.getNames()) {
            List<DictionaryMatch> nameMatches = new ArrayList<>();
            ComparisonMode mode = nameEntry.getComparisonMode();
            String wComp = DictionaryAlgorithms.normalizeWord(word, mode);
            // In fuzzy mode normalizeWord returns null for stop words and for words under three
            // letters, so such a query word matches nothing in this name.
            if(wComp != null && !wComp.isEmpty()) {
                String name = nameEntry.getName();
                // For 'T-cell receptor' this gives the tokens (0,6) and (7,15) plus the runs (0,1)
                // and (2,6); the run at (7,15) coincides with a token and is kept once, since
                // positions compare by begin and end.
                Set<DictionaryAlgorithms.WordPosition> wordPositions = DictionaryAlgorithms.getWords(name);
            
                for(DictionaryAlgorithms.WordPosition wordPosition: wordPositions) {
                    int begin = wordPosition.getBegin();
                    int end = wordPosition.getEnd();
                    String wordText = wordPosition.getWord();
                    String wName = DictionaryAlgorithms.normalizeWord(wordText, mode);
                    if(wName != null && !wName.isEmpty()) {
                        switch(mode) {
                            case FUZZY:
                                double probability = DictionaryAlgorithms.matchProbability(wName, wComp);
                                if(probability > MIN_MATCH_PROBABILITY) {
                                    nameMatches.add(new DictionaryMatch(handle, nameEntry, begin, end, probability));
                                }
                                break;
                            // These modes need equality after stripping: query 'tcell' equals the
                            // soft form of 'T-cell' and matches (0,6) with probability 1.0.
                            case SOFT:
                            case CLEAN:
                                if(wComp.equals(wName)) {
                                    nameMatches.add(new DictionaryMatch(handle, nameEntry, begin, end, 1.0));
                                }
                                break;
                            case STRICT:
                            case LOWERCASE:
                                // The query must be exactly the literal name word wrapped in
                                // non-word characters; for query '(receptor),' group 1 spans 1 to
                                // 9 and is kept as the partial match.
                                String patternStr = "^[^\\w]*(" + Pattern.quote(wName) + ")[^\\w]*$";
                                Pattern pattern = Pattern.compile(patternStr);
                                Matcher matcher = pattern.matcher(wComp);
                                if(matcher.matches()) {
                                    nameMatches.add(new DictionaryMatch(handle, nameEntry, begin, end, 1.0, new LineSegment(matcher.start(1), matcher.end(1))));
                                }
                                break;
                        }
                    }
                }
                matches.addAll(DictionaryMatch.reduceMatches(name, nameMatches));
            } // wComp != null
        }
    }
    
    /**
     * Dictionary query.
     * @param words words to be matched against the dictionary
     * @return a map of words to their matching nodes
     */
    public Map<String,Collection<DictionaryMatch>> query(Collection<String> words) {
        Map<String,Collection<String>> keyWordMap = buildKeyWordMap(words);
        Map<String,Collection<NodeDescriptor>> queryRes = driver.queryDictionary(keyWordMap.keySet());
        Map<String,Collection<DictionaryMatch>> res = new HashMap<>();
        
        // A word enters the result as soon as its key has any driver entry, even if no name
        // matches and its list stays empty; words whose keys bring back nothing are absent rather
        // than mapped to an empty list.
        for(String key: queryRes.keySet()) {
            Collection<NodeDescriptor> descriptors = queryRes.get(key);
            for(String word: keyWordMap.get(key)) {
                Collection<DictionaryMatch> matches = res.get(word);
                if(matches == null) {
                    // Every list in res is created here as a LinkedList, which is what lets the
                    // cast to List below succeed.
                    matches = new LinkedList<>();
                    res.put(word, matches);
                }
                for(NodeDescriptor descriptor: descriptors) {
                    fillMatchesForNode((List<DictionaryMatch>)matches, descriptor, word, MIN_MATCH_PROBABILITY);
                }
            }
        }
        return res;
    }
    
    /**
     * Updates the node in the database to match the node which is passed as the parameter.
     * @param node a node 
     */
    public void updateNode(NodeDescriptor node) {
        // Old entries are deleted first, so a missing node has lost them by the time
        // InvalidNodeException is thrown, and an existing node keeps no keys from names it no
        // longer has.
        driver.deleteDictionaryEntry(node.getHandle());
        if(driver.queryNodeExists(node.getHandle())) {
            Map<NodeHandle,Set<String>> keys = new HashMap<>();
            fillDictionaryEntriesForNode(node, keys);
            if(!keys.isEmpty()) {
                driver.storeDictionaryEntries(keys);
            }
        } else {
            throw new InvalidNodeException("The given node does not exist in the"
                    + "database and cannot be updated!");
        }
    }    
}
