/*
 * Holds one pending association as an immutable pair of target node id and AssociationType,
 * resolved against stored nodes later.
 */
package de.melvodex.techfak.scie.ontology.importer.small;

import de.melvodex.techfak.scie.ontology.driver.AssociationType;

public class AbstractAssociation {
      private final int target;
      private final AssociationType type;
      
      public AbstractAssociation(final int target, final AssociationType type) {
	this.target=target;
	this.type=type;        
      }
      
      public int getTarget() { return target; }       
      
      public AssociationType getType() { return type; }
    }
