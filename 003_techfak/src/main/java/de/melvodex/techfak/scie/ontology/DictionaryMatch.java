/*
 * Records one match of a query word against a node name: the node handle, the name entry, the span
 * of the matched word in the name text, a probability, and, for strict and lowercase matches, the
 * segment of the query that held the name word. reduceMatches prunes overlapping matches found
 * within one name. compareTo orders by probability alone, while equals and hashCode use span, node
 * and name. So two matches at different spans with the same probability compare as 0 yet are
 * unequal.
 */
package de.melvodex.techfak.scie.ontology;

import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.util.LineSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * A class used for representing a matching node found in a dictionary as the result
 * of the dictionary algorithm. It also contains the matched segment of the name and
 * the probability by which the phrase matches the name.
 */
public class DictionaryMatch extends LineSegment implements Comparable<DictionaryMatch> {
    private final NodeHandle node;
    private final NodeName name;
    /**
     * probability is mutable and is left out of equals and hashCode, so setProbability does not
     * change where a match sits in a hash set.
     */
    private double probability;
    private LineSegment partialMatch;
    
    /**
     * Greedy pruning in list order. Each surviving match is compared with the later matches it
     * overlaps, and when the two differ only by characters that are not alphanumeric, the loser is
     * marked invalid. If the later match wins, it becomes the survivor compared against the rest.
     * Higher probability wins, and a difference below 1e-6 counts as a tie. On a tie the later
     * match wins only if the current one has the greater length().
     */
    public static Collection<DictionaryMatch> reduceMatches(String underlyingText, List<DictionaryMatch> matches) {
        int matchCount = matches.size();
        boolean[] invalidMatch = new boolean[matches.size()];
        for(int i = 0; i < matchCount; i++) {
            invalidMatch[i] = false;
        }
        for(int i = 0; i < matchCount; i++) {
            if(invalidMatch[i]) {
                continue;
            }
            DictionaryMatch m1 = matches.get(i);
            int mIndex = i;
            for(int j = i + 1; j < matchCount; j++) {
                DictionaryMatch m2 = matches.get(j);
                LineSegment intersection = LineSegment.intersection(m1, m2);
                LineSegment union = LineSegment.union(m1, m2);
                if(intersection != null) {
                    // they share at least one character; if there are no alphanumeric
                    // characters between the intersection and the union, only the more
                    // probable match (or the shorter one on a tie) is kept
                    String s1 = underlyingText.substring(union.getBegin(), intersection.getBegin());
                    // s1 and s2 are the parts of the union outside the overlap. For 'cell.' at
                    // (0,5) and 'cell' at (0,4) they are '' and '.', so only one survives. For
                    // 'T-cell' (0,6) against 'cell' (2,6), the part 'T-' keeps both.
                    String s2 = underlyingText.substring(intersection.getEnd(), union.getEnd());
                    boolean s1f = DictionaryAlgorithms.containsAlphanumericChar(s1);
                    boolean s2f = DictionaryAlgorithms.containsAlphanumericChar(s2);
                    if(!s1f && !s2f) {
                        double EPSILON = 1e-6;
                        double probability1 = m1.getProbability();
                        double probability2 = m2.getProbability();
                        int winner = -1;
                        if(Math.abs(probability1 - probability2) < EPSILON) {
                            if(m1.length() > m2.length()) {
                                winner = 1;
                            }
                        } else {
                            if(probability2 > probability1) {
                                winner = 1;
                            }
                        }
                        if(winner == -1) {
                            invalidMatch[j] = true;
                        } else {
                            invalidMatch[mIndex] = true;
                            mIndex = j;
                            m1 = m2;
                        }
                    }
                }
            }
        }
        // Survivors are returned in their original order; an empty input gives an empty
        // collection.
        Collection<DictionaryMatch> res = new ArrayList<>();
        for(int i = 0; i < matchCount; i++) {
            if(!invalidMatch[i]) {
                res.add(matches.get(i));
            }
        }
        return res;
    }
    
    public DictionaryMatch(NodeHandle node, NodeName name, int begin, int end, double probability, LineSegment partialMatch) {
        this.node = node;
        this.name = name;
        this.begin = begin;
        this.end = end;
        this.probability = probability;
        this.partialMatch = partialMatch;
    }
    
    public DictionaryMatch(NodeHandle node, NodeName name, int begin, int end, double probability) {
        this(node, name, begin, end, probability, null);
    }
    
    public DictionaryMatch(NodeHandle node, NodeName name) {
        // With begin at Integer.MAX_VALUE and end at Integer.MIN_VALUE, the match starts with
        // begin above end and a probability of 0.
        this(node, name, Integer.MAX_VALUE, Integer.MIN_VALUE, 0.0);
    }
    
    /**
     * Carries only a span, with no node or name, so getName returns an empty string.
     */
    public DictionaryMatch(int begin, int end) {
        this(null, null, begin, end, 0.0);
    }
    
    public NodeHandle getNode() {
        return node;
    }
    
    public NodeName getNameDescr() {
        return name;
    }
    
    public String getName() {
        return (name == null)? "" : name.getName();
    }
    
    public double getProbability() {
        return probability;
    }

    public void setProbability(double probability) {
        this.probability = probability;
    }
    
    /**
     * Scales probability by span length over maxCharCount: 0.8 over a 5-character span with
     * maxCharCount 10 gives 0.4. The arithmetic is in double, so a maxCharCount of 0 gives an
     * infinite or NaN result instead of an exception.
     */
    public double getRelativeMatchProbability(int maxCharCount) {
        return probability * (end - begin) / maxCharCount;
    }
    
    public LineSegment getPartialMatch() {
        return partialMatch;
    }
    
    @Override
    public int compareTo(DictionaryMatch other) {
        return (probability > other.probability)? 1 : ((probability < other.probability)? -1 : 0);
    }
    
    @Override
    public boolean equals(Object obj) {
        if(!(obj == null || obj.getClass() != getClass())) {
            final DictionaryMatch other = (DictionaryMatch)obj;
            return begin == other.begin && end == other.end &&
                    Objects.equals(node, other.node) && Objects.equals(name, other.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 53 * hash + Objects.hashCode(this.node);
        hash = 53 * hash + Objects.hashCode(this.name);
        hash = 53 * hash + this.begin;
        hash = 53 * hash + this.end;
        return hash;
    }
}
