/*
 * Binds one set name to a Configuration so callers can read and write keys without repeating the
 * name. Each call goes straight to the Configuration, which lower-cases the names, and nothing is
 * cached here.
 */
package de.melvodex.techfak.scie.configuration;

public class ConfigurationSet {
    private final String set;
    private final Configuration configuration;
    
    public ConfigurationSet(String set, Configuration configuration) {
        this.set = set;
        this.configuration = configuration;
    }
    
    public String getValue(String key) {
        return configuration.getValue(set, key);
    }
    
    public boolean setValue(String key, String value) throws ValidityException {
        return configuration.setValue(set, key, value);
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
