/*
 * Collects document occurrences of the single words of one dictionary name and assembles them into
 * matches for the whole name. Callers first feed WordReference objects through addWordReference,
 * which files each one under the name word it matches and under a position bucket of its document
 * offset. deriveReferences then builds the matches. Fuzzy names are assembled by probabilistic
 * composition around every word occurrence, scored by DictionaryMatchCompositor. All other modes
 * chain adjacent occurrences greedily, allowing only certain gap text between them. Both kinds of
 * result pass through DictionaryMatch.reduceMatches.
 */
package de.melvodex.techfak.scie.ontology.dictionary_name_finder;

import de.melvodex.techfak.scie.ontology.DictionaryAlgorithms;
import de.melvodex.techfak.scie.ontology.DictionaryAlgorithms.WordPosition;
import de.melvodex.techfak.scie.ontology.DictionaryMatch;
import de.melvodex.techfak.scie.ontology.driver.ComparisonMode;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.probability_model.AnnotationCandidate;
import de.melvodex.techfak.scie.probability_model.AnnotationCompositionUtil;
import de.melvodex.techfak.scie.probability_model.AnnotationCompositor;
import de.melvodex.techfak.scie.probability_model.ProbableHypothesis;
import de.melvodex.techfak.scie.probability_model.SemanticProbabilityModel;
import de.melvodex.techfak.scie.probability_model.SyntacticProbabilityModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

class WordGroup {

    /**
     * Scores a candidate word occurrence by its relative match probability, measured against the
     * total character count of all words in the name.
     */
    private static class WordSemanticModel implements SemanticProbabilityModel<WordReference> {

        private final int maxCharCount;

        public WordSemanticModel(int maxCharCount) {
            this.maxCharCount = maxCharCount;
        }

        @Override
        public double calculateSemanticProbability(WordReference candidate) {
            return candidate.getMatch().getRelativeMatchProbability(this.maxCharCount);
        }

    }

    /**
     * Width in document characters of one position bucket: begins 0 to 99 share bucket 0, begins
     * 100 to 199 share bucket 1, and so on.
     */
    private static final int WORD_INSTANCE_HASH_DIVISOR = 100;
    /**
     * Reach in characters on each side of a center occurrence within which other word occurrences
     * are looked up.
     */
    private static final int MAX_WORD_INSTANCE_DISTANCE = 1000;

    /**
     * Maps each word's begin offset inside the name to its word index, numbered 0, 1, 2 in order
     * of position.
     */
    private final Map<Integer, Integer> wordStartMap;
    private final int firstWhitespaceIdx;
    /**
     * One bucket map per name word, keyed by document begin divided by WORD_INSTANCE_HASH_DIVISOR.
     */
    private final List<Map<Integer, Collection<WordReference>>> wordInstances;
    private final NodeHandle node;
    private final NodeName name;
    private final ComparisonMode mode;
    private final boolean isStrict;
    /**
     * Sum of the lengths of all name words, set as a side effect of calculateWordStartMap.
     */
    private int maxCharCount;
    private final WordSemanticModel wordSemanticModel;

    public WordGroup(NodeName name, NodeHandle node) {
        String s = name.getName();

        this.node = node;
        this.name = name;
        this.mode = name.getComparisonMode();
        // isStrict must be set before the next line, because calculateWordStartMap splits words
        // according to it.
        this.isStrict = mode.getValue() >= ComparisonMode.LOWERCASE.getValue();
        this.wordStartMap = this.calculateWordStartMap(s);
        this.firstWhitespaceIdx = DictionaryAlgorithms.firstWhitespaceIndex(s);

        int wordCount = this.wordStartMap.size();
        this.wordInstances = new ArrayList<>(wordCount);
        for(int i = 0; i < wordCount; i++)
            this.wordInstances.add(new HashMap<Integer, Collection<WordReference>>());

        // Must come after calculateWordStartMap, since that call is what fills maxCharCount.
        this.wordSemanticModel = new WordSemanticModel(this.maxCharCount);
    }

    private int calculateWordReferenceHash(WordReference ref) {
        return ref.getBegin() / WORD_INSTANCE_HASH_DIVISOR;
    }

    private Collection<WordReference> getRelevantWordInstances(WordReference center, int wordIdx) {
        Collection<WordReference> res = new LinkedList<>();

        Map<Integer, Collection<WordReference>> idxMap = this.wordInstances.get(wordIdx);
        if(idxMap == null)
            return res;

        // Example: a center spanning 1250 to 1260 gives minPos 250 and maxPos 2260, so buckets 2
        // through 22 are read. Whole buckets are taken, so results can lie a little beyond the
        // exact window; a negative minPos is clamped to bucket 0.
        int minPos = center.getBegin() - MAX_WORD_INSTANCE_DISTANCE;
        int maxPos = center.getEnd() + MAX_WORD_INSTANCE_DISTANCE;

        int minHash = Math.max(0, (int)Math.floor(minPos / (double)WORD_INSTANCE_HASH_DIVISOR));
        int maxHash = (int)Math.ceil(maxPos / (double)WORD_INSTANCE_HASH_DIVISOR);

        for(int i = minHash; i < maxHash; i++) {
            Collection<WordReference> refs = idxMap.get(i);
            if(refs != null)
                res.addAll(refs);
        }

        return res;
    }

    /**
     * Returns every stored occurrence of one name word, in no particular document order, because
     * bucket maps are HashMaps.
     */
    private Collection<WordReference> getAllWordInstances(int wordIdx) {
        Collection<WordReference> res = new LinkedList<>();

        Map<Integer, Collection<WordReference>> idxMap = this.wordInstances.get(wordIdx);
        if(idxMap == null)
            return res;

        for(Collection<WordReference> refs : idxMap.values())
            res.addAll(refs);

        return res;
    }

    private Map<Integer, Integer> calculateWordStartMap(String s) {
        this.maxCharCount = 0;

        SortedSet<Integer> set = new TreeSet<>();
        // maxCharCount is reset above and summed here, so calling this again recomputes it rather
        // than adding to the old total.
        for(WordPosition word : DictionaryAlgorithms.getWords(s, this.isStrict)) {
            this.maxCharCount += word.getEnd() - word.getBegin();
            set.add(word.getBegin());
        }

        int i = 0;
        Map<Integer, Integer> res = new TreeMap<>();
        // The TreeSet iterates begins in ascending order, so word indices follow the order of the
        // words in the name.
        for(int begin : set) {
            res.put(begin, i++);
        }

        return res;
    }

    public void addWordReference(WordReference ref) {
        // The reference's match begin is an offset inside the name. An occurrence whose match does
        // not start exactly at one of the name's word starts is silently dropped.
        Integer wordIdx = this.wordStartMap.get(ref.getMatch().getBegin());
        if(wordIdx == null)
            return;

        int hashValue = this.calculateWordReferenceHash(ref);

        Map<Integer, Collection<WordReference>> idxMap = this.wordInstances.get(wordIdx);
        Collection<WordReference> refs = idxMap.get(hashValue);

        if(refs == null) {
            refs = new LinkedList<>();
            idxMap.put(hashValue, refs);
        }

        refs.add(ref);
    }

    public Collection<DictionaryMatch> deriveReferences(String documentText, double pThresh, SyntacticProbabilityModel model) {
        List<DictionaryMatch> res;
        // FUZZY uses probabilistic composition. Every other mode goes through the strict path,
        // where calcCharacterCount must accept the mode.
        if(this.name.getComparisonMode() == ComparisonMode.FUZZY)
            res = this.deriveFuzzyReferences(pThresh, model);
        else
            res = this.deriveStrictReferences(documentText);

        return DictionaryMatch.reduceMatches(documentText, res);
    }

    private List<DictionaryMatch> deriveFuzzyReferences(double pThresh, SyntacticProbabilityModel model) {
        DictionaryMatchCompositor compositor = new DictionaryMatchCompositor(this.name, this.node, pThresh, this.maxCharCount);
        List<DictionaryMatch> res = new ArrayList<>();

        for(int i = 0; i < this.wordInstances.size(); i++) {
            for(WordReference center : this.getAllWordInstances(i)) {
                // The slot arrays leave out the center's own word, so with a single-word name they
                // are empty.
                Collection<WordReference>[] candidates = new Collection[this.wordInstances.size() - 1];
                @SuppressWarnings("unchecked")
                SemanticProbabilityModel<WordReference>[] modelArr = new SemanticProbabilityModel[this.wordInstances.size() - 1];

                for(int j = 0; j < this.wordInstances.size(); j++) {
                    if(i == j)
                        continue;

                    // Compacts the word index around the center: with three words and i = 1, word
                    // 0 goes to slot 0 and word 2 goes to slot 1.
                    int idx = (j < i) ? j : j - 1;

                    modelArr[idx] = this.wordSemanticModel;
                    candidates[idx] = this.getRelevantWordInstances(center, j);
                }

                // Each word occurrence serves once as the core of a composition. The same phrase
                // can therefore appear several times, once per word used as center, before
                // reduceMatches runs.
                res.addAll(AnnotationCompositionUtil.calculateComposita(center, model, modelArr, candidates, compositor));
            }
        }

        return res;
    }

    /**
     * Counts only the characters each mode compares. SOFT keeps letters, CLEAN keeps letters and
     * digits, and LOWERCASE and STRICT drop only whitespace. Any other mode, FUZZY included,
     * raises an AssertionError.
     */
    private static int calcCharacterCount(String n, ComparisonMode mode) {
        switch(mode) {
            case SOFT:
                n = DictionaryAlgorithms.stripNonAlphabetic(n);
                break;

            case CLEAN:
                n = DictionaryAlgorithms.stripNonAlphanumeric(n);
                break;

            case LOWERCASE:
            case STRICT:
                n = DictionaryAlgorithms.stripWhitespace(n);
                break;

            default:
                throw new AssertionError("Unexpected comparison mode " + mode.name());
        }

        return n.length();
    }

    private List<DictionaryMatch> deriveStrictReferences(String documentText) {
        List<DictionaryMatch> res = new ArrayList<>();
        String n = this.name.getName();

        // A chain is accepted only when it covers at least as many counted characters as the full
        // name does.
        int minCharacterCount = calcCharacterCount(n, this.mode);

        for(int i = 0; i < this.wordInstances.size(); i++) {
            for(WordReference wI : this.getAllWordInstances(i)) {
                // Chains start only from words whose position in the name is at or before the
                // first whitespace. The first later-word occurrence past that point ends the whole
                // search and returns what has been collected so far.
                if(i > 0 && wI.getMatch().getBegin() > this.firstWhitespaceIdx)
                    return res;

                int wIB = wI.getBegin();
                int wIE = wI.getEnd();
                String wIT = documentText.substring(wIB, wIE);

                int currentEnd = wI.getEnd();
                int currentCharacterCount = calcCharacterCount(wIT, this.mode);

                // Extends the chain word by word. When no fitting occurrence of word j exists,
                // that word is skipped and the chain stays shorter, which usually keeps it under
                // minCharacterCount.
                for(int j = i + 1; j < this.wordInstances.size(); j++) {
                    int minEnd = Integer.MAX_VALUE;
                    int minEndCharacterDelta = 0;
                    // Candidates are looked up around the starting occurrence wI, not around the
                    // current chain end.
                    for(WordReference wJ : this.getRelevantWordInstances(wI, j)) {
                        int wJB = wJ.getBegin();
                        int wJE = wJ.getEnd();
                        String wJT = documentText.substring(wJB, wJE);


                        // Occurrences that begin at or before the current chain end would overlap
                        // the chain or precede it, so they are skipped.
                        if(currentEnd >= wJ.getBegin())
                            continue;

                        String gapText = documentText.substring(currentEnd, wJB);
                        // The gap may never contain letters or digits. In strict modes it must
                        // also be at least one character long and consist only of whitespace, so
                        // "heart attack" chains but "heart-attack" and "heartattack" do not.
                        if(!DictionaryAlgorithms.containsAlphanumericChar(gapText)
                                && (!this.isStrict
                                || (gapText.length() >= 1
                                && DictionaryAlgorithms.stripWhitespace(gapText).length() <= 0))) {

                            // Among valid candidates, the one that ends earliest is kept, so the
                            // chain extends as little as possible.
                            if(wJE < minEnd) {
                                minEnd = wJE;
                                minEndCharacterDelta = calcCharacterCount(wJT, this.mode);
                            }
                        }

                    }

                    // Example: for the STRICT name "Heart Attack" the minimum is 11. "heart"
                    // counts 5, a following "  attack" adds 6, and the chain reaches 11 and is
                    // accepted.
                    if(minEnd < Integer.MAX_VALUE && minEnd > currentEnd) {
                        currentEnd = minEnd;
                        currentCharacterCount += minEndCharacterDelta;
                    }
                }

                // Strict matches carry probability 1 and span from the first word's begin to the
                // end of the last chained word.
                if(currentCharacterCount >= minCharacterCount) {
                    DictionaryMatch match = new DictionaryMatch(this.node, this.name);
                    match.setBegin(wIB);
                    match.setEnd(currentEnd);
                    match.setProbability(1.);

                    res.add(match);
                }
            }
        }

        return res;
    }


    /**
     * Builds one DictionaryMatch from a core word occurrence and its chosen slot occurrences, and
     * returns null when the combined probability stays under pThresh.
     */
    public static class DictionaryMatchCompositor implements AnnotationCompositor<DictionaryMatch> {

        private final NodeName name;
        private final NodeHandle node;
        private final double pThresh;
        private final int maxCharCount;

        public DictionaryMatchCompositor(NodeName name,
                NodeHandle node,
                double pThresh,
                int maxCharCount) {
            this.name = name;
            this.node = node;
            this.pThresh = pThresh;
            this.maxCharCount = maxCharCount;
        }

        @Override
        public DictionaryMatch compose(AnnotationCandidate core,
                ArrayList<ProbableHypothesis> slotCandidates) {
            DictionaryMatch currentMatch = new DictionaryMatch(this.node, this.name);

            WordReference coreWord = (WordReference)core;
            // The core word contributes its own relative match probability; slot words instead
            // contribute the probability of their hypothesis.
            coreWord.expandDictionaryMatch(currentMatch, coreWord.getMatch().getRelativeMatchProbability(this.maxCharCount));

            for(ProbableHypothesis hypo : slotCandidates) {
                if(hypo == null || hypo.getCandidate() == null)
                    continue;

                WordReference wordRef = (WordReference)hypo.getCandidate();
                double p = hypo.getProbability();

                // Hypotheses with zero or negative probability are left out, so they neither widen
                // the match nor change its probability.
                if(wordRef == null || p <= 0.)
                    continue;

                wordRef.expandDictionaryMatch(currentMatch, p);
            }

            // Only the probability built up through expandDictionaryMatch is compared against the
            // threshold here.
            if(currentMatch.getProbability() < this.pThresh)
                return null;
            return currentMatch;
        }

    }

}
