package de.melvodex.techfak.jpredictor.gui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A modal dialog asking for a longer text, e.g. a bunch of sequences.
 */
public class TextInsertDialog {

    private final String title;
    private final String message;
    /**
     * Kept across calls, so the text stays from one showing to the next; 12 rows by 50 columns set
     * its preferred size.
     */
    private final JTextArea textArea = new JTextArea(12, 50);

    public TextInsertDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /** Sets the text shown for editing. */
    public void setUserText(String text) {
        textArea.setText(text);
    }

    /** Shows the dialog; returns the text, or null if it was cancelled. */
    public String showDialog(Component parent) {
        JPanel p = new JPanel(new BorderLayout(5, 5));
        // A read-only, see-through text area shows the message's line breaks, which a plain label
        // would not.
        JTextArea m = new JTextArea(message);
        m.setEditable(false);
        m.setOpaque(false);
        p.add(m, BorderLayout.PAGE_START);
        p.add(new JScrollPane(textArea), BorderLayout.CENTER);
        // Closing the window also differs from OK_OPTION and so returns null.
        if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(parent, p, title,
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)) {
            return null;
        }
        return textArea.getText();
    }
}
