/*
 * Command-line entry point that checks the arguments, initializes the database singleton from the
 * config file, opens the ontology database, picks an importer by the type argument and runs its
 * import of the input file. The database is opened in try-with-resources, so it is closed after
 * the import and also when an unknown type returns early.
 */
package de.melvodex.techfak.scie.ontology.importer;

import de.melvodex.techfak.scie.db.DatabaseSingleton;
import de.melvodex.techfak.scie.ontology.OntologyDatabase;
import de.melvodex.techfak.scie.ontology.importer.drug_bank.DrugBankImporter;
import de.melvodex.techfak.scie.ontology.importer.mesh.MeshImporter;
import de.melvodex.techfak.scie.ontology.importer.mesh.MeshImporter2;
import de.melvodex.techfak.scie.ontology.importer.ncbi.NCBIImporter;
import de.melvodex.techfak.scie.ontology.importer.small.SmallImporter;

import java.io.File;

public class XMLImporter {

    private static final String usage
            = "Usage: XMLImporter <type> <config> <input> [override]\n"
            + "Where <type> is the type of XMLImporter[ncbi|drugbank|small] <config> refers to the config.xml that should be used, <input> to the taxonomy input file. "
            + "If \"override\" is specified as a fourth parameter, the existing ontology will be ereased and replaced, otherwise the program will abort if the ontology already exists.";

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Exactly three or four arguments are accepted; any other count prints the usage text.
        if (args.length != 3 && args.length != 4) {
            System.out.println(usage);
            return;
        }
        DatabaseSingleton.initialize(args[1]);
        File sourceFile = new File(args[2]);
        if (!sourceFile.exists()) {
            System.out.println("Given file does not exist. Aborting");
            return;
        }
        try (OntologyDatabase db = DatabaseSingleton.getInstance().getOntologyDatabase()) {
            AbstractImporter importer;
            switch (args[0]) {
                case "ncbi":
                    importer = new NCBIImporter(db);
                    break;
                case "drugbank":
                    importer = new DrugBankImporter(db);
                    break;
                case "small":
                    // The ontology name is the file name with every ".xml" removed, for example
                    // plants.xml gives plants.
                    String ontoName = sourceFile.getName().replace(".xml", "");
                    importer = new SmallImporter(db, ontoName);
                    break;
                case "mesh":
                    importer = new MeshImporter(db);
                    break;
                case "mesh2":
                    importer = new MeshImporter2(db);
                    break;
                default:
                    System.out.println(usage);
                    return;
            }
            // Override is set only when the fourth argument is exactly "override". Without it,
            // importOntology skips the import if the stored ontology is newer than the file.
            boolean override = (args.length == 4 && args[3].equals("override"));

            System.out.println(
                    "Starting import of " + importer.ontologyName
                    + " database from " + args[2]);
            importer.importOntology(sourceFile, override);
            System.out.println("Done.");
        }
    }
}
