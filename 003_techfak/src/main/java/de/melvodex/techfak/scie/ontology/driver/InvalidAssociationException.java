package de.melvodex.techfak.scie.ontology.driver;

/**
 * Exception that is thrown when an invalid association has been created/used.
 */
public class InvalidAssociationException extends RuntimeException {
  /**
   * Unchecked. The Association constructor throws it when the two nodes are in different
   * ontologies.
   */
  public InvalidAssociationException(String message) {
    super(message);
  }
}
