/*
 * Implements the ontology storage driver on top of one JDBC connection and a set of SQL statements
 * supplied by an SQLStatements object. Ontologies, nodes, node names, associations and dictionary
 * keys are stored as rows keyed by an integer ontology id plus a node id. Every public method
 * reads that id back out of the handle by casting it to JDBCOntologyHandle, so only handles built
 * by this driver can be passed in. Multi-row writes switch auto-commit off, queue parameter sets
 * on shared prepared statements with addBatch, run the batches in a fixed order, commit, and
 * restore auto-commit. On any SQL failure the work is rolled back and rethrown as
 * JDBCDatabaseDriverException.
 */
package de.melvodex.techfak.scie.ontology.driver.implementation;

import de.melvodex.techfak.scie.ontology.driver.Association;
import de.melvodex.techfak.scie.ontology.driver.AssociationDirection;
import de.melvodex.techfak.scie.ontology.driver.ComparisonMode;
import de.melvodex.techfak.scie.ontology.driver.NodeDescriptor;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriverException;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JDBCDatabaseDriver extends OntologyDatabaseDriver
{
	/**
	 * Ontology handle that also carries the database row id; every query in this driver is keyed
	 * by this id rather than by the name.
	 */
	protected class JDBCOntologyHandle extends OntologyHandle
	{
		private final int id;
		
		public JDBCOntologyHandle( String nName, int nId )
		{
			super( nName );
			id = nId;
		}
		
		public int getId()
		{
			return id;
		}
	}

	/**
	 * Builds one text from the whole chain reached by getNextException, numbering entries from 1;
	 * for two chained exceptions with messages a and b the result is "SQLException:\n<1> a\n<2>
	 * b\n".
	 */
	private static String getSQLExceptionMessage( SQLException omSqlEx )
	{
		SQLException sqlEx = omSqlEx;

		StringBuilder msg = new StringBuilder();
		msg.append("SQLException:\n");

		for (int i = 1; sqlEx != null; i++) {
			msg.append("<");
			msg.append(i);
			msg.append("> ");
			msg.append( sqlEx.getMessage());
			msg.append("\n");
			sqlEx = sqlEx.getNextException();
		}
		
		return msg.toString();
	}
	
	protected class JDBCDatabaseDriverException extends OntologyDatabaseDriverException
	{
		private final Exception parentException;
		
		public JDBCDatabaseDriverException( String msg, Exception pEx )
		{
			super( msg );
			parentException = pEx;
		}
		public JDBCDatabaseDriverException( String msg )
		{
			this( msg, null );
		}
		/**
		 * The message carries the full SQL exception chain, while the parent exception is left
		 * null.
		 */
		public JDBCDatabaseDriverException( SQLException pEx )
		{
			this( getSQLExceptionMessage( pEx ), null );
		}
		
		public Exception getParentException()
		{
			return parentException;
		}
	}
	
	/**
	 * The single connection shared by all methods; its auto-commit flag is switched off for the
	 * duration of each batched write and switched back on afterwards.
	 */
	private final Connection connection;
	/**
	 * Source of the prepared statements, which are reused across calls; this driver closes result
	 * sets but never the statements themselves.
	 */
	private final SQLStatements sql;

	public JDBCDatabaseDriver( Connection conn, SQLStatements sMan )
	{
		connection = conn;
		sql = sMan;
	}

	/**
	 * Errors here are swallowed so that the caller can rethrow the original exception rather than
	 * a secondary one from the rollback; auto-commit is restored even when the rollback itself
	 * fails.
	 */
	private void rollbackQuietly()
	{
		try {
			connection.rollback();
		} catch ( SQLException ignore ) {
		}
		try {
			connection.setAutoCommit( true );
		} catch ( SQLException ignore ) {
		}
	}

	/**
	 * Looks up an ontology by name and returns null when no row matches, which lets getOntology
	 * decide whether to create it; column 1 of the row is the id.
	 */
	private OntologyHandle fetchOntology( String ontology ) throws SQLException
	{
		ResultSet res = null;

		try  {
			PreparedStatement stmt = sql.getStatementGetOntologyByName( ontology );
			res = stmt.executeQuery();
			
			if ( res.next() == false )
				return null;
			else {
				int oid = res.getInt( 1 );
				return new JDBCOntologyHandle( ontology, oid );
			}

		} finally {
			if ( res != null ) {
				res.close();
			}
		}
	}

	/**
	 * Reverse lookup by id; a null result means the ontology row has been deleted, which
	 * getRootNodes and queryDictionary both check for.
	 */
	private OntologyHandle fetchOntologyById( int oid ) throws SQLException
	{
		ResultSet res = null;

		try  {
			PreparedStatement stmt = sql.getStatementGetOntologyByID( oid );
			res = stmt.executeQuery();
			
			if ( res.next() == false )
				return null;
			else {
				String ontologyname = res.getString( 1 );
				return new JDBCOntologyHandle( ontologyname, oid );
			}

		} finally {
			if ( res != null ) {
				res.close();
			}
		}
	}
	
	/**
	 * Scans every table reported by the metadata and compares names case-insensitively, so a
	 * requested "Nodes" matches a stored "NODES" or "nodes".
	 */
	protected boolean tableExists( String table ) throws SQLException
	{
		DatabaseMetaData meta = connection.getMetaData();
		ResultSet res = null;
		
		table = table.toLowerCase();
		
		try {
			res = meta.getTables( null, null, null, new String[] { "TABLE" } );
			while ( res.next() ) {
				String tableName = res.getString( "TABLE_NAME" );
				if ( tableName.toLowerCase().equals( table ) )
					return true;
			}
		} finally {
			if ( res != null ) {
				res.close();
			}
		}
		
		return false;
	}
	
	/**
	 * Creates only those tables that are missing, so calling it on an existing database leaves
	 * present tables and their data untouched; each schema command runs on its own short-lived
	 * statement.
	 */
	public void initializeSchema() throws SQLException {
		for ( String table : sql.getTables() ) {
			// check if the table already exists
			if ( !tableExists( table ) ) {
				// it does not, so create it
				String[] cmds = sql.getSchemaSQLForTable( table );
				for ( String cmd : cmds ) {
					try (final Statement stmt = connection.createStatement()) {
						stmt.executeUpdate( cmd );
					}
				}
			}
		}
	}

	/**
	 * Drops every table listed by the statements object and then re-creates the empty schema.
	 */
	@Override
	public void clear()
	{
		try {
			// drop all tables involved
			for ( String table : sql.getTables() ) {
				try (final Statement stmt = connection.createStatement()) {
					stmt.executeUpdate( sql.getSQLDropTableIfExists( table ) );
				}
			}
			initializeSchema();
		} catch (SQLException ex) {
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	@Override
	public Collection<OntologyHandle> getOntologies()
	{
		Collection<OntologyHandle> res = new ArrayList<>();
		try {
			PreparedStatement stmt = sql.getStatementGetOntologies();
			try (final ResultSet ontologies = stmt.executeQuery()) {
				while ( ontologies.next() ) {
					// Here the name comes from column 1 and the id from column 2, the opposite of
					// the column order read in fetchOntology.
					String name = ontologies.getString( 1 );
					int oid = ontologies.getInt( 2 );
					res.add( new JDBCOntologyHandle( name, oid ) );
				}
			}
		} catch (SQLException ex) {
			throw new JDBCDatabaseDriverException( ex );
		}
		return res;
	}

	@Override
	public OntologyHandle getOntology( String ontology, boolean createIfNecessary )
	{
		try {
			// Returns null when the ontology is missing and createIfNecessary is false. After an
			// insert the row is fetched again so the handle carries the id assigned by the
			// database.
			OntologyHandle res = fetchOntology( ontology );
			if ( res == null && createIfNecessary ) {
				PreparedStatement stmt = sql.getStatementInsertOntology( ontology );
				stmt.executeUpdate();
				res = fetchOntology( ontology );
			}

			return res;
		} catch (SQLException ex) {
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	@Override
	public Date getOntologyModificationDate( OntologyHandle ontology )
	{
		int oid = ((JDBCOntologyHandle)ontology).getId();
		try {
			PreparedStatement stmt = sql.getStatementGetOntologyDate( oid );
			try (ResultSet res = stmt.executeQuery()) {
				if ( res.next() == false )
					return null;
				else {
					// The Timestamp is returned directly, since it is a subclass of Date.
					Timestamp ts = res.getTimestamp( 1 );
					return ts;
				}
			}
		} catch (SQLException ex) {
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	@Override
	public void setOntologyModificationDate( OntologyHandle ontology, Date date )
	{
		// The date must not be null because its getTime value is converted to a Timestamp.
		int oid = ((JDBCOntologyHandle)ontology).getId();
		try {
			PreparedStatement stmt = sql.getStatementSetOntologyDate( oid, new Timestamp( date.getTime() ) );
			
			stmt.executeUpdate();
		} catch (SQLException ex) {
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	@Override
	public void deleteOntology( OntologyHandle ontology )
	{
		int oid = ((JDBCOntologyHandle) ontology).getId();
		try {
			// All five deletes run in one transaction, so an ontology is either removed together
			// with its associations, names, dictionary entries and nodes, or left intact.
			connection.setAutoCommit( false );
			// delete the actual ontology object
			PreparedStatement stmt = sql.getStatementDeleteOntology( oid );
			stmt.executeUpdate();
			
			// delete all associations for this ontology
			stmt = sql.getStatementDeleteAssociationsForOntology( oid );
			stmt.executeUpdate();
			
			stmt = sql.getStatementDeleteNodeNamesForOntology( oid );
			stmt.executeUpdate();
			
			stmt = sql.getStatementDeleteDictionaryEntriesForOntology( oid );
			stmt.executeUpdate();
			
			stmt = sql.getStatementDeleteNodesForOntology( oid );
			stmt.executeUpdate();
			connection.commit();
			
			connection.setAutoCommit( true );
		} catch (SQLException ex) {
			rollbackQuietly();
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	@Override
	public Collection<NodeDescriptor> getRootNodes( OntologyHandle ontology )
	{
		// Returns null rather than an empty collection when the ontology id no longer exists, so
		// callers can tell a missing ontology from one without root nodes.
		int oid = ((JDBCOntologyHandle) ontology).getId();
		
		try {
			// check that the ontology is really available
			OntologyHandle checkOnto = fetchOntologyById( oid );
			if ( checkOnto == null )
				return null;
			
			PreparedStatement stmt = sql.getStatementGetRootNodes( oid );
			try (ResultSet res = stmt.executeQuery()) {
				List<NodeHandle> handles = new ArrayList<>();
				// first collect all root node ids
				while ( res.next() ) {
					int nid = res.getInt( 1 );
					handles.add( new NodeHandle( ontology, nid ) );
				}

				// now collect the actual data for all root nodes
				return getNodes( handles );
			}
		} catch (SQLException ex) {
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	/**
	 * Returns one entry per handle in iteration order; a handle whose node row is missing yields a
	 * null entry, which keeps the list aligned with the input.
	 */
	@Override
	public List<NodeDescriptor> getNodes( Collection<NodeHandle> handles )
	{
		List<NodeDescriptor> res = new ArrayList<>();

		try {
			// iterate over the given handles
			for ( NodeHandle handle : handles ) {
				int oid = ((JDBCOntologyHandle) handle.getOntology()).getId();
				int nid = handle.getId();

				NodeDescriptor node = null;
				
				PreparedStatement stmt = sql.getStatementGetIsRootNode( oid, nid );
				try (ResultSet res2 = stmt.executeQuery()) {
					if ( res2.next() ) {
						boolean isRoot = res2.getBoolean( 1 );
						// The root flag comes from the node row; names are added afterwards from a
						// separate query.
						node = new NodeDescriptor( handle, (List<NodeName>) null, isRoot );
					}
				}

				// if the node is available, fetch its names
				if ( node != null ) {
					// now fetch all names for the current node
					stmt = sql.getStatementGetNodeNames( oid, nid );
					try (ResultSet nameSet = stmt.executeQuery()) {
						while ( nameSet.next() ) {
							String name = nameSet.getString( 1 );
							String type = nameSet.getString( 2 );
							ComparisonMode cmode = ComparisonMode.getMode( nameSet.getInt( 3 ) );
							boolean primary = nameSet.getBoolean( 4 );
							// An empty type column is mapped back to null, undoing the conversion
							// in storeNodes that writes a null type as an empty string.
							node.getNames().add(new NodeName(name, type.isEmpty() ? null : type, cmode, primary));
						}
					}
				}

				res.add( node );
			}
		} catch (SQLException ex) {
			throw new JDBCDatabaseDriverException( ex );
		}

		return res;
	}

	/**
	 * Returns one flag per handle in order; a node exists only if the query yields a row whose
	 * first column is greater than zero.
	 */
	@Override
	public List<Boolean> queryNodesExist( Collection<NodeHandle> handles )
	{
		List<Boolean> res = new ArrayList<>();

		try {
			// iterate over the given handles
			for ( NodeHandle handle : handles ) {
				int oid = ((JDBCOntologyHandle) handle.getOntology()).getId();
				int nid = handle.getId();

				boolean exists = false;

				PreparedStatement stmt = sql.getStatementGetNodeExists( oid, nid );
				try (ResultSet res2 = stmt.executeQuery()) {
					exists = res2.next() && res2.getInt( 1 ) > 0;
				}

				res.add( exists );
			}
		} catch (SQLException ex) {
			throw new JDBCDatabaseDriverException( ex );
		}

		return res;
	}

	/**
	 * Replaces each node by deleting its row and names before inserting them again. Because the
	 * batches are grouped by statement, every delete for every descriptor runs before any insert,
	 * so a node listed twice ends up inserted twice.
	 */
	@Override
	public void storeNodes( Collection<NodeDescriptor> descriptors )
	{
		try {
			connection.setAutoCommit( false );
			// iterate over the given descriptors
			for ( NodeDescriptor descr : descriptors ) {
				int oid = ((JDBCOntologyHandle)descr.getOntology()).getId();
				int nid = descr.getId();

				// make sure to delete any existing node and its names
				sql.getStatementDeleteNodeID( oid, nid ).addBatch();
				sql.getStatementDeleteNodeNames( oid, nid ).addBatch();
				
				// insert the node itself
				sql.getStatementInsertNodeID( oid, nid, descr.isRoot() ).addBatch();

				// insert the node names
				for ( NodeName nodeName : descr.getNames() ) {
					final String name = nodeName.getName();
					// Null types are stored as an empty string; getNodes turns them back into
					// null.
					final String type = nodeName.getType() == null ? "" : nodeName.getType();
					final int mode = nodeName.getComparisonMode().getValue();
					final boolean primary = nodeName.isPrimary();
					sql.getStatementInsertNodeName( oid, nid, name, type, mode, primary ).addBatch();
				}
			}

			// execute the above statements via batch processing
			sql.getStatement( SQLStatements.SID.deleteNodeID ).executeBatch();
			sql.getStatement( SQLStatements.SID.deleteNodeNames ).executeBatch();
			sql.getStatement( SQLStatements.SID.insertNodeID ).executeBatch();
			sql.getStatement( SQLStatements.SID.insertNodeName ).executeBatch();
			connection.commit();
			connection.setAutoCommit( true );
		} catch ( SQLException ex ) {
			// Pending parameter sets are cleared because the prepared statements are shared;
			// otherwise the next call would also execute the rows left over from this failed one.
			try {
				sql.getStatement( SQLStatements.SID.deleteNodeID ).clearBatch();
				sql.getStatement( SQLStatements.SID.deleteNodeNames ).clearBatch();
				sql.getStatement( SQLStatements.SID.insertNodeID ).clearBatch();
				sql.getStatement( SQLStatements.SID.insertNodeName ).clearBatch();
			} catch ( SQLException ignore ) {
			}
			rollbackQuietly();
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	/**
	 * Removes each node together with its names, all incident associations and its dictionary
	 * entries, as four batches committed in one transaction.
	 */
	@Override
	public void deleteNodes( Collection<NodeHandle> nodes )
	{
		try {
			connection.setAutoCommit( false );
			// iterate over the given nodes
			for ( NodeHandle node : nodes ) {
				int oid = ((JDBCOntologyHandle)node.getOntology()).getId();
				int nid = node.getId();
				
				// delete the node id
				sql.getStatementDeleteNodeID( oid, nid ).addBatch();
				
				// delete all names of the node
				sql.getStatementDeleteNodeNames( oid, nid ).addBatch();
				
				// delete all incident associations
				sql.getStatementDeleteNodeAssociations( oid, nid ).addBatch();
				
				// delete dictionary entries for node
				sql.getStatementDeleteDictionaryEntry( oid, nid ).addBatch();
			}
			
			// execute the above statements via batch processing
			sql.getStatement( SQLStatements.SID.deleteNodeID ).executeBatch();
			sql.getStatement( SQLStatements.SID.deleteNodeNames ).executeBatch();
			sql.getStatement( SQLStatements.SID.deleteNodeAssociations ).executeBatch();
			sql.getStatement( SQLStatements.SID.deleteDictionaryEntry ).executeBatch();
			connection.commit();
			connection.setAutoCommit( true );
		} catch ( SQLException ex ) {
			rollbackQuietly();
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	/**
	 * Returns one collection per input node in the same order, each built by the query that
	 * matches the requested direction.
	 */
	@Override
	public List<Collection<Association>> getAssociations(
			Collection<NodeHandle> nodes, int associationTypes,
			AssociationDirection direction )
	{
		List<Collection<Association>> res = new ArrayList<>();
		try {
			// iterate over the given nodes
			for ( NodeHandle handle : nodes ) {
				Collection<Association> associations = new ArrayList<>();
				JDBCOntologyHandle ontology = (JDBCOntologyHandle) handle.getOntology();
				int oid = ontology.getId();
				int nid = handle.getId();

				PreparedStatement stmt;
				switch ( direction ) {
					case BOTH:
						stmt = sql.getStatementGetUndirectedAssociations( oid, nid, associationTypes );
						break;
					case INBOUND:
						stmt = sql.getStatementGetInboundAssociations( oid, nid, associationTypes );
						break;
					case OUTBOUND:
						stmt = sql.getStatementGetOutboundAssociations( oid, nid, associationTypes );
						break;
					default:
						// unknown direction, so add an empty result
						res.add( associations );
						continue;
				}

				try (ResultSet res2 = stmt.executeQuery()) {
					// iterate over all obtained associations for the current node
					while ( res2.next() ) {
						// Each row is read as source id, target id and integer type, and both ends
						// are given the ontology handle of the queried node.
						int source = res2.getInt( 1 );
						int target = res2.getInt( 2 );
						int type = res2.getInt( 3 );
						associations.add( new Association(
							new NodeHandle( ontology, source ),
							new NodeHandle( ontology, target ),
							type
						) );
					}

					res.add( associations );
				}
			}
		} catch ( SQLException ex ) {
			throw new JDBCDatabaseDriverException( ex );
		}

		return res;
	}

	/**
	 * Writes each association after deleting any existing edge between the same source and target,
	 * and first creates, as non-root nodes, any end nodes that do not exist yet. The ontology id
	 * is taken from the source node only.
	 */
	@Override
	public void storeAssociations( Collection<Association> associations )
	{
		try {
			connection.setAutoCommit( false );
			// we need to ensure that all nodes of the associations exist
			List<NodeHandle> handles = new ArrayList<>();
			
			// iterate over the given associations
			for ( Association association : associations ) {
				NodeHandle srcNode = association.getSource();
				NodeHandle tarNode = association.getTarget();
				int oid = ((JDBCOntologyHandle)srcNode.getOntology()).getId();
				int src = srcNode.getId();
				int tar = tarNode.getId();
				int type = association.getType().getValue();

				// delete any duplicate edge
				sql.getStatementDeleteAssociation( oid, src, tar ).addBatch();
				
				// insert the association itself
				sql.getStatementInsertAssociation( oid, src, tar, type ).addBatch();

				// Each association adds two handles, source then target, so handles has twice as
				// many entries as there are associations, and index i in handlesExist refers to
				// handles.get(i).
				handles.add( srcNode );
				handles.add( tarNode );
			}

			// check if all nodes already exist
			boolean mustInsertNodes = false;
			Set<NodeHandle> inserted = new HashSet<>();
			// Existence is checked against the database before any of the queued batches run, so
			// it reflects the stored nodes only.
			List<Boolean> handlesExist = queryNodesExist( handles );
			for ( int i = 0; i < handlesExist.size(); i++ ) {
				if ( !handlesExist.get( i ) ) {
					// store list of nodes that have to be created
					NodeHandle node = handles.get( i );
					int oid = ((JDBCOntologyHandle)node.getOntology()).getId();
					int nid = node.getId();
					// A node can occur in several associations; for A to B and B to C with B
					// missing, handles is A, B, B, C and B is queued for insertion only once.
					if ( !inserted.add( node ) )
						continue;
					
					sql.getStatementInsertNodeID( oid, nid, false ).addBatch();
					mustInsertNodes = true;
				}
			}

			// execute the above statements via batch processing
			if ( mustInsertNodes ) {
				// New nodes are inserted before the associations that refer to them.
				sql.getStatement( SQLStatements.SID.insertNodeID ).executeBatch();
			}
			sql.getStatement( SQLStatements.SID.deleteAssociation ).executeBatch();
			sql.getStatement( SQLStatements.SID.insertAssociation ).executeBatch();
			connection.commit();
			connection.setAutoCommit( true );
		} catch ( SQLException ex ) {
			rollbackQuietly();
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	@Override
	public void deleteAssociations( Collection<Association> associations )
	{
		try {
			connection.setAutoCommit( false );
			// iterate over the given associations
			for ( Association association : associations ) {
				NodeHandle srcNode = association.getSource();
				NodeHandle tarNode = association.getTarget();
				int oid = ((JDBCOntologyHandle)srcNode.getOntology()).getId();
				int src = srcNode.getId();
				int tar = tarNode.getId();
				
				// delete the association
				sql.getStatementDeleteAssociation( oid, src, tar ).addBatch();
			}
			sql.getStatement( SQLStatements.SID.deleteAssociation ).executeBatch();
			connection.commit();
			connection.setAutoCommit( true );
		} catch ( SQLException ex ) {
			rollbackQuietly();
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	/**
	 * Maps each key to the descriptors of the nodes it points to. Ontology lookups are cached per
	 * call by id, and a null result is cached too, which is why containsKey is used instead of a
	 * null check on get.
	 */
	@Override
	public Map<String, Collection<NodeDescriptor>> queryDictionary( Set<String> keys )
	{
		Map<Integer, OntologyHandle> ontologyCache = new HashMap<>();

		Map<String, Collection<NodeDescriptor>> res = new HashMap<>();
		try {
			// iterate over all query keys
			for ( String key : keys ) {
				Collection<NodeHandle> handles = new ArrayList<>();
				PreparedStatement stmt = sql.getStatementQueryDictionary( key );
				try (ResultSet res2 = stmt.executeQuery()) {

					while ( res2.next() ) {
						int oid = res2.getInt( 1 );
						int nid = res2.getInt( 2 );
						
						if ( !ontologyCache.containsKey( oid ) ) {
							// the requested ontology is not yet fetched, so try to get it
							OntologyHandle ontology = fetchOntologyById( oid );
							ontologyCache.put( oid, ontology );
						}
						
						OntologyHandle ontology = ontologyCache.get( oid );
						// Rows whose ontology no longer exists are skipped, so they do not reach
						// getNodes.
						if ( ontology != null )
							handles.add( new NodeHandle( ontology, nid ) );
					}
				}

				// obtain the actual node data
				res.put( key, getNodes( handles ) );
			}
		} catch ( SQLException ex ) {
			throw new JDBCDatabaseDriverException( ex );
		}

		return res;
	}

	@Override
	public void storeDictionaryEntries( Map<NodeHandle, Set<String>> keys )
	{
		try {
			connection.setAutoCommit( false );
			// iterate over the given nodes
			for ( NodeHandle node : keys.keySet() ) {
				int oid = ((JDBCOntologyHandle)node.getOntology()).getId();
				int nid = node.getId();
				
				// iterate over all keys for the current node
				for ( String key : keys.get( node ) ) {
					sql.getStatementInsertDictionaryEntry( oid, nid, key ).addBatch();
				}
			}
			
			// execute the above statements via batch processing
			sql.getStatement( SQLStatements.SID.insertDictionaryEntry ).executeBatch();
			connection.commit();
			connection.setAutoCommit( true );
		} catch ( SQLException ex ) {
			rollbackQuietly();
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	/**
	 * Removes every dictionary entry of each given node, whichever keys they have.
	 */
	@Override
	public void deleteDictionaryEntries( Collection<NodeHandle> nodes )
	{
		try {
			connection.setAutoCommit( false );
			for ( NodeHandle node : nodes ) {
				int oid = ((JDBCOntologyHandle)node.getOntology()).getId();
				int nid = node.getId();
				
				sql.getStatementDeleteDictionaryEntry( oid, nid ).addBatch();
			}
			
			// execute the above statements via batch processing
			sql.getStatement( SQLStatements.SID.deleteDictionaryEntry ).executeBatch();
			connection.commit();
			connection.setAutoCommit( true );
		} catch ( SQLException ex ) {
			rollbackQuietly();
			throw new JDBCDatabaseDriverException( ex );
		}
	}

	@Override
	public void close()
	{
		// A failure while closing is ignored, so close never throws.
		try {
			connection.close();
		} catch ( SQLException ignore) {
		}
	}

	@Override
	public String getSchemaVersion()
	{
		return "2014-05-21.01";
	}

}
