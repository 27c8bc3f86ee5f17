package de.melvodex.techfak.scie.ontology.driver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base class for ontology databases.
 */
public abstract class OntologyDatabaseDriver {
  /**
   * Convenience method for extracting the nodes represented by a list of {@link NodeDescriptor}s.
   *
   * @param nodes Node descriptors to extract handles from
   *
   * @return List of node handles
   */
  public static Collection<NodeHandle> nodeHandlesFromDescriptors(final Collection<NodeDescriptor> nodes) {
    // Keeps the iteration order of the descriptors, one handle per descriptor.
    final Collection<NodeHandle> handles = new ArrayList<>(nodes.size());
    for (NodeDescriptor node : nodes)
      handles.add(node.getHandle());
    return handles;
  }

  /**
   * Returns a collection of handles of all ontologies accessible by this driver.
   *
   * @return List of {@link OntologyHandle}s
   */
  public abstract Collection<OntologyHandle> getOntologies();

  /**
   * Returns the {@link OntologyHandle} for a particular ontology given by name.
   *
   * @param name Ontology name
   * @param create Whether to create the ontology if it does not exist yet
   * @return An {@link OntologyHandle} to the given ontology or {@code null}
   */
  public abstract OntologyHandle getOntology(final String name, final boolean create);

  /**
   * Asks the implementation to create the ontology if it does not exist yet.
   */
  public OntologyHandle getOntology(final String name) {
    return getOntology(name, true);
  }

  /**
   * Return the date of the most recent modification of the corresponding ontology.
   *
   * @param ontology Target ontology
   *
   * @return Date of last modification
   */
  public abstract Date getOntologyModificationDate(final OntologyHandle ontology);

  /**
   * Set the date of the most recent modification for a given ontology.
   *
   * @param ontology Target ontology
   * @param date Date of last modification
   */
  public abstract void setOntologyModificationDate(final OntologyHandle ontology, final Date date);

  public abstract void deleteOntology(final OntologyHandle ontology);

  /**
   * Delete all data from a given ontology and return a handle to this empty ontology.
   *
   * @param name Ontology name
   *
   * @return Handle to this ontology
   */
  public OntologyHandle getEmptyOntology(final String name) {
    // Looks up without creating, so a missing ontology is not made only to be deleted. The final
    // call then creates it fresh.
    OntologyHandle ontology = getOntology(name, false);
    if (ontology != null)
      deleteOntology(ontology);
    return getOntology(name);
  }

  /**
   * Returns the {@link NodeDescriptor}s of all root nodes of a particular ontology.
   *
   * @param ontology Ontology to retrieve root nodes from
   * @return List of root nodes
   */
  public abstract Collection<NodeDescriptor> getRootNodes(final OntologyHandle ontology);

  /**
   * Returns the {@link NodeDescriptor}s for a given list of {@link NodeHandle}s.
   *
   * @param nodes List of node handles
   * @return List of {@link NodeDescriptor}s
   */
  public abstract List<NodeDescriptor> getNodes(final Collection<NodeHandle> nodes);

  public NodeDescriptor getNode(final NodeHandle node) {
    // The single-element helpers rely on the batch methods returning one result per input, in
    // input order. Index 0 is then this node's entry.
    return getNodes(Arrays.asList(node)).get(0);
  }

  /**
   * Returns a list of truth values representing whether the given nodes exist in the backed database.
   *
   * @param handles {@link NodeHandle}s to check existence for
   * @return List of existence values
   */
  public abstract List<Boolean> queryNodesExist(final Collection<NodeHandle> handles);

  /**
   * Returns whether all of the given nodes exist in the backed database.
   *
   * @param handles {@link NodeHandle}s to check existence for
   * @return {@code true} if all nodes exist in db, {@code false} otherwise
   */
  public boolean queryAllNodesExist(final Collection<NodeHandle> handles) {
    // Starts true, so an empty collection of handles counts as "all exist". After the first false,
    // later entries are not evaluated.
    boolean allExist = true;
    for (Boolean b : queryNodesExist(handles))
      allExist = allExist && b;
    return allExist;
  }

  public boolean queryNodeExists(final NodeHandle handle) {
    return queryNodesExist(Arrays.asList(handle)).get(0);
  }

  /**
   * Store the given {@link NodeDescriptor}s in the backed database, replacing existing instances
   * (with the same {@link NodeHandle}), if necessary.
   *
   * @param nodes Collection of node descriptors to store
   */
  public abstract void storeNodes(final Collection<NodeDescriptor> nodes);

  public void storeNode(final NodeDescriptor node) {
    storeNodes(Arrays.asList(node));
  }

  public abstract void deleteNodes(final Collection<NodeHandle> nodes);

  public void deleteNode(final NodeHandle node) {
    deleteNodes(Arrays.asList(node));
  }

  public void deleteNodeDescriptors(final Collection<NodeDescriptor> nodes) {
    final Collection<NodeHandle> handles = new ArrayList<>(nodes.size());
    for (NodeDescriptor node : nodes)
      handles.add(node.getHandle());
    deleteNodes(handles);
  }

  /**
   * Returns a list of association lists (reflecting the given list of nodes) retrieved from
   * the database filtered by the given types and direction if the association involves the
   * given node.
   *
   * @param nodes List of nodes to retrieve associations for
   * @param types Bitflag set of types
   * @param dir Direction of returned associations
   *
   * @return List of list of associations
   */
  public abstract List<Collection<Association>> getAssociations(final Collection<NodeHandle> nodes, final int types,
      final AssociationDirection dir);

  public Collection<Association> getAssociations(final NodeHandle node, final int types,
      final AssociationDirection dir) {
    return getAssociations(Arrays.asList(node), types, dir).get(0);
  }

  /**
   * Saves the given associations in the backed database.
   *
   * @param associations Associations to be saved
   */
  public abstract void storeAssociations(final Collection<Association> associations);

  public void storeAssociation(final Association association) {
    storeAssociations(Arrays.asList(association));
  }

  public abstract void deleteAssociations(final Collection<Association> associations);

  public void deleteAssociation(final Association association) {
    deleteAssociations(Arrays.asList(association));
  }

  /**
   * Returns the nodes in all ontologies registered for the keys
   * associated with the given words.
   *
   * @param keys Keys to search references to nodes for
   * @return Map from key to collection of node descriptors
   */
  public abstract Map<String, Collection<NodeDescriptor>> queryDictionary(final Set<String> keys);

  public Collection<NodeDescriptor> queryDictionary(final String key) {
    // Returns null when the implementation's map has no entry for the key.
    return queryDictionary(new HashSet<>(Arrays.asList(key))).get(key);
  }

  /**
   * Saves the given nodes with their registered dictionary keys to the backed database.
   *
   * @param entries Dictionary entries
   */
  public abstract void storeDictionaryEntries(final Map<NodeHandle, Set<String>> entries);

  public void storeDictionaryEntry(final NodeHandle handle, final Set<String> keys) {
    // Wraps the single node in a one-entry map for the batch call.
    Map<NodeHandle, Set<String>> tmp = new HashMap<>();
    tmp.put(handle, keys);
    storeDictionaryEntries(tmp);
  }

  /**
   * Deletes the dictionary entries of the given nodes from the backed database.
   *
   * @param nodes List of nodes in the dictionary
   */
  public abstract void deleteDictionaryEntries(final Collection<NodeHandle> nodes);

  public void deleteDictionaryEntry(final NodeHandle node) {
    deleteDictionaryEntries(Arrays.asList(node));
  }

  /**
   * Closes the database driver.
   */
  public void close() {
  }

  /**
   * Returns a version string representing the database version (schema version).
   *
   * @return Version string
   */
  public String getSchemaVersion() {
    // A fixed value returned by every driver that does not override this.
    return "0000-00-00.00";
  }

  /**
   * Delete all data.
   */
  public abstract void clear();
}
