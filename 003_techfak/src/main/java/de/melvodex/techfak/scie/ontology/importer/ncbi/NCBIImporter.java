/*
 * Streams a taxonomy XML document through a StAX reader and turns each Taxon element into a stored
 * ontology Node linked by IS_A to its parent taxon. A small state machine (ParserState with
 * ParserStateStack) tracks which known element the reader is inside. As a result, parseXML reads
 * TaxId, ParentTaxId and name elements only where they are direct children of the expected parent.
 * The id and the gathered names are loop state that is reset when a Taxon starts. The names are
 * merged by cleanNodeNames before the node is built.
 */
package de.melvodex.techfak.scie.ontology.importer.ncbi;

import de.melvodex.techfak.scie.ontology.Node;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.AssociationType;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;
import de.melvodex.techfak.scie.ontology.importer.AbstractImporter;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class NCBIImporter extends AbstractImporter {

    public NCBIImporter(OntologyDatabase db) {
            super(db,"ncbi");
    }
    
    /**
     * Each state knows the tag that enters it and the state it may be entered from; stateTopLevel
     * and stateUnspecified have no tag, so no start tag leads into them by matching.
     */
    private static enum ParserState {
	//     ( tagname      , parent state )
	stateUnspecified(  null,     null),
	stateTopLevel   (  null,     null),
	stateTaxaSet    (  "TaxaSet",stateTopLevel),
	stateTaxon      (  "Taxon",  stateTaxaSet),
	stateOthernames (  "OtherNames", stateTaxon),
	stateOtherName  (  "Name",stateOthernames);
	
        public final String tagname;
        public final ParserState parentState;

        private ParserState(String tagname, ParserState parentState) {
		this.tagname=tagname;
		this.parentState=parentState;
	}	
    }

    /**
     * Keeps the current state plus a stack of enclosing states, one pushed per start tag, so each
     * end tag can restore the state of its parent.
     */
    private class ParserStateStack {
	private final Stack<ParserState> states= new Stack<ParserState>();
	private ParserState currentState=ParserState.stateTopLevel;
	
	public ParserStateStack() {
	}
	
	/**
	 * Moves to the state whose parent is the current state and whose tag matches; any other tag
	 * enters stateUnspecified, so elements nested inside an unrecognized child of Taxon are never
	 * read as taxon fields.
	 */
	public void handleStartElement(final String tagname) {
	    for (ParserState state : ParserState.values()) {
		if (state.parentState==currentState) {
		    if (tagname.equals(state.tagname)) {
			states.push(currentState);
			currentState=state;
			return;
		    }
		}
	    }
	    states.push(currentState);
	    currentState=ParserState.stateUnspecified;
	}
	
	/**
	 * Pops only when the end tag closes the current state or the state is unspecified; with an
	 * empty stack extra end tags are ignored.
	 */
	public void handleEndElement(final String tagname) {
	    if (states.empty()) return;
	    if ((tagname.equals(currentState.tagname))||(currentState==ParserState.stateUnspecified)) {
		currentState = states.pop();
	    }
	}
	
	public ParserState getState() {
	    return currentState;
	}
    }
    
    /**
     * Normalizes each name with the space, reducer and parenthesis patterns, then merges entries
     * whose cleaned text is equal: the first type is kept and later distinct types are appended,
     * e.g. "synonym" then "scientific name" gives "synonym, scientific name". Result order follows
     * the HashMap, not the input.
     */
    public static Collection<NodeName> cleanNodeNames(final Collection<NodeName> names) {
	final Map<String,NodeName> res = new HashMap<String, NodeName>();
	
	for (NodeName nodeName : names) {
	    String name = nodeName.getName();
	    
	    // reduce spaces
	    Matcher m = REDUCE_SPACES.matcher(name);
	    name = m.replaceAll(" ").trim();

	    // clean reduce
	    for (Pattern reducer : CLEAN_REDUCE) {
		m = reducer.matcher(name);
		// A reducer applies only if it matches the whole name; its first group then feeds the next
		// reducer, so the patterns act in list order.
		if (m.matches()) {
		    name = m.group(1);
		}
	    }
	    
	    // clean paranthesis
	    m = CLEAN_PARANTHESIS.matcher(name);
	    name = m.replaceAll("").trim();
	    
	    if (!res.containsKey(name)) {
		res.put(name, new NodeName(name,nodeName.getType()));
	    } else {
		NodeName oldNode = res.get(name);
		String type = oldNode.getType();
		// Substring test, so a type already present in the joined string is not appended again.
		if (!type.contains(nodeName.getType())) {
		    type+=", "+nodeName.getType();
		}
		res.put(name, new NodeName(name,type));
	    }
	    }
	return res.values();
    }

    @Override
    protected void parseXML(OntologyHandle onto, XMLStreamReader parser) throws XMLStreamException {
	ParserStateStack states  = new ParserStateStack();
	int  taxonId=-1;
	int  taxonParentId=-1;
	List<NodeName> taxonNames =new LinkedList<NodeName>();
	int cnt=0;
	
	while (parser.hasNext()) {
	    int eventType = parser.getEventType();
	    String tagName = "";

	    if ((eventType==XMLStreamConstants.START_ELEMENT)||(eventType==XMLStreamConstants.END_ELEMENT))
		tagName=parser.getLocalName();
	    switch(eventType) {
	    case XMLStreamConstants.START_ELEMENT:
		switch(states.getState()) {
		case stateTaxaSet:
		    // Top Level activities
		    if (tagName.equals("Taxon")){
			// A new Taxon clears the id and the gathered names so nothing carries over from the
			// previous taxon.
			taxonId=-1;
			taxonNames.clear();
		    }
		    break;
		case stateTaxon:
		    // in taxon
		    switch(tagName) {
		    case "ScientificName":
			{
			    // getElementText leaves the reader on this element's END_ELEMENT, so the loop end
			    // skips next() and that end tag is handled in the next pass, popping the
			    // unspecified state pushed below.
			    final String name = parser.getElementText();
			    final String type = "scientific name";
			    taxonNames.add(new NodeName(name, type));
			}
			break;
			case "TaxId":
			    try {
				// A non-numeric TaxId gives -1, which makes the closing Taxon skip storing the
				// node.
				taxonId= new Integer(parser.getElementText());
			    } catch (NumberFormatException ex) {
				taxonId=-1;
			    }
			    break;
			case "ParentTaxId":
			    try {
				taxonParentId= new Integer(parser.getElementText());
			    } catch (NumberFormatException ex) {
				taxonParentId=-1;
			    }
			    break;
		    }
		    break;
		case stateOthernames:
		    // in Othernames
		    switch(tagName) {
		    case "GenbankCommonName":
			{
			    final String name = parser.getElementText();
			    final String type = "genbank common name";
			    taxonNames.add(new NodeName(name, type));
			}
			break;
		    case "Synonym":
			{
			    final String name = parser.getElementText();
			    final String type = "synonym";
			    taxonNames.add(new NodeName(name, type));
			}
			break;	
		    case "CommonName":
			{
			    final String name = parser.getElementText();
			    final String type = "general common name";
			    taxonNames.add(new NodeName(name, type));
			}
			break;
		    }
		    break;		    
		}
		// update State
		states.handleStartElement(tagName);
		break;
	    case XMLStreamConstants.END_ELEMENT:
		switch(states.getState()) {
		case stateTaxon:
		    if (tagName.equals("Taxon")) {
			// A taxon is stored only with a non-negative id and at least one name; a parent link
			// is added only for parent ids above zero.
			if ((taxonId>=0) && (taxonNames.size()>0)) {
			    final Node node = new Node(db,onto,taxonId, cleanNodeNames(taxonNames));
			    db.storeNode(node);
			    if (taxonParentId>0) {
				final NodeHandle parentNode = new NodeHandle(onto, taxonParentId);
				node.addAssociationTo(parentNode, AssociationType.IS_A);
			    }
			    cnt++;
			    // Prints progress after every 1000 stored nodes.
			    if ((cnt%1000)==0) System.out.println("Imported "+cnt+" nodes");
			}
		    }
		    break;
		}
		// update State
		states.handleEndElement(tagName);
		break;
	    case XMLStreamConstants.END_DOCUMENT:
		parser.close();
		break;
	    case XMLStreamConstants.SPACE:
		// ignore
		break;
	    case XMLStreamConstants.ENTITY_REFERENCE:
	    case XMLStreamConstants.COMMENT:
	    case XMLStreamConstants.PROCESSING_INSTRUCTION:
	    case XMLStreamConstants.ATTRIBUTE:
	    case XMLStreamConstants.START_DOCUMENT:
	    case XMLStreamConstants.DTD:
	    case XMLStreamConstants.NAMESPACE:
	    case XMLStreamConstants.CHARACTERS:
	    case XMLStreamConstants.ENTITY_DECLARATION:
	case XMLStreamConstants.NOTATION_DECLARATION:
	default:
	    }
	    // The reader is advanced only if no handler moved it already, so events reached by
	    // getElementText are not skipped.
	    if (parser.getEventType()==eventType)
		parser.next();
    }
  }
	

}
