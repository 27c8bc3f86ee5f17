package de.melvodex.techfak.scie.db;

import de.melvodex.techfak.scie.configuration.Configuration;
import de.melvodex.techfak.scie.configuration.ConfigurationEntry;
import de.melvodex.techfak.scie.configuration.ConfigurationSet;
import de.melvodex.techfak.scie.configuration.ConfigurationSingleton;
import de.melvodex.techfak.scie.configuration.ValidityException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A Singleton managing database access
 */
public class DatabaseSingleton {
	/** The base configuration set. */
	private static final Configuration configuration = ConfigurationSingleton.getConfiguration();
	/** The available database configurations. */
	private static final Set<String> availableDatabases = new HashSet<>();
	/** The unique instance of DatabaseInstance. */
	private static DatabaseInstance instance = null;
	/** Whether the class has been initialized. */
	private static boolean initialized = false;

	/**
	 * Register a database at the ConfigurationSingleton.
	 * @param dbName the name of the database type.
	 * @param jdbcClass the classname in which the JDBC Driver resides.
	 * @param configSet the values that shall be registered as configuration.
	 */
	private static void registerDB(String dbName, String jdbcClass, Collection<ConfigurationEntry> configSet) {
		try {
			// Loading the JDBC driver class first means a database type is registered and
			// selectable only when its driver is on the classpath.
			Class.forName(jdbcClass);
			configuration.registerConfigurationSet(dbName, configSet);
			availableDatabases.add(dbName);
		}
		catch(ClassNotFoundException ex) {
			//If the dependency is missing it is safe to ignore the exception.
		}
	}
	/**
	 * Initialize this class with the configuration at $configFile if it exists.
	 * @param configFile the name of the configuration file.
	 */
	public static void initialize(String configFile) {
		// Registration runs before the file is loaded, so the file's values meet registered sets
		// and the "type" validator.
		initialize();
		try {
			ConfigurationSingleton.loadConfigurationIfExists(configFile);
		} catch(ValidityException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Initialize this class.
	 */
	public static void initialize() {
		// Calling initialize again first resets, closing any open instance and clearing the
		// configuration.
		if(initialized) {
			reset();
		}

		registerDB(
			"postgresql",
			"org.postgresql.Driver",
			PostgreSQLDatabaseInstance.getConfigurationEntries());

		registerDB(
			"mysql",
			"com.mysql.jdbc.Driver",
			MySQLDatabaseInstance.getConfigurationEntries());
		// "memory" needs no JDBC driver, so it is always selectable.
		availableDatabases.add("memory");

		configuration.registerConfigurationSet("db", new ConfigurationEntry[]{
			new ConfigurationEntry(
				"type",
				"The type of database that will be used",
				"memory",
				new ConfigurationEntry.ValidityChecker() {
					@Override
					public Boolean isValid(String value) throws ValidityException {
						// Only types whose registration succeeded pass. For example, "mysql" is
						// rejected when com.mysql.jdbc.Driver is not found.
						return availableDatabases.contains(value);
					}
				}
			)
		});
		initialized = true;
	}

	/**
	 * Reset this class, removing configuration, etc.
	 */
	public static void reset() {
		if(initialized) {
			if( instance != null ) {
				instance.close();
				instance = null;
			}
			configuration.reset();
		}
		// The flag is cleared even if nothing was set up, so reset() may be called at any time.
		initialized = false;
	}

	/**
	 * Get an instance of this databases configuration.
	 * @return an instance of this databases configuration.
	 */
	public static DatabaseInstance getInstance() {
		// The instance is created once. Later changes to "db"/"type" take effect only after
		// reset().
		if( instance == null ) {
			String type = configuration.getValue("db", "type");
			ConfigurationSet set = configuration.getSet(type);
			switch(type) {
				case "memory":
					instance = new MemoryDatabaseInstance(set);
					break;
				case "postgresql":
					instance = new PostgreSQLDatabaseInstance(set);
					break;
				case "mysql":
					instance = new MySQLDatabaseInstance(set);
					break;
				default:
					throw new RuntimeException("Cannot instanciate DB, unknown type " + type);
			}
			// The schema check runs once per created instance, before it is first returned.
			instance.ensureSchema();
		}
		return instance;
	}
}
