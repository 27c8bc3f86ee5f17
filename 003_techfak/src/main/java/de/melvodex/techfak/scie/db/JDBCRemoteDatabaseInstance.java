package de.melvodex.techfak.scie.db;

import de.melvodex.techfak.scie.configuration.ConfigurationEntry;
import de.melvodex.techfak.scie.configuration.ConfigurationSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

/**
 * An abstract class for implementing JDBC remote databases (e.g. mysql, postgresql).
 */
public abstract class JDBCRemoteDatabaseInstance extends JDBCDatabaseInstance {
	/**
	 * Create a new JDBCRemoteDatabaseInstance.
	 * @param configuration the configuration to be used.
	 */
	public JDBCRemoteDatabaseInstance(ConfigurationSet configuration) {
		super(configuration);
	}

	/**
	 * Return the URL prefix that this instance needs.
	 * @return the URL prefix that this instance needs.
	 */
	protected abstract String getURLPrefix();

	/**
	 * Get the URL for this database.
	 * @return the URL for this database.
	 */
	@Override
	protected String getURL() {
		String prefix = this.getURLPrefix();
		String host = this.config.getValue("host");
		String port = this.config.getValue("port");
		String db   = this.config.getValue("database");
		return "jdbc:" + prefix + "://" + host + ":" + port + "/" + db;
	}

	/**
	 * Get the properties for this database.
	 * @return the properties for this database.
	 */
	@Override
	protected Properties getProperties() {
		// Only user and password are passed. Any other driver option has to come through the URL
		// or an override.
		Properties props = new Properties();
		props.setProperty("user"    , this.config.getValue("user"));
		props.setProperty("password", this.config.getValue("password"));
		return props;
	}

	/**
	 * Get the ConfigurationEntries needed for this instance.
	 * This function will be called by DatabaseSingleton on
	 * the derived class at registerDB(...);
	 * @param defaultPort the default port of this database.
	 * @return a collection of ConfigurationEntries.
	 */
	protected static Collection<ConfigurationEntry> getConfigurationEntries(int defaultPort) {
		// These keys must match the ones read in getURL and getProperties. Only the port default
		// differs per subclass; the others are localhost, lppba, root and root.
		Collection<ConfigurationEntry> entries = new ArrayList<>();
		entries.add(new ConfigurationEntry("host"    , "The database host"                                          , "localhost"          ));
		entries.add(new ConfigurationEntry("port"    , "The port the database should connect to"                    , Integer.toString(defaultPort)));
		entries.add(new ConfigurationEntry("database", "The name of the database that should be used"              , "lppba"              ));
		entries.add(new ConfigurationEntry("user"    , "The user that should be used to connect to the database"    , "root"               ));
		entries.add(new ConfigurationEntry("password", "The password that should be used to connect to the database", "root"               ));
		return entries;
	}
}
