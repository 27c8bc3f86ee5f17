/*
 * JUnit tests of editing, undo and redo, and export, each on a fresh frame of the example file
 * that is closed again afterwards. Before each test the frame, its GraphicFactory, the alignment
 * and a copy of the sequence strings are captured. Helpers scan the painted alignment for the
 * point where a given box, tag or column index lies, then send synthetic mouse and key events
 * straight to the GraphicFactory. Toolbar buttons are pressed by text or tooltip, and exports go
 * through the ExportDialog. Assertions compare sequence strings and the files written, and exports
 * are awaited by polling.
 */
package de.melvodex.techfak.bibiserv.tools.raeda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.SelectionTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.ExportDialog;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.RaedaMainFrame;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RSequence;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.GraphicFactory;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.RInterval;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.Selection;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Editing, history and export of RAEDA, through the mouse, keys, toolbar and dialog of the window. */
class RaedaEditExportTest {

    RaedaMainFrame frame;
    GraphicFactory gf;
    RAlignment alignment;
    List<String> original;

    @BeforeEach
    void open() throws Exception {
        frame = Gui.open(RaedaViewTest.EXAMPLE);
        gf = Gui.graphic(frame);
        alignment = gf.getAlignment();
        // sequences builds a new list of immutable strings, so later edits leave this snapshot
        // unchanged.
        original = sequences();
    }

    @AfterEach
    void closeWindows() throws Exception {
        Gui.closeAll();
    }

    @Test
    void deleteBoxesColumnsAndSequencesThenUndo() throws Exception {
        // Box selection from sequence 0, column 5 to sequence 1, column 6; sequences 2 and 3 must
        // stay as they were, so the delete touches only the selected rows.
        pressRelease(at(SelectionTypes.BOXES_SELECTION, 0, 5), at(SelectionTypes.BOXES_SELECTION, 1, 6));
        key(KeyEvent.VK_DELETE);
        assertEquals("ACGU---GUA", sequences().get(0).substring(0, 10));
        assertEquals("AAGUU--G-A", sequences().get(1).substring(0, 10));
        assertEquals(original.subList(2, 4), sequences().subList(2, 4));
        toolbar("Undo");
        assertEquals(original, sequences());

        // In a column selection k is ignored; taking the indexes of columns 0 and 1 and pressing
        // backspace must shorten sequence 3 by its first two characters.
        pressRelease(at(SelectionTypes.COLUMN_SELECTION, 0, 0), at(SelectionTypes.COLUMN_SELECTION, 0, 1));
        key(KeyEvent.VK_BACK_SPACE);
        assertEquals(original.get(3).substring(2), sequences().get(3));
        toolbar("Undo");
        assertEquals(original, sequences());

        // Tag selection from sequence 0 to sequence 2; the expected result keeps only original
        // sequences 2 and 3.
        pressRelease(at(SelectionTypes.SEQUENCE_SELECTION, 0, 0), at(SelectionTypes.SEQUENCE_SELECTION, 2, 0));
        key(KeyEvent.VK_DELETE);
        assertEquals(original.subList(2, 4), sequences());
        toolbar("Redo");
        // Nothing has been undone, so Redo must change nothing.
        assertEquals(original.subList(2, 4), sequences());
        Gui.edt(() -> {
            // Selecting the first entry of the history list, labelled "Open", must bring back the
            // alignment as loaded.
            Gui.find(frame, JList.class).stream().filter(l -> "Open".equals(l.getModel().getElementAt(0))).findFirst().get().setSelectedIndex(0);
            return null;
        });
        assertEquals(original, sequences());
    }

    @Test
    void dragBlockIntoGapsAndSequencesThenUndoRedo() throws Exception {
        Point box = at(SelectionTypes.BOXES_SELECTION, 0, 3);
        // The first press and release selects the box; a second press inside the selection drags
        // it one column to the right.
        pressRelease(box, box);
        pressRelease(box, at(SelectionTypes.BOXES_SELECTION, 0, 4));
        assertEquals("ACG-UACGUA", sequences().get(0).substring(0, 10));
        // Dragging it back restores the original strings, yet that drag is a history step of its
        // own: two Undos followed by one Redo give the moved state again.
        pressRelease(at(SelectionTypes.BOXES_SELECTION, 0, 4), at(SelectionTypes.BOXES_SELECTION, 0, 3));
        assertEquals(original, sequences());
        toolbar("Undo");
        toolbar("Undo");
        toolbar("Redo");
        assertEquals("ACG-UACGUA", sequences().get(0).substring(0, 10));
        toolbar("Undo");

        Point tag = at(SelectionTypes.SEQUENCE_SELECTION, 0, 0);
        pressRelease(tag, tag);
        // Dropping sequence 0's tag on sequence 2 moves it to index 2, behind original sequences 1
        // and 2.
        pressRelease(tag, at(SelectionTypes.SEQUENCE_SELECTION, 2, 0));
        assertEquals(List.of(original.get(1), original.get(2), original.get(0), original.get(3)), sequences());
        toolbar("Undo");
        assertEquals(original, sequences());
    }

    @Test
    void typeOverSelectionAndInsertGapColumnsThenUndo() throws Exception {
        // Typed characters fill the selected boxes in turn: 'g' and '-' land in sequence 2 and 'U'
        // in sequence 3, and the lowercase 'g' is kept as typed.
        pressRelease(at(SelectionTypes.BOXES_SELECTION, 2, 0), at(SelectionTypes.BOXES_SELECTION, 3, 1));
        key('g');
        key('-');
        key('U');
        assertEquals("g-CU", sequences().get(2).substring(0, 4));
        assertEquals("UGGU", sequences().get(3).substring(0, 4));

        // Left adds a gap before the selected columns ("-g-CU") and right adds one after them
        // ("-g--CU"); the column count goes from 72 to 74.
        toolbar("Insert gap column left");
        toolbar("Insert gap column right");
        assertEquals("-g--CU", sequences().get(2).substring(0, 6));
        assertEquals(74, alignment.getTotalNumberOfChars());
        // Three typed characters plus two column inserts give five history steps to undo.
        for (int i = 0; i < 5; i++) {
            toolbar("Undo");
        }
        assertEquals(original, sequences());

        Gui.edt(() -> {
            // Argument order is when, modifiers, x, y, clickCount: a press at (1, 1) must leave no
            // position selected, so the next insert reports an error.
            gf.dispatchEvent(new MouseEvent(gf, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        // invokeLater is used rather than Gui.edt because the message dialog that follows may
        // block the event thread.
        SwingUtilities.invokeLater(() -> Gui.find(frame, JButton.class, "Insert gap column right").doClick());
        assertTrue(Gui.closeDialog().startsWith("No Position selected"));
        assertEquals(original, sequences());
    }

    @Test
    void exportEveryTypeIntoDottedFolder(@TempDir Path tmp) throws Exception {
        // The folder name holds a dot and the file already has an extension; the expected names
        // show that only the file's extension is replaced by the export type.
        File dir = tmp.resolve("my.exports").toFile();
        dir.mkdir();
        File file = new File(dir, "view.old");
        export("svg", "Export whole area", file);
        DocumentBuilderFactory xml = DocumentBuilderFactory.newInstance();
        // Turning off external DTD loading lets the SVG parse without fetching its DTD.
        xml.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // The file may still be missing or incomplete when export returns, so the check is retried
        // until it parses as an svg element.
        await(() -> xml.newDocumentBuilder().parse(new File(dir, "view.svg")).getDocumentElement().getTagName().equals("svg"));
        for (String image : new String[] {"png", "jpg", "tiff"}) {
            // png is exported from the visible area and the others from the whole area; any real
            // picture is expected to be wider than 100 pixels.
            export(image, image.equals("png") ? "Export visible area" : "Export whole area", file);
            await(() -> ImageIO.read(new File(dir, "view." + image)).getWidth() > 100);
        }
        export("pdf", "Export whole area", file);
        await(() -> new String(Files.readAllBytes(new File(dir, "view.pdf").toPath())).startsWith("%PDF"));
        // "AlignmnetML" is the radio button's text as the dialog shows it; the file gets the
        // extension alignmentML.
        export("AlignmnetML", "Export whole area", file);
        await(() -> new String(Files.readAllBytes(new File(dir, "view.alignmentML").toPath())).trim().endsWith("</alignmentML>"));
        // Reopening the exported file must give back ids seq1 to seq4 with the original sequences,
        // a full round trip.
        RaedaMainFrame again = Gui.open(new File(dir, "view.alignmentML").toURI().toString());
        List<String> loaded = new ArrayList<String>();
        for (RSequence s : Gui.graphic(again).getAlignment().getSequenceList()) {
            loaded.add(s.getId() + " " + s.getSequnce());
        }
        assertEquals(List.of("seq1 " + original.get(0), "seq2 " + original.get(1), "seq3 " + original.get(2),
                "seq4 " + original.get(3)), loaded);
        // Exactly six files, one per type; no file named view.old is ever written.
        assertEquals(List.of("view.alignmentML", "view.jpg", "view.pdf", "view.png", "view.svg", "view.tiff"),
                List.of(dir.list()).stream().sorted().toList());
    }

    @Test
    void exportFailureIsReported(@TempDir Path tmp) throws Exception {
        // The parent folder "missing" does not exist, so writing fails and a message dialog
        // reports the exception.
        export("png", "Export whole area", tmp.resolve("missing").resolve("view").toFile());
        assertTrue(Gui.closeDialog().startsWith("Export failed: java.io.FileNotFoundException"));
    }

    private List<String> sequences() {
        List<String> list = new ArrayList<String>();
        for (RSequence s : alignment.getSequenceList()) {
            list.add(s.getSequnce());
        }
        return list;
    }

    /** Finds where the alignment shows the box (k, n), the tag of sequence k or the index of column n. */
    private Point at(SelectionTypes type, int k, int n) throws Exception {
        // The pixels are discarded; only the paint itself is wanted, run before the scan.
        Gui.picture(gf);
        return Gui.edt(() -> {
            // Scans every second pixel, row by row, and returns the first hit, so an item narrower
            // than two pixels could be missed. k is ignored for columns and n for sequence tags.
            for (int y = 0; y < gf.getHeight(); y += 2) {
                for (int x = 0; x < gf.getWidth(); x += 2) {
                    Point p = new Point(x, y);
                    for (RInterval interval : gf.getIntervalList()) {
                        if (interval.getRectangle().contains(p)) {
                            Selection s = interval.handleSelection(p);
                            if (s != null && s.getType() == type && (type == SelectionTypes.COLUMN_SELECTION || s.getK() == k)
                                    && (type == SelectionTypes.SEQUENCE_SELECTION || s.getN() == n)) {
                                return p;
                            }
                        }
                    }
                }
            }
            // This AssertionError is an Error, so Gui.edt passes it on wrapped in
            // InvocationTargetException.
            throw new AssertionError(type + " " + k + " " + n);
        });
    }

    private void mouse(int id, Point p) throws Exception {
        Gui.edt(() -> {
            // Button 1 is marked as held, with one click; dispatchEvent delivers the event at once
            // on the event thread.
            gf.dispatchEvent(new MouseEvent(gf, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1,
                    false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /** Selects from from to to, or drags the selection when from lies in it. */
    private void pressRelease(Point from, Point to) throws Exception {
        // No drag events come in between; press and release alone decide between selecting and
        // moving.
        mouse(MouseEvent.MOUSE_PRESSED, from);
        mouse(MouseEvent.MOUSE_RELEASED, to);
    }

    private void key(int c) throws Exception {
        Gui.edt(() -> {
            // Typed events need VK_UNDEFINED as key code, and the character carries the key;
            // VK_DELETE and VK_BACK_SPACE equal the DEL and backspace characters.
            gf.dispatchEvent(new KeyEvent(gf, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, (char) c));
            return null;
        });
    }

    private void toolbar(String text) throws Exception {
        Gui.edt(() -> {
            Gui.find(frame, JButton.class, text).doClick();
            return null;
        });
    }

    /** Exports through the toolbar's export dialog, once the dialog of the last export has closed. */
    private void export(String type, String area, File file) throws Exception {
        // Waits until the dialog of the previous export has closed, so the loop below cannot fill
        // in the old dialog.
        await(() -> Gui.edt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof ExportDialog && w.isShowing())));
        toolbar("Export...");
        Gui.edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ExportDialog && w.isShowing()) {
                    // Type and area are picked by radio button text; approving the chooser starts
                    // the export.
                    Gui.find(w, JRadioButton.class, type).doClick();
                    Gui.find(w, JRadioButton.class, area).doClick();
                    JFileChooser chooser = Gui.find(w, JFileChooser.class).get(0);
                    chooser.setSelectedFile(file);
                    chooser.approveSelection();
                }
            }
            return null;
        });
    }

    private static void await(Callable<Boolean> check) throws Exception {
        // 300 polls of 100 ms allow about thirty seconds; an exception counts as "not yet".
        for (int i = 0; i < 300; i++) {
            try {
                if (check.call()) {
                    return;
                }
            } catch (Exception e) {
                // not written yet
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
