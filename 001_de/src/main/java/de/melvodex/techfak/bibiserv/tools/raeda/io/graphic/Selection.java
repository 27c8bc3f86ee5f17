package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.SelectionTypes;

import java.awt.Point;

/**
 * What the user points at: sequence k, column n, where it is drawn and
 * whether it stands for a box, a whole sequence or a whole column.
 */
public class Selection {

	/** sequence number */
	private int k;

	/** column number */
	private int n;

	private Point pos;

	private SelectionTypes type;

	public int getK() {
		return k;
	}

	public void setK(int k) {
		this.k = k;
	}

	public int getN() {
		return n;
	}

	public void setN(int n) {
		this.n = n;
	}

	public void setPos(Point pos) {
		this.pos = pos;
	}

	public SelectionTypes getType() {
		return type;
	}

	public void setType(SelectionTypes type) {
		this.type = type;
	}
}
