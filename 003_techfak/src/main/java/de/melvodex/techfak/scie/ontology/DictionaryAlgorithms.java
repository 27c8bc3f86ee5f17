package de.melvodex.techfak.scie.ontology;

import de.melvodex.techfak.scie.ontology.driver.ComparisonMode;
import de.melvodex.techfak.scie.util.LineSegment;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * A word is constituent of a sequence of alpha-numeric characters.
 * A character is alpha-numeric if it is a member of [0-9a-z]; 
 */
public final class DictionaryAlgorithms {
    /**
     * Words shorter than this count as stop words in FUZZY mode.
     */
    protected final static int MIN_WORD_LENGTH = 3;
    /**
     * Used with matches(), so only whole words are stop words, not words containing them.
     */
    protected final static Pattern STOPWORD = Pattern.compile("(in|if|is|the|then|this|thus|a|an|and|but|when|where|whom|what|why|we|so|of|on|et|al)");
    /**
     * Anchored at the end. replaceAll scans left to right, so the longest listed suffix that ends
     * the word is the one removed.
     */
    protected final static Pattern SUFFIXES = Pattern.compile("(illa|ella|ous|ing|ish|on|os|us|um|ii|is|ae|as|ei|ea|es|la|si|ax|my|th|ny|ed|ly|er|al|y|a|e|s|u)$");
    /**
     * Unlike isAlphanumeric, \w also accepts the underscore.
     */
    protected final static Pattern WORD = Pattern.compile("[\\w0-9]+");
    protected final static Pattern WORD_STRICT = Pattern.compile("[^\\s]+");
    protected final static Pattern ALPHANUMERIC_CHARACTER = Pattern.compile("[\\w0-9]");
    
    public static boolean containsAlphanumericChar(String s) {
        return ALPHANUMERIC_CHARACTER.matcher(s).find();
    }
    
    /**
     * ASCII only, so accented or other non-ASCII letters never count as alphabetic.
     */
    public static boolean isAlphabetic(char c) {
        return ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z'));
    }
    
    public static boolean isNumeric(char c) {
        return (c >= '0') && (c <= '9');
    }
    
    public static boolean isAlphanumeric(char c) {
        return isAlphabetic(c) || isNumeric(c);
    }
    
    /**
     * Keeps letters only, lowercased. For example "Cell-2" becomes "cell".
     */
    public static String stripNonAlphabetic(String s) {
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder(chars.length);
        for(int i = 0; i < chars.length; i++) {
            if(isAlphabetic(chars[i])) {
                // Setting bit 0x20 lowercases an ASCII letter, for example 'A' (0x41) becomes 'a'
                // (0x61). This is valid only because isAlphabetic admitted the character.
                builder.append((char)(chars[i] | 0x20));
            }
        }
        return builder.toString();
    }
    
    /**
     * "Cell-2" becomes "cell2".
     */
    public static String stripNonAlphanumeric(String s) {
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder(chars.length);
        for(int i = 0; i < chars.length; i++) {
            if(isAlphabetic(chars[i])) {
                builder.append((char)(chars[i] | 0x20));
            } else if(isNumeric(chars[i])) {
                builder.append(chars[i]);
            }
        }
        return builder.toString();
    }
    
    public static String stripWhitespace(String s) {
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder(chars.length);
        for(int i = 0; i < chars.length; i++) {
            if(!Character.isWhitespace(chars[i])) {
                builder.append(chars[i]);
            }
        }
        return builder.toString();
    }
    
    public static int firstWhitespaceIndex(String s) {
        char[] chars = s.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            if(Character.isWhitespace(chars[i])) {
                return i;
            }
        }
        // With no whitespace the result is Integer.MAX_VALUE, not -1.
        return Integer.MAX_VALUE;
    }
    
    /**
     * A half-open span [begin, end) of s. Equality, hash and order use the bounds only, so equal
     * spans over different strings are equal.
     */
    public static final class WordPosition extends LineSegment implements Comparable<WordPosition> {
        public final String s;
        
        public WordPosition(String s, int begin, int end) {
            super(begin, end);
            this.s = s;
        }
        
        public WordPosition(int begin, int end) {
            super(begin, end);
            s = null;
        }
        
        public String getWord() {
            if(s != null) {
                return s.substring(begin, end);
            } else {
                return "";
            }
        }
        
        @Override
        public boolean equals(Object obj) {
            if(!(obj == null || obj.getClass() != getClass())) {
                WordPosition pos = (WordPosition)obj;
                return (pos.begin == begin && pos.end == end);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return 117 * begin + 53 * end;
        }

        @Override
        public int compareTo(WordPosition o) {
            if(o == null) {
                return 1;
            }
            int beginCompare = Integer.compare(begin, o.getBegin());
            if(beginCompare == 0) {
		return Integer.compare(end, o.getEnd());
            } else {
                return beginCompare;
            }
        }
    }
    
    private static void addMatchPositions(Set<WordPosition> words, String s, Pattern pattern) {
        Matcher matcher = pattern.matcher(s);
        while(matcher.find()) {
            // Tokens made only of punctuation, such as "--", are skipped.
            if(containsAlphanumericChar(matcher.group(0))) {
                words.add(new WordPosition(s, matcher.start(), matcher.end()));
            }
        }
    }
    
    /**
     * Static plain HashMaps keyed by input string. They grow until purgeWordsCache is called, need
     * outside synchronization across threads, and hand out the cached set itself, which callers
     * must not modify.
     */
    private static HashMap<Object,Set<WordPosition>> wordsCache = new HashMap<>();
    private static HashMap<Object,Set<WordPosition>> strictWordsCache = new HashMap<>();
    
    /**
     * This method returns the positions of all words (interpreted strictly or softly)
     * within a string.
     * Strict words are whitespace-separated tokens containing at least one alpha-numeric
     * character; in soft mode, runs of word characters are added as well.
     * @param s
     * @param onlyStrict whether only the strictly interpreted words should be returned
     * @return a set of positions of the words constituting s
     * @see ComparisonMode
     */
    public static Set<WordPosition> getWords(String s, boolean onlyStrict) { 
        if(onlyStrict) {
            if(strictWordsCache.containsKey(s)) {
                return strictWordsCache.get(s);
            }
        } else {
            if(wordsCache.containsKey(s))
                return wordsCache.get(s);
        }
        
        // "alpha-beta gamma" yields strict [0,10) and [11,16). Soft mode adds [0,5) and [6,10),
        // and the repeated [11,16) collapses.
        Set<WordPosition> words = new TreeSet<>();
        addMatchPositions(words, s, WORD_STRICT);
        if(!onlyStrict) {
            addMatchPositions(words, s, WORD);
        }
        
        if(onlyStrict)
            strictWordsCache.put(s, words);
        else
            wordsCache.put(s, words);

        return words;
    }
    
    /**
     * Performance hint: This method must be called regularly to avoid memory leaks
     * when no strings are supposed to be parsed anymore.
     */
    public static void purgeWordsCache() {
        wordsCache.clear();
        strictWordsCache.clear();
    }
    
    /**
     * This method returns the positions of all words (interpreted softly)
     * within a string.
     * @param s
     * @return a set of positions of the words constituting s
     * @see getWords(String,boolean)
     */
    public static Set<WordPosition> getWords(String s) {
        return getWords(s, false);
    }
    
    /**
     * This function normalizes a word by maping it to a consistent state as
     * dictated by comparison mode.
     * @param s
     * @param mode
     * @return the "normalized" word
     */
    public static String normalizeWord(String s, ComparisonMode mode) {
        // Any mode not listed yields null.
        switch(mode) {
            case FUZZY:
                s = stripNonAlphabetic(s);
                return isStopWord(s)? null : s;
            case SOFT:
                return stripNonAlphabetic(s);
            case CLEAN:
                return stripNonAlphanumeric(s);
            case LOWERCASE:
                return s.toLowerCase();
            case STRICT:
                return s;
        }
        return null;
    }
    
    public static boolean isStopWord(String word) {
        // "the" passes the length test but still matches STOPWORD.
        return (word.length() < MIN_WORD_LENGTH) || STOPWORD.matcher(word).matches();
    }
    
    /**
     * This method returns the word stem.
     * The stemming is very aggressive.
     * @param word
     * @return word stem for a word
     */
    public static String wordStem(String word) {
        // Suffixes are stripped repeatedly while the stem keeps at least three characters, for
        // example "mammals" -> "mammal" -> "mamm". Null or empty input gives null.
        if(word != null && !word.isEmpty()) {
            while(true) {
                Matcher matcher = SUFFIXES.matcher(word);
                String stem = matcher.replaceAll("");
                if(!word.equals(stem) && stem.length() >= 3)
                    word = stem;
                else
                    break;
            }
            return word;
        } else {
            return null;
        }
    }
    
    public static int editDistance(String w1, String w2) {
        return StringUtils.getLevenshteinDistance(w1, w2);
    }
    
    /**
     * This function calculates the probability that two words are identical.
     * The return value lies between 0 and 1 with 1 indicating total identity.
     * @param w1
     * @param w2
     * @return probability that two words w1 and w2 represent the same word
     */
    public static float matchProbability(String w1, String w2) {
        // The distance is scaled by the longer word, so "cell" and "cells" give 0.8. Two empty
        // words would divide zero by zero, and Dictionary only passes non-empty words.
        return Math.max(0.0f, 1.0f - (float)editDistance(w1,w2)/Math.max(w1.length(), w2.length()));
    }
    
    /**
     * Tries the modes in array order and returns the first non-empty key, so there is at most one
     * key. The first mode ranked above targetMode ends the search with none. "The" is a FUZZY stop
     * word, so its key comes from SOFT as "the" if SOFT is allowed.
     */
    public static String[] calculateWordKeys(String word, ComparisonMode targetMode) {
        if(word == null || word.isEmpty()) {
            return new String[0];
        }
        ComparisonMode[] modes = {
            ComparisonMode.FUZZY,
            ComparisonMode.SOFT,
            ComparisonMode.LOWERCASE,
        };
        for(ComparisonMode mode: modes) {
            if(mode.getValue() > targetMode.getValue()) {
                return new String[0];
            }
            String generalWord = normalizeWord(word, mode);
            if(mode == ComparisonMode.FUZZY) {
                generalWord = wordStem(generalWord);
            }
            if(generalWord != null && !generalWord.isEmpty()) {
                return new String[] {generalWord};
            }
        }
        return new String[0];
    }
    
    /**
     * Calculates the dictionary keys of a word, allowing all comparison modes
     * up to strict mode.
     * @param word
     * @return an array with the key for the given word, or an empty array if there is none
     */
    public static String[] calculateWordKeys(String word) {
        return calculateWordKeys(word, ComparisonMode.STRICT);
    }
}
