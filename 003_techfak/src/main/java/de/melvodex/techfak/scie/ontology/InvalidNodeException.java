package de.melvodex.techfak.scie.ontology;

/**
 * Unchecked. Dictionary.updateNode throws it for nodes absent from the database.
 */
public class InvalidNodeException extends RuntimeException {
    /**
     * Constructs an instance of <code>InvalidNodeException</code> with the
     * specified detail message.
     *
     * @param message the detailed message.
     */
    public InvalidNodeException(String message) {
        super(message);
    }
}
