package de.melvodex.techfak.scie.db;

import de.melvodex.techfak.scie.configuration.ConfigurationEntry;
import de.melvodex.techfak.scie.configuration.ConfigurationSet;
import de.melvodex.techfak.scie.ontology.driver.implementation.PostgreSQLStatements;
import de.melvodex.techfak.scie.ontology.driver.implementation.SQLStatements;

import java.sql.Connection;
import java.util.Collection;

/**
 * An instance of a PostgreSQLDatabase.
 */
public class PostgreSQLDatabaseInstance extends JDBCRemoteDatabaseInstance {
	/**
	 * Create a new PostgreSQLDatabaseInstance.
	 * @param configuration the configuration for this instance.
	 */
	public PostgreSQLDatabaseInstance(ConfigurationSet configuration) {
		super(configuration);
	}

	@Override
	protected SQLStatements getStatements(Connection c) {
		// A new statements object per call; JDBCDatabaseInstance calls this once, when it builds
		// its driver.
		return new PostgreSQLStatements(c);
	}

	/**
	 * Get the ConfigurationEntries for this instance.
	 * @return the ConfigurationEntries for this instance.
	 */
	public static Collection<ConfigurationEntry> getConfigurationEntries() {
		// 5432 is the usual PostgreSQL port and becomes the default "port" entry.
		return JDBCRemoteDatabaseInstance.getConfigurationEntries(5432);
	}

	@Override
	protected String getURLPrefix() {
		return "postgresql";
	}
}
