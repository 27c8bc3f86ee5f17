/*
 * Exposes a PrecursorContainer to a Swing list and swaps the container wholesale when a new search
 * result arrives.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import javax.swing.AbstractListModel;

/**
 * List model of the similar precursors found by the search.
 */
public class SimilarListModel extends AbstractListModel {

	public static final long serialVersionUID = 1L;

	private PrecursorContainer pcs = new PrecursorContainer();

	public void setPrecCursorContainer(PrecursorContainer pcs) {
		int old = this.pcs.size();
		this.pcs = pcs;
		// The range reaches the larger of the old and new sizes, so views also refresh rows that
		// disappeared.
		fireContentsChanged(this, 0, Math.max(old, pcs.size()));
	}

	public int getSize() {
		return pcs.size();
	}

	public Object getElementAt(int index) {
		return pcs.elementAt(index);
	}
}
