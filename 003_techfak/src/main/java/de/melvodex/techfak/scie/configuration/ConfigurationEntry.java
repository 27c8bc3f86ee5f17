/*
 * Describes one option through four parts: a lower-cased key, a description, a source for its
 * default and a check on new values. Configuration lower-cases keys before lookup, so the key is
 * lower-cased here to match. Defaults come from a DefaultProvider that is asked on every
 * getDefault call, so a provider may compute them. The string constructors wrap a fixed value
 * instead. Constructors that take no checker use ALWAYS_TRUE.
 */
package de.melvodex.techfak.scie.configuration;

/**
 * ConfigurationEntry describes a single configuration option with its key,
 * description, default value and validity check.
 */
public class ConfigurationEntry {
    public interface ValidityChecker {
        public Boolean isValid(String value) throws ValidityException;
    }
    
    public interface DefaultProvider {
        public String getDefaultValue();
    }
    
    public static enum ConfiguationEntryType {
        typeString, typeNumber,
    };
    
    /**
     * Accepts every value, including null.
     */
    public static ValidityChecker ALWAYS_TRUE = new ValidityChecker() {
        public Boolean isValid(String value) throws ValidityException {
            return true;
        }
    };
    
    private final String key;
    private final String description;
    private final DefaultProvider defaultProvider;
    private final ValidityChecker validityChecker;
    
    public ConfigurationEntry(String key, String description,
            DefaultProvider defaultProvider, ValidityChecker validityChecker) {
        // "Timeout" and "timeout" become the same key.
        this.key = key.toLowerCase();
        this.description = description;
        this.defaultProvider = defaultProvider;
        this.validityChecker = validityChecker;
    }
    
    public ConfigurationEntry(String key, String description,
            final String defaultValue, final ValidityChecker validityChecker) {
        this(key, description, new DefaultProvider() {
            public String getDefaultValue() {
                return defaultValue;
            }
        }, validityChecker);
    }
    
    public ConfigurationEntry(String key, String description, String defaultValue) {
        this(key, description, defaultValue, ALWAYS_TRUE);
    }
    
    public ConfigurationEntry(String key, String description,
            DefaultProvider defaultProvider) {
        this(key, description, defaultProvider, ALWAYS_TRUE);
    }
    
    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }
    
    public String getDefault() {
        return defaultProvider.getDefaultValue();
    }
    
    /**
     * Configuration.setValue calls this before storing and throws ValidityException when it
     * returns false; a checker may also throw on its own.
     */
    public boolean isValid(String value) throws ValidityException {
        return validityChecker.isValid(value);
    }
    
}
