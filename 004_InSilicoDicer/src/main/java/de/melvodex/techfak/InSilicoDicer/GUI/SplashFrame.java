/*
 * Keeps one borderless splash window with a static label. getInstance creates it on first use.
 * clearInstance disposes it and forgets it, so a later getInstance builds a fresh frame.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Splash screen shown while the Operator reads settings and database.
 */
public class SplashFrame extends JFrame {

	public static final long serialVersionUID = 1L;

	private static SplashFrame instance = null;

	private SplashFrame() {
		setUndecorated(true);
		JLabel label = new JLabel("<html><h1>InSilicoDicer</h1>miRNA precursor analysis<br>loading ...</html>");
		// Removes any bold style from the label's base font.
		label.setFont(label.getFont().deriveFont(Font.PLAIN));
		label.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
		add(label);
	}

	public static SplashFrame getInstance() {
		if (instance == null) instance = new SplashFrame();
		return instance;
	}

	public static void clearInstance() {
		// Disposing before clearing the reference frees the window's native resources.
		if (instance != null) instance.dispose();
		instance = null;
	}
}
