/*
 * JUnit tests of loading and viewing, each opening a main frame as Main does and closing all
 * windows afterwards. The example nucleic-acid file and an amino-acid resource must load with the
 * right sequence type, counts, ids and colour schemes. Two broken resources must each produce a
 * message dialog and leave the frame without a GraphicFactory. Every colour, spacing, wrap,
 * checkbox and popup option is applied in turn, and each must change the rendered picture. The
 * default score of the example's first three columns is checked against exact values.
 */
package de.melvodex.techfak.bibiserv.tools.raeda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.RSequenceType;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.ScoreFunctionTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.ControlPanel;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.RaedaMainFrame;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.GraphicFactory;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaScoreManager;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Loading, error dialogs and view options of RAEDA, from the main frame as Main opens it. */
class RaedaViewTest {

    /**
     * A relative path, resolved against the working directory; RaedaEditExportTest opens the same
     * file.
     */
    static final String EXAMPLE = new File("examples/small.xml").toURI().toString();

    @AfterEach
    void closeWindows() throws Exception {
        Gui.closeAll();
    }

    @Test
    void nucleicAcidFileLoadsAndShows() throws Exception {
        RaedaMainFrame frame = Gui.open(EXAMPLE);
        GraphicFactory gf = Gui.graphic(frame);
        RAlignment alignment = gf.getAlignment();
        assertEquals(RSequenceType.NUCLEIC_ACID, alignment.getSequenceType());
        assertEquals(4, alignment.getTotalNumberOfSequnces());
        assertEquals(72, alignment.getTotalNumberOfChars());
        // The expected names are the combo box items in order, which match the NAColorSchemas
        // constants.
        assertEquals(Arrays.asList("Default", "GC_AT", "Purine_Pyrimidine"), colorSchemes(frame));
        // The mask drops the alpha byte, so at least one pixel must differ from white.
        assertTrue(Arrays.stream(Gui.picture(gf)).anyMatch(rgb -> (rgb & 0xffffff) != 0xffffff));
    }

    @Test
    void aminoAcidFileLoadsAndShows() throws Exception {
        RaedaMainFrame frame = Gui.open(Gui.url("amino.xml"));
        RAlignment alignment = Gui.graphic(frame).getAlignment();
        assertEquals(RSequenceType.AMINO_ACID, alignment.getSequenceType());
        // Index 1 is the second sequence.
        assertEquals("prot2", alignment.getSequenceID(1));
        assertEquals(Arrays.asList("Default", "Polar", "Charge", "Lesk", "MAEditor", "CINEMA"), colorSchemes(frame));
    }

    @Test
    void unreadableFileAndUnequalLengthsShowErrorDialogs() throws Exception {
        // start is used rather than open: the error dialog could block the event thread before the
        // frame is handed back.
        RaedaMainFrame[] frame = Gui.start(Gui.url("broken.xml"));
        assertTrue(Gui.closeDialog().startsWith("Invalid data."));
        // After the dialog is gone, reading frame[0] on the event thread returns the created
        // frame, which must hold no alignment view.
        assertTrue(Gui.find(Gui.edt(() -> frame[0]), GraphicFactory.class).isEmpty());

        RaedaMainFrame[] other = Gui.start(Gui.url("unequal.xml"));
        assertEquals("the data is invalid.", Gui.closeDialog());
        assertTrue(Gui.find(Gui.edt(() -> other[0]), GraphicFactory.class).isEmpty());
    }

    @Test
    void everyViewOptionChangesThePicture() throws Exception {
        // Each option must change the picture compared with the state just before it, so their
        // order matters; the LinkedHashMap keeps the order of insertion.
        for (String file : new String[] {EXAMPLE, Gui.url("amino.xml")}) {
            RaedaMainFrame frame = Gui.open(file);
            GraphicFactory gf = Gui.graphic(frame);
            JComboBox<?> colors = Gui.find(frame, JComboBox.class, "Choose color scheme.");
            JComboBox<?> spacing = Gui.find(frame, JComboBox.class, "Set spacing value.");
            JComboBox<?> wrap = Gui.find(frame, JComboBox.class, "Set wrap value.");
            Map<String, Runnable> options = new LinkedHashMap<String, Runnable>();
            // Items start at index 1, since selecting the first entry again would not change the
            // picture.
            for (int i = 1; i < colors.getItemCount(); i++) {
                int index = i;
                options.put("colour " + colors.getItemAt(i), () -> colors.setSelectedIndex(index));
            }
            for (int i = 1; i < spacing.getItemCount(); i++) {
                int index = i;
                options.put("spacing " + spacing.getItemAt(i), () -> spacing.setSelectedIndex(index));
            }
            for (int i = 1; i < wrap.getItemCount(); i++) {
                int index = i;
                options.put("wrap " + wrap.getItemAt(i), () -> wrap.setSelectedIndex(index));
            }
            for (String box : new String[] {"Show Score", "Show ID tags", "Show Info.", "Show index"}) {
                options.put(box, () -> Gui.find(frame, JCheckBox.class, box).doClick());
            }
            for (String item : new String[] {"Hide Score", "Show tags", "Hide info", "Show index", "Zoom out", "Zoom out",
                    "Zoom out", "Zoom out", "Zoom in", "Show Score"}) {
                // Appending options.size() keeps the key of each repeated item, such as the four
                // "Zoom out" entries, distinct so none overwrites another.
                options.put("popup " + item + options.size(), () -> popupItem(gf, item).doClick());
            }
            int[] before = Gui.picture(gf);
            for (Map.Entry<String, Runnable> option : options.entrySet()) {
                // The option runs on the event thread, and the picture is taken in a separate call
                // afterwards.
                Gui.edt(() -> {
                    option.getValue().run();
                    return null;
                });
                int[] after = Gui.picture(gf);
                assertFalse(Arrays.equals(before, after), option.getKey() + " leaves the picture as it was");
                before = after;
            }
        }
    }

    @Test
    void defaultScoreOfKnownColumns() throws Exception {
        RaedaMainFrame frame = Gui.open(EXAMPLE);
        RAlignment alignment = Gui.graphic(frame).getAlignment();
        // Exact float comparisons; with four sequences the expected scores are the quarters 4/4,
        // 2/4 and 3/4.
        assertEquals(1.0f, RaedaScoreManager.getScore(alignment.getColumnAt(0), ScoreFunctionTypes.DEFAULT));
        assertEquals(0.5f, RaedaScoreManager.getScore(alignment.getColumnAt(1), ScoreFunctionTypes.DEFAULT));
        assertEquals(0.75f, RaedaScoreManager.getScore(alignment.getColumnAt(2), ScoreFunctionTypes.DEFAULT));
    }

    private static List<String> colorSchemes(RaedaMainFrame frame) {
        // The search is limited to the ControlPanel, where the combo box is found by its tooltip.
        JComboBox<?> box = Gui.find(Gui.find(frame, ControlPanel.class).get(0), JComboBox.class, "Choose color scheme.");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < box.getItemCount(); i++) {
            names.add(String.valueOf(box.getItemAt(i)));
        }
        return names;
    }

    /** Right-clicks the alignment and returns the item of the popup menu it opens. */
    private static JMenuItem popupItem(GraphicFactory gf, String text) {
        // A right click at (50, 50) opens the popup, which is read as the first element of the
        // menu selection path; clearing the path afterwards closes it, while the item found can
        // still be clicked.
        gf.dispatchEvent(new MouseEvent(gf, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 50, 50, 1, false,
                MouseEvent.BUTTON3));
        JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        MenuSelectionManager.defaultManager().clearSelectedPath();
        return Gui.find(popup, JMenuItem.class, text);
    }
}
