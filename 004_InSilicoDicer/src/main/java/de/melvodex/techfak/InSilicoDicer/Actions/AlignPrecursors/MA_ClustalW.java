/*
 * Aligns precursor sequences with a local ClustalW program. The constructor loads a ClustalW
 * property set from a URL named in the Operator properties and creates an input and an output
 * temporary file. align then writes the precursors to the input file as FASTA and runs the
 * configured binary on both files. If that run succeeds, align reads the output back as one
 * gap-containing string per sequence. The temp files are reused by every call on the same
 * instance. Steps report progress and errors through status codes 603, 604, 605, 600 and 700.
 */
package de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors;

import de.melvodex.techfak.InSilicoDicer.Actions.Status;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * MA_ClustalW
 *
 * Procedere:
 * <ul>
 * <li>Erstelle aus dem PrecursorContainer eine multiple FASTA Datei(String)</li>
 * <li>Temporärer Speicher wird alloziert für das Eingangsfile(filein)</li>
 * <li>Temporärer Speicher wird alloziert für das Ausgangsfile(fileout)</li>
 * <li>Das File(filein) wird auf die Festplatte geschrieben</li>
 * <li>ClustalW wird mit dem File file(filein,fileout,clustalw param)</li>
 * <li>Vorbereitung für clustalWResult readFile(fileout)</li>
 * <li>Baue alignment zusammen</li>
 * </ul>
 * @return Ein clustalWalign(Vector) bestehend aus den abgeglichenen Sequenzen
 */


public class MA_ClustalW implements IMultipleAlignAction {

	// The status of the Multipel Alignment
	private Status status;

	// Logger
	private Logger log = Logger.getLogger(this.getClass());

	/**
	 * Supplies "clustalw.bin", the executable path, and "clustalw.param", one extra command-line
	 * argument.
	 */
	private Properties properties = new Properties();

	/**
	 * filein and fileout stay null if the constructor fails, and later calls rely on them.
	 */
	private File filein;
	private File fileout;


	public MA_ClustalW(){
		this(new Status());
	}

	public MA_ClustalW(Status status){
		this.status = status;
		// Only the local parameter is replaced here, so errors inside this constructor go to that
		// new object and not to this.status.
		status = new Status(601, "Initialisation");

		try {
			this.properties.load(
					(new URL(Operator.getInstance().getProperties().getProperty("ma.ClustalW(local).conf")))
					.openStream());
			filein = File.createTempFile("ISD_MA", "in");
			fileout = File.createTempFile("ISD_MA", "out");
		} catch (MalformedURLException e) {
			status.setStatus(
					700,
					"A MalformedURLException occured : " + e.getMessage());
			log.error(status);
		} catch (IOException e) {
			status.setStatus(
					700,
					"An IOException occured : " + e.getMessage());
			log.error(status);
		}
	}

	/**
	 * reads the whole content of a file into a string
	 * @param name
	 * @return String
	 */

	private String readFile(String name) {
		try {
            File file = new File(name);
            FileReader fr = new FileReader(file);
            // The char buffer is sized from the file length, and the whole file is read with a
            // single read call.
            int size = (int) file.length();
            char buffer[] = new char[size];
            fr.read(buffer, 0, size);
            fr.close();
            return new String(buffer);
        } catch (IOException e) {
			this.status.setStatus(
							700,
							"An IOException occurred : " + e.getMessage());
			log.error(this.status);
        }
		return null;
	}

	/**
	 * Creates a FASTA file out of the precursors
	 * @param pc
	 */
	private void createMultipleFastaFromPrecursorContainer(PrecursorContainer pc){
		// Each precursor becomes one ">id description" header line followed by its sequence on a
		// single line.
		StringBuffer buffer = new StringBuffer("");
		for (int i=0; i<pc.size(); i++){
			buffer.append(">")
					.append(pc.elementAt(i).getId())
					.append(" ")
					.append(pc.elementAt(i).getDescription())
					.append("\n")
					.append(pc.elementAt(i).getSequence())
					.append("\n");
		}
		FileWriter filewriter;
		try {
			filewriter = new FileWriter(filein);
			filewriter.write(buffer.toString());
			filewriter.close();
		} catch (IOException e) {
			this.status.setStatus(
					700,
					"An IOException occured : " + e.getMessage());
			log.error(this.status);
		}
	}

	private boolean createClustalWAlign(){

		this.status.setStatus(604, "Running ClustalW");

		try {
			// -OUTORDER=INPUT keeps the sequences in input order, so index i of the alignment
			// matches precursor i of the container.
			String[] command = {
					properties.getProperty("clustalw.bin"),
					"-INFILE=" + filein.toString(),
					"-OUTFILE=" + fileout.toString(),
					"-OUTORDER=INPUT",
					properties.getProperty("clustalw.param")};

			// Standard error is merged into standard output, and the output is drained before
			// waitFor, so ClustalW cannot block on a full pipe.
			Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
			byte[] drain = new byte[4096];
			while (p.getInputStream().read(drain) != -1) {
			}
			int exit = p.waitFor();
			if (exit == 0)
				return true;
			this.status.setStatus(700, "ClustalW exited with code " + exit);
			log.error(this.status);


		} catch (InterruptedException e) {
			this.status.setStatus(
					700,
					"An InterruptedException occurred : " + e.getMessage());
			log.error(this.status);
			// Restores the interrupt flag that the caught exception cleared.
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			this.status.setStatus(
					700,
					"An IOException occurred : " + e.getMessage());
			log.error(this.status);

		}
		return false;
	}

	private Vector<String> readClustalAlign() {
		this.status.setStatus(605, "PostProcessing");
		String aliFasta = readFile(fileout.toString());
		String clustalSeq, seq, helpseq;
		StringTokenizer aliToki1, aliToki2;
		Vector<String> clustalWalign = new Vector<String>();

		aliToki1 = new StringTokenizer(aliFasta, ">");

		while (aliToki1.hasMoreTokens()) {
			clustalSeq = aliToki1.nextToken();

			// The first line of each ">"-delimited chunk is the header and is discarded. The
			// remaining lines are concatenated with any trailing carriage return removed. For
			// example, ">a d\nAC-\r\nGT\n" becomes "AC-GT".
			aliToki2 = new StringTokenizer(clustalSeq, "\n");

			aliToki2.nextToken();
			seq = new String();

			//Baue die Sequenz zusammen
			while (aliToki2.hasMoreTokens()) {
				helpseq = aliToki2.nextToken();
				if(helpseq.endsWith("\r"))
					helpseq = helpseq.substring(0, helpseq.length()-1);
				seq = seq + helpseq;
			}

			clustalWalign.addElement(seq);

		}
		return clustalWalign;
	}

	/**
	 * Übergibt die Sequenzen des PrecursorContainers an clustalW
	 * und gibt das Alignment zurück.
	 */
	public Vector align(PrecursorContainer pc) {

		log.info("call " + this.getClass().getName());
		this.status.setStatus(603, "PreProcessing");
		createMultipleFastaFromPrecursorContainer(pc);
		// An empty vector marks a failed ClustalW run, and the output file is not read in that
		// case.
		if (!createClustalWAlign())
			return new Vector<String>();
		this.status.setStatus(600, "finished");
		return readClustalAlign();
	}

	public Status getStatus() {
		return status;
	}


	public void setStatus(Status status) {
		this.status = status;
	}

}
