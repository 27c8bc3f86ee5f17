/*
 * Test helpers that open RAEDA's main frame the way Main does and drive Swing from the test
 * thread. start builds the manager, controller and frame on the event thread, and open waits for
 * that frame. edt runs any callable on the event thread and hands back its result or exception.
 * find walks the component tree, menus included, by type and by text or tooltip. picture renders
 * the alignment off screen, and closeDialog polls for a message dialog. No state is shared except
 * the JVM-wide list from Window.getWindows.
 */
package de.melvodex.techfak.bibiserv.tools.raeda;

import de.melvodex.techfak.bibiserv.tools.raeda.control.MainController;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.RaedaMainFrame;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.GraphicFactory;
import de.melvodex.techfak.bibiserv.tools.raeda.io.xml.XMLReader;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaMainManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Opens RAEDA's main frame as Main does and finds, paints and clicks its parts. */
final class Gui {

    /**
     * The leading slash resolves the name from the classpath root, not Gui's package; a missing
     * resource makes getResource return null and toString throw NullPointerException.
     */
    static String url(String resource) {
        return Gui.class.getResource("/" + resource).toString();
    }

    /** Starts opening url on the event thread, as Main does; returns at once (a dialog may block the event thread). */
    static RaedaMainFrame[] start(String url) {
        // The frame is built on the event thread, as Swing requires; a one-element array carries
        // it out of the lambda, and frame[0] stays null until the queued task has run.
        RaedaMainManager manager = new RaedaMainManager();
        MainController controller = new MainController(manager);
        RaedaMainFrame[] frame = new RaedaMainFrame[1];
        SwingUtilities.invokeLater(() -> {
            frame[0] = new RaedaMainFrame(controller, manager, url);
            frame[0].setVisible(true);
        });
        return frame;
    }

    static RaedaMainFrame open(String url) throws Exception {
        RaedaMainFrame[] frame = start(url);
        // invokeAndWait queues behind start's task, so frame[0] is set by the time it is read;
        // this hangs if loading opens a modal dialog, which is why error tests call start and
        // closeDialog instead.
        return edt(() -> frame[0]);
    }

    /** Closes all frames and dialogs opened so far. */
    static void closeAll() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RaedaMainFrame) {
                    // Removing the frame from XMLReader's listeners before disposing it stops a
                    // frame of an earlier test from being told of later reads.
                    XMLReader.removeListener((RaedaMainFrame) w);
                }
                w.dispose();
            }
            return null;
        });
    }

    /**
     * Catching inside the runnable lets an Exception reach the caller unwrapped; an Error such as
     * AssertionError is not caught and arrives wrapped in InvocationTargetException. Like
     * invokeAndWait, this must not be called on the event thread itself.
     */
    static <T> T edt(Callable<T> c) throws Exception {
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = c.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /**
     * Depth-first, root first. A JMenu keeps its items in its popup, so getMenuComponents is used
     * there instead of getComponents; leaves yield no children.
     */
    static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
                : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component c : children) {
            found.addAll(find(c, type));
        }
        return found;
    }

    /**
     * Returns the first match in find's order; a button matches by text, and any component by
     * tooltip. A match that is not a JComponent would throw ClassCastException.
     */
    static <T extends Component> T find(Component root, Class<T> type, String textOrTip) {
        for (T c : find(root, type)) {
            String text = c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
            if (textOrTip.equals(text) || textOrTip.equals(((javax.swing.JComponent) c).getToolTipText())) {
                return c;
            }
        }
        throw new AssertionError("no " + textOrTip);
    }

    static GraphicFactory graphic(Component root) {
        // get(0) throws when the frame shows no alignment, for example after a load failed.
        return find(root, GraphicFactory.class).get(0);
    }

    /** What the graphic factory paints on the screen. */
    static int[] picture(GraphicFactory gf) throws Exception {
        return edt(() -> {
            // The image is the component's current size; a zero width or height makes the
            // BufferedImage constructor throw. Pixels come back row by row.
            BufferedImage image = new BufferedImage(gf.getWidth(), gf.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            gf.paint(g);
            return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        });
    }

    /** Waits for an open message dialog, closes it and returns its message. */
    static String closeDialog() throws Exception {
        // 200 polls of 50 ms give the dialog about ten seconds to appear. The first showing
        // JDialog must hold a JOptionPane, or get(0) throws.
        for (int i = 0; i < 200; i++) {
            String message = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = find(w, JOptionPane.class).get(0);
                        w.dispose();
                        return String.valueOf(pane.getMessage());
                    }
                }
                return null;
            });
            if (message != null) {
                return message;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }
}
