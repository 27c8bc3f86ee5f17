/*
 * Holds one Configuration for the whole process. Entries must be registered before
 * loadConfigurationIfExists runs, because setValue ignores unregistered keys and the loader
 * discards its result. A missing or unopenable file leaves the values unchanged.
 */
package de.melvodex.techfak.scie.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ConfigurationSingleton {
    private static final Configuration configuration = new Configuration();

    public static Configuration getConfiguration() {
        return configuration;
    }
    
    public static void loadConfigurationIfExists(String filename) throws ValidityException {
        File file = new File(filename);
        if (file.exists()) {
            try {
                configuration.loadXMLConfiguration(new FileInputStream(filename));
            } catch (FileNotFoundException ex) {
                // a file that cannot be opened is skipped like a missing one
            }
        }
    } 
}
