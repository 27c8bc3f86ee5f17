/*
 * Package-private ontology handle that only passes its name to the base class.
 */
package de.melvodex.techfak.scie.ontology.driver.implementation;

import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;

class MemoryDatabaseOntologyHandle extends OntologyHandle {
	public MemoryDatabaseOntologyHandle(String name) {
		super(name);
	}
}
