package de.melvodex.techfak.jpredictor.gui;

import javax.swing.UIManager;

/**
 * Helpers for the windows.
 */
public class GuiTools {

    /** Sets the cross-platform look-and-feel. */
    public static void initLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
            // keep the default
        }
    }
}
