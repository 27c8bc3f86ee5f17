package de.melvodex.techfak.jpredictor.gui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;

/**
 * Shows a hint for the component under the mouse in a label (e.g. of a
 * StatusBar).
 */
public class MouseOverHintManager extends MouseAdapter {

    private final JLabel label;
    private final Map<Component, String> hints = new HashMap<Component, String>();

    public MouseOverHintManager(JLabel label) {
        this.label = label;
    }

    /** Registers the hint of a component; null shows no hint. */
    public void addHintFor(Component c, String hint) {
        // Each call adds the listener again, even for a known component; the text shown only
        // depends on the map.
        hints.put(c, hint);
        c.addMouseListener(this);
    }

    public void mouseEntered(MouseEvent e) {
        String hint = hints.get(e.getComponent());
        // A space rather than an empty text keeps the label's height.
        label.setText(hint == null ? " " : hint);
    }

    public void mouseExited(MouseEvent e) {
        label.setText(" ");
    }
}
