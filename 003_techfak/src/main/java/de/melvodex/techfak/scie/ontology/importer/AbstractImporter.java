package de.melvodex.techfak.scie.ontology.importer;

import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.driver.OntologyHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.regex.Pattern;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/** Base class for all Ontology importers.*/
public abstract class AbstractImporter
{

    protected final OntologyDatabase db;
    /**
     * Used for the existence check and as the name of the new ontology. XMLImporter also prints
     * it.
     */
    protected final String ontologyName;

    /** Constructs an importer that generates an ontology with the name
     * ontologyName into the given db.
     * @param db Database to import the Ontology into.
     * @param ontologyName A unique name; used to indentify the ontology in
     *        db.
     */
    public AbstractImporter(OntologyDatabase db, String ontologyName)
    {
        this.db = db;
        this.ontologyName = ontologyName;
    }

    /**
     * Parses the xml Data.
     * @param ontology
     * @param parser
     * @throws XMLStreamException
     */
    protected abstract void parseXML(OntologyHandle ontology,
            XMLStreamReader parser) throws XMLStreamException;


    /** Sets up the ontology, and starts parsing the xmlFile. Should not be
     * extended by derived Classes, extending parseXML(XMLStreamReader),
     * instead.
     * @param xmlFile The XML Taxonomy to import.
     * @param override If there is an ontology with the same name, it will be
     * overridden otherwise the old ontology will not be touched.
     */
    public void importOntology(File xmlFile, boolean override)
    {
        // An existing ontology is skipped only when override is off and its stored date is
        // strictly after the file's modification time. Equal or older dates trigger a reimport.
        if (db.queryOntologyExists(ontologyName) && !override)
        {
            Date ontoDate = db.getOntologyModificationDate(
                    db.getOntology(ontologyName));

            // lastModified is 0 when the time cannot be read. That gives the epoch, so any
            // existing ontology then counts as up to date.
            Date fileDate = new Date(xmlFile.lastModified());

            if (ontoDate.after(fileDate))
            {
                System.out.println(
                        "The ontology " + ontologyName + " exists " +
                        "and is up to date (File date: " + fileDate + " " +
                        "OntologyDate:" + ontoDate + "). Add \"override\" as " +
                        "an parameter if you want to override the existing " +
                        "ontology."
                );
                return;
            }
        }

        try
        {
            FileInputStream in = new FileInputStream(xmlFile);

            // Create new empty Ontology
            OntologyHandle onto = db.getEmptyOntology(ontologyName);

            // Set up XML Parser
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // Disable DTD support
            factory.setProperty("javax.xml.stream.supportDTD", Boolean.FALSE);

            XMLStreamReader parser = factory.createXMLStreamReader(in);

            // Parsing fills the handle obtained just above. The subclass alone decides what goes
            // into it.
            parseXML(onto, parser);
        }
        catch (FileNotFoundException ex)
        {
            // A missing file is only reported, so a caller looping over several files continues
            // with the next.
            System.err.println(
                    "The given file \"" + xmlFile.getPath() + "\" "
                            + "was not found. Skipping.");
        }
        catch (XMLStreamException ex)
        {
            // Parse errors are rethrown unchecked with the original exception as the cause.
            throw new RuntimeException("Error while reading File.", ex);
        }
    }

    /** Patterns with at least one group.
     * Used to reduce the term-names to the bare minimum.
     */
    protected static final Pattern[] CLEAN_REDUCE = new Pattern[]{
        Pattern.compile("(.*)(sp|cf|aff)\\..*$"),
        Pattern.compile("(.*) in .*, [1-9][0-9][0-9][0-9]$"),
        Pattern.compile("(.*) [^\\s]+ & [^\\s]+, [1-9][0-9][0-9][0-9]$"),
        Pattern.compile("(.*) [^\\s]+, [1-9][0-9][0-9][0-9]$"),
    };

    /** Pattern with at least one match group.*/
    protected static final Pattern REDUCE_SPACES = Pattern.compile(
            "(^\\s+|\\s+$|\\s\\s+)");

    /** Pattern for  matching brackets with text.*/
    protected static final Pattern CLEAN_PARANTHESIS = Pattern.compile(
            "(\\(.*\\)| '.*'| \".*\")");

}
