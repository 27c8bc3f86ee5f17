/*
 * Starts a second ISD window whose settings file points the ClustalW and RNAfold web-service
 * actions at a local BibiServ server. In a fixed order it checks that the web-service profiles
 * equal the local ones, that a server error ends in status 700, that the File menu creates and
 * switches databases, and that the options dialog changes the next run. It reuses ISDTest's static
 * isd, oi and helpers. Later tests depend on state left by earlier ones, such as the open plot
 * tabs and the current database.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import static de.melvodex.techfak.InSilicoDicer.GUI.Gui.*;
import static de.melvodex.techfak.InSilicoDicer.GUI.ISDTest.*;
import static org.junit.jupiter.api.Assertions.*;

import de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors.ClustalWWS;
import de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor.RNAfoldWS;
import de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor.Score_Gaasterland;
import de.melvodex.techfak.InSilicoDicer.Actions.Smoother;
import de.melvodex.techfak.InSilicoDicer.Actions.Status;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Precursor;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import isdstubs.BibiServ;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The web-service actions against the replacement server, and the File menu. */
@TestMethodOrder(OrderAnnotation.class)
class WebServiceAndMenuTest {

	static BibiServ server;
	static JFrame frame;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		// Port 0 lets the server take a free port, which is read back through getPort.
		server = new BibiServ(0, "/usr/bin/clustalw", "../stubs/RNAfold");
		String ws = "http://127.0.0.1:" + server.getPort();
		File settings = dir.resolve("ws.properties").toFile();
		// Keys name the actions as they appear in the choosers; each value is the local server's
		// endpoint for that service.
		Files.write(settings.toPath(), ("ma.ClustalW(WS).endpoint=" + ws + "/ClustalW/axis/ClustalWPort\n"
				+ "folding.RNAfold(WS).endpoint=" + ws + "/RNAfold/axis/RNAfoldPort\n").getBytes());
		// The settings file is passed as a file URL and is the only program argument.
		isd = Gui.start(settings.toURI().toURL().toString());
		oi = Operator.getInstance();
		// The frame is kept for its menu bar.
		frame = (JFrame) SwingUtilities.getWindowAncestor(isd);
	}

	@AfterAll
	static void stop() {
		// The server is stopped before the windows are disposed.
		server.stop();
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	@Test
	@Order(1)
	void webServiceProfilesEqualTheLocalOnes() throws Exception {
		addInputAndSelectAll(new String(Files.readAllBytes(new File("src/test/resources/input.fasta").toPath()))
				+ ">x3 let-7a-3\n" + oi.getDatabase().elementAt(2).getSequence() + "\n");
		// Local actions run first on tabs 1 and 2; each info() call closes that run's InfoFrame.
		Vector intrinsic = plot(isd.intrinsicProfile, 1).dataVec;
		info();
		Vector extrinsic = plot(isd.extrinsicProfile, 2).dataVec;
		info();
		edt(() -> {
			// Selecting the web-service items must switch Operator's actions, which the next two
			// lines check.
			isd.maChooser.setSelectedItem("ClustalW(WS)");
			isd.foldChooser.setSelectedItem("RNAfold(WS)");
		});
		assertTrue(oi.getMultiplealignaction() instanceof ClustalWWS);
		assertTrue(oi.getFoldingaction() instanceof RNAfoldWS);
		// The same input, run through the web services on tabs 3 and 4, must give values equal to
		// the local ones within 1e-9.
		assertValues(intrinsic, plot(isd.intrinsicProfile, 3).dataVec);
		info();
		assertValues(extrinsic, plot(isd.extrinsicProfile, 4).dataVec);
		// The alignment text must start with x1, so the web service keeps the input order.
		assertTrue(info().contains("> ALIGNMENT OF SELECTED PRECURSORS\nx1"));
		assertEquals(600, oi.getStatus().getCode());
	}

	@Test
	@Order(2)
	void serverErrorEndsInStatus700() {
		PrecursorContainer one = new PrecursorContainer();
		// A single precursor, made from the second line of ISD.example.
		one.add(new Precursor("x1", "one", ISD.example.split("\n")[1]));
		ClustalWWS ws = new ClustalWWS(new Status());
		// A one-sequence alignment yields null and leaves the server's message in the status.
		assertNull(ws.align(one));
		assertEquals(700, ws.getStatus().getCode());
		assertTrue(ws.getStatus().toString().contains("Only 1 sequence"), ws.getStatus().toString());
	}

	@Test
	@Order(3)
	void newDatabaseIsSearchedAndDatabasesAreChosen() throws Exception {
		// The first File menu item opens a modal name dialog, so it is queued rather than clicked
		// and waited on.
		SwingUtilities.invokeLater(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		JOptionPane name = find(JOptionPane.class);
		edt(() -> {
			name.setInputValue("mine");
			name.setValue(JOptionPane.OK_OPTION);
		});
		// After the name, a chooser picks the FASTA file that becomes the new two-entry database.
		JFileChooser chooser = find(JFileChooser.class);
		edt(() -> {
			chooser.setSelectedFile(new File("src/test/resources/input.fasta").getAbsoluteFile());
			chooser.approveSelection();
		});
		waitFor(() -> isd.info.getText().contains("DB with 2 Entries"));
		assertEquals("mine", isd.chooseDB.getSelectedItem());
		// The query is the example's first sequence; finding only x2 shows the search ran on the
		// new database.
		input(">q query\n" + ISD.example.split("\n")[1] + "\n");
		edt(() -> isd.cutoffSpinner.setValue(60));
		click(isd.searchButton);
		waitFor(() -> isd.similarListModel.getSize() > 0);
		assertEquals("x2", ((Precursor) isd.similarListModel.getElementAt(0)).getId());
		assertEquals(1, isd.similarListModel.getSize());
		// Switching back restores the example database, which the options test depends on for
		// hsa-mir-196a-1.
		edt(() -> isd.chooseDB.setSelectedItem("example"));
		waitFor(() -> isd.info.getText().contains("DB with 9 Entries"));
	}

	@Test
	@Order(4)
	void optionsChangeTheNextRun() throws Exception {
		// The second File menu item opens the OptionFrame, which is not modal, so the click can
		// wait on the event thread.
		edt(frame.getJMenuBar().getMenu(0).getItem(1)::doClick);
		OptionFrame of = find(OptionFrame.class);
		edt(() -> {
			// Sets the intrinsic window to 5 and mature size to 18; the checkbox click leaves the
			// extrinsic window at 0, as asserted below.
			of.getInPspin().setValue(5);
			of.getExCb().doClick();
			of.getMatureSizeSpin().setValue(18);
		});
		// The confirm button is the component in the content pane's SOUTH region; afterwards the
		// frame must no longer be displayable.
		edt(() -> ((JButton) ((java.awt.BorderLayout) of.getContentPane().getLayout())
				.getLayoutComponent(java.awt.BorderLayout.SOUTH)).doClick());
		assertFalse(of.isDisplayable());
		assertEquals(0, oi.getSmoothWinSizeEx());
		assertEquals(18, oi.getMatureSize());
		addInputAndSelectAll(ISD.example);
		// One more tab than are open now, since earlier tests left their plot tabs.
		Plot plot = plot(isd.intrinsicPlot, isd.plots.getTabCount() + 1);
		assertValues(new Smoother(5).smoothValues(new Score_Gaasterland().formula(isd.getSelectedPCs())), plot.dataVec);
		// Reads the "start-end" text after hsa-mir-196a-1's mature line: "7-24" gives 24 - 7 + 1 =
		// 18.
		String[] mature = info().split("PREDICTED MATURE miRNA\nhsa-mir-196a-1 ")[1].split("\n")[0].split("-");
		assertEquals(18, Integer.parseInt(mature[1]) - Integer.parseInt(mature[0]) + 1);
	}
}
