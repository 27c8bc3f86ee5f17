package de.melvodex.techfak.scie.ontology;

import de.melvodex.techfak.scie.ontology.driver.NodeDescriptor;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class which manages the creation of {@link Node}s from
 * {@link NodeDescriptor}s using a cache.
 *
 */
final class NodeFactory {

    /**
     * Timer task which runs periodical cleanup operations
     */
    private class CacheCleanupTask extends TimerTask {

        /**
         * Constant for the period in which the cache is being cleaned up.
         */
        private final int CACHE_CLEANUP_PERIOD = 10000;

        /**
         * Timer which periodically runs this task.
         */
        private final Timer timer = new Timer();

        /**
         * Reference to the cache to clean up
         */
        private final Map<NodeHandle, WeakReference<Node>> cache;

        /**
         * Object which is used as a lock when accessing the cache
         */
        private final Object cacheLock;

        /**
         * Creates a new CacheCleanupTask
         *
         * @param cache The cache which should be cleaned up periodically.
         * @param cacheLock Lock to hold when accessing the cache.
         */
        public CacheCleanupTask(Map<NodeHandle, WeakReference<Node>> cache, Object cacheLock) {
            this.cache = cache;
            this.cacheLock = cacheLock;
        }

        /**
         * Starts the internally managed timer
         */
        public void start() {
            // Both the first delay and the period are 10000 ms. java.util.Timer runs its tasks on
            // its own non-daemon thread, so the factory must be closed or that thread keeps the
            // JVM alive.
            timer.scheduleAtFixedRate(this, CACHE_CLEANUP_PERIOD, CACHE_CLEANUP_PERIOD);
        }

        /**
         * Runs the cleanup task, removes all dead weak references from the
         * cache.
         */
        @Override
        public void run() {
            // Holds the same lock as every other cache access, so entries cannot change while dead
            // references are collected. Keys are gathered first and removed afterwards, because
            // removing from a HashMap while iterating its key set can throw
            // ConcurrentModificationException.
            synchronized(cacheLock) {
                Collection<NodeHandle> nodeHandles = new ArrayList<>();
                for(NodeHandle node : cache.keySet()) {
                    // Only non-null WeakReferences are ever put into the cache. A null from get()
                    // means the Node has been garbage-collected.
                    if(cache.get(node).get() == null) {
                        nodeHandles.add(node);
                    }
                }

                for(NodeHandle node : nodeHandles) {
                    cache.remove(node);
                }
            }
        }
    }

    /**
     * Lock which protects access to the cache
     */
    private final Object cacheLock = new Object();

    /**
     * Internal driver of the node factory
     */
    private final OntologyDatabaseDriver driver;

    /**
     * Node cache
     */
    private final Map<NodeHandle, WeakReference<Node>> cache;

    /**
     * Periodical cleanup task for the cache.
     */
    private final CacheCleanupTask cacheCleanupTask;

    /**
     * Creates a new NodeFactory using a given OntologyDatabaseDriver for
     * database operations.
     *
     * @param driver Database driver to use
     */
    public NodeFactory(OntologyDatabaseDriver driver) {
        this.driver = driver;
        this.cache = new HashMap<>();
        // The task shares this map and lock object. Its thread starts immediately, so both must
        // exist before start() is called.
        this.cacheCleanupTask = new CacheCleanupTask(cache, cacheLock);
        this.cacheCleanupTask.start();
    }

    /**
     * Closes the NodeFactory and frees all resources allocated by this object.
     * The underlying OntologyDatabaseDriver is not closed.
     */
    public void close() {


        // cancel() stops the timer thread once any running cleanup has finished, and purge() then
        // drops the cancelled task from the timer queue. The driver is left open.
        this.cacheCleanupTask.timer.cancel();
        this.cacheCleanupTask.timer.purge();
    }

    /**
     * Gets the driver associated with this node factory.
     *
     * @return The OntologyDatabaseDriver used by this NodeFactory
     */
    public OntologyDatabaseDriver getDriver() {
        return this.driver;
    }

    /**
     * Registers a single node into the cache of this NodeFactory.
     *
     * @param descr The NodeDescriptor corresponding to the node to register
     *
     * @pre nodeHandle is not null
     */
    public void registerNode(NodeDescriptor descr) {
        // An existing entry for the handle is kept, so the Node registered first for a handle
        // stays cached until its entry is removed.
        synchronized(cacheLock) {
            if(!cache.containsKey(descr.getHandle())) {
                Node node;

                if(!(descr instanceof Node)) {
                    // toNode locks cacheLock again, which does not block because Java monitors are
                    // reentrant. It also caches the new Node, and the put below replaces that
                    // entry with a reference to the same Node.
                    node = this.toNode(descr);
                }
                else {
                    node = (Node)descr;
                }

                cache.put(node.getHandle(), new WeakReference<>(node));
            }
        }
    }

    /**
     * Removes a single node from the cache of this NodeFactory.
     *
     * @param handle The NodeHandle which identifies the node to evict from the
     * cache.
     *
     * @pre nodeHandle is not null
     */
    public void purgeNode(NodeHandle handle) {
        synchronized(cacheLock) {
            // Only the cache mapping is dropped. Node objects already handed out keep existing.
            cache.remove(handle);
        }
    }

    /**
     * Removes all node from the cache which belong to a certain ontology from
     * the cache.
     *
     * @param handle OntologyHandle identifying the ontology which should be
     * purged from the cache.
     *
     * @pre handle is not null.
     */
    public void purgeOntology(OntologyHandle handle) {
        synchronized(cacheLock) {
            // Matching keys are collected first so the map is not modified while it is iterated.
            Collection<NodeHandle> nodeHandles = new ArrayList<>();
            for(NodeHandle node : cache.keySet()) {
                if(node.getOntology().equals(handle)) {
                    nodeHandles.add(node);
                }
            }

            for(NodeHandle node : nodeHandles) {
                cache.remove(node);
            }
        }
    }

    /**
     * Retrieves and returns the Node object corresponding to the node with the
     * given NodeHandle.
     *
     * @param handle The NodeHandle identifying the desired node.
     * @param descr Physical NodeDescriptor associated with the handle which may
     * be passed. This descriptor will be used to binds the returned nodes to,
     * the passed value will be registered in the cache.
     * @param cacheOnly If set to true, this method will only return nodes which
     * were already present in the cache, the null value will be returned for
     * all other nodes.
     * @return A Node bound to the NodeDescriptor associated with the given
     * NodeHandle or the null value if no such Node could be found and either
     * cacheOnly==false or no partial node descriptor was given.
     *
     * @pre If descr is not null, the handle of descr corresponds to handle.
     */
    public Node toNode(NodeHandle handle, NodeDescriptor descr, boolean cacheOnly) {
        // A null handle yields null without touching the cache or the driver.
        if(handle == null)
            return null;
        Node res = null;

        WeakReference<Node> ref;
        // Only the lookup and the insert hold the lock. The driver query in between runs unlocked.
        synchronized(cacheLock) {
            ref = cache.get(handle);
        }
        if(ref != null)
            res = ref.get();

        // A Node is built when nothing is cached or the cached Node was collected. With cacheOnly
        // set, a given descr still produces a new Node, but the driver is never queried.
        if(res == null && (!cacheOnly || descr != null)) {
            if(descr == null) {
                descr = this.driver.getNode(handle);
                if(descr == null) {
                    // The driver knows no node for this handle, so nothing is cached.
                    return null;
                }
            }

            res = new Node(this, descr);
            synchronized(cacheLock) {
                // Replaces any entry whose referent was collected.
                cache.put(handle, new WeakReference<>(res));
            }
        }

        return res;
    }

    /**
     * Retrieves and returns the Node object corresponding to the node with the
     * given NodeHandle.
     *
     * @param handle The NodeHandle identifying the desired node.
     * @param cacheOnly If set to true, this method will only return nodes which
     * were already present in the cache, the null value will be returned for
     * all other nodes.
     * @return A Node bound to the NodeDescriptor associated with the given
     * NodeHandle or the null value if no such Node could be found and either
     * cacheOnly==false or no partial node descriptor was given.
     *
     * @pre handle is not null.
     */
    public Node toNode(NodeHandle handle, boolean cacheOnly) {
        return this.toNode(handle, null, cacheOnly);
    }

    /**
     * Retrieves and returns the Node object corresponding to the node with the
     * given NodeHandle.
     *
     * @param handle The NodeHandle identifying the desired node.
     * @return A Node bound to the NodeDescriptor associated with the given
     * NodeHandle or the null value if no such Node could be found.
     *
     * @pre nodeHandle is not null.
     */
    public Node toNode(NodeHandle handle) {
        return this.toNode(handle, null, false);
    }

    /**
     * Retrieves and returns the Node object corresponding to the given
     * NodeDescriptor.
     *
     * @param descr NodeDescriptor to map to a Node instance.
     * @return A Node object bound to descr or the null value if the given
     * NodeDescriptor is null.
     */
    public Node toNode(NodeDescriptor descr) {
        // This runs before the null test; null is never an instance of Node, so a null descriptor
        // falls through to the next check. A Node is registered and returned as it is.
        if(descr instanceof Node) {
            this.registerNode(descr);
            return (Node)descr;
        }

        if(descr == null)
            return null;

        // cacheOnly is true, but descr is non-null, so a missing entry is built from descr without
        // a driver query.
        return this.toNode(descr.getHandle(), descr, true);
    }

    /**
     * Resolves a list of NodeHandles to a list of Node instances. Uses the
     * cache where possible and queries the inner database driver to resolve
     * the given handles only where not already in the cache of this NodeFactory.
     *
     * @param handles Collection of NodeHandles to resolve
     * @return A list of Node instances. If a value in the collection is null,
     * the resulting list of nodes will have a null at the corresponding index,
     * so the resulting list of nodes will have an ArrayList of the same length
     * as the input.
     *
     * @pre handles is not null
     */
    public List<Node> handlesToNodeList(Collection<NodeHandle> handles) {
        if(handles == null)
            return null;

        // First pass: cache hits are placed directly. Each miss gets a null placeholder, and its
        // index is recorded under its handle.
        ArrayList<Node> res = new ArrayList<>(handles.size());
        Map<NodeHandle, List<Integer>> resolve = new HashMap<>();

        int i = 0;
        for(NodeHandle handle : handles) {
            if(handle != null) {
                Node node = toNode(handle, true);
                res.add(node);
                if(node == null) {
                    // Duplicate handles share one entry. For example, [a, b, a] with a uncached
                    // gives {a: [0, 2]}, so a is fetched once and written to both indexes.
                    if(!resolve.containsKey(handle))
                        resolve.put(handle, new ArrayList<Integer>());
                    resolve.get(handle).add(i);
                }
            }
            else
                res.add(null);
            i++;
        }

        // One driver call covers all misses, even when the set is empty. Handles for which the
        // driver returns no descriptor keep their null. Each returned descriptor's handle must be
        // a key of resolve, otherwise the lookup below yields null.
        List<NodeDescriptor> descriptors = this.driver.getNodes(resolve.keySet());
        for(NodeDescriptor descriptor : descriptors) {
            // Builds and caches a Node bound to the fetched descriptor.
            Node node = this.toNode(descriptor);
            for(Integer index : resolve.get(descriptor.getHandle()))
                res.set(index, node);
        }

        return res;
    }

    /**
     * Converts a collection of NodeDescriptors to a list of Node instances.
     *
     * @param descriptors Collection of NodeDescriptors to convert
     * @return A list of Node instances. If a value in the collection is null,
     * the resulting list of nodes will have a null at the corresponding index,
     * so the resulting list of nodes will have an ArrayList of the same length
     * as the input.
     *
     * @pre descriptors is not null
     */
    public List<Node> descriptorsToNodeList(Collection<NodeDescriptor> descriptors) {
        if(descriptors == null)
            return null;

        // One output element per input element, in iteration order. Null descriptors become null
        // entries.
        ArrayList<Node> res = new ArrayList<>(descriptors.size());
        for(NodeDescriptor descriptor : descriptors) {
            res.add(this.toNode(descriptor));
        }

        return res;
    }
}
