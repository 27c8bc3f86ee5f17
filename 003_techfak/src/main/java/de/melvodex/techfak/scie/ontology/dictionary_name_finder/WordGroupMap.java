package de.melvodex.techfak.scie.ontology.dictionary_name_finder;

import de.melvodex.techfak.scie.ontology.DictionaryMatch;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collect words in groups reflecting the structure of Ontologies.
 *
 */
class WordGroupMap {
  /**
   * Three-level index: ontology name, then node id, then name string, down to the group. The same
   * name under another node or ontology gets its own group.
   */
  private final Map<String, Map<Long,Map<String,WordGroup>>> map = new HashMap<>();
  /**
   * Groups in first-insertion order, each held once. It mirrors the leaves of map, so both are
   * filled and cleared together.
   */
  private final Collection<WordGroup> wordGroups = new LinkedList<>();

  /**
   * Initialize this instance.
   */
  public WordGroupMap() {
  }

  /**
   * Insert a word to be stored in this map.
   *
   * @param wordRef Word reference
   */
  public void insertWord(final WordReference wordRef) {
    final DictionaryMatch match = wordRef.getMatch();
    final String ontologyName = match.getNode().getOntology().getName();
    final long nodeId = match.getNode().getId();
    final String nodeName = match.getNameDescr().getName();

    Map<Long,Map<String,WordGroup>> ontology = map.get(ontologyName);
    if (ontology == null) {
      ontology = new HashMap<>();
      map.put(ontologyName, ontology);
    }

    Map<String,WordGroup> node = ontology.get(nodeId);
    if (node == null) {
      // TreeMap keeps the names of one node sorted by natural string order.
      node = new TreeMap<>();
      ontology.put(nodeId, node);
    }

    WordGroup group = node.get(nodeName);
    if (group == null) {
      // A group is built from the first reference with this key. Later references with the same
      // key are only added to it.
      group = new WordGroup(match.getNameDescr(), match.getNode());
      node.put(nodeName, group);
      wordGroups.add(group);
    }

    group.addWordReference(wordRef);
  }

  /**
   * Returns the collected word groups.
   *
   * @return Collection of word groups
   */
  public Collection<WordGroup> getWordGroups() {
    // Returns the live collection, so clear() also empties what callers hold.
    return wordGroups;
  }

  /**
   * Clear all used buffers.
   */
  public void clear() {
    wordGroups.clear();
    map.clear();
  }
}
