/*
 * Maps each statement identifier of an ontology store to the SQL text of a parameterised statement
 * over five tables that share one name prefix. Callers bind the `?` placeholders in the order they
 * appear in the returned string. The ontologies table holds names, ids and a modification date.
 * Rows in the nodes, node-name, association and dictionary tables are keyed by `oid`, the owning
 * ontology's id. `getTables` lists the five tables and `getSQLDropTableIfExists` builds the drop
 * statement for one of them.
 */
package de.melvodex.techfak.scie.ontology.driver.implementation;

import java.sql.Connection;

abstract class DefaultSQLStatements extends SQLStatements {

    /**
     * Prefix of all database tables.
     */
    protected static final String TBL_PREFIX = "ontology_";

    /**
     * Name of the table storing ontologies.
     */
    protected static final String TBL_ONTOLOGIES = TBL_PREFIX + "ids";

    /**
     * Name of the table storing nodes.
     */
    protected static final String TBL_NODES = TBL_PREFIX + "nodes";

    /**
     * Name of the table storing node names.
     */
    protected static final String TBL_NODE_NAMES = TBL_PREFIX + "node_names";

    /**
     * Name of the table storing associations.
     */
    protected static final String TBL_ASSOCIATIONS = TBL_PREFIX + "associations";

    /**
     * Name of the table storing the dictionary.
     */
    protected static final String TBL_DICTIONARY = TBL_PREFIX + "dictionary";

    /**
     * Table names.
     */
    protected static final String ALL_TABLES[] = new String[]{
            TBL_ONTOLOGIES,
            TBL_NODES,
            TBL_NODE_NAMES,
            TBL_ASSOCIATIONS,
            TBL_DICTIONARY
    };

    /**
     * Creates a new instance.
     *
     * @param connection Connection to the database.
     */
    public DefaultSQLStatements(final Connection connection) {
        super(connection);
    }

    /**
     * Returns the shared static array itself, not a copy, so writing into the result changes the
     * table list seen by every instance.
     */
    @Override
    public String[] getTables() { return ALL_TABLES; }

    @Override
    public String getSQLDropTableIfExists(final String table) {
        // The table name is concatenated rather than bound, because JDBC placeholders carry
        // values, not identifiers; `IF EXISTS` keeps a missing table from causing an error.
        return "DROP TABLE IF EXISTS " + table;
    }

    @Override
    public String getStatementSQL(final SID statementID) {
        // The default branch throws `AssertionError` with the constant's name, which happens only
        // for an `SID` constant that has no case below.
        switch (statementID) {

            case getOntologies:
                return "SELECT name, id FROM " + TBL_ONTOLOGIES;

            case getOntologyByName:
                return "SELECT id FROM " + TBL_ONTOLOGIES + " WHERE name = ?";

            case getOntologyByID:
                return "SELECT name FROM " + TBL_ONTOLOGIES + " WHERE id = ?";

            case getOntologyDate:
                return "SELECT mdate FROM " + TBL_ONTOLOGIES + " WHERE id = ?";

            // The new date is bound first and the ontology id second.
            case setOntologyDate:
                return "UPDATE " + TBL_ONTOLOGIES + " SET mdate = ? WHERE id = ?";

            // Only the name is given, so `id` and `mdate` take whatever the table definition
            // supplies.
            case insertOntology:
                return "INSERT INTO " + TBL_ONTOLOGIES + " (name) VALUES (?)";

            // This removes just the ontologies row; the four statements after it clear that
            // ontology's rows in the other tables.
            case deleteOntology:
                return "DELETE FROM " + TBL_ONTOLOGIES + " WHERE id = ?";

            case deleteNodesForOntology:
                return "DELETE FROM " + TBL_NODES + " WHERE oid = ?";

            case deleteNodeNamesForOntology:
                return "DELETE FROM " + TBL_NODE_NAMES + " WHERE oid = ?";

            case deleteAssociationsForOntology:
                return "DELETE FROM " + TBL_ASSOCIATIONS + " WHERE oid = ?";

            case deleteDictionaryEntriesForOntology:
                return "DELETE FROM " + TBL_DICTIONARY + " WHERE oid = ?";

            case getRootNodes:
                return "SELECT id FROM " + TBL_NODES + " WHERE (oid = ?) AND (root = TRUE)";

            case getIsRootNode:
                return "SELECT root FROM " + TBL_NODES + " WHERE (oid = ?) AND (id = ?) LIMIT 1";

            case getNodeNames:
                return "SELECT name, type, mode, prim FROM " + TBL_NODE_NAMES + " WHERE (oid = ?) AND (id = ?)";

            // `COUNT(*)` always yields exactly one row, with 0 when the node is absent, so `LIMIT
            // 1` leaves the result unchanged.
            case getNodeExists:
                return "SELECT COUNT(*) FROM " + TBL_NODES + " WHERE (oid = ?) AND (id = ?) LIMIT 1";

            case insertNodeID:
                return "INSERT INTO " + TBL_NODES + " (oid, id, root) VALUES (?, ?, ?)";

            case deleteNodeID:
                return "DELETE FROM " + TBL_NODES + " WHERE (oid = ?) AND (id = ?)";

            case insertNodeName:
                return "INSERT INTO " + TBL_NODE_NAMES + " (oid, id, name, type, mode, prim) VALUES (?, ?, ?, ?, ?, ?)";

            case deleteNodeNames:
                return "DELETE FROM " + TBL_NODE_NAMES + " WHERE (oid = ?) AND (id = ?)";

            // `type` is treated as a bit set and the last parameter as a mask; for example, mask 6
            // (binary 110) matches types 2, 4 and 6 but not 1.
            case getInboundAssociations:
                return "SELECT src, tar, type FROM " + TBL_ASSOCIATIONS
                        + " WHERE (oid = ?) AND (tar = ?) AND (type & ? > 0)";

            case getOutboundAssociations:
                return "SELECT src, tar, type FROM " + TBL_ASSOCIATIONS
                        + " WHERE (oid = ?) AND (src = ?) AND (type & ? > 0)";

            // The node id is bound twice, giving parameters in the order oid, id, id, mask, so
            // associations in either direction are returned.
            case getUndirectedAssociations:
                return "SELECT src, tar, type FROM " + TBL_ASSOCIATIONS
                        + " WHERE (oid = ?) AND ((src = ?) OR (tar = ?)) AND (type & ? > 0)";

            case insertAssociation:
                return "INSERT INTO " + TBL_ASSOCIATIONS + " (oid, src, tar, type) VALUES (?, ?, ?, ?)";

            // Type is not part of the match, so every association from `src` to `tar` is removed,
            // whatever its type.
            case deleteAssociation:
                return "DELETE FROM " + TBL_ASSOCIATIONS + " WHERE (oid = ?) AND (src = ?) AND (tar = ?)";

            case deleteNodeAssociations:
                return "DELETE FROM " + TBL_ASSOCIATIONS + " WHERE (oid = ?) AND ((src = ?) OR (tar = ?))";

            // No `oid` filter is applied, so matches from all ontologies come back, each paired
            // with its ontology and node id.
            case queryDictionary:
                return "SELECT oid, id FROM " + TBL_DICTIONARY + " WHERE (entry = ?)";

            case insertDictionaryEntry:
                return "INSERT INTO " + TBL_DICTIONARY + " (oid, id, entry) VALUES (?, ?, ?)";

            // Removes every dictionary entry of the given node in one call.
            case deleteDictionaryEntry:
                return "DELETE FROM " + TBL_DICTIONARY + " WHERE (oid = ?) AND (id = ?)";

            default:
                throw new AssertionError(statementID.name());

        }
    }
}
