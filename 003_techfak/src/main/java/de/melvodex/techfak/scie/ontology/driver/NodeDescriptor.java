package de.melvodex.techfak.scie.ontology.driver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Descriptor for a node within an ontology.
 */
public class NodeDescriptor {
  protected final NodeHandle handle;
  /**
   * Order matters: with no primary name, the first entry counts as primary.
   */
  protected final List<NodeName> names;
  protected boolean root;

  public NodeDescriptor(final NodeHandle handle, final Collection<NodeName> names, final boolean root) {
    this.handle = handle;
    // The names are copied, so later changes to the caller's collection do not reach this
    // descriptor. A null collection gives no names.
    if (names != null)
      this.names = new ArrayList<>(names);
    else
      this.names = new ArrayList<>();
    this.root = root;
  }

  public NodeDescriptor(final NodeHandle handle, final NodeName name, final boolean root) {
    // Wraps the single name in a one-element list.
    this(handle, Arrays.asList(name), root);
  }

  public NodeDescriptor(final NodeHandle handle, final Collection<NodeName> names) {
    this(handle, names, false);
  }

  public NodeDescriptor(final NodeHandle handle, final NodeName name) {
    this(handle, name, false);
  }

  public NodeDescriptor(final NodeHandle handle, final String name, final boolean root) {
    this(handle, new NodeName(name), root);
  }

  public NodeDescriptor(final NodeHandle handle, final String name) {
    this(handle, new NodeName(name), false);
  }

  /**
   * The constructors taking an ontology and id build the NodeHandle themselves. All of them
   * delegate to the handle-based ones, and the names-collection constructor does the real work.
   */
  public NodeDescriptor(final OntologyHandle handle, final int id, final Collection<NodeName> names, final boolean root) {
    this(new NodeHandle(handle, id), names, root);
  }

  public NodeDescriptor(final OntologyHandle handle, final int id, final Collection<NodeName> names) {
    this(handle, id, names, false);
  }

  public NodeDescriptor(final OntologyHandle handle, final int id, final NodeName name, final boolean root) {
    this(new NodeHandle(handle, id), name, root);
  }

  public NodeDescriptor(final OntologyHandle handle, final int id, final NodeName name) {
    this(handle, id, name, false);
  }

  public NodeDescriptor(final OntologyHandle handle, final int id, final String name, final boolean root) {
    this(handle, id, new NodeName(name), root);
  }

  public NodeDescriptor(final OntologyHandle handle, final int id, final String name) {
    this(handle, id, new NodeName(name), false);
  }

  /**
   * Return the handle to this node.
   *
   * @return Node handle
   */
  public NodeHandle getHandle() {
    return handle;
  }

  /**
   * Return the handle to this node's ontology.
   *
   * @return Ontology handle
   */
  public OntologyHandle getOntology() {
    return handle.getOntology();
  }

  public int getId() {
    return handle.getId();
  }

  /**
   * Return the names associated with this node.
   *
   * @return Node names
   */
  public Collection<NodeName> getNames() {
    // Returns the internal list itself, so callers that change it change this descriptor.
    return names;
  }

  /**
   * Returns this node's primary name.
   *
   * The primary name is the name that uniquely identifies this node within its
   * corresponding ontology. It may be {@code null}.
   *
   * @return Primary name
   */
  public NodeName getPrimaryNameDescr() {
    // The first name flagged primary wins. When none is flagged, the first name is used, so null
    // comes back only for a node with no names.
    NodeName res = null;
    for (NodeName name : names) {
      if (name.isPrimary()) {
        res = name;
        break;
      }
    }
    if (res == null && !names.isEmpty()) // Choose first name as default
      res = names.get(0);
    return res;
  }

  /**
   * Returns this node's primary name.
   *
   * The primary name is the name that uniquely identifies this node within its
   * corresponding ontology. It is empty if the node has no names.
   *
   * @return Primary name
   */
  public String getPrimaryName() {
    NodeName primaryName = getPrimaryNameDescr();
    // Maps "no names" to the empty string instead of null.
    return primaryName == null ? "" : primaryName.getName();
  }

  /**
   * Returns whether this node is a root node, i.e. has no known parent node in
   * the corresponding ontology.
   *
   * @return Whether this is a root node
   */
  public boolean isRoot() {
    return root;
  }
}
