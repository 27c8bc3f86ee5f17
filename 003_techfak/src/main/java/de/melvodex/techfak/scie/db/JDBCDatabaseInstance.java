package de.melvodex.techfak.scie.db;

import de.melvodex.techfak.scie.configuration.ConfigurationSet;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.ontology.driver.implementation.JDBCDatabaseDriver;
import de.melvodex.techfak.scie.ontology.driver.implementation.SQLStatements;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * An abstract class for implementing JDBC databases.
 */
public abstract class JDBCDatabaseInstance extends DatabaseInstance {
	/** The connection to the database. */
	private Connection connection = null;
	/** The JDBCDatabaseDriver for the ontology database. */
	private JDBCDatabaseDriver ontologyDatabaseDriver = null;
	/** The OntologyDatabase for this instance. */
	private OntologyDatabase ontologyDatabase = null;

	/**
	 * Create a new JDBCDatabaseInstance.
	 * @param configuration the configuration to be used.
	 */
	public JDBCDatabaseInstance(ConfigurationSet configuration) {
		super(configuration);
	}

	/**
	 * Get the connection for this instance.
	 * @return the connection for this instance.
	 */
	protected Connection getConnection() {
		// The connection is opened on first use and then shared by everything built on this
		// instance. SQLException is rethrown unchecked.
		try {
			if( this.connection == null ) {
				String url = this.getURL();
				Properties props = this.getProperties();
				this.connection = DriverManager.getConnection(url, props);
			}
			return this.connection;
		} catch(SQLException ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public OntologyDatabaseDriver getOntologyDatabaseDriver() {
		// The driver is built once on the shared connection, and initializeSchema runs only on
		// that first build.
		if( this.ontologyDatabaseDriver == null ) {
			Connection c = this.getConnection();
			this.ontologyDatabaseDriver = new JDBCDatabaseDriver(c, this.getStatements(c));
			try {
				this.ontologyDatabaseDriver.initializeSchema();
			}
			catch(SQLException ex) {
				throw new RuntimeException(ex);
			}
		}
		return this.ontologyDatabaseDriver;
	}

	@Override
	public OntologyDatabase getOntologyDatabase() {
		if( this.ontologyDatabase == null ) {
			// Going through getOntologyDatabaseDriver() opens the connection and initializes the
			// schema if that has not happened yet.
			this.ontologyDatabase = new OntologyDatabase(this.getOntologyDatabaseDriver());
		}
		return this.ontologyDatabase;
	}

	@Override
	public void close() {
		try {
			//Perhaps the connection was never opened.
			if( this.connection != null ) {
				// Only the connection is closed here; the cached driver and OntologyDatabase
				// fields are left as they are.
				this.connection.close();
			}
		}
		catch(SQLException exe) {
			//Errors on closing are ignored.
		}
	}

	/**
	 * Get the statements that shall be used.
	 * @param c the connection that the statements are used on.
	 * @return the statements that shall be used.
	 */
	protected abstract SQLStatements         getStatements(Connection c);
	/**
	 * Get the URL for connecting to this database.
	 * @return the URL for connecting to this database.
	 */
	protected abstract String                getURL();
	/**
	 * Get the properties for calling DriverManager.getConnection(...).
	 * @return the properties for calling DriverManager.getConnection(...).
	 */
	protected abstract Properties            getProperties();
}
