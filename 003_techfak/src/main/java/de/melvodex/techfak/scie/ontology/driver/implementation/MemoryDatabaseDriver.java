/*
 * Keeps ontologies, their nodes, root flags, associations and a keyword dictionary in nested hash
 * maps, most of them keyed first by ontology handle. Only getOntology with create set installs the
 * per-ontology maps; the node, root and association store methods silently skip ontologies that
 * have none. Each association is filed twice, under its source in the outbound map and under its
 * target in the inbound map, so either end can be queried and deletion clears both. The dictionary
 * is kept as two mirrored maps, key to nodes and node to keys, so entries can be removed by node
 * without scanning every key.
 */
package de.melvodex.techfak.scie.ontology.driver.implementation;

import de.melvodex.techfak.scie.ontology.driver.Association;
import de.melvodex.techfak.scie.ontology.driver.AssociationDirection;
import de.melvodex.techfak.scie.ontology.driver.NodeDescriptor;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * In-memory implementation of the database driver class. Everything is stored in
 * HashMaps internally.
 * 
 */
public class MemoryDatabaseDriver extends OntologyDatabaseDriver {

	/**
	 * Adds a mutable modification date, set to the creation time; the modification-date methods
	 * cast to this type, so they work only with handles made by getOntology.
	 */
	protected class MemoryDatabaseOntologyHandle extends OntologyHandle {

		public MemoryDatabaseOntologyHandle(String name) {
			super(name);
		}

		private Date modificationDate = new Date();

		public Date getModificationDate() {
			return modificationDate;
		}

		public void setModificationDate(Date modificationDate) {
			this.modificationDate = modificationDate;
		}

	}

	/**
	 * Indexed by name; every other per-ontology map is keyed by the handle itself.
	 */
	private final Map<String, OntologyHandle> ontologies = new HashMap<>();
	private final Map<OntologyHandle, Map<Integer, NodeDescriptor>> nodes = new HashMap<>();
	/**
	 * Tree sets make getRootNodes return root ids in ascending order.
	 */
	private final Map<OntologyHandle, Set<Integer>> rootNodes = new HashMap<>();
	/**
	 * Inbound sets are keyed by target id, outbound sets by source id.
	 */
	private final Map<OntologyHandle, Map<Integer, Set<Association>>> inboundAssociations = new HashMap<>();
	private final Map<OntologyHandle, Map<Integer, Set<Association>>> outboundAssociations = new HashMap<>();
	/**
	 * Must stay the exact inverse of dictionaryNodeIndex; deleteDictionaryEntries depends on it.
	 */
	private final Map<String, Set<NodeHandle>> dictionary = new HashMap<>();
	private final Map<NodeHandle, Set<String>> dictionaryNodeIndex = new HashMap<>();

	/**
	 * Keeps input positions: an unknown id yields null in its slot, e.g. ids [3, 7] with only 3
	 * stored give [node 3, null]; an unknown ontology yields null instead of a list.
	 */
	private Collection<NodeDescriptor> nodeDescriptorsFromIds(
			OntologyHandle ontology, Collection<Integer> ids) {
		if (nodes.containsKey(ontology)) {
			Map<Integer, NodeDescriptor> idMap = nodes.get(ontology);
			Collection<NodeDescriptor> res = new ArrayList<NodeDescriptor>(ids
					.size());
			for (Integer id : ids) {
				if (idMap.containsKey(id))
					res.add(idMap.get(id));
				else
					res.add(null);
			}
			return res;
		} else {
			return null;
		}
	}

	/**
	 * types is a bit mask, and an association is kept when its type value shares a bit with it,
	 * e.g. mask 6 matches type values 2 and 4 but not 1; a null source adds nothing.
	 */
	private void appendAssociations(Set<Association> target,
			Map<Integer, Set<Association>> source, int id, int types) {
		if (source != null) {
			Collection<Association> assocs = source.get(id);
			if (assocs != null) {
				for (Association assoc : assocs)
					if ((types & assoc.getType().getValue()) != 0)
						target.add(assoc);
			}
		}
	}

	private void storeDirectedAssociation(
			Map<OntologyHandle, Map<Integer, Set<Association>>> map,
			NodeHandle node, Association assoc) {
		int id = node.getId();
		OntologyHandle ontology = node.getOntology();
		Map<Integer, NodeDescriptor> nodeMap = nodes.get(ontology);
		// Creates a bare descriptor for an endpoint not yet stored, so it counts as existing in
		// queryNodesExist; it is not marked as root.
		if ((nodeMap != null) && !nodeMap.containsKey(id))
			nodeMap.put(id, new NodeDescriptor(new NodeHandle(ontology, id),
					(Collection) null));
		// For an ontology without maps the association is dropped without notice.
		Map<Integer, Set<Association>> idMap = map.get(ontology);
		if (idMap != null) {
			Set<Association> assocSet = idMap.get(id);
			if (assocSet == null) {
				assocSet = new HashSet<>();
				idMap.put(id, assocSet);
			}
			assocSet.add(assoc);
		}
	}

	private void deleteDirectedAssociation(
			Map<OntologyHandle, Map<Integer, Set<Association>>> map,
			NodeHandle node, Association assoc) {
		int id = node.getId();
		OntologyHandle ontology = node.getOntology();
		Map<Integer, Set<Association>> idMap = map.get(ontology);
		if (idMap != null) {
			Set<Association> assocSet = idMap.get(id);
			// The emptied set stays in the map.
			if (assocSet != null) assocSet.remove(assoc);
		}
	}

	@Override
	public Collection<OntologyHandle> getOntologies() {
		// A live view of the map, so later creations and deletions show through it.
		return ontologies.values();
	}

	@Override
	public OntologyHandle getOntology(String name, boolean create) {
		// An existing ontology is returned whatever create says.
		if (ontologies.containsKey(name))
			return ontologies.get(name);

		if (!create)
			return null;

		// Each new ontology gets its own maps here, which the other methods need before they store
		// anything.
		OntologyHandle res = new MemoryDatabaseOntologyHandle(name);
		ontologies.put(name, res);
		nodes.put(res, new HashMap<Integer, NodeDescriptor>());
		rootNodes.put(res, new TreeSet<Integer>());
		inboundAssociations.put(res,
				new HashMap<Integer, Set<Association>>());
		outboundAssociations.put(res,
				new HashMap<Integer, Set<Association>>());
		return res;
	}

	@Override
	public Date getOntologyModificationDate(OntologyHandle ontology) {
		// A handle of another type causes a ClassCastException.
		return ((MemoryDatabaseOntologyHandle) ontology).getModificationDate();
	}

	@Override
	public void setOntologyModificationDate(OntologyHandle ontology, Date date) {
		((MemoryDatabaseOntologyHandle) ontology).setModificationDate(date);
	}

	@Override
	public void deleteOntology(OntologyHandle ontology) {
		// Dictionary entries go first because the handles are taken from the node map that is
		// removed below.
		if (nodes.containsKey(ontology))
			deleteDictionaryEntries(nodeHandlesFromDescriptors(nodes.get(ontology).values()));
		ontologies.remove(ontology.getName());
		nodes.remove(ontology);
		rootNodes.remove(ontology);
		inboundAssociations.remove(ontology);
		outboundAssociations.remove(ontology);
	}

	@Override
	public Collection<NodeDescriptor> getRootNodes(OntologyHandle ontology) {
		if (rootNodes.containsKey(ontology))
			return nodeDescriptorsFromIds(ontology, rootNodes.get(ontology));
		else
			return null;
	}

	@Override
	public List<NodeDescriptor> getNodes(Collection<NodeHandle> handles) {
		// One result per handle in input order, null where the node is unknown.
		List<NodeDescriptor> res = new ArrayList<>(handles.size());
		for (NodeHandle handle : handles) {
			OntologyHandle ontology = handle.getOntology();
			Map<Integer, NodeDescriptor> idMap = nodes.get(ontology);
			if ((idMap != null) && idMap.containsKey(handle.getId()))
				res.add(idMap.get(Integer.valueOf(handle.getId())));
			else res.add(null);
		}
		return res;
	}

	@Override
	public List<Boolean> queryNodesExist(Collection<NodeHandle> handles) {
		List<Boolean> res = new ArrayList<>(nodes.size());
		for (NodeHandle handle : handles) {
			OntologyHandle ontology = handle.getOntology();
			res.add(nodes.containsKey(ontology)
					&& nodes.get(ontology).containsKey(
							Integer.valueOf(handle.getId())));
		}
		return res;
	}

	@Override
	public void storeNodes(Collection<NodeDescriptor> descriptors) {
		for (NodeDescriptor descriptor : descriptors) {
			int id = descriptor.getId();
			OntologyHandle ontology = descriptor.getOntology();
			Map<Integer, NodeDescriptor> idMap = nodes.get(ontology);
			// A descriptor with the same id replaces the stored one, and the root set is updated
			// both ways, so a node can lose its root flag.
			if (idMap != null)
				idMap.put(descriptor.getId(), descriptor);
			Set<Integer> rootSet = rootNodes.get(ontology);
			if (rootSet != null) {
				if (descriptor.isRoot()) rootSet.add(id);
				else rootSet.remove(id);
			}
		}
	}

	@Override
	public void deleteNodes(Collection<NodeHandle> nodes) {
		// Runs before the loop while all given handles are still known.
		deleteDictionaryEntries(nodes);
		
		for (NodeHandle node : nodes) {
			int id = node.getId();
			OntologyHandle ontology = node.getOntology();
			if (this.nodes.containsKey(ontology)) this.nodes.get(ontology).remove(Integer.valueOf(id));
			if (rootNodes.containsKey(ontology)) rootNodes.get(ontology).remove(Integer.valueOf(id));

			// Delete node from association lists
			List<NodeHandle> nodeList = Arrays.asList(node);
			// With every one of the low 16 mask bits set, each association whose type value lies
			// in those bits matches; deleting them clears both maps, so the other endpoint's set
			// loses them too.
			List<Collection<Association>> assocs = getAssociations(nodeList,
					65535, AssociationDirection.BOTH);
			deleteAssociations(assocs.get(0));
		}

	}

	@Override
	public List<Collection<Association>> getAssociations(
			Collection<NodeHandle> nodes, int associationTypes,
			AssociationDirection dir) {
		List<Collection<Association>> res = new ArrayList<>();

		for (NodeHandle node : nodes) {
			int id = node.getId();
			OntologyHandle ontology = node.getOntology();
			// A set, so an association from a node to itself counts only once under BOTH.
			Set<Association> assocs = new HashSet<>();
			if ((dir == AssociationDirection.INBOUND)
					|| (dir == AssociationDirection.BOTH)) {
				appendAssociations(assocs, inboundAssociations.get(ontology),
						id, associationTypes);
			}
			if ((dir == AssociationDirection.OUTBOUND)
					|| (dir == AssociationDirection.BOTH)) {
				appendAssociations(assocs, outboundAssociations.get(ontology),
						id, associationTypes);
			}
			res.add(assocs);
		}

		return res;
	}

	@Override
	public void storeAssociations(Collection<Association> associations) {
		for (Association assoc : associations) {
			storeDirectedAssociation(outboundAssociations, assoc.getSource(),
					assoc);
			storeDirectedAssociation(inboundAssociations, assoc.getTarget(),
					assoc);
		}
	}

	@Override
	public void deleteAssociations(Collection<Association> associations) {
		for (Association assoc : associations) {
			deleteDirectedAssociation(outboundAssociations, assoc.getSource(),
					assoc);
			deleteDirectedAssociation(inboundAssociations, assoc.getTarget(),
					assoc);
		}
	}

	@Override
	public Map<String, Collection<NodeDescriptor>> queryDictionary(
			Set<String> keys) {
		// Keys without entries are left out; a key whose nodes are all gone maps to an empty list.
		Map<String, Collection<NodeDescriptor>> res = new HashMap<>();

		for (String key : keys) {
			Set<NodeHandle> handles = dictionary.get(key);
			if (handles != null) {
				Collection<NodeDescriptor> descriptors = new ArrayList<>();
				res.put(key, descriptors);
				for (NodeHandle node : handles) {
					int id = node.getId();
					OntologyHandle ontology = node.getOntology();
					Map<Integer, NodeDescriptor> idMap = nodes.get(ontology);
					if ((idMap != null) && idMap.containsKey(id)) {
						descriptors.add(idMap.get(id));
					}
				}
			}
		}
		return res;
	}

	@Override
	public void storeDictionaryEntries(Map<NodeHandle, Set<String>> keys) {
		// New keys are added to those a node already has; none are removed.
		for (NodeHandle node : keys.keySet()) {
			Set<String> nodeKeys = dictionaryNodeIndex.get(node);
			if (nodeKeys == null) {
				nodeKeys = new HashSet<>();
				dictionaryNodeIndex.put(node, nodeKeys);
			}

			// Store keys in dict/dict node index
			for (String key : keys.get(node)) {
				Set<NodeHandle> handles = dictionary.get(key);
				if (handles == null) {
					handles = new HashSet<>();
					dictionary.put(key, handles);
				}
				handles.add(node);
				nodeKeys.add(key);
			}
		}
	}

	@Override
	public void deleteDictionaryEntries(Collection<NodeHandle> nodes) {
		for (NodeHandle node : nodes) {
			Set<String> keys = dictionaryNodeIndex.get(node);
			if (keys != null) {
				for (String key : keys) {
					Set<NodeHandle> handles = dictionary.get(key);
					// Never null while the two dictionary maps are kept in step.
					handles.remove(node);
					if (handles.isEmpty()) dictionary.remove(key);
				}
				dictionaryNodeIndex.remove(node);
			}
		}
	}

	@Override
	public void clear() {
		// After this every ontology must be recreated through getOntology before nodes or
		// associations can be stored again.
		ontologies.clear();
		dictionary.clear();
		dictionaryNodeIndex.clear();
		inboundAssociations.clear();
		outboundAssociations.clear();
		nodes.clear();
		rootNodes.clear();
	}

}
