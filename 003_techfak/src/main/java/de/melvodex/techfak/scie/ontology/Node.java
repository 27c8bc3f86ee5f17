/*
 * Wraps a node descriptor together with the node factory and database driver it came from, so that
 * a node can read and change its own associations. Reads ask the driver for the Association
 * records found for this node's handle, and the factory turns the handles at the other end back
 * into Node objects. Writes build Association objects from this handle and another one and hand
 * them to the driver. isA builds on the reads, walking outbound IS_A associations depth first.
 * Every public constructor gets the factory from an OntologyDatabase and ends in the
 * package-private constructor taking the factory.
 */
package de.melvodex.techfak.scie.ontology;

import de.melvodex.techfak.scie.ontology.driver.Association;
import de.melvodex.techfak.scie.ontology.driver.AssociationDirection;
import de.melvodex.techfak.scie.ontology.driver.AssociationType;
import de.melvodex.techfak.scie.ontology.driver.NodeDescriptor;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * A class used for representing a node in the actual ontology using an easy-to-use
 * node representation.
 */
public class Node extends NodeDescriptor {
    /**
     * Both fields are fixed at construction; driver is read from the factory once, in the
     * constructor below.
     */
    private final NodeFactory factory;
    private final OntologyDatabaseDriver driver;
    
    Node(NodeFactory factory, NodeHandle handle, Collection<NodeName> names, boolean root) {
        super(handle, names, root);
        this.factory = factory;
        this.driver  = factory.getDriver();
    }
    
    Node(NodeFactory factory, NodeDescriptor node) {
        this(factory,node.getHandle(),node.getNames(),node.isRoot());
    }

    public Node(OntologyDatabase db, NodeHandle handle, Collection<NodeName> names, boolean root) {
        this(db.getNodeFactory(), handle, names, root);
    }
    
    /**
     * Arrays.asList wraps the single name in a fixed-size one-element list.
     */
    public Node(OntologyDatabase db, NodeHandle handle, NodeName name, boolean root) {
        this(db,handle,Arrays.asList(name),root);
    }
    
    /**
     * Constructors without a root argument create non-root nodes.
     */
    public Node(OntologyDatabase db, NodeHandle handle, Collection<NodeName> names) {
        this(db,handle,names,false);
    }
    
    public Node(OntologyDatabase db, NodeHandle handle, NodeName name) {
        this(db,handle,name,false);
    }
    
    public Node(OntologyDatabase db, NodeHandle handle, String name, boolean root) {
        this(db,handle,new NodeName(name),root);
    }
    
    public Node(OntologyDatabase db, NodeHandle handle, String name) {
        this(db,handle,new NodeName(name),false);
    }
    
    /**
     * These overloads build the NodeHandle from an ontology handle and a numeric id.
     */
    public Node(OntologyDatabase db, OntologyHandle handle, int id, Collection<NodeName> names, boolean root) {
        this(db,new NodeHandle(handle,id),names,root);
    }
    
    public Node(OntologyDatabase db, OntologyHandle handle, int id, Collection<NodeName> names) {
        this(db,handle,id,names,false);
    }
    
    public Node(OntologyDatabase db, OntologyHandle handle, int id, NodeName name, boolean root) {
        this(db,new NodeHandle(handle,id),name,root);
    }
    
    public Node(OntologyDatabase db, OntologyHandle handle, int id, NodeName name) {
        this(db,handle,id,name,false);
    }
    
    public Node(OntologyDatabase db, OntologyHandle handle, int id, String name, boolean root) {
        this(db,handle,id,new NodeName(name),root);
    }
    
    public Node(OntologyDatabase db, OntologyHandle handle, int id, String name) {
        this(db,handle,id,new NodeName(name),false);
    }
    
    public Node(OntologyDatabase db, NodeDescriptor node) {
        this(db,node.getHandle(),node.getNames(),node.isRoot());
    }
    
    /**
     * This method returns all associated nodes given a set of association types
     * (see AssociationType) and a direction.
     * @param associationTypes
     * @param direction
     * @return Collection of associated nodes.
     */
    public Collection<Node> getAssociatedNodes(int associationTypes, AssociationDirection direction) {
        // Each association found for this handle, type set and direction is reduced to its other
        // end.
        Collection<Association> associations = driver.getAssociations(handle, associationTypes, direction);
        Collection<NodeHandle> res = new ArrayList<>(associations.size());
        for(Association association: associations) {
            // Whichever end is not this handle is kept, so inbound and outbound associations both
            // yield the neighbour. An association from this node to itself yields this node, and a
            // neighbour linked by several associations appears once per association.
            if(association.getSource().equals(handle)) {
                res.add(association.getTarget());
            } else {
                res.add(association.getSource());
            }
        }
        return factory.handlesToNodeList(res);
    }
    
    public Collection<Node> getAssociatedNodes() {
        return getAssociatedNodes(0xFFFF, AssociationDirection.BOTH);
    }

    public Collection<Node> getAssociatedNodes(int associationTypes) {
        return getAssociatedNodes(associationTypes, AssociationDirection.BOTH);
    }

    public Collection<Node> getAssociatedNodes(AssociationDirection direction) {
        return getAssociatedNodes(0xFFFF, direction);
    }
    
    /**
     * This method checks whether this node is a member (base-class) of the given
     * input parent (super-class). This is represented by the is_a relationship. Just like we would use
     * this kind of test to determine whether a class "Human" is a member of the class
     * "Mammal".
     * @param supposedParent
     * @return whether supposedParent is reachable through outbound is_a associations
     */
    public boolean isA(NodeHandle supposedParent) {
        // Iterative depth-first search with an explicit stack. visited holds node ids, so cycles
        // in the IS_A graph cannot loop forever, and each popped node costs one driver query.
        Stack<Node> stack = new Stack<>();
        Set<Integer> visited = new HashSet<>();
        // The start node is marked visited, so a cycle leading back to it is not expanded again;
        // it counts as its own parent only if an IS_A path reaches it.
        visited.add(getId());
        stack.push(this);
        int associationType = AssociationType.IS_A.getValue();
        while(!stack.empty()) {
            Node currentNode = stack.pop();
            Collection<Node> parents = currentNode.getAssociatedNodes(associationType, AssociationDirection.OUTBOUND);
            for(Node parent: parents) {
                // Nodes are compared by getId() alone, and this check comes before the visited
                // test, so the target is found along any path: for Human is_a Primate is_a Mammal,
                // Mammal is found while expanding Primate.
                if(parent.getId() == supposedParent.getId()) {
                    return true;
                }
                if(visited.add(parent.getId())) {
                    stack.push(parent);
                }
            }
        }
        return false;
    }
    
    /**
     * Adds an association from the current node to the given node.
     * @param node
     * @param type
     */
    public void addAssociationTo(NodeHandle node, AssociationType type) {
        driver.storeAssociation(new Association(handle,node,type));
    }
    
    /**
     * Overloads without a type use AssociationType.DEFAULT; the descriptor overloads pass on only
     * the handle.
     */
    public void addAssociationTo(NodeHandle node) {
        addAssociationTo(node, AssociationType.DEFAULT);
    }
    
    public void addAssociationTo(NodeDescriptor node, AssociationType type) {
        addAssociationTo(node.getHandle(), type);
    }
    
    public void addAssociationTo(NodeDescriptor node) {
        addAssociationTo(node.getHandle());
    }
    
    /**
     * Adds an association from the given node to the current node.
     * @param node
     * @param type 
     */
    public void addAssociationFrom(NodeHandle node, AssociationType type) {
        // Same as addAssociationTo with source and target swapped, so the given node is the
        // source.
        driver.storeAssociation(new Association(node,handle,type));
    }
    
    public void addAssociationFrom(NodeHandle node) {
        addAssociationFrom(node,AssociationType.DEFAULT);
    }
    
    public void addAssociationFrom(NodeDescriptor node, AssociationType type) {
        addAssociationFrom(node.getHandle(), type);
    }
    
    public void addAssociationFrom(NodeDescriptor node) {
        addAssociationFrom(node.getHandle());
    }
    
    public void deleteAssociationTo(NodeHandle node) {
        // The Association is built from the two handles only, with no type, so which stored
        // associations get removed is left to the driver.
        driver.deleteAssociation(new Association(handle,node));
    }
    
    public void deleteAssociationTo(NodeDescriptor node) {
        deleteAssociationTo(node.getHandle());
    }
    
    public void deleteAssociationFrom(NodeHandle node) {
        driver.deleteAssociation(new Association(node,handle));
    }
    
    public void deleteAssociationFrom(NodeDescriptor node) {
        deleteAssociationFrom(node.getHandle());
    }
}
