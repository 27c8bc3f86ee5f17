package de.melvodex.techfak.scie.ontology.driver;

/**
 * Exception that is thrown when there's an error related to the data storage.
 */
public class OntologyDatabaseDriverException extends RuntimeException {
  /**
   * Unchecked, so storage errors pass through the driver methods without being declared.
   */
  public OntologyDatabaseDriverException(final String msg) {
    super(msg);
  }
}
