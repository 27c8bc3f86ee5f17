/*
 * Drives the PDF extractor's Swing window the way a user would and checks the text file it writes.
 * Widgets are found by type and label in a depth-first search. File choosers and message dialogs
 * are answered from the test thread by polling the showing dialogs. One run rejects a non-PDF
 * file, then converts a PDF and compares the output with the extractor's own result for the same
 * file.
 */
package de.melvodex.techfak.scie.pdfextractor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/** Drives the App window as a user would (needs a display, e.g. xvfb-run). */
public class AppTest {

    /**
     * Depth-first over the children, returning the first match; root itself is never tested.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a showing dialog holding a component of the given type. */
    static <T extends Component> T awaitInDialog(Class<T> type) throws InterruptedException {
        // Polls up to 300 times at 100 ms intervals, about 30 seconds.
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                // Choosers and option panes show in JDialogs, so frames are skipped.
                if (w instanceof JDialog && w.isShowing()) {
                    T found = find((JDialog) w, type, c -> true);
                    if (found != null) {
                        return found;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with a " + type.getSimpleName());
    }

    /** Clicks the button, which opens a file chooser, and chooses the given files there. */
    static void choose(AbstractButton button, File... files) throws Exception {
        // The chooser is modal and would block doClick, so the click is queued.
        SwingUtilities.invokeLater(button::doClick);
        JFileChooser chooser = awaitInDialog(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            // A single-selection chooser gets only the first file.
            if (chooser.isMultiSelectionEnabled()) {
                chooser.setSelectedFiles(files);
            } else {
                chooser.setSelectedFile(files[0]);
            }
            chooser.approveSelection();
        });
    }

    static String closeMessage() throws Exception {
        JOptionPane pane = awaitInDialog(JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        // The dialog is disposed directly rather than through a button; its message was read
        // first.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane).dispose());
        return message;
    }

    @Test
    public void chosenPdfBecomesTextFile() throws Exception {
        File dir = Files.createTempDirectory("app").toFile();
        File pdf = new File(dir, "paper.pdf");
        PDFStructuredTextExtractorTest.writePdf(pdf, PDFStructuredTextExtractorTest.PAGE1,
                PDFStructuredTextExtractorTest.PAGE2);
        File out = new File(dir, "out");
        out.mkdir();
        // An empty .txt file, used to provoke the rejection message.
        File notPdf = new File(dir, "notes.txt");
        notPdf.createNewFile();

        App.main(new String[0]);
        JFrame frame = null;
        // Polls up to 100 times at 100 ms for a showing frame with the app's title.
        for (int i = 0; i < 100 && frame == null; i++) {
            Thread.sleep(100);
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f.getTitle().startsWith("SCIE PDF Text Extractor")) {
                    frame = (JFrame) f;
                }
            }
        }
        assertNotNull(frame);
        JFrame window = frame;
        AbstractButton inputButton = find(window, AbstractButton.class, b -> "Auswählen".equals(b.getText()));

        choose(inputButton, notPdf);
        assertEquals("Bitte wählen Sie .pdf-Dateien oder Ordner aus.", closeMessage());

        choose(inputButton, pdf);
        AbstractButton[] buttons = {null};
        SwingUtilities.invokeAndWait(() -> {
            Container pane = window.getContentPane();
            // The output-folder button is taken as the fifth component of the content pane, so
            // this depends on the layout order.
            buttons[0] = (AbstractButton) pane.getComponent(4);
        });
        choose(buttons[0], out);
        AbstractButton start = find(window, AbstractButton.class, b -> "Start".equals(b.getText()));
        // The completion message is modal, so Start is queued and closeMessage waits for it.
        SwingUtilities.invokeLater(start::doClick);
        assertEquals("Bearbeitung abgeschlossen!", closeMessage());

        String text = new String(Files.readAllBytes(new File(out, "paper.txt").toPath()), StandardCharsets.UTF_8);
        // The written file must equal indexedToString(0) of the same PDF, extracted directly.
        assertEquals(PDFStructuredTextExtractorTest.extract(pdf).indexedToString(0), text);
        assertTrue(text.startsWith("\tRecovery after spinal cord injury"));
        // The rejected notes.txt must not have produced an output file.
        assertFalse(new File(out, "notes.txt").exists());
    }
}
