/*
 * Imports every .xml file directly inside one folder as a small ontology. It calls
 * XMLImporter.main once per file, using the fixed config path ./config.xml. A second command-line
 * argument of any value switches every import to override mode.
 */
package de.melvodex.techfak.scie.ontology.importer;

import java.io.File;

public class FolderImporter
{

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
        try
        {
            // A missing folder path throws here, so the catch block prints the usage text.
            if (args.length < 1)
            {
                throw new RuntimeException();
            }

            String[] argsOverride = new String[]{"small", "./config.xml", "", "override"};
            String[] argsNOverride = new String[]{"small", "./config.xml", ""};
            String[] argsI;
            if (args.length > 1)
            {
                // Only the presence of a second argument counts; its value is never read.
                argsI = argsOverride;
            }
            else
            {
                argsI = argsNOverride;
            }

            File folder = new File(args[0]);
            if (!folder.exists() || !folder.isDirectory())
            {
                throw new RuntimeException();
            }
            System.out.println("Importing Folder: " + folder.getAbsolutePath());

            for(File onto: folder.listFiles())
            {
                String childPath;
                if(onto.isFile() && (childPath = onto.getAbsolutePath()).endsWith(".xml"))
                {
                    // The same array is reused, so slot 2 is overwritten with each file path
                    // before the synchronous call.
                    argsI[2] = childPath;
                    System.out.println("importing: " + childPath);
                    XMLImporter.main(argsI);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("Usage: FolderImporter <path> \n"
                    + "<path> is the path to a Folder, that contains *.xml that "
                    + "should be imported into db as small ontologie");
        }
    }

}
