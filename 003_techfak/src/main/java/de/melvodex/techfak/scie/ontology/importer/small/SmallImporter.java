/*
 * Imports a simple XML ontology format in which each node element, keyed by its id attribute,
 * collects name children into NodeNames and association children into an AssociationList. At the
 * closing node tag the node is stored and its list queued. Only after the whole stream is read are
 * all lists flushed, so an association may point to a node defined later. An invalid comparison
 * mode or association type, more than one primary name, or a non-numeric id ends the import with
 * an exception.
 */
package de.melvodex.techfak.scie.ontology.importer.small;

import de.melvodex.techfak.scie.ontology.Node;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.AssociationType;
import de.melvodex.techfak.scie.ontology.driver.ComparisonMode;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;
import de.melvodex.techfak.scie.ontology.importer.AbstractImporter;

import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class SmallImporter extends AbstractImporter {

    public SmallImporter(OntologyDatabase db, String ontologyName) {
        super(db, ontologyName);
    }        

    
    @Override
    protected void parseXML(OntologyHandle onto,XMLStreamReader parser) throws XMLStreamException {
       int taxonId=-1;
       
       List<NodeName> taxonNames =new LinkedList<>();
       List<AssociationList> associations = new LinkedList<>();
       AssociationList currentAssociations=null;
       while (parser.hasNext()) {
         int eventType = parser.getEventType(); 
         String tagName = "";
          
          if ((eventType==XMLStreamConstants.START_ELEMENT)||(eventType==XMLStreamConstants.END_ELEMENT))
                tagName=parser.getLocalName();
          switch(eventType) {
              case XMLStreamConstants.START_ELEMENT:
      		switch (tagName) {
                        // Integer.parseInt throws NumberFormatException when the id is absent or
                        // not numeric.
                        case "node":
                            String id = parser.getAttributeValue(null, "id");
                            taxonId=Integer.parseInt(id);
                            currentAssociations = new AssociationList(taxonId);
                            break;
                        case "name":
                            String type= parser.getAttributeValue(null, "type");
                            // An empty type attribute is treated like a missing one and stored as
                            // null.
                            if ((type!=null)&&type.equals("")) type=null;
                            String mode = parser.getAttributeValue(null, "mode");
                            // Mode defaults to "fuzzy"; only the exact text "true" makes a name
                            // primary.
                            if ((mode==null)||(mode.equals("")))
                                mode="fuzzy";
                            String primary = parser.getAttributeValue(null, "primary");
                            boolean prim=false;
                            if ((primary!=null)&&(primary.equals("true")))
                                prim=true;
                            // getElementText moves the reader to this name's END_ELEMENT, which
                            // the unconditional next() then skips; only the node end tag needs
                            // handling, so nothing is lost.
                            String name = parser.getElementText();
                            final ComparisonMode realMode= ComparisonMode.getMode(mode);
                            if (realMode==null) throw new RuntimeException("Invalid comparison mode \""+mode+"\"!");
                            taxonNames.add(new NodeName(name, type, realMode, prim));
                            break;
                        case "association":
                            String target = parser.getAttributeValue(null, "to");
                            type = parser.getAttributeValue(null, "type");
                            // Type defaults to "default" before lookup; a name the lookup does not
                            // know yields null and aborts.
                            if ((type==null)||(type.equals("")))
                                type="default";
                            final AssociationType realType=AssociationType.getType(type);
                            if (realType==null) throw new RuntimeException("Invalid association type \""+type+"\"!");
                            int targetId=Integer.parseInt(target);
                            currentAssociations.add(new AbstractAssociation(targetId,realType));
                            break;
                    }
                    break;
		case XMLStreamConstants.END_ELEMENT:
                // ATTRIBUTE events share this branch but have an empty tagName, so they match no
                // case.
                case XMLStreamConstants.ATTRIBUTE:
                    switch(tagName) {
			case "node":
                            boolean onePrim=false;
                            // At most one name may be primary; a second one aborts the import,
                            // while zero primaries pass.
                            for (NodeName name : taxonNames) {
                              if (name.isPrimary()) {
                                  if (onePrim)
                                    throw new RuntimeException("Only one Primary-Name allowed");
                                  else
                                    onePrim=true;
                                }
                              }
                            final Node node = new Node(db,onto,taxonId,taxonNames);
                            db.storeNode(node);
			    System.out.println("imported: "+node.getPrimaryName()+" #"+taxonId);
                            // Resets per-node state; the next node element supplies a fresh
                            // association list.
                            taxonId=-1;
                            taxonNames.clear();
			    associations.add(currentAssociations);
			    break;
                    }
                    
                    break;
		case XMLStreamConstants.END_DOCUMENT:
                    parser.close();
                    break;
		case XMLStreamConstants.ENTITY_REFERENCE:
                case XMLStreamConstants.COMMENT:
                 case XMLStreamConstants.PROCESSING_INSTRUCTION:
                 case XMLStreamConstants.SPACE:
                 case XMLStreamConstants.START_DOCUMENT:
                 case XMLStreamConstants.DTD:
                 case XMLStreamConstants.NAMESPACE:
                 case XMLStreamConstants.CHARACTERS:
                 case XMLStreamConstants.ENTITY_DECLARATION:
		case XMLStreamConstants.NOTATION_DECLARATION:
                     break;
                 default:
          }
          parser.next();
        }
        // Second phase: links are created only now, after every node has been stored.
        for (AssociationList asso : associations) {
           asso.flush(db,onto);          
        }
    }
    

}
