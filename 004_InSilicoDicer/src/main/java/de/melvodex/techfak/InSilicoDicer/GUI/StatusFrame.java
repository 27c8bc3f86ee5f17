/*
 * Opens a modal-less dialog that is already visible when its constructor returns, with a text
 * label above an indeterminate progress bar. The Status constructor adds a 300 ms Swing timer that
 * copies the status text into the label on the event thread. dispose stops that timer so it does
 * not keep updating a closed dialog.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import de.melvodex.techfak.InSilicoDicer.Actions.Status;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Small window that shows the progress of a running job, either a fixed
 * text or the description of a {@link Status} that is read while it runs.
 */
public class StatusFrame extends JDialog {

	public static final long serialVersionUID = 1L;

	private JLabel label = new JLabel();
	private JProgressBar progressBar = new JProgressBar();
	private Timer timer;

	public StatusFrame(JFrame parent, String title, String text) {
		super(parent, title);
		setLayout(new BorderLayout());
		label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(label, BorderLayout.CENTER);
		// Indeterminate because no step count is known. Callers can reconfigure the bar through
		// getProgressBar.
		progressBar.setIndeterminate(true);
		add(progressBar, BorderLayout.SOUTH);
		setText(text);
		setSize(420, 120);
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	public StatusFrame(JFrame parent, String title, final Status status) {
		this(parent, title, status.toString());
		// The Status is reread on every tick, so changes made by a running action show up within
		// about 300 ms.
		timer = new Timer(300, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setText(status.toString());
			}
		});
		timer.start();
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public void setText(String text) {
		label.setText(text);
	}

	public void dispose() {
		// Only the Status constructor creates a timer, so it may be null here.
		if (timer != null) timer.stop();
		super.dispose();
	}
}
