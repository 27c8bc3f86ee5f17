package de.melvodex.techfak.InSilicoDicer.GUI;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives ISD's window from the tests: starts it, waits, answers dialogs. */
class Gui {

	/** starts ISD as its main method does and returns the panel of the new window */
	static ISD start(String... args) throws Exception {
		// Frames that exist before main runs are recorded, so a window left over from an earlier
		// start is never taken for the new one.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		ISD.main(args);
		JFrame[] frame = new JFrame[1];
		waitFor(() -> {
			for (Frame f : Frame.getFrames())
				if (!before.contains(f) && f instanceof JFrame && String.valueOf(f.getTitle()).contains("InSilicoDicer") && f.isShowing()
						&& ((JFrame) f).getContentPane().getComponentCount() > 0)
					frame[0] = (JFrame) f;
			return frame[0] != null;
		});
		// The wait above guarantees that the content pane has a first child, and the cast expects
		// that child to be the ISD panel.
		return (ISD) frame[0].getContentPane().getComponent(0);
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 600 tries of 100 ms give every wait up to 60 seconds before the test fails.
		for (int i = 0; i < 600; i++) {
			if (condition.getAsBoolean()) return;
			Thread.sleep(100);
		}
		fail("timed out");
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** waits for a showing window holding a component of the given type */
	static <T extends Component> T find(Class<T> type) throws InterruptedException {
		Object[] found = new Object[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (found[0] = search(w, type)) != null) return true;
			return false;
		});
		return type.cast(found[0]);
	}

	private static Object search(Component c, Class<?> type) {
		if (type.isInstance(c)) return c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				Object o = search(child, type);
				if (o != null) return o;
			}
		return null;
	}

	/** closes the next message dialog and returns its message */
	static String closeMessage() throws Exception {
		JOptionPane pane = find(JOptionPane.class);
		String message = String.valueOf(pane.getMessage());
		// setValue on the pane closes its dialog. It has to run on the event thread.
		edt(() -> pane.setValue(JOptionPane.OK_OPTION));
		// Wait until the dialog is hidden, so the next find cannot return this same pane again.
		waitFor(() -> !pane.isShowing());
		return message;
	}
}
