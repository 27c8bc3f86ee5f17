/*
 * Checks the annotation command line end to end by starting Main in a separate JVM whose working
 * directory is a fresh temporary folder. pdf draws small test PDFs with PDFBox, run starts Main on
 * them and returns its merged output after checking the exit code, and read loads the written XCAS
 * back into a JCas for assertions. The tests cover the annotation types produced from the default
 * pages, the no-overwrite rule and --force, folder input, non-PDF input and help output. One test
 * calls RomanNumberAnnotator directly, without a subprocess.
 */
package de.melvodex.techfak.scie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvodex.techfak.isy.lppba.descriptors.Aggregated;
import de.melvodex.techfak.isy.lppba.descriptors.Dose;
import de.melvodex.techfak.isy.lppba.descriptors.Drug;
import de.melvodex.techfak.isy.lppba.descriptors.DocumentPage;
import de.melvodex.techfak.isy.lppba.descriptors.Double;
import de.melvodex.techfak.isy.lppba.descriptors.Integer;
import de.melvodex.techfak.isy.lppba.descriptors.Judgement;
import de.melvodex.techfak.isy.lppba.descriptors.Organism;
import de.melvodex.techfak.isy.lppba.descriptors.PValue;
import de.melvodex.techfak.isy.lppba.descriptors.Paragraph;
import de.melvodex.techfak.isy.lppba.descriptors.Sentence;
import de.melvodex.techfak.isy.lppba.descriptors.Significance;
import de.melvodex.techfak.isy.lppba.descriptors.TextBlock;
import de.melvodex.techfak.isy.lppba.descriptors.Time;
import de.melvodex.techfak.isy.lppba.descriptors.Token;
import de.melvodex.techfak.isy.lppba.descriptors.Trend;
import de.melvodex.techfak.isy.lppba.descriptors.VertebralPosition;
import de.melvodex.techfak.isy.lppba.descriptors.Weight;
import de.melvodex.techfak.scie.annotators.quantities.RomanNumberAnnotator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.uima.fit.factory.JCasFactory;
import org.apache.uima.fit.util.CasIOUtil;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs Main as a user does (it ends with System.exit), in a working directory of its own. */
public class MainTest {

    /**
     * Each inner array is one page, and its first entry is drawn as the heading. The text holds
     * four sentences, a weight, a dose, a vertebral level, a group size, a p-value and a duration,
     * which annotatesPdf expects to find.
     */
    static final String[][] PAGES = {
        {"Methods", "Adult female Sprague-Dawley rats (250 g) received 5 mg/kg methylprednisolone",
            "at T10 after a contusion injury. Each group had 8 rats."},
        {"Results", "The treated rats showed a significant improvement (p < 0.05) after 4 weeks.",
            "The control group showed no improvement."}};

    /**
     * JUnit gives each test its own empty folder, so output and schema-version files from one test
     * never reach another.
     */
    @TempDir
    File dir;

    /** Starts a program in a JVM with the test class path; UIMA finds Main.TYPESYSTEM below the module directory. */
    static String run(File workDir, int expectedExit, Class<?> main, String... args) throws Exception {
        // Uses the same java binary and class path as the test JVM. uima.datapath is set to the
        // test's own working directory, the module directory, because the child process runs in
        // workDir.
        List<String> cmd = new ArrayList<>(List.of(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Duima.datapath=" + new File("").getAbsolutePath(), main.getName()));
        cmd.addAll(List.of(args));
        // Stderr is merged into stdout, so one stream carries all messages.
        Process p = new ProcessBuilder(cmd).directory(workDir).redirectErrorStream(true).start();
        // The output is read fully before waitFor, so a child that fills the pipe buffer cannot
        // block forever.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The collected output becomes the failure message when the exit code differs.
        assertEquals(expectedExit, p.waitFor(), out);
        return out;
    }

    static File pdf(File file, String[]... pages) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            // With no pages given, the default PAGES text is drawn.
            for (String[] lines : pages.length == 0 ? PAGES : pages) {
                PDPage page = new PDPage();
                doc.addPage(page);
                PDPageContentStream cs = new PDPageContentStream(doc, page);
                float y = 700;
                for (int i = 0; i < lines.length; i++) {
                    cs.beginText();
                    // The first line is a 16 pt bold heading and the other lines are 11 pt
                    // regular.
                    cs.setFont(i == 0 ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA, i == 0 ? 16 : 11);
                    cs.moveTextPositionByAmount(72, y);
                    cs.drawString(lines[i]);
                    cs.endText();
                    // Lines start at y=700 and move down 30 points after the heading and 14 after
                    // each body line, so one heading and two lines land at 700, 670 and 656.
                    y -= i == 0 ? 30 : 14;
                }
                cs.close();
            }
            doc.save(file);
        }
        return file;
    }

    static JCas read(File xcas) throws Exception {
        // Main.TYPESYSTEM is resolved against the test's working directory, not the temporary
        // folder.
        JCas jcas = JCasFactory.createJCas(new File(Main.TYPESYSTEM).getAbsolutePath());
        CasIOUtil.readXCas(jcas, xcas);
        return jcas;
    }

    @Test
    void annotatesPdf() throws Exception {
        // Absolute paths are passed here, and the XCAS is expected as out/rats.xml, named after
        // the PDF.
        run(dir, 0, Main.class, pdf(new File(dir, "rats.pdf")).getPath(), new File(dir, "out").getPath());
        JCas jcas = read(new File(dir, "out/rats.xml"));
        assertTrue(jcas.getDocumentText().contains("Sprague-Dawley rats (250 g)"));
        // the memory database starts empty: nothing that needs an ontology
        for (Class<? extends Annotation> type : List.of(Organism.class, Drug.class, Trend.class, Significance.class,
                Judgement.class, Aggregated.class)) {
            assertTrue(JCasUtil.select(jcas, type).isEmpty(), type.getName());
        }

        // One page annotation and one text block are expected for each of the two pages.
        assertEquals(2, JCasUtil.select(jcas, DocumentPage.class).size());
        assertEquals(2, JCasUtil.select(jcas, TextBlock.class).size());
        assertFalse(JCasUtil.select(jcas, Paragraph.class).isEmpty());
        // The four sentences of PAGES give the lower bound.
        assertTrue(JCasUtil.select(jcas, Sentence.class).size() >= 4);
        Token rats = JCasUtil.select(jcas, Token.class).stream()
                .filter(t -> t.getCoveredText().equals("rats")).findFirst().get();
        // NNS is the Penn Treebank tag for a plural noun.
        assertEquals("NNS", rats.getPOS());

        // Integer here is the descriptor annotation, not java.lang.Integer. The 8 comes from "8
        // rats".
        assertTrue(JCasUtil.select(jcas, Integer.class).stream().anyMatch(i -> i.getValue() == 8));
        Weight weight = JCasUtil.selectSingle(jcas, Weight.class);
        // 250 g is stored in SI units as 0.25 kg.
        assertEquals(0.25, weight.getSIValue(), 1e-9);
        Dose dose = JCasUtil.selectSingle(jcas, Dose.class);
        assertEquals("5 mg/kg", dose.getCoveredText());
        Time time = JCasUtil.selectSingle(jcas, Time.class);
        assertEquals("4 weeks", time.getCoveredText());
        // 4 weeks as seconds: 4 × 7 × 24 × 3600 = 2,419,200.
        assertEquals(4 * 7 * 24 * 3600.0, time.getSIValue(), 1e-6);
        PValue p = JCasUtil.selectSingle(jcas, PValue.class);
        // The p-value holds its number as a descriptor Double annotation, so it is cast before
        // reading.
        assertEquals(0.05, ((Double) p.getValue()).getValue(), 1e-9);
        VertebralPosition vp = JCasUtil.selectSingle(jcas, VertebralPosition.class);
        assertEquals("T10", vp.getCoveredText());
        assertEquals("Thoracic", vp.getRegion());
    }

    @Test
    void reportsASchemaVersionThatCannotBeStored() throws Exception {
        File in = pdf(new File(dir, "rats.pdf"));
        // Relative names resolve in dir, the child's working directory, and this first run leaves
        // a .schema_version_ file there.
        run(dir, 0, Main.class, in.getName(), "out");
        // That file is replaced by a directory of the same name, so a later write to it fails.
        File version = dir.listFiles((d, name) -> name.startsWith(".schema_version_"))[0];
        version.delete();
        version.mkdir();
        // Even though it cannot store the version, the forced run is expected to exit 0 and report
        // "Could not write".
        assertTrue(run(dir, 0, Main.class, "--force", in.getName(), "out").contains("Could not write"));
    }

    @Test
    void annotatesOnlyUppercaseRomanNumbers() throws Exception {
        JCas jcas = JCasFactory.createJCas(new File(Main.TYPESYSTEM).getAbsolutePath());
        jcas.setDocumentText("Grade II rats mix");
        // Token offsets: Grade 0–5, II 6–8, rats 9–13, mix 14–17. Only the uppercase "II" should
        // become the value 2, while the lowercase "mix" is ignored.
        for (int[] t : new int[][]{{0, 5}, {6, 8}, {9, 13}, {14, 17}}) {
            new Token(jcas, t[0], t[1]).addToIndexes();
        }
        new RomanNumberAnnotator().process(jcas);
        assertEquals(List.of(2), JCasUtil.select(jcas, Integer.class).stream().map(Integer::getValue).toList());
    }

    @Test
    void printsHelp() throws Exception {
        assertTrue(run(dir, 0, Main.class, "-h").contains("Command Line Usage"));
    }

    @Test
    void overwritesOutputOnlyWithForce() throws Exception {
        File in = pdf(new File(dir, "rats.pdf"));
        File out = new File(dir, "rats.xml");
        Files.writeString(out.toPath(), "old");
        // Without --force, the existing rats.xml stays as it is, the run still exits 0, and the
        // message mentions it.
        assertTrue(run(dir, 0, Main.class, in.getName(), ".").contains("already exists"));
        assertEquals("old", Files.readString(out.toPath()));
        run(dir, 0, Main.class, "--force", in.getName(), ".");
        assertFalse(JCasUtil.select(read(out), Sentence.class).isEmpty());
    }

    @Test
    void annotatesEveryPdfOfAFolder() throws Exception {
        File in = new File(dir, "in");
        in.mkdir();
        pdf(new File(in, "a.pdf"));
        // The upper-case .PDF extension is also picked up, and notes.txt is skipped. Each output
        // is named after its input with .xml.
        pdf(new File(in, "b.PDF"));
        Files.writeString(new File(in, "notes.txt").toPath(), "no pdf");
        run(dir, 0, Main.class, in.getPath(), "out");
        assertEquals(List.of("a.xml", "b.xml"), List.of(new File(dir, "out").list()).stream().sorted().toList());
    }

    @Test
    void rejectsNonPdf() throws Exception {
        File txt = new File(dir, "notes.txt");
        Files.writeString(txt.toPath(), "no pdf");
        // A non-PDF input ends with exit code 1 before any output folder is created.
        assertTrue(run(dir, 1, Main.class, txt.getPath(), "out").contains("The given file is no PDF"));
        assertFalse(new File(dir, "out").exists());
    }
}
