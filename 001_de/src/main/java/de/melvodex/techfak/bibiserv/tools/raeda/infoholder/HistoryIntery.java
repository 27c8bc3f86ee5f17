/*
 * Holds one history record, an alignment paired with a comment. The constructor clears the given
 * alignment's selection and keeps that same object, whereas setAlignment stores a clone of its
 * argument.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.infoholder;

public class HistoryIntery {

	private RAlignment alignment;

	private String comment;

	public HistoryIntery(RAlignment alignment, String comment) {
		alignment.clearSelection();
		this.alignment = alignment;
		this.comment = comment;
	}

	public RAlignment getAlignment() {
		return alignment;
	}

	public String getComment() {
		return comment;
	}

	public void setAlignment(RAlignment alignment) {
		this.alignment = alignment.clone();
	}

}
