/*
 * Command-line entry point that turns one PDF, or every PDF directly inside a directory, into an
 * XCAS file of annotations. main parses an optional leading force flag, the input path and an
 * optional output folder, then hands the PDF list to annotate. annotate builds the annotator
 * pipeline once and initializes the database. For each PDF it imports the text into a fresh JCas,
 * resets the per-document annotation counter and words cache, runs the pipeline and writes
 * <name>.xml. A failure on one file is reported and the loop moves on to the next.
 */
package de.melvodex.techfak.scie;

import de.melvodex.techfak.scie.analysis.AnalysisAnnotator;
import de.melvodex.techfak.scie.annotators.AnnotationCounter;
import de.melvodex.techfak.scie.annotators.abbreviation.AbbreviationAnnotator;
import de.melvodex.techfak.scie.annotators.animal.ExactAgeAnnotator;
import de.melvodex.techfak.scie.annotators.animal.LabGroupAnnotator;
import de.melvodex.techfak.scie.annotators.animal.WeightAnnotator;
import de.melvodex.techfak.scie.annotators.injury.InjuryAnnotator;
import de.melvodex.techfak.scie.annotators.injury.VertebralPositionAnnotator;
import de.melvodex.techfak.scie.annotators.injury.VertebralPositionRangeAnnotator;
import de.melvodex.techfak.scie.annotators.ontology.OntologyAnnotator;
import de.melvodex.techfak.scie.annotators.quantities.DurationAnnotator;
import de.melvodex.techfak.scie.annotators.quantities.InexactQuantityAnnotator;
import de.melvodex.techfak.scie.annotators.quantities.NumberAnnotator;
import de.melvodex.techfak.scie.annotators.quantities.RangeAnnotator;
import de.melvodex.techfak.scie.annotators.quantities.TimeAnnotator;
import de.melvodex.techfak.scie.annotators.quantities.WordNumberAnnotator;
import de.melvodex.techfak.scie.annotators.result.JudgementAnnotator;
import de.melvodex.techfak.scie.annotators.result.PValueAnnotator;
import de.melvodex.techfak.scie.annotators.result.ResultAnnotator;
import de.melvodex.techfak.scie.annotators.structure.HeaderAnnotator;
import de.melvodex.techfak.scie.annotators.structure.SectionAnnotator;
import de.melvodex.techfak.scie.annotators.structure.StanfordTokenizer;
import de.melvodex.techfak.scie.annotators.treatment.DoseAnnotator;
import de.melvodex.techfak.scie.annotators.treatment.TreatmentAnnotator;
import de.melvodex.techfak.scie.db.DatabaseSingleton;
import de.melvodex.techfak.scie.document_import.DocumentImporter;
import de.melvodex.techfak.scie.document_import.PDFStructuredTextExtractorWrapper;
import de.melvodex.techfak.scie.ontology.DictionaryAlgorithms;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.uima.UIMAException;
import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.fit.util.CasIOUtil;
import org.apache.uima.jcas.JCas;

public class Main {

    public static final String PROJECT_NAME = "SCIE";

    /**
     * Type system handed to JCasFactory.createJCas for every document, so each document gets its
     * own JCas built from it.
     */
    public static final String TYPESYSTEM =
            "src/main/resources/de/melvodex/techfak/isy/lppba/descriptors/LPPBATypeSystem";


    /**
     * Passed to DatabaseSingleton.initialize once, before the first document is imported.
     */
    public static final String DATABASE_CONFIG_FILE = "config.xml";

    /**
     * Accepts [--force|-f] <input_path> [output_path]. A bad input or output path ends the run
     * with an UnsupportedOperationException before any file is processed, while per-file errors
     * are handled inside annotate.
     */
    public static void main(String[] args) {
        // The length check comes first, so an empty argument array shows the help instead of
        // indexing args[0].
        if ((args.length < 1) || (args[0].equals("--help")) || (args[0].equals("-h"))) {
            printHelp();
            return;
        }

        int i = 0;
        // i points at the next unread argument. The force flag is only recognised in the first
        // position, so in "paper.pdf -f" the string "-f" becomes the output folder.
        boolean force = args[i].equals("--force") || args[i].equals("-f");
        if (force) { i++; }

        // With only the flag given, e.g. args {"-f"}, i is 1 and the length is 1, so no input path
        // is left and the run aborts.
        if (args.length < i + 1) {
            throw new UnsupportedOperationException("Expected an input path as " + i + ". argument!");
        }

        File input = new File(args[i++]);
        PDFFilter filter = new PDFFilter();

        File[] pdfs;
        // A single file is accepted only if PDFFilter accepts its name.
        if (input.isFile()) {
            if (filter.accept(input)) {
                pdfs = new File[]{input};
            } else {
                throw new UnsupportedOperationException(
                        "The given file is no PDF: " + input.getAbsolutePath());
            }
        } else {
            // listFiles returns null when the path is not a readable directory, so a path that
            // does not exist also ends here; subdirectories are not searched.
            pdfs = input.listFiles(filter);
            if ((pdfs == null) || (pdfs.length == 0)) {
                throw new UnsupportedOperationException(
                        "The given directory contained no PDFs: " +
                        input.getAbsolutePath());
            }
        }

        File outputFolder;
        // The output folder is optional and defaults to the current working directory.
        if (args.length < i + 1) {
            outputFolder = new File(".");
            System.out.println(
                    "No output directory was given. Using " +
                    outputFolder.getAbsolutePath() + " per default.");
        } else {
            outputFolder = new File(args[i++]);
            if (outputFolder.exists() && !outputFolder.isDirectory()) {
                throw new UnsupportedOperationException(
                        "The given output path is no directory: " +
                        outputFolder.getAbsolutePath());
            }
            // mkdirs also creates any missing parent directories of the output path.
            if (!outputFolder.exists()) {
                outputFolder.mkdirs();
                System.out.println("Creating directory: " +
                                   outputFolder.getAbsolutePath());
            }
        }

        annotate(pdfs, outputFolder, force);

        // Exits with status 0 even when some files failed, since annotate catches per-file
        // exceptions.
        System.exit(0);
    }

    /**
     * Selects input files by name alone: the case-insensitive ".pdf" suffix is the only test.
     */
    private static final class PDFFilter implements FileFilter{
        @Override
        public boolean accept(File file) {
            return file.getName().toLowerCase().endsWith(".pdf");
        }
    }

    /**
     * Prints the program title and command-line usage to standard output; main calls it for no
     * arguments, --help or -h.
     */
    private static void printHelp() {
        System.out.println("SCIE -- Spinal Cord Injury Ontology Extraction");
        System.out.println("Copyright (C) 2013, 2014\n");
        System.out.println("Alex Sample, Jo Example, Sam Placeholder, Kim Demo");
        System.out.println("");
        System.out.println("Command Line Usage:");
        System.out.println("java -jar SCIE.jar [--force|-f] <input_path> [output_path]");
        System.out.println("where <input_path> either leads to a single PDF file " +
                           "or to a directory containing PDF files");
        System.out.println("Additionally you may set the 'force' flag such that an " +
                           "output file that is already present is overriden.");
        System.out.println("Additionally you may specify an output folder where the " +
                           "output is stored. Per default the current working directory " +
                           "is used.");
        System.out.println("");
        System.out.println("The program will annotate the given PDF files and create an " +
                           "XCAS file containing annotations for each one.");
    }

    /**
     * Processes the PDFs in array order with one shared pipeline. A UIMAException or IOException
     * from a file is reported on standard error and that file is skipped, while other exceptions
     * leave the method.
     */
    private static void annotate(File[] pdfs, File outputFolder, boolean force) {
        // Set up the annotation pipeline
        AnnotatorPipeline pipeline = setUpPipeline();

        // Initialize the database
        DatabaseSingleton.initialize(DATABASE_CONFIG_FILE);

        // Go over every pdf
        for (File pdf : pdfs) {
            System.out.println("Processing file " + pdf.getAbsolutePath());
            try {

                // Before doing anything, check if the output file exists
                // (every input name ends with ".pdf" in any letter case)
                String baseName = pdf.getName().substring(0,
                        pdf.getName().length() - ".pdf".length());
                // The output name swaps the suffix, e.g. "Study.PDF" gives baseName "Study" and
                // the file Study.xml inside outputFolder.
                File outputFile = new File(outputFolder, baseName + ".xml");
                // Checked before any import work. Without force, the thrown IOException is caught
                // below and the file is skipped; with force, the old file is deleted and
                // rewritten.
                if (outputFile.exists()) {
                    if (!force) {
                        throw new IOException("The output file " +
                                            outputFile.getAbsolutePath()
                                            + " already exists!");
                    } else {
                        outputFile.delete();
                    }
                }

                // Extract the plain content of the document
                JCas jcas = JCasFactory.createJCas(TYPESYSTEM);
                DocumentImporter importer =
                        new PDFStructuredTextExtractorWrapper(
                        new FileInputStream(pdf),
                        jcas);
                // The import fills the JCas from the PDF and must run before the pipeline, whose
                // annotators work on the imported document text.
                importer.doImport();

                // Reset the annotation counter and the wordsCache
                AnnotationCounter.reset();
                // Per-document state is cleared before the pipeline runs, so annotation ids start
                // again at 1 in each output file.
                DictionaryAlgorithms.purgeWordsCache();

                // Tame the pdf with annotations
                pipeline.process(jcas);

                // Write the .xcas file to the filesystem
                CasIOUtil.writeXCas(jcas, outputFile);
            } catch (UIMAException | IOException ex) {
                System.err.println("The file could not be processed " +
                                   "because of an exception during parsing:");
                ex.printStackTrace();
            }
        }
    }


    /**
     * Builds the annotation pipeline; the annotators run in the order in
     * which they are added.
     * @return the configured pipeline
     */
    private static AnnotatorPipeline setUpPipeline() {
        AnnotatorPipeline out = new AnnotatorPipeline();
        // Order matters: the tokenizer runs first because later annotators, such as
        // AbbreviationAnnotator, select Token annotations.
        out.getAnnotators().add(new StanfordTokenizer());
        out.getAnnotators().add(new HeaderAnnotator());
        out.getAnnotators().add(new SectionAnnotator());
        out.getAnnotators().add(new OntologyAnnotator());
        // Placed after OntologyAnnotator because it reads OntologyReference annotations and
        // creates further ones through OntologyAnnotator.
        out.getAnnotators().add(new AbbreviationAnnotator());
        out.getAnnotators().add(new NumberAnnotator());
        out.getAnnotators().add(new WordNumberAnnotator());
        out.getAnnotators().add(new InexactQuantityAnnotator());
        out.getAnnotators().add(new RangeAnnotator());
        out.getAnnotators().add(new TimeAnnotator());
        out.getAnnotators().add(new DurationAnnotator());
        out.getAnnotators().add(new ExactAgeAnnotator());
        out.getAnnotators().add(new WeightAnnotator());
        out.getAnnotators().add(new VertebralPositionAnnotator());
        out.getAnnotators().add(new VertebralPositionRangeAnnotator());
        out.getAnnotators().add(new DoseAnnotator());
        out.getAnnotators().add(new PValueAnnotator());
        out.getAnnotators().add(new JudgementAnnotator());
        out.getAnnotators().add(new LabGroupAnnotator());
        out.getAnnotators().add(new InjuryAnnotator());
        out.getAnnotators().add(new TreatmentAnnotator());
        out.getAnnotators().add(new ResultAnnotator());
        // Kept last so its check for empty core types and weak relation probabilities sees the
        // annotations added by every earlier annotator.
        out.getAnnotators().add(new AnalysisAnnotator());
        return out;
    }
}
