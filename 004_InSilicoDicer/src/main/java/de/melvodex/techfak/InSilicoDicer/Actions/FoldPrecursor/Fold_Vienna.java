/*
 * Predicts an RNA secondary structure for each precursor by running a local folding program once
 * per sequence. The constructor loads that program's settings from a URL taken from the Operator's
 * properties. foldPrecursor then pipes each sequence to a new process and stores the first token
 * of the process's second output line as that precursor's folding.
 */
package de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor;

import de.melvodex.techfak.InSilicoDicer.Actions.Status;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Precursor;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class Fold_Vienna implements IFoldingAction {

	private Logger log = Logger.getLogger(this.getClass());

	private Properties properties = new Properties();

	private Status status;

	public Fold_Vienna() {
		this(new Status());
	}
	
	public Fold_Vienna(Status status) {
		this.status = status;
		// Load failures are only logged, so properties may stay empty. The later lookup of
		// "rnafold.bin" then yields null, exec fails inside the per-precursor try, and every
		// precursor gets a null folding.
		try {
                    properties.load(
                         new URL(Operator.getInstance().
                         getProperties().getProperty(
                         "folding.RNAfold(local).conf")).openStream());
		} catch (MalformedURLException e) {
			log.error("A MalformedURLException occured : " + e.getMessage());
		} catch (IOException e) {
			log.error("An IOException occured : " + e.getMessage());
		}

	}

	/**
	 * folds all sequences of the {@link PrecursorContainer} and writes it into the folding string of each precursor.
	 */
	public void foldPrecursor(PrecursorContainer pc) {
		log.info("call " + this.getClass().getName());

		Iterator it = pc.iterator();
		// index counts alongside the iterator, so pc.elementAt(index) must return the element the
		// iterator has just yielded.
		int index = 0;
		while (it.hasNext()) {

			Precursor p = (Precursor) it.next();
			String seq = p.getSequence();
			String folding = null;
			try {
				// The command is read again for each precursor, and exec splits it on whitespace
				// into program and arguments.
				String command = properties.getProperty("rnafold.bin");
				Process p2 = Runtime.getRuntime().exec(command);

				// sends the sequence to the input stream of the folding
				// process
				java.io.PrintStream o = new java.io.PrintStream(p2
						.getOutputStream());
				o.println(seq);
				o.flush();
				// After the sequence, a line holding "@" is also sent and flushed before any
				// output is read.
				o.println("@");
				o.flush();

				// the folding is the first token of the second output line
				java.io.BufferedReader pin2 = new java.io.BufferedReader(
						new java.io.InputStreamReader(p2.getInputStream()));
				// The first output line is discarded; only the second is parsed.
				String str = pin2.readLine();
				str = pin2.readLine();

				// If the process gives fewer than two lines, folding stays null.
				if (str != null) {
					StringTokenizer foldToki = new StringTokenizer(str);
					folding = foldToki.nextToken();
				}

			} catch (Exception e) {
				log.error(e.toString());
			}
			// Any failure while running or reading the process is logged only, and the precursor
			// then gets a null folding.
			pc.elementAt(index).setFolding(folding);
			index++;
		}// while

	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
