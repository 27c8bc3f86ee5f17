package de.melvodex.techfak.scie.ontology;

/**
 * Unchecked, so methods throwing it need not declare it.
 */
public class InvalidNameException extends RuntimeException {
    /**
     * Constructs an instance of <code>InvalidNameException</code> with the
     * specified detail message.
     *
     * @param message the detailed message.
     */
    public InvalidNameException(String message) {
        super(message);
    }
}
