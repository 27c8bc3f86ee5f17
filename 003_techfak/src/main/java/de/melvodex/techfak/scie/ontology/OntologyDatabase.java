package de.melvodex.techfak.scie.ontology;

import de.melvodex.techfak.scie.ontology.driver.NodeDescriptor;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Main class representing the SCIE ontology database.
 *
 */
public final class OntologyDatabase implements AutoCloseable {

    /**
     * The string regex which all ontology names must adhere to
     */
    private final static String ONTOLOGY_NAME_REGEX = "[A-Za-z][A-Za-z0-9_]*";

    /**
     * The pattern to match against names of ontologies, should be equivalent
     * to the regex stored in @ONTOLOGY_NAME_REGEX
     */
    private final static Pattern ONTOLOGY_NAME = Pattern.compile(ONTOLOGY_NAME_REGEX);

    /**
     * Flag which determines if this object is closed
     */
    private boolean closed = false;

    /**
     * Internal driver for interfacing with the database
     */
    private OntologyDatabaseDriver driver;

    /**
     * NodeFactory used for retrieving nodes from the database
     */
    private NodeFactory nodeFactory;

    /**
     * Dictionary mapping phrases to nodes of the ontology.
     */
    private Dictionary dictionary;

    /**
     * Creates a new OntologyDatabase based on the given
     * OntologyDatabaseDriver.
     *
     * @param driver Instance of an OntologyDatabaseDriver which this database
     * should use for communication.
     *
     * @pre driver != null
     */
    public OntologyDatabase(OntologyDatabaseDriver driver) {
        // The factory starts its cleanup timer here, so every database must be closed to stop that
        // thread.
        this.driver = driver;
        this.nodeFactory = new NodeFactory(driver);
        this.dictionary = new Dictionary(driver);
    }

    /**
     * Checks if this object is in a closed state. If the object is closed,
     * a RuntimeException is thrown.
     *
     * @throws RuntimeException If this object is closed.
     */
    private void checkClosed() throws RuntimeException {
        // Guards every public operation except close().
        if(closed)
            throw new RuntimeException("Invalid operation, the ontology database is closed.");
    }

    /**
     * Accesses the NodeFactory underlying this object.
     *
     * @return The NodeFactory instance associated with this object.
     */
    NodeFactory getNodeFactory() {
        // This accessor is not guarded by checkClosed and returns null once close() has run.
        return this.nodeFactory;
    }

    /**
     * Accesses the OntologyDatabaseDriver underlying this object.
     *
     * @return The OntologyDatabaseDriver instance associated with this object.
     */
    OntologyDatabaseDriver getDriver() {
        // This accessor is not guarded by checkClosed and returns null once close() has run.
        return this.driver;
    }

    /**
     * Retrieves a collection of all ontologies which are stored in the
     * database.
     *
     * @return A collection of handles representing all ontologies stored in
     * this database.
     */
    public Collection<OntologyHandle> getOntologies() {
        this.checkClosed();
        return this.driver.getOntologies();
    }

    /**
     * Retrieves the handle identifying an ontology of a given name. The
     * behavior of this method if a database with the given name could not be
     * found depends on the parameter <strong>create</strong>. If create == true
     * this method automatically initializes a new and empty database with the
     * given name, if create == false the method will simply return null.
     *
     * @param name Name of the ontology to retrieve/create.
     * @param create Controls the behavior of this method if an ontology with
     * the given name could not be found. If create == true, a new and empty
     * ontology will be created and returned, if create == false, null will be
     * returned.
     *
     * @return A handle identifying the ontology with the given name, the null
     * value will be returned if no such ontology could be found and create ==
     * false.
     * @throws InvalidNameException If the given ontology name did not adhere to
     * the ontology name requirements which are regex([A-Za-z][A-Za-z0-9_]*)
     *
     * @pre name != null
     */
    public OntologyHandle getOntology(String name, boolean create) throws InvalidNameException {
        this.checkClosed();
        // matches() requires the whole name to fit the pattern: a letter first, then letters,
        // digits or underscores. For example, "Gene_2" passes and "2Gene" fails. A null name
        // throws NullPointerException from the matcher.
        if(!ONTOLOGY_NAME.matcher(name).matches())
            throw new InvalidNameException("Invalid ontology name \"" + name + "\", must adhere to pattern " + ONTOLOGY_NAME_REGEX);
        // Names are validated before the driver is asked, so names that fail the pattern never
        // reach it.
        return this.driver.getOntology(name, create);
    }

    /**
     * Retrieves the handle identifying an ontology of a given name. This
     * method is equivalent to calling getOntology(name, true), so an empty
     * ontology will be created if needed and an OntologyHandle representing
     * that ontology will be returned.
     *
     * @param name Name of the ontology to retrieve/create.
     *
     * @return A handle identifying the ontology with the given name.
     * @throws InvalidNameException If the given ontology name did not adhere to
     * the ontology name requirements which are regex([A-Za-z][A-Za-z0-9_]*)
     *
     * @pre name != null
     */
    public OntologyHandle getOntology(String name) throws InvalidNameException {
        return this.getOntology(name, true);
    }

    /**
     * Retrieves an empty ontology by a given name. If an ontology with the
     * given name already exists, it will be deleted and an empty ontology will
     * be created in its place. Equivalent to calling
     * <strong>OntologyHandle ontology = getOntology(name);
     * deleteOntology(ontology)</strong>.
     *
     * @param name Name of the ontology to retrieve/create.
     *
     * @return A handle representing an empty ontology with the given name.
     * @throws InvalidNameException If the given ontology name did not adhere to
     * the ontology name requirements which are regex([A-Za-z][A-Za-z0-9_]*)
     *
     * @pre name != null
     */
    public OntologyHandle getEmptyOntology(String name) throws InvalidNameException {
        this.checkClosed();
        if(!ONTOLOGY_NAME.matcher(name).matches())
            throw new InvalidNameException("Invalid ontology name \"" + name + "\", must adhere to pattern " + ONTOLOGY_NAME_REGEX);
        // create is false, so a missing ontology is not created just to be purged.
        OntologyHandle old = this.driver.getOntology(name, false);
        if(old != null)
            this.nodeFactory.purgeOntology(old);
        return this.driver.getEmptyOntology(name);
    }

    /**
     * Checks if an ontology with a given name exists in the database or not.
     * Returns true if and only if this database has an ontology of the given
     * name.
     *
     * @param name Name of the ontology to test for equality.
     * @return Whether or not this database has an entry for the given name.
     */
    public boolean queryOntologyExists(String name) throws InvalidNameException {
        this.checkClosed();
        if(!ONTOLOGY_NAME.matcher(name).matches())
            throw new InvalidNameException("Invalid ontology name \"" + name + "\", must adhere to pattern " + ONTOLOGY_NAME_REGEX);
        // The lookup uses create == false, so this check never creates an ontology.
        return this.driver.getOntology(name, false) != null;
    }

    /**
     * Removes an ontology from the database. After that the ontology does not
     * exist in the database anymore and all data stored on it was deleted.
     * This change is immediately persistent.
     *
     * @param ontology The ontology to delete.
     *
     * @pre ontology != null
     */
    public void deleteOntology(OntologyHandle ontology) {
        this.checkClosed();
        // The driver deletes first and the cache is purged afterwards. If the driver throws, the
        // cached Nodes remain.
        this.driver.deleteOntology(ontology);
        this.nodeFactory.purgeOntology(ontology);
    }

    /**
     * Retrieves the time stamp showing when the last change to a given
     * ontology was made. This operation does not determine the latest
     * modification of an ontology and all it's sub-ontologies.
     *
     * @param ontology The ontology to retrieve the last modification date for.
     *
     * @return Last modification date of the given ontology.
     *
     * @pre ontology != null
     */
    public Date getOntologyModificationDate(OntologyHandle ontology) {
        this.checkClosed();
        return this.driver.getOntologyModificationDate(ontology);
    }

    /**
     * Updates the last modified date of an ontology. The last modified date
     * represents a human-readable time stamp when an ontology was last changed.
     * Note that the change is immediately persistent.
     *
     * @param ontology Ontology to update the date on.
     *
     * @pre ontology != null
     */
    public void updateOntologyModificationDate(OntologyHandle ontology) {
        this.checkClosed();
        // The stamp is the current system time at the moment of this call.
        this.driver.setOntologyModificationDate(ontology, new Date());
    }

    /**
     * Retrieves a collection of root elements from a given database.
     * Root elements are nodes which are not member of any aspect of an
     * ontology.
     *
     * @param ontology The ontology which should be queried for root elements.
     * @return A collection of nodes representing the roots of the given
     * ontology. If no root nodes could be found, an empty collection is
     * returned, the null value is never returned.
     *
     * @pre ontology != null
     */
    public Collection<Node> getRootNodes(OntologyHandle ontology) {
        this.checkClosed();
        // A Node already cached for a descriptor's handle is returned instead of a new one.
        return this.nodeFactory.descriptorsToNodeList(this.driver.getRootNodes(ontology));
    }

    /**
     * Retrieves a Node corresponding to a given NodeHandle. This method
     * operates lazily, meaning actual communication with the underlying
     * database only occurs when any data associated with the node is being
     * requested with any of the methods of class Node.
     *
     * @param node NodeHandle to resolve to a Node
     *
     * @return Node instance representing the given NodeHandle. If no such node
     * can be found, the null value will be returned instead of an instance of
     * class Node.
     */
    public Node getNode(NodeHandle node) {
        this.checkClosed();
        // A handle missing from the cache is resolved through the driver, and null is returned if
        // the driver finds no node.
        return this.nodeFactory.toNode(node);
    }

    /**
     * Retrieves a Node corresponding to a given NodeDescriptor.
     *
     * @param node NodeDescriptor to look up.
     * @return A Node representing the given NodeDescriptor, the null value
     * if null was passed as a descriptor.
     */
    public Node getNode(NodeDescriptor node) {
        this.checkClosed();
        return this.nodeFactory.toNode(node);
    }

    /**
     * Resolves a list of NodeHandles to a list of Node instances. Uses the
     * cache where possible and queries the inner database driver to resolve
     * the given handles only where not already in the cache of this
     * OntologyDatabase.
     *
     * @param nodes Collection of NodeHandles to resolve
     * @return A list of Node instances. If the value of a NodeHandle in the
     * given list did not resolve to a valid node for any cause this method
     * will have a null value in the resulting list at the corresponding index,
     * so the resulting list of nodes will have an ArrayList of the same length
     * as the input.
     *
     * @pre nodes is not null
     */
    public List<Node> handlesToNodeList(Collection<NodeHandle> nodes) {
        this.checkClosed();
        return this.nodeFactory.handlesToNodeList(nodes);
    }

    /**
     * Converts a collection of NodeDescriptors to a list of Node instances.
     *
     * @param nodes Collection of NodeDescriptors to convert
     * @return A list of Node instances. If a value in the collection is null
     * the resulting list of nodes will have a null at the corresponding index,
     * so the resulting list of nodes will have an ArrayList of the same length
     * as the input.
     *
     * @pre nodes is not null
     */
    public List<Node> descriptorsToNodeList(Collection<NodeDescriptor> nodes) {
        this.checkClosed();
        return this.nodeFactory.descriptorsToNodeList(nodes);
    }

    /**
     * Stores a node in this OntologyDatabase, if the node did already exist,
     * it is overwritten. The node is applied immediately to the database.
     *
     * @param node NodeDescriptor representing the node to store.
     *
     * @pre node != null
     */
    public void storeNode(NodeDescriptor node) {
        this.checkClosed();
        // The cache is updated before the driver write. If the descriptor is a Node it becomes the
        // cached instance, unless an entry for the handle already exists.
        this.nodeFactory.registerNode(node);
        this.driver.storeNode(node);
        // The dictionary is updated last, after the node has been stored.
        this.dictionary.updateNode(node);
    }

    /**
     * Deletes a NodeDescriptor from this database. The node is destroyed
     * immediately, all references to the given NodeHandle become invalid.
     *
     * @param node NodeHandle of the node which should be deleted.
     *
     * @pre node != null
     */
    public void deleteNode(NodeHandle node) {
        this.checkClosed();
        // The driver deletes first, and the cache entry is evicted only after that call returns.
        this.driver.deleteNode(node);
        this.nodeFactory.purgeNode(node);
    }

    /**
     * Deletes a NodeDescriptor from this database. The node is destroyed
     * immediately, all references to the given NodeHandle become invalid.
     *
     * @param node NodeDescriptor of the node which should be deleted.
     *
     * @pre node != null
     */
    public void deleteNode(NodeDescriptor node) {
        this.checkClosed();
        this.deleteNode(node.getHandle());
    }

    /**
     * Applies a query to the OntologyDatabase dictionary. This produces
     * entries for all queries in all NodeTexts of the database which contain
     * the searched substrings. Uses the dictionary's string matching algorithm
     * to determine the correspondence between the given words and reference
     * strings.
     *
     * @param words Set of words to examine.
     * @return A mapping from query strings to a collection of DictionaryMatch
     * objects which represent the found matches. A map entry is present for
     * every query string, it may be mapped to an empty collection though.
     *
     * @pre words != null
     */
    public Map<String, Collection<DictionaryMatch>> query(Collection<String> words) {
        this.checkClosed();
        return this.dictionary.query(words);
    }

    /**
     * Alias method for querying the OntologyDatabase dictionary which uses a
     * single input word. This operation is equivalent to
     * <code>
     * Collection&lt;DictionaryMatch&gt; res = query(new LinkedList&lt;String&gt;(word));<br />
     * return (res == null) ? new LinkedList&lt;DictionaryMatch&gt;() : res;<br />
     * </code>.
     *
     * @param word String to query the dictionary for.
     * @return A collection of DictionaryMatch objects representing the results
     * of the query. If no matches have been found, an empty collection is
     * returned, the method will never return a null value.
     *
     * @pre word != null.
     */
    public Collection<DictionaryMatch> query(String word) {
        this.checkClosed();
        // Arrays.asList wraps the single word in a fixed-size list. A missing map entry becomes an
        // empty list, so null is never returned.
        Collection<DictionaryMatch> res = this.query(Arrays.asList(word)).get(word);
        return (res == null) ? new LinkedList<>() : res;
    }

    /**
     * Closes the OntologyDatabase and frees all resources allocated by this
     * database. Also closes the underlying database driver.
     */
    @Override
    public void close() {
        // The factory timer is stopped before the driver is closed. The fields are then cleared
        // and closed is set, so every guarded method throws afterwards.
        this.nodeFactory.close();
        this.driver.close();
        this.nodeFactory = null;
        this.dictionary = null;
        this.driver = null;
        this.closed = true;
    }

}
