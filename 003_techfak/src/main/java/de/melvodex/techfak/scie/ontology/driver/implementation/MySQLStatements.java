/*
 * Supplies the MySQL form of the schema statements for each ontology table; for each table known
 * here it returns a CREATE TABLE statement followed by one CREATE INDEX statement. Text columns
 * use the latin1_bin collation, so dictionary entries and names compare byte by byte and
 * case-sensitively. Ontology ids come from an auto-increment primary key, and an mdate timestamp
 * defaults to the row's insert time.
 */
package de.melvodex.techfak.scie.ontology.driver.implementation;

import java.sql.Connection;

public class MySQLStatements extends DefaultSQLStatements {

	public MySQLStatements(Connection connection) {
		super(connection);
	}

	@Override
	public String[] getSchemaSQLForTable(String table) {
		// The string switch compares exactly, so a table name with other casing falls through.
		switch (table) {
		case "ontology_associations":
			return new String[] {
					"CREATE TABLE ontology_associations (oid INT, src INT, tar INT, type INT)",
					"CREATE INDEX ontology_associations_index ON ontology_associations (oid, src, tar, type)" };

		case "ontology_dictionary":
			return new String[] {
					"CREATE TABLE ontology_dictionary (oid INT, id INT, entry VARCHAR(255) COLLATE latin1_bin)",
					"CREATE INDEX ontology_dictionary_index ON ontology_dictionary (entry)" };

		case "ontology_nodes":
			return new String[] {
					"CREATE TABLE ontology_nodes (oid INT, id INT, root BOOLEAN)",
					"CREATE INDEX ontology_nodes_index ON ontology_nodes (oid, id, root)" };

		case "ontology_node_names":
			return new String[] {
					"CREATE TABLE ontology_node_names (oid INT, id INT, prim BOOLEAN, mode INT, name VARCHAR(255) COLLATE latin1_bin, type VARCHAR(255) COLLATE latin1_bin)",
					"CREATE INDEX ontology_node_names_index ON ontology_node_names (oid, id)" };

		case "ontology_ids":
			return new String[] {
					"CREATE TABLE ontology_ids (name VARCHAR(255) COLLATE latin1_bin, id INT PRIMARY KEY AUTO_INCREMENT,mdate TIMESTAMP DEFAULT CURRENT_TIMESTAMP)",
					"CREATE INDEX ontology_ids_index ON ontology_ids (id)" };

		}

		// An unknown table yields an empty array, meaning no statements to run.
		return new String[] {};
	}

}
