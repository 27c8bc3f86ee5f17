/*
 * Streams an XML document of supplemental records and turns each record that has a pharmacological
 * action list, or the drug qualifier, into an ontology node holding its names and synonyms. One
 * pass over StAX events drives small state flags (idKind, stringKind, isName, isDrug) that decide
 * what the next id or String element means. Data for the current record gathers in taxonId,
 * taxonNames and references. When a record closes, a qualifying one is stored together with one
 * ACTION node per referenced descriptor, each linked by IS_A, and all per-record state is reset.
 */
package de.melvodex.techfak.scie.ontology.importer.mesh;

import de.melvodex.techfak.scie.ontology.Node;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.AssociationType;
import de.melvodex.techfak.scie.ontology.driver.ComparisonMode;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;
import de.melvodex.techfak.scie.ontology.importer.AbstractImporter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class MeshImporter2 extends AbstractImporter {
    
    /**
     * Local element names compared against getLocalName(); DRUG is instead compared with the text
     * of a qualifier element.
     */
    private static String ENTRY = "SupplementalRecord";
    private static String ID = "SupplementalRecordUI";
    private static String REF_ID = "DescriptorUI";
    private static String NAME = "SupplementalRecordName";
    private static String CHEMICAL = "CASN1Name";
    private static String PHARMA = "PharmacologicalActionList";
    private static String STRING = "String";
    private static String SYNONYM = "TermList";
    private static String QUAL = "QualifierUI";
    private static String DRUG = "Q000008";
    
    /**
     * Tells what the next ID or DescriptorUI element belongs to: the record itself or an entry in
     * its action list.
     */
    private enum IdKind {
        
        undefined, entryId, pharmaRefId
    }
    
    /**
     * Tells how the text of the next String element is stored: as the record name, as a synonym,
     * or as an action reference.
     */
    private enum StringKind {
        
        undefined, entryName, synonymName, refName
    }
    
    public MeshImporter2(OntologyDatabase db) {
        // Hands the database and the fixed name "drug2" to the base importer.
        super(db, "drug2");
    }
    
    @Override
    protected void parseXML(OntologyHandle onto, XMLStreamReader srt) throws XMLStreamException {
        IdKind idKind = IdKind.undefined;
        StringKind stringKind = StringKind.undefined;
        boolean isDrug = false;
        boolean isName = false;
        int taxonId = -1;
        int refID = -1;
        
        int imported = 0;
        int parsed = 0;
        List<NodeName> taxonNames = new LinkedList<NodeName>();
        HashMap<Integer, String> references = new HashMap<Integer, String>();
        
        // The current event is handled first and the reader only advances at the bottom of the
        // loop. getElementText leaves the reader on that element's end tag, so the switch never
        // sees END_ELEMENT for elements whose text was read.
        while (srt.hasNext()) {
            int event = srt.getEventType();
            switch (event) {
                case XMLStreamConstants.START_ELEMENT:
                    if (srt.getLocalName().equals(ENTRY)) {
                        idKind = IdKind.entryId;
                        // isName holds only until the first SupplementalRecordName closes, so any
                        // later name element in the same record is not taken as the entry name.
                        isName = true;
                    } else if (srt.getLocalName().equals(PHARMA)) {
                        idKind = IdKind.pharmaRefId;
                        stringKind = StringKind.refName;
                        isDrug = true;
                    } else if (srt.getLocalName().equals(ID) || srt.getLocalName().equals(REF_ID)) {
                        // While idKind is undefined no case matches and the text is left unread,
                        // so id elements outside the record header and the action list are
                        // skipped.
                        switch (idKind) {
                            case entryId:
                                String id = srt.getElementText().trim();
                                // The first character is dropped and the rest is parsed, e.g.
                                // "C012345" gives 12345. A remainder that is not a number throws
                                // NumberFormatException out of parseXML.
                                taxonId = Integer.parseInt(id.substring(1));
                                idKind = IdKind.undefined;
                                break;
                            case pharmaRefId:
                                id = srt.getElementText().trim();
                                // a referred descriptor (D...) gets a negative id, apart from the supplemental records (C...)
                                refID = -Integer.parseInt(id.substring(1));
                                break;
                        }
                    } else if (srt.getLocalName().equals(NAME)) {
                        if (isName) {
                            stringKind = StringKind.entryName;
                        }
                    } else if (srt.getLocalName().equals(SYNONYM)) {
                        stringKind = StringKind.synonymName;
                    } else if (srt.getLocalName().equals(STRING)) {
                        switch (stringKind) {
                            case entryName:
                                taxonNames.add(new NodeName(srt.getElementText(), "NAME"));
                                break;
                            case synonymName:
                                taxonNames.add(new NodeName(srt.getElementText(), "SYNONYM"));
                                break;
                            case refName:
                                // Each action is keyed by its descriptor id, so a descriptor
                                // listed twice keeps only its last text.
                                references.put(refID, srt.getElementText());
                                refID = -1;
                                break;
                        }
                    } else if (srt.getLocalName().equals(QUAL)) {
                        // Exact comparison of the untrimmed text, so the qualifier counts only
                        // when its text is DRUG with nothing around it.
                        if (srt.getElementText().equals(DRUG)) {
                            isDrug = true;
                        }
                    }
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    if (srt.getLocalName().equals(ENTRY)) {
                        idKind = IdKind.undefined;
                        if (isDrug) {
                            // Records without a parsed id or without any name are not stored.
                            if (taxonId >= 0 && taxonNames.size() > 0) {
                                Node node = new Node(db, onto, taxonId, taxonNames);
                                db.storeNode(node);
                                for (Map.Entry<Integer, String> entry : references.entrySet()) {
                                    Integer key = entry.getKey();
                                    String value = entry.getValue();
                                    Node ref = new Node(db, onto, key, new NodeName(value, "ACTION", ComparisonMode.NONE));
                                    db.storeNode(ref);
                                    node.addAssociationFrom(ref, AssociationType.IS_A);
                                }
                            }
                            imported++;
                        }
                        parsed++;
                        // Resets every per-record value, so data from one record cannot leak into
                        // the next.
                        taxonId = -1;
                        taxonNames.clear();
                        references.clear();
                        isDrug = false;
                        // Prints progress after every thousand parsed records, drugs or not.
                        if (parsed % 1000 == 0) {
                            System.out.println(parsed + " items parsed, " + imported + " Drugs imported");
                        }
                    } else if (srt.getLocalName().equals(PHARMA)) {
                        idKind = IdKind.undefined;
                        stringKind = StringKind.undefined;
                    } else if (srt.getLocalName().equals(NAME)) {
                        stringKind = StringKind.undefined;
                        isName = false;
                    } else if (srt.getLocalName().equals(SYNONYM)) {
                        stringKind = StringKind.undefined;
                    }
                    break;
                case XMLStreamConstants.END_DOCUMENT:
                    // Closes the reader at the end of the document.
                    srt.close();
                    break;
            }
            srt.next();
        }
        
    }
}
