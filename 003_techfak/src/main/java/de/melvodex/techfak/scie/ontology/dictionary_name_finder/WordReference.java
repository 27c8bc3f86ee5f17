package de.melvodex.techfak.scie.ontology.dictionary_name_finder;

import de.melvodex.techfak.scie.ontology.DictionaryMatch;
import de.melvodex.techfak.scie.probability_model.AnnotationCandidate;
import de.melvodex.techfak.scie.util.LineSegment;

/**
 * A reference to a word within a text line.
 *
 */
class WordReference extends LineSegment implements AnnotationCandidate {
  /**
   * Fixed at construction; used as the grouping key in WordGroupMap.
   */
  private final DictionaryMatch match;

  /**
   * Construct a new word reference for a given word range.
   *
   * @param begin Begin index of word
   * @param end End index of word
   * @param match Dictionary match to associate with this position
   */
  public WordReference(final int begin, final int end, final DictionaryMatch match) {
    super(begin, end);

    this.match = match;
  }

  /**
   * Returns the dictionary match referenced by this word.
   *
   * @return Dictionary match
   */
  public DictionaryMatch getMatch() {
    return match;
  }

  /**
   * Expand the given dictionary match by this word reference on the left, right or both
   * side (if necessary) such that it contains also this word reference and add the given
   * probability value to its current probability.
   *
   * @param match Dictionary match to expand
   * @param p Probability to add
   */
  public void expandDictionaryMatch(final DictionaryMatch match, final double p) {
    // Grows the match to the union of both ranges; it never shrinks. A match 5..10 and this word
    // 12..15 give 5..15.
    match.setBegin(Math.min(match.getBegin(), begin));
    match.setEnd(Math.max(match.getEnd(), end));
    // The probability is summed without a cap. For example, 0.4 plus 0.2 gives 0.6, and repeated
    // calls can go above 1.
    match.setProbability(match.getProbability() + p);
  }
}
