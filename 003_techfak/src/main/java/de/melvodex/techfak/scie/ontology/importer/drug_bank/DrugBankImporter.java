/*
 * Streams a drug XML document with StAX and turns each outermost drug element into one stored
 * Node. Element starts add to a shared name list and set an id as they appear. The end tag of the
 * outermost drug, found with a depth counter, stores the node if it has an id and at least one
 * name, then resets that state for the next drug. Elements read with getElementText are consumed
 * through their end tag, so their END_ELEMENT events never reach the switch.
 */
package de.melvodex.techfak.scie.ontology.importer.drug_bank;

import de.melvodex.techfak.scie.ontology.Node;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.ComparisonMode;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;
import de.melvodex.techfak.scie.ontology.importer.AbstractImporter;

import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class DrugBankImporter extends AbstractImporter {

    public DrugBankImporter(OntologyDatabase db) {
        super(db, "drug");
    }

    @Override
    protected void parseXML(OntologyHandle onto, XMLStreamReader srt) throws XMLStreamException {
        // True from a drug start until the first name element after it is read, so only that first
        // name becomes the common name. Nested drug starts set it again, and their names join the
        // same list.
        boolean nameOfDrug = false;
        // Set by a kind element whose text is "Molecular Formula" and cleared at the end of the
        // enclosing property, so only value elements in that property are read as formulas.
        boolean propertyKindFormula = false;
        int imported = 0;
        // Depth of open drug elements; a node is built only when it drops back to 0.
        int drugOpend = 0;
        // -1 means no usable id yet; only the first drugbank-id that parses is kept.
        int taxonId = -1;
        String name;
        String type;
        List<NodeName> taxonNames = new LinkedList<>();

        while (srt.hasNext()) {
            int eventId = srt.getEventType();
            switch (eventId) {
                case XMLStreamConstants.START_ELEMENT:
                    if (srt.getLocalName().equals("name")) {
                        if (nameOfDrug) {
                            name = srt.getElementText();
                            type = "common name";
                            taxonNames.add(new NodeName(name, type, true));
                            nameOfDrug = false;
                        }
                    } else if (srt.getLocalName().equals("brand")) {
                    } else if (srt.getLocalName().equals("synonym")) {
                        type = "synonym";
                        name = srt.getElementText();
                        // Synonyms over 255 characters are printed with the current id and dropped
                        // instead of stored.
                        if (name.length() > 255) {
                            System.out.println("Synonym to long(Id:" + taxonId + "):\n" + name);
                        } else {
                            taxonNames.add(new NodeName(name, type));
                        }
                    } else if (srt.getLocalName().equals("drug")) {
                        nameOfDrug = true;
                        drugOpend++;
                    } else if (srt.getLocalName().equals("kind")) {
                        if (srt.getElementText().equals("Molecular Formula")) {
                            propertyKindFormula = true;
                        }
                    } else if (srt.getLocalName().equals("value") && propertyKindFormula) {
                        name = srt.getElementText();
                        type = "Molecular Formula";
                        taxonNames.add(new NodeName(name, type, ComparisonMode.CLEAN));
                    } else if (srt.getLocalName().equals("drugbank-id") && taxonId < 0) {
                        String id = srt.getElementText();
                        try {
                            // Drops the first two characters and parses the rest, e.g. "ab0042"
                            // gives 42. A non-numeric rest leaves -1, so a later drugbank-id is
                            // tried.
                            taxonId = new Integer(id.substring(2));
                        } catch (NumberFormatException ex) {
                            taxonId = -1;
                        }
                    }
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    if (srt.getLocalName().equals("drug")) {
                        nameOfDrug = false;
                        drugOpend--;
                        if (drugOpend == 0) {
                            // Drugs with no parsed id or no names are not stored but still count
                            // toward imported.
                            if (taxonId >= 0 && taxonNames.size() > 0) {
                                Node node = new Node(db, onto, taxonId, taxonNames);
                                db.storeNode(node);
                            }
                            // Resetting here keeps one drug's id and names out of the next.
                            taxonId = -1;
                            taxonNames.clear();
                            imported++;
                            if (imported % 1000 == 0) {
                                System.out.println(imported + " Drugs imported");
                            }
                        }
                    } else if (srt.getLocalName().equals("property")) {
                        propertyKindFormula = false;
                    }
                    break;
                case XMLStreamConstants.END_DOCUMENT:
                    srt.close();
                    break;
            }
            // Advances after every event, including after getElementText has already moved the
            // reader to that element's end tag.
            srt.next();
        }

    }
}
