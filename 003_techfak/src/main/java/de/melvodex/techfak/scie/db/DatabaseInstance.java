package de.melvodex.techfak.scie.db;

import de.melvodex.techfak.scie.configuration.ConfigurationSet;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A generic class, representing a database instance.
 */
public abstract class DatabaseInstance {

	/** The comment under which the schema versions are declared. */
	public static final String SCHEMA_CONFIG_COMMENT = "LPPBA DB Schema Versions";
	/** The key under which the ontology schema version is stored. */
	public static final String SCHEMA_KEY_ONTOLOGY = "ontology_db_schema_version";
	/** The default version of the schema. */
	public static final String SCHEMA_DEFAULT_VERSION = "0000-00-00.00";

	/** This Databases configuration */
	protected final ConfigurationSet config;

	/**
	 * Generic constructor.
	 * @param configuration the configuration of this DB.
	 */
	public DatabaseInstance(ConfigurationSet configuration) {
		config = configuration;
	}

	/**
	 * Get an OntologyDatabase for this DatabaseInstance.
	 * @return the OntologyDatabase.
	 */
	public abstract OntologyDatabase          getOntologyDatabase();
	/**
	 * Get an OntologyDatabaseDriver for this DatabaseInstance.
	 * @return the OntologyDatabaseDriver.
	 */
	public abstract OntologyDatabaseDriver    getOntologyDatabaseDriver();

	/**
	 * Close the database.
	 */
	public abstract void                      close();

	/**
	 * Make sure that the schema is correct. All schema in this Database
	 * instance will be renewed if they don't match the current version.
	 */
	public void ensureSchema() {
		String filename = "./.schema_version_" + this.config.getConfiguration().configurationHash() + ".prop";
		File schemaConfigFile = new File(filename);
		Properties schemaConfig = new Properties();
		try {
			schemaConfig.load(new FileInputStream(schemaConfigFile));
		}
		//If we can't read the file (e.g. because it doesn't exist) we just use the default.
		catch(IOException ex) {}

		String ontologyDBVersion = schemaConfig.getProperty(SCHEMA_KEY_ONTOLOGY, SCHEMA_DEFAULT_VERSION);

		OntologyDatabaseDriver ontologyDBDriver = this.getOntologyDatabaseDriver();
		if( ! ontologyDBVersion.equals( ontologyDBDriver.getSchemaVersion() ) ) {
			System.out.println("Ontology db schema versions differ, recreating the db!");
			ontologyDBDriver.clear();
			schemaConfig.setProperty(SCHEMA_KEY_ONTOLOGY, ontologyDBDriver.getSchemaVersion());
		}

		try {
			schemaConfig.store(new FileOutputStream(schemaConfigFile), SCHEMA_CONFIG_COMMENT);
		} catch(IOException ex) {
			System.err.println("Could not write " + filename + ", the ontology db will be recreated at the next start: " + ex);
		}
	}
}
