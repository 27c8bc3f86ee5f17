package de.melvodex.techfak.scie.db;

import de.melvodex.techfak.scie.configuration.ConfigurationSet;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.ontology.driver.implementation.MemoryDatabaseDriver;

/**
 * A DatabaseInstance that keeps its data in memory.
 */
class MemoryDatabaseInstance extends DatabaseInstance {
	/** The driver for this instance. */
	private final MemoryDatabaseDriver driver;
	/** The OntologyDatabase for this instance. */
	private final OntologyDatabase db;

	/**
	 * Create a new instance of this class.
	 * @param set the Configuration for this instance.
	 */
	public MemoryDatabaseInstance(ConfigurationSet set) {
		// The configuration set is passed on but not read by this class.
		super(set);
		// Driver and OntologyDatabase are created eagerly and share this one driver, so both
		// getters always return the same objects.
		driver = new MemoryDatabaseDriver();
		db = new OntologyDatabase(this.driver);
	}

	@Override
	public OntologyDatabase getOntologyDatabase() {
		return this.db;
	}

	@Override
	public OntologyDatabaseDriver getOntologyDatabaseDriver() {
		return this.driver;
	}

	@Override
	public void close() {
		//The MemoryDatabaseDriver doesn't have to be closed
	}
}
