package de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation;

import de.melvodex.techfak.InSilicoDicer.Actions.Status;

import java.util.Vector;

import org.apache.log4j.Logger;

public class CalcCons_Entropy_seed implements ICalcConservationAction {
	private Vector align;

	private double[] consAry;

	private Status status = new Status();

	private Logger log = Logger.getLogger(this.getClass());

	/**
	 * @param theAlign
	 *            of same length sequences
	 * @return <ul>
	 *         <li>first: double[] consAry of conservation values; 0=non;
	 *         2=full consbl.
	 *         </ul>
	 *         Calculates an conservation Array with the entropy formula
	 *         according to Shannon
	 */
	public Vector calcCons(Vector theAlign) {
		log.info("start calculating conservation");

		double a = 0;
		double c = 0;
		double g = 0;
		double u = 0;
		double gap = 0;
		int s, col;

		align = theAlign;

		// Length is taken from the first sequence; elementAt(0) fails on an empty alignment.
		consAry = new double[align.elementAt(0).toString().length()];
		// count
		for (col = 0; col < align.elementAt(0).toString().length(); col++) {
			gap = 0; // initialize! do for all columns
			u = 0;
			g = 0;
			c = 0;
			a = 0;

			for (s = 0; s < align.size(); s++) {
				// Rows shorter than col and characters outside "-UGCA" are not counted, yet
				// align.size() stays the divisor.
				if (align.elementAt(s).toString().length() > col)
					switch (align.elementAt(s).toString().charAt(col)) {
					case '-':
						gap++;
						break;
					case 'U':
						u++;
						break;
					case 'G':
						g++;
						break;
					case 'C':
						c++;
						break;
					case 'A':
						a++;
						break;
					default:
					} // switch
			} // end for s
			// gaps are spread evenly over the four bases
			a = a + (0.25 * gap);
			c = c + (0.25 * gap);
			g = g + (0.25 * gap);
			u = u + (0.25 * gap);

			double logU = 0, logG = 0, logC = 0, logA = 0;
			// Skipping zero counts keeps 0*log(0) from becoming NaN.
			if (a != 0)
				logA = Math.log(a / align.size()) / Math.log(2.0);
			if (c != 0)
				logC = Math.log(c / align.size()) / Math.log(2.0);
			if (g != 0)
				logG = Math.log(g / align.size()) / Math.log(2.0);
			if (u != 0)
				logU = Math.log(u / align.size()) / Math.log(2.0);
			double entropy = -(((a / align.size()) * logA)
					+ ((c / align.size()) * logC) + ((g / align.size()) * logG) + ((u / align.size()) * logU));
			// 2 is the maximum entropy of four symbols: one each of A, C, G and U gives p=0.25,
			// entropy 2, value 0.
			double conservation = 2 - entropy;
			consAry[col] = conservation;
		}

		// The only element is the double[], one value per column.
		Vector rawDataVec = new Vector();
		rawDataVec.addElement(consAry);
		log.info("end calculating conservation");
		return rawDataVec;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

} // class
