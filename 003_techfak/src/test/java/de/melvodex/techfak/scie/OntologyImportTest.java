/*
 * Tests the ontology importers and then Main with ontologies in place, using the sample files in
 * example/. Some tests call XMLImporter.main inside this JVM against the memory database and then
 * read nodes back through the DatabaseSingleton driver. Others copy a MySQL or PostgreSQL config
 * into a temporary working directory, run FolderImporter, XMLImporter and Main as child processes
 * through MainTest.run, and check the XCAS or query the tables over JDBC. These need database
 * servers on localhost with a test database and user root with an empty password. trendNames reads
 * stored names straight from PostgreSQL.
 */
package de.melvodex.techfak.scie;

import static de.melvodex.techfak.scie.MainTest.read;
import static de.melvodex.techfak.scie.MainTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvodex.techfak.isy.lppba.descriptors.Drug;
import de.melvodex.techfak.isy.lppba.descriptors.Judgement;
import de.melvodex.techfak.isy.lppba.descriptors.LabGroup;
import de.melvodex.techfak.isy.lppba.descriptors.Organism;
import de.melvodex.techfak.isy.lppba.descriptors.Result;
import de.melvodex.techfak.isy.lppba.descriptors.Significance;
import de.melvodex.techfak.isy.lppba.descriptors.Treatment;
import de.melvodex.techfak.isy.lppba.descriptors.Trend;
import de.melvodex.techfak.scie.configuration.ValidityException;
import de.melvodex.techfak.scie.db.DatabaseSingleton;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.dictionary_name_finder.DictionaryNameFinder;
import de.melvodex.techfak.scie.ontology.driver.NodeDescriptor;
import de.melvodex.techfak.scie.ontology.driver.NodeHandle;
import de.melvodex.techfak.scie.ontology.driver.NodeName;
import de.melvodex.techfak.scie.ontology.driver.OntologyDatabaseDriver;
import de.melvodex.techfak.scie.ontology.importer.FolderImporter;
import de.melvodex.techfak.scie.ontology.importer.XMLImporter;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The importers and Main on the databases that config.xml selects; uses the files in example/. */
public class OntologyImportTest {

    /**
     * Made absolute because child processes run with the temporary folder as their working
     * directory.
     */
    static final File EXAMPLE = new File("example").getAbsoluteFile();

    @TempDir
    File dir;

    /** Imports in this JVM into the memory database and returns the names of one node. */
    List<String> importIntoMemory(String type, String file, String ontology, int id) throws Exception {
        File config = new File(dir, "memory.xml");
        // A minimal config that selects the memory database.
        Files.writeString(config.toPath(), "<configuration><db><type>memory</type></db></configuration>");
        // The arguments are import type, config file and source file. The import runs in this JVM,
        // so the DatabaseSingleton read next holds the imported data.
        XMLImporter.main(new String[]{type, config.getPath(), new File(EXAMPLE, file).getPath()});
        OntologyDatabaseDriver driver = DatabaseSingleton.getInstance().getOntologyDatabaseDriver();
        // A node is addressed by its ontology and its numeric id. The ontology is looked up by
        // name, here with false as the second argument.
        NodeDescriptor node = driver.getNode(new NodeHandle(driver.getOntology(ontology, false), id));
        List<String> names = new ArrayList<>();
        for (NodeName name : node.getNames()) {
            names.add(name.getName());
        }
        return names;
    }

    @Test
    void importsEachTypeIntoMemory() throws Exception {
        // Each call is an import type, a source file in example/, the target ontology name and the
        // id of the node whose names are returned.
        assertTrue(importIntoMemory("ncbi", "ncbi.xml", "ncbi", 10116).contains("rats"));
        assertTrue(importIntoMemory("drugbank", "drugbank.xml", "drug", 959).contains("Methylprednisolone"));
        assertEquals(List.of("improvement", "improved"),
                importIntoMemory("small", "ontologies/Trend.xml", "Trend", 1));
        assertTrue(importIntoMemory("mesh", "mesh.xml", "drug", 8775).contains("Medrol"));
        assertEquals(List.of("Anti-Inflammatory Agents"), importIntoMemory("mesh", "mesh.xml", "drug", 893));
        // mesh2 stores this descriptor under a negative id, while the positive 893 is used below
        // for a supplemental record.
        assertEquals(List.of("Anti-Inflammatory Agents"), importIntoMemory("mesh2", "mesh2.xml", "drug2", -893));
        // a supplemental record whose number is that of a referred descriptor
        assertEquals(List.of("methylprednisolone acetate"), importIntoMemory("mesh2", "mesh2.xml", "drug2", 893));
    }

    @Test
    void findsAStrictNameWithoutTheWordAfterIt() throws Exception {
        File cytokine = new File(dir, "Cytokine.xml");
        // The name has mode strict. Text[6,10) is "IL-6", and it is directly followed by " 6".
        Files.writeString(cytokine.toPath(), "<ontology><node id=\"1\"><name mode=\"strict\">IL-6</name></node></ontology>");
        File config = new File(dir, "memory.xml");
        Files.writeString(config.toPath(), "<configuration><db><type>memory</type></db></configuration>");
        XMLImporter.main(new String[]{"small", config.getPath(), cytokine.getPath()});
        String text = "Serum IL-6 6 h after injury";
        OntologyDatabase db = new OntologyDatabase(DatabaseSingleton.getInstance().getOntologyDatabaseDriver());
        // The finder searches the text against the names in the memory database that was just
        // imported.
        DictionaryNameFinder finder = new DictionaryNameFinder(db, text, 0.5, null);
        finder.processDocumentText();
        // The matches are turned back into text through their offsets. Only "IL-6" is expected,
        // without the following number.
        assertEquals(List.of("IL-6"), finder.calculateMatches().stream().map(m -> text.substring(m.getBegin(), m.getEnd())).toList());
    }

    @Test
    void rejectsUnknownDatabaseType() throws Exception {
        File config = new File(dir, "config.xml");
        Files.writeString(config.toPath(), "<configuration><db><type>oracle</type></db></configuration>");
        String[] args = {"small", config.getPath(), new File(EXAMPLE, "ontologies/Trend.xml").getPath()};
        // XMLImporter.main wraps the config error. The RuntimeException's cause must be a
        // ValidityException for the unknown type oracle.
        assertInstanceOf(ValidityException.class, assertThrows(RuntimeException.class, () -> XMLImporter.main(args)).getCause());
    }

    @ParameterizedTest
    @ValueSource(strings = {"mysql", "postgresql"})
    void mainAnnotatesWithImportedOntologies(String db) throws Exception {
        // The config lands as config.xml in the working directory of every child process below,
        // and only the XMLImporter runs name it explicitly.
        Files.copy(new File(EXAMPLE, "config-" + db + ".xml").toPath(), new File(dir, "config.xml").toPath());
        // The ontologies folder is imported first, then the NCBI and DrugBank samples, and then
        // Main annotates the sample PDF.
        run(dir, 0, FolderImporter.class, new File(EXAMPLE, "ontologies").getPath());
        run(dir, 0, XMLImporter.class, "ncbi", "config.xml", new File(EXAMPLE, "ncbi.xml").getPath());
        run(dir, 0, XMLImporter.class, "drugbank", "config.xml", new File(EXAMPLE, "drugbank.xml").getPath());
        run(dir, 0, Main.class, new File(EXAMPLE, "rats.pdf").getPath(), "out");

        JCas jcas = read(new File(dir, "out/rats.xml"));
        // These annotations need ontology entries, unlike the memory-database run in MainTest.
        assertTrue(JCasUtil.select(jcas, Organism.class).stream().anyMatch(o -> o.getCoveredText().equals("rats")));
        assertEquals("methylprednisolone", JCasUtil.selectSingle(jcas, Drug.class).getCoveredText());
        assertTrue(JCasUtil.select(jcas, Trend.class).stream().anyMatch(t -> t.getNormalizedName().equals("improvement")));
        assertTrue(JCasUtil.selectSingle(jcas, Significance.class).getIsSignificant());
        assertTrue(JCasUtil.select(jcas, Judgement.class).stream().anyMatch(Judgement::getIsPositiv));
        Treatment treatment = JCasUtil.selectSingle(jcas, Treatment.class);
        assertEquals("5 mg/kg", treatment.getDose().getCoveredText());
        assertFalse(JCasUtil.select(jcas, LabGroup.class).isEmpty());
        assertFalse(JCasUtil.select(jcas, Result.class).isEmpty());
        // abbreviations of one and of two tokens, before and after their long form, and where they recur
        File abbreviations = MainTest.pdf(new File(dir, "abbr.pdf"), new String[]{"Methods",
                "Rats received (MP) methylprednisolone or methylprednisolone (M PS).", "Later MP and M PS were given."});
        run(dir, 0, Main.class, abbreviations.getPath(), "out");
        // Drug annotations are listed in text order, which covers the short form before and after
        // the long form and the later reuses of both.
        assertEquals(List.of("MP", "methylprednisolone", "methylprednisolone", "M PS", "MP", "M PS"), JCasUtil
                .select(read(new File(dir, "out/abbr.xml")), Drug.class).stream().map(Drug::getCoveredText).toList());

        if (db.equals("mysql")) {
            // a second, empty database beside test, which now holds the tables, gets tables and rows of its own
            try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "")) {
                c.createStatement().executeUpdate("DROP DATABASE IF EXISTS scie2");
                c.createStatement().executeUpdate("CREATE DATABASE scie2");
            }
            File config = new File(dir, "config.xml");
            // Points the config's database name from test to scie2.
            Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(">test<", ">scie2<"));
            run(dir, 0, XMLImporter.class, "ncbi", "config.xml", new File(EXAMPLE, "ncbi.xml").getPath());
            try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/scie2", "root", "");
                 ResultSet rs = c.createStatement().executeQuery("SELECT o.name, COUNT(*) FROM ontology_node_names n "
                         + "JOIN ontology_ids o ON n.oid = o.id GROUP BY o.name")) {
                assertTrue(rs.next());
                assertEquals("ncbi", rs.getString(1));
                assertTrue(rs.getInt(2) > 0);
                assertFalse(rs.next());
            }
        }
    }

    @Test
    void replacesAnExistingOntologyOnlyWithOverride() throws Exception {
        Files.copy(new File(EXAMPLE, "config-postgresql.xml").toPath(), new File(dir, "config.xml").toPath());
        File trend = new File(dir, "Trend.xml");
        // A one-node Trend ontology is stored first with the name improvement.
        Files.writeString(trend.toPath(), "<ontology><node id=\"1\"><name>improvement</name></node></ontology>");
        run(dir, 0, XMLImporter.class, "small", "config.xml", trend.getPath());
        Files.writeString(trend.toPath(), "<ontology><node id=\"1\"><name>decrease</name></node></ontology>");
        // The rewritten file is dated an hour back, so the second import reports it as up to date
        // and leaves improvement stored.
        trend.setLastModified(System.currentTimeMillis() - 3600_000);
        assertTrue(run(dir, 0, XMLImporter.class, "small", "config.xml", trend.getPath()).contains("is up to date"));
        assertEquals(List.of("improvement"), trendNames());
        // The trailing override argument makes the import replace the stored ontology even though
        // the file is older.
        run(dir, 0, XMLImporter.class, "small", "config.xml", trend.getPath(), "override");
        assertEquals(List.of("decrease"), trendNames());
    }

    static List<String> trendNames() throws Exception {
        List<String> names = new ArrayList<>();
        // Reads the names of the Trend ontology from the PostgreSQL test database that the configs
        // import into.
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "root", "");
             ResultSet rs = c.createStatement().executeQuery("SELECT n.name FROM ontology_node_names n "
                     + "JOIN ontology_ids o ON n.oid = o.id WHERE o.name = 'Trend'")) {
            while (rs.next()) {
                names.add(rs.getString(1));
            }
        }
        return names;
    }
}
