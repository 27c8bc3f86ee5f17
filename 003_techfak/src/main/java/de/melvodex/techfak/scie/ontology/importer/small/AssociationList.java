/*
 * Collects the outgoing associations of one source node id; flush looks up the source once and
 * each target in the database and links them. SmallImporter flushes only after all nodes are
 * stored, so targets appearing later resolve.
 */
package de.melvodex.techfak.scie.ontology.importer.small;

import de.melvodex.techfak.scie.ontology.Node;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;

import java.util.LinkedList;

public class AssociationList extends LinkedList<AbstractAssociation> {

	private int sourceId;

      public AssociationList(final int sourceId) { this.sourceId=sourceId; }

      public void flush(OntologyDatabase db, OntologyHandle onto) {
    	  Node source = db.getNode(new NodeHandle(onto, sourceId));    	  
    	  for (AbstractAssociation asso :this) {
              Node target = db.getNode(new NodeHandle(onto,asso.getTarget()));
    	      source.addAssociationTo(target, asso.getType());
    	    }
    	}
    }
