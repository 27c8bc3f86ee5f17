/*
 * Identifies a node by ontology plus integer id; equality, hashing and ordering all come from the
 * unique name built below.
 */
package de.melvodex.techfak.scie.ontology.driver;

public final class NodeHandle extends Handle {
  private final OntologyHandle ontology;
  private final int id;

  public NodeHandle(final OntologyHandle ontology, final int id) {
    this.ontology = ontology;
    this.id = id;
  }

  public OntologyHandle getOntology() {
    return ontology;
  }

  public int getId() {
    return id;
  }

  @Override
  public String getUniqueName() {
    // Ontology "go" with id 7 gives "go:7"; a null ontology gives just "7".
    return ontology != null ? ontology.getUniqueName() + ":" + id : String.valueOf(id);
  }
}
