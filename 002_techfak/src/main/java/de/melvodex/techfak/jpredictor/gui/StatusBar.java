package de.melvodex.techfak.jpredictor.gui;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A status bar: a row of labels at the bottom of a window, the first one
 * taking the free width.
 */
public class StatusBar extends JPanel {

    private final JLabel[] labels;

    /** Creates the status bar with the given number of labels. */
    public StatusBar(int count) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        labels = new JLabel[count];
        for (int i = 0; i < count; i++) {
            // A space rather than an empty text keeps the label's height before any text is set.
            labels[i] = new JLabel(" ");
            labels[i].setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLoweredBevelBorder(),
                BorderFactory.createEmptyBorder(0, 3, 0, 3)));
            if (i == 0) {
                // BoxLayout lets a label grow only to its maximum size, so only the first one
                // takes the free width.
                labels[i].setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
            }
            add(labels[i]);
        }
    }

    /** Returns the label with the given index. */
    public JLabel getLabel(int index) {
        // An index outside 0 to count - 1 throws ArrayIndexOutOfBoundsException.
        return labels[index];
    }

    /**
     * Shows the date and time in the label with the given index, renewed every
     * delay milliseconds; a delay not above zero shows it once.
     */
    public void showDate(final int index, int delay) {
        final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        labels[index].setText(format.format(new Date()));
        if (delay > 0) {
            // The timer is not kept, so nothing stops it; every call with a delay above zero adds
            // another repeating update on the event thread.
            Timer timer = new Timer(delay, e -> labels[index].setText(format.format(new Date())));
            timer.start();
        }
    }
}
