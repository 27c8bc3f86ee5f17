package de.melvodex.techfak.scie.db;

import de.melvodex.techfak.scie.configuration.ConfigurationEntry;
import de.melvodex.techfak.scie.configuration.ConfigurationSet;
import de.melvodex.techfak.scie.ontology.driver.implementation.MySQLStatements;
import de.melvodex.techfak.scie.ontology.driver.implementation.SQLStatements;

import java.sql.Connection;
import java.util.Collection;

/**
 * An instance of a MySQLDatabase.
 */
public class MySQLDatabaseInstance extends JDBCRemoteDatabaseInstance {
	/**
	 * Create a new MySQLDatabaseInstance.
	 * @param configuration the configuration for this instance.
	 */
	public MySQLDatabaseInstance(ConfigurationSet configuration) {
		super(configuration);
	}

	@Override
	protected SQLStatements getStatements(Connection c) {
		// A new statements object per call; JDBCDatabaseInstance calls this once, when it builds
		// its driver.
		return new MySQLStatements(c);
	}

	/**
	 * Get the ConfigurationEntries for this instance.
	 * @return the ConfigurationEntries for this instance.
	 */
	public static Collection<ConfigurationEntry> getConfigurationEntries() {
		// 3306 is the usual MySQL port and becomes the default "port" entry.
		return JDBCRemoteDatabaseInstance.getConfigurationEntries(3306);
	}

	@Override
	protected String getURLPrefix() {
		return "mysql";
	}
}
