/*
 * Names an ontology; the name alone is its unique name, so handles with equal names compare equal.
 */
package de.melvodex.techfak.scie.ontology.driver;

public class OntologyHandle extends Handle {
  private final String name;

  protected OntologyHandle(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public final String getUniqueName() {
    return name;
  }
}
