package de.melvodex.techfak.scie.configuration;

/**
 * Exception class that is thrown if a value for a configuration is not valid
 */
public class ValidityException extends Exception {
    public ValidityException(String msg) {
        super(msg);
    }
    
    /**
     * The message embeds the rejected value, the key and the given context.
     */
    public ValidityException(String key, String value, String msg) {
        super("The supplied value \"" + value + "\" is not valid for the given "
                + "configuration key \"" + key + "\" (" + msg + ")");
    }

}
