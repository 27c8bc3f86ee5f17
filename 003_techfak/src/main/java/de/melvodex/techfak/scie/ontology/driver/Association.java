package de.melvodex.techfak.scie.ontology.driver;

import java.util.Objects;

/**
 * Represents an association between two nodes.
 */
public final class Association {
  /**
   * Source and target always share one ontology; the constructor enforces this. Source and target
   * must be non-null.
   */
  private final NodeHandle source;
  private final NodeHandle target;
  private final AssociationType type;

  /**
   * Construct a new association between ontological nodes.
   *
   * @param source Source node handle
   * @param target Target node handle
   * @param type Type of association
   */
  public Association(final NodeHandle source, final NodeHandle target, final AssociationType type) {
    // Throws before any field is set, so an association across two ontologies never exists.
    if (!Objects.equals(source.getOntology(), target.getOntology()))
      throw new InvalidAssociationException("Given nodes belong to different ontologies!");
    this.source = source;
    this.target = target;
    this.type = type;
  }

  /**
   * Construct a new association between ontological nodes.
   *
   * @param source Source node handle
   * @param target Target node handle
   * @param type Integer value of association type
   */
  public Association(final NodeHandle source, final NodeHandle target, final int type) {
    // Unknown values and combined bit flags fall back to DEFAULT, so this never throws for the
    // type.
    this(source, target, AssociationType.getType(type));
  }

  /**
   * Construct a new association between ontological nodes with default association type.
   *
   * @param source Source node handle
   * @param target Target node handle
   */
  public Association(final NodeHandle source, final NodeHandle target) {
    this(source, target, AssociationType.DEFAULT);
  }

  /**
   * Construct a new association between ontological nodes.
   *
   * @param ontology Handle of source/target node's parent ontology
   * @param sourceId ID of source node
   * @param targetId ID of target node
   * @param type Type of association
   */
  public Association(final OntologyHandle ontology, final int sourceId, final int targetId,
                     final AssociationType type) {
    // Both handles share the given ontology, so the cross-ontology check always passes here.
    this(new NodeHandle(ontology, sourceId), new NodeHandle(ontology, targetId), type);
  }

  /**
   * Construct a new association between ontological nodes with default type.
   *
   * @param ontology Handle of source/target node's parent ontology
   * @param sourceId ID of source node
   * @param targetId ID of target node
   */
  public Association(final OntologyHandle ontology, final int sourceId, final int targetId) {
    this(new NodeHandle(ontology, sourceId), new NodeHandle(ontology, targetId));
  }

  /**
   * Returns the associated source.
   *
   * @return Source
   */
  public NodeHandle getSource() {
    return source;
  }

  /**
   * Returns the associated target.
   *
   * @return Target
   */
  public NodeHandle getTarget() {
    return target;
  }

  /**
   * Returns the type of association.
   *
   * @return Association type
   */
  public AssociationType getType() {
    return type;
  }

  /**
   * Compare this association with the given other association.
   *
   * Attention: Only the identity of source and target node are compared, not the association type!
   *
   * @param o Other association
   * @return Whether the given associations are equal or not
   */
  @Override
  public boolean equals(final Object o) {
    if (o == null || o.getClass() != getClass())
      return false;
    final Association assoc = (Association) o;
    // Since the type is ignored, a HashSet holds only one association per source and target pair,
    // whatever its type.
    return assoc.source.equals(source) && assoc.target.equals(target);
  }

  @Override
  public int hashCode() {
    // Uses only source and target, matching equals.
    return 5 + source.hashCode() * 251 + target.hashCode() * 419;
  }
}
