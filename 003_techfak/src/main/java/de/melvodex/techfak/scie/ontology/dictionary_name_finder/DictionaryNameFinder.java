/*
 * Finds dictionary names in one document text. Words are collected per distinct spelling and sent
 * to the ontology database in batches, and each returned match becomes a WordReference filed into
 * a WordGroupMap. processWord or processDocumentText fill the batch. calculateMatches must come
 * last, because it sends the final partial batch before asking every word group for its
 * references.
 */
package de.melvodex.techfak.scie.ontology.dictionary_name_finder;

import de.melvodex.techfak.scie.ontology.DictionaryAlgorithms;
import de.melvodex.techfak.scie.ontology.DictionaryAlgorithms.WordPosition;
import de.melvodex.techfak.scie.ontology.DictionaryMatch;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.probability_model.SyntacticProbabilityModel;
import de.melvodex.techfak.scie.util.LineSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class DictionaryNameFinder {

    /**
     * Number of distinct buffered words that triggers a batch query; repeated occurrences of one
     * word add positions but do not count again.
     */
    private static final int MIN_WORD_COUNT = 100;

    private final WordGroupMap wordGroupMap = new WordGroupMap();
    private final OntologyDatabase db;
    private final String documentText;
    private final double pThresh;
    private final SyntacticProbabilityModel model;
    private final Map<String, Collection<WordPosition>> queryBuffer = new HashMap<>();

    private void flushQueryBuffer() {
        Map<String, Collection<DictionaryMatch>> res = this.db.query(this.queryBuffer.keySet());

        for(String key : res.keySet()) {
            Collection<WordPosition> positions = this.queryBuffer.get(key);
            // Result keys that were never buffered have no positions and are skipped.
            if(positions == null)
                continue;

            for(WordPosition pos : positions) {
                Collection<DictionaryMatch> matches = res.get(key);
                for(DictionaryMatch match : matches) {
                    LineSegment partialMatch = match.getPartialMatch();

                    // A partial match narrows the reference inside the word: for a position 50..58
                    // of length 8 and a partial match 2..6, the reference becomes 52..56; without
                    // a partial match the whole word is kept.
                    int offsBegin = (partialMatch == null) ? 0 : partialMatch.getBegin();
                    int offsEnd = (partialMatch == null) ? 0 : pos.length() - partialMatch.getEnd();

                    WordReference wordRef = new WordReference(pos.getBegin() + offsBegin,
                            pos.getEnd() - offsEnd,
                            match);
                    this.wordGroupMap.insertWord(wordRef);
                }
            }
        }

        // Clearing keeps positions from being inserted twice when the next batch or
        // calculateMatches flushes again.
        this.queryBuffer.clear();
    }

    public DictionaryNameFinder(OntologyDatabase db, String documentText, double pThresh, SyntacticProbabilityModel model) {
        this.db = db;
        this.documentText = documentText;
        this.pThresh = pThresh;
        this.model = model;
    }

    public void processDocumentText() {
        Set<WordPosition> words = DictionaryAlgorithms.getWords(this.documentText);

        for(WordPosition word : words) {
            this.processWord(word.getWord(), word.getBegin());
        }
    }

    public void processWord(String word, int offset) {
        Collection<WordPosition> positions = this.queryBuffer.get(word);
        if(positions == null) {
            positions = new LinkedList<>();
            this.queryBuffer.put(word, positions);
        }

        positions.add(new WordPosition(this.documentText, offset, offset + word.length()));

        if(this.queryBuffer.size() >= MIN_WORD_COUNT) {
            this.flushQueryBuffer();
        }
    }

    /**
     * Flushes first so that words buffered since the last batch still reach their word groups.
     */
    public Collection<DictionaryMatch> calculateMatches() {
        this.flushQueryBuffer();

        Collection<DictionaryMatch> res = new ArrayList<>();
        for(WordGroup wordGroup : this.wordGroupMap.getWordGroups()) {
            res.addAll(wordGroup.deriveReferences(this.documentText, this.pThresh, this.model));
        }

        return res;
    }

}
