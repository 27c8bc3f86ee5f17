package de.melvodex.techfak.scie.ontology.driver.implementation;

import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriverException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/** A collection of all SQL code that is used in the drivers */
public abstract class SQLStatements
{
    // num argunments & order, see implementation of associated functions
    // (getStatement[XXX](...) for order
    /** Contains all Statements that can be used from the drivers.
     */
    public enum SID {
        // Ontology Table
        getOntologies, getOntologyByName, getOntologyByID, getOntologyDate,
        setOntologyDate, insertOntology, deleteOntology,
        /**
         * Ontology-wide deletes. Each of these takes only the ontology id as its single parameter.
         */
        deleteNodesForOntology, deleteNodeNamesForOntology,
        deleteAssociationsForOntology, deleteDictionaryEntriesForOntology,
        // OntologyNode Table
        getRootNodes, getIsRootNode, getNodeNames, getNodeExists, insertNodeID,
        deleteNodeID, insertNodeName,
        deleteNodeNames,
        // OntologyAssociation Table
        getInboundAssociations, getOutboundAssociations,
        getUndirectedAssociations, insertAssociation,
        deleteAssociation, deleteNodeAssociations,
        // OntologyDictionary Table
        queryDictionary, insertDictionaryEntry, deleteDictionaryEntry,
        // Untyped Statements
        deleteTableIfExists}

    /**
     * The connection every statement is prepared on. Cached statements belong to it and must be
     * closed before it is.
     */
    private final Connection connection;
    /**
     * Holds one PreparedStatement per SID. Repeated requests return the same object, so parameters
     * bound by one caller stay set until the next caller binds new ones.
     */
    private final Map<SID, PreparedStatement> statementCache;

    public SQLStatements(Connection connection)
    {
        this.connection = connection;
        statementCache = new HashMap<>();
    }

    /** Returns an array of all tables.
     *
     * @return An array of all tables.
     */
    public abstract String[] getTables();

    /** Returns the SQL code to drop the table tableName from the database
     * if it exists.
     *
     * @param tableName The name of the the table to delete.
     *
     * @return SQL code to drop the table if it exists.
     */
    public abstract String getSQLDropTableIfExists(String tableName);

    /** Returns the SQL Statments for creating tableName
     *
     * @param tableName The name of the new table.
     *
     * @return The SQL Statements for creating tableName.
     */
    public abstract String[] getSchemaSQLForTable(String tableName);

    /** Returns the String for the prepared statement for the given
     * SQLStatementID for SQLstatement cache
     *
     * @param statementID The statement for wich the SQL String should be
     *                    returned.
     *
     * @return The SQL-String
     */
    public abstract String getStatementSQL(SID statementID);

    /** Returns the prepared statement identified by identifyer.
     *
     * @param statementID The type of prepared statement that should be
     *                    returned.
     *
     * @return The prepared statement identified by identifyer.
     */
    public PreparedStatement getStatement(SID statementID)
    {
        // A cache hit returns the shared statement object. A caller must finish executing it
        // before anything else asks for the same SID and rebinds it. Nothing here synchronizes
        // access.
        if (statementCache.containsKey(statementID))
        {
            return statementCache.get(statementID);
        }
        // The subclass supplies the SQL. Its placeholder count and order must match what the
        // matching getStatement* method binds.
        String SQL = getStatementSQL(statementID);
        try
        {
            PreparedStatement stmt = connection.prepareStatement(SQL);
            // We should not close stmt once finished, but
            // we should keep track of prepared Statements already used, to
            // avoid generating them multiple times.
            statementCache.put(statementID, stmt);
            return stmt;
        }
        catch (SQLException ex)
        {
            // The failed statement is never cached, so the next request for this SID tries to
            // prepare it again. Only the message of the SQLException is carried over.
            throw new OntologyDatabaseDriverException(
                    "SQLException while creating prepared statment\nSQL: "
                            + SQL + "\n" + "Message: " + ex.getMessage());
        }
    }

    /** Closes all Prepared Statements in cache, should only be called before
     * closing the associated database driver (database connection).
     */
    public void finalizeStatements()
    {
        // A close failure is ignored, so one bad statement does not stop the others from closing.
        for (PreparedStatement stmt : statementCache.values())
        {
            try
            {
                stmt.close();
            }
            catch (SQLException ex)
            {
                // TODO Log theis exception?
            }
        }
        // After clearing, a later getStatement prepares afresh on the connection. That only works
        // if the connection is still open.
        statementCache.clear();
    }

    /** Returns a PreparedStatement to get the oids, names(,and dates) of all
     * ontologies
     * @return The sub-statement to return the oids, names(, and dates) of all
     * ontologies contained in the db.
     * @throws SQLException
     */
    public PreparedStatement getStatementGetOntologies() throws SQLException
    {
        return getStatement(SID.getOntologies);
    }

    /**
     * Each wrapper binds every placeholder of its statement in order and returns the cached
     * instance. Callers execute it but must not close it.
     */
    public PreparedStatement getStatementGetOntologyByName(String name)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getOntologyByName);
        stmt.setString(1, name);
        return stmt;
    }

    public PreparedStatement getStatementGetOntologyByID(int oid)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getOntologyByID);
        stmt.setInt(1, oid);
        return stmt;
    }

    public PreparedStatement getStatementInsertOntology(String name)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.insertOntology);
        stmt.setString(1, name);
        return stmt;
    }

    public PreparedStatement getStatementGetOntologyDate(int oid)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getOntologyDate);
        stmt.setInt(1, oid);
        return stmt;
    }

    public PreparedStatement getStatementSetOntologyDate(int oid, Timestamp date)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.setOntologyDate);
        // The timestamp is bound before the id, so the SQL must put the date placeholder first.
        stmt.setTimestamp(1, date);
        stmt.setInt(2, oid);
        return stmt;
    }

    public PreparedStatement getStatementDeleteOntology(int oid)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteOntology);
        stmt.setInt(1, oid);
        return stmt;
    }

    public PreparedStatement getStatementDeleteNodesForOntology(int oid)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteNodesForOntology);
        stmt.setInt(1, oid);
        return stmt;
    }

    public PreparedStatement getStatementDeleteNodeNamesForOntology(int oid)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteNodeNamesForOntology);
        stmt.setInt(1, oid);
        return stmt;
    }

    public PreparedStatement getStatementDeleteAssociationsForOntology(int oid)
            throws SQLException
    {
        PreparedStatement stmt =
                getStatement(SID.deleteAssociationsForOntology);
        stmt.setInt(1, oid);
        return stmt;
    }

    public PreparedStatement getStatementDeleteDictionaryEntriesForOntology(
            int oid) throws SQLException
    {
        PreparedStatement stmt =
                getStatement(SID.deleteDictionaryEntriesForOntology);
        stmt.setInt(1, oid);
        return stmt;
    }

    // OntologyNode table related Statements

    public PreparedStatement getStatementGetRootNodes(int oid)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getRootNodes);
        stmt.setInt(1, oid);
        return stmt;
    }

    public PreparedStatement getStatementGetIsRootNode(int oid, int id)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getIsRootNode);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        return stmt;
    }

    public PreparedStatement getStatementGetNodeNames(int oid, int id)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getNodeNames);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        return stmt;
    }

    public PreparedStatement getStatementGetNodeExists(int oid, int id)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getNodeExists);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        return stmt;
    }

    public PreparedStatement getStatementInsertNodeID(int oid, int id,
            boolean root) throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.insertNodeID);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        // Third placeholder is the root flag.
        stmt.setBoolean(3, root);
        return stmt;
    }

    public PreparedStatement getStatementDeleteNodeID(int oid, int id)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteNodeID);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        return stmt;
    }

    public PreparedStatement getStatementInsertNodeName(int oid, int id,
            String name, String type, int mode, boolean primary)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.insertNodeName);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        stmt.setString(3, name);
        stmt.setString(4, type);
        stmt.setInt(5, mode);
        // Six placeholders, in this order: oid, id, name, type, mode, primary.
        stmt.setBoolean(6, primary);
        return stmt;
    }

    public PreparedStatement getStatementDeleteNodeNames(int oid, int id)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteNodeNames);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        return stmt;
    }

    // OntologyAssociation table release Statements
    public PreparedStatement getStatementGetInboundAssociations(int oid,
            int tar, int type) throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getInboundAssociations);
        stmt.setInt(1, oid);
        stmt.setInt(2, tar);
        stmt.setInt(3, type);
        return stmt;
    }

    public PreparedStatement getStatementGetOutboundAssociations(int oid,
            int src, int type) throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getOutboundAssociations);
        stmt.setInt(1, oid);
        stmt.setInt(2, src);
        stmt.setInt(3, type);
        return stmt;
    }

    public PreparedStatement getStatementGetUndirectedAssociations(int oid,
            int id, int type) throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.getUndirectedAssociations);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        // The same node id fills two placeholders, with type fourth. The SQL therefore has exactly
        // two id placeholders before the type.
        stmt.setInt(3, id);
        stmt.setInt(4, type);
        return stmt;
    }

    public PreparedStatement getStatementInsertAssociation(int oid, int src,
            int tar, int type) throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.insertAssociation);
        stmt.setInt(1, oid);
        stmt.setInt(2, src);
        stmt.setInt(3, tar);
        stmt.setInt(4, type);
        return stmt;
    }

    public PreparedStatement getStatementDeleteAssociation(int oid, int src,
            int tar) throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteAssociation);
        stmt.setInt(1, oid);
        stmt.setInt(2, src);
        stmt.setInt(3, tar);
        return stmt;
    }

    public PreparedStatement getStatementDeleteNodeAssociations(int oid, int id)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteNodeAssociations);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        // As in the undirected lookup, the node id is bound to both the second and the third
        // placeholder.
        stmt.setInt(3, id);
        return stmt;
    }

    // OntologyDictionary table related Statements
    public PreparedStatement getStatementQueryDictionary(String entry)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.queryDictionary);
        stmt.setString(1, entry);
        return stmt;
    }

    public PreparedStatement getStatementInsertDictionaryEntry(int oid, int id,
            String entry) throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.insertDictionaryEntry);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        stmt.setString(3, entry);
        return stmt;
    }

    public PreparedStatement getStatementDeleteDictionaryEntry(int oid, int id)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteDictionaryEntry);
        stmt.setInt(1, oid);
        stmt.setInt(2, id);
        return stmt;
    }

    // Untyped Statements

    public PreparedStatement getStatementDeleteTableIfExists(String table)
            throws SQLException
    {
        PreparedStatement stmt = getStatement(SID.deleteTableIfExists);
        // The table name is bound as a string parameter rather than spliced into the SQL text.
        stmt.setString(1, table);
        return stmt;
    }

}
