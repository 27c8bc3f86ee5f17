/*
 * Checks PDFStructuredTextExtractor end to end by writing small PDFs with PDFBox from line specs,
 * extracting them and asserting on both the Document tree and the string from indexedToString(0).
 * Each test goes line() specs, then page arrays, then writePdf, then extract, then assertions. The
 * assertions expect pages separated by "\n\n\n", paragraphs by "\n\n", each paragraph opened by a
 * tab and the lines of a paragraph joined by one space. The second half of the first test rewrites
 * the same temp file, and extract reads it anew.
 */
package de.melvodex.techfak.scie.pdfextractor;

import static org.junit.jupiter.api.Assertions.*;

import de.melvodex.techfak.scie.pdfextractor.structure.Document;
import de.melvodex.techfak.scie.pdfextractor.structure.Page;
import de.melvodex.techfak.scie.pdfextractor.structure.Paragraph;
import de.melvodex.techfak.scie.pdfextractor.structure.Text;
import de.melvodex.techfak.scie.pdfextractor.structure.TextBlock;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.jupiter.api.Test;

public class PDFStructuredTextExtractorTest {

    /** A line: font size, bold, x offset from the margin, text; a footer line sits at the page bottom. */
    static Object[] line(float size, boolean bold, float indent, String text) {
        // writePdf reads the slots by index and casts them: 0 Float, 1 Boolean, 2 Float, 3 String.
        // An int indent such as 0 is widened to float before boxing, so the cast still holds.
        return new Object[] {size, bold, indent, text};
    }

    /**
     * writePdf tests for this exact array with ==, so only FOOTER itself goes to y 40; an equal
     * copy would be laid out as an ordinary line. Its text repeats on every page that lists it.
     */
    static final Object[] FOOTER = line(9f, false, 0, "Journal of Tests 12");

    /**
     * A bold 16pt title, then two paragraphs, each opened by a line indented 20 points.
     */
    static final Object[][] PAGE1 = {
        line(16f, true, 0, "Recovery after spinal cord injury"),
        line(11f, false, 20, "Adult female Sprague-Dawley rats received five mg/kg"),
        line(11f, false, 0, "methylprednisolone immediately after a contusion at T10."),
        line(11f, false, 0, "Locomotion was scored weekly in an open field by two"),
        line(11f, false, 0, "observers blinded to the treatment of each animal here."),
        line(11f, false, 20, "The treated group improved significantly after weeks"),
        line(11f, false, 0, "compared with the vehicle group of the same study cohort."),
        line(11f, false, 0, "Spared white matter was larger in the treated animals too"),
        line(11f, false, 0, "and the lesion volume was smaller than in the controls."),
        FOOTER,
    };
    static final Object[][] PAGE2 = {
        line(11f, false, 20, "Discussion of these results follows on this second page."),
        line(11f, false, 0, "Control animals showed no comparable improvement at all"),
        line(11f, false, 0, "and their scores stayed low during the whole period of"),
        line(11f, false, 0, "observation, which agrees with earlier reports on this"),
        line(11f, false, 0, "model of injury to the thoracic spinal cord of the rat."),
        line(11f, false, 0, "Further studies will test other doses of the same drug."),
        FOOTER,
    };

    /**
     * Each array becomes one page. Lines step down from y 720 by 1.5 times their own font size: a
     * 16pt title lands at 696 and the next 11pt line at 679.5. x is 72 plus the indent. An
     * existing file is overwritten.
     */
    static void writePdf(File file, Object[][]... pages) throws Exception {
        PDDocument doc = new PDDocument();
        for (Object[][] lines : pages) {
            PDPage page = new PDPage();
            doc.addPage(page);
            // The page has already been added, so the page count still includes it.
            if (lines.length == 0) continue; // a blank page has no content stream
            PDPageContentStream cs = new PDPageContentStream(doc, page);
            float y = 720;
            for (Object[] line : lines) {
                float size = (Float) line[0];
                y = line == FOOTER ? 40 : y - size * 1.5f;
                // Each line gets its own text object, so the offset passed to
                // moveTextPositionByAmount starts from the page origin and acts as an absolute
                // position.
                cs.beginText();
                cs.setFont((Boolean) line[1] ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA, size);
                cs.moveTextPositionByAmount(72 + (Float) line[2], y);
                cs.drawString((String) line[3]);
                cs.endText();
            }
            // The content stream must be closed before doc.save, or the drawn text is not written.
            cs.close();
        }
        doc.save(file);
        doc.close();
    }

    static Document extract(File pdf) throws Exception {
        try (InputStream in = new FileInputStream(pdf)) {
            // The input stream stays open only while doImport runs; try-with-resources closes it
            // afterwards.
            return new PDFStructuredTextExtractor(in).doImport();
        }
    }

    @Test
    public void extractsPagesBlocksParagraphsAndFontsWithoutRepeatedFooter() throws Exception {
        File pdf = File.createTempFile("two-pages", ".pdf");
        writePdf(pdf, PAGE1, PAGE2);
        Document doc = extract(pdf);
        String text = doc.indexedToString(0);

        assertEquals(2, doc.content.size());
        // The footer appears on both pages, so only its repetition can cause its removal.
        assertFalse(text.contains("Journal of Tests"), "the footer repeated on both pages is removed");
        String[] pages = text.split("\n\n\n");
        assertEquals(2, pages.length);
        assertTrue(pages[0].startsWith("\tRecovery after spinal cord injury"));
        // The title and the first paragraph are expected as separate paragraphs, and the two
        // wrapped lines are expected joined with one space.
        assertTrue(pages[0].contains("\n\n\tAdult female Sprague-Dawley rats received five mg/kg methylprednisolone"));
        assertTrue(pages[0].contains("each animal here.\n\n\tThe treated group"), "an indented line starts a paragraph");
        assertTrue(pages[1].startsWith("\tDiscussion of these results"));

        Page page1 = doc.content.get(0);
        TextBlock title = page1.content.get(0);
        TextBlock body = page1.content.get(1);
        // Blocks are expected to follow font size: the 16pt title and the 11pt body form separate
        // blocks. The body holds two paragraphs because the 20-point indent starts a new one.
        assertEquals(2, page1.content.size());
        assertEquals(2, body.content.size());
        assertTrue(title.getRelativeFontSize() > body.getRelativeFontSize());
        Text titleText = title.content.get(0).content.get(0);
        assertEquals("Helvetica-Bold", titleText.getFontName());
        // Exact float equality holds because the size is read back from the same 16f used to draw
        // it.
        assertEquals(16f, titleText.getFontSize());
        assertEquals(Text.VerticalAlignment.REGULAR, titleText.getVerticalAlignment());
        Text bodyText = body.content.get(0).content.get(0);
        assertEquals("Helvetica", bodyText.getFontName());
        assertEquals(11f, bodyText.getFontSize());

        // begin/end offsets point into the indexed string
        for (Page page : doc.content) {
            for (TextBlock block : page.content) {
                for (Paragraph par : block.content) {
                    for (Text t : par.content) {
                        // The PDF offsets must match the string built from start 0, so this only
                        // holds when indexedToString is called with 0.
                        assertEquals(t.getText(), text.substring(t.getBegin(), t.getEnd()));
                    }
                }
            }
        }

        // a later page without any small block does not keep a weak match in the removal
        writePdf(pdf, PAGE1, PAGE2, new Object[][] {line(11f, false, 0, "Figure 1 shows the weekly scores.")},
                Arrays.copyOf(PAGE2, PAGE2.length - 1));
        // The rewritten file has four pages: pages 1 and 2 as before with the footer, page 3 with
        // one figure line and no footer, and page 4 as PAGE2 minus its last entry, which is
        // FOOTER. The footer must still be dropped and the figure line kept.
        text = extract(pdf).indexedToString(0);
        assertFalse(text.contains("Journal of Tests"));
        assertTrue(text.contains("\tFigure 1 shows the weekly scores."), text);
    }

    @Test
    public void pagesWithOneOrTwoLinesAreExtracted() throws Exception {
        File pdf = File.createTempFile("short-pages", ".pdf");
        // Three pages: a single line, a blank page with no content stream, and two plain lines.
        writePdf(pdf, new Object[][] {line(11f, false, 0, "A single line of text.")}, new Object[0][],
                new Object[][] {line(11f, false, 0, "First of two lines on a page."),
                    line(11f, false, 0, "Second of two lines on a page.")});
        String text = extract(pdf).indexedToString(0);
        assertTrue(text.startsWith("\tA single line of text."));
        // The two unindented lines on the last page are expected to merge into one paragraph after
        // a page break.
        assertTrue(text.contains("\n\n\n\tFirst of two lines on a page. Second of two lines on a page."));
    }
}
