/*
 * Holds a multiple alignment as an ordered list of sequences, plus a title, a type, an AlignmentML
 * element and selection state. Row, column and character lookups all index into the sequence list.
 * The alignment width is always read from the first sequence, so width, selection, validity and
 * info methods need at least one sequence. The selection grids are rebuilt whenever a sequence is
 * added or the selection is cleared. clone returns a copy with cloned sequences and an empty
 * selection.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.infoholder;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.RSequenceType;

import java.util.ArrayList;

import javax.xml.bind.JAXBElement;

import net.sourceforge.hobit.xsds._20060602.alignmentml.AlignmentML;

public class RAlignment implements Cloneable {

	private JAXBElement<AlignmentML> element;

	private ArrayList<RSequence> sequenceList = new ArrayList<RSequence>();

	private String titel;

	private RSequenceType sequenceType;

	/**
	 * Per-cell selection: the first dimension is sized by the character count and the second by
	 * the sequence count, so 3 sequences of length 10 give boolean[10][3].
	 */
	private boolean selectionBoxes[][];

	private boolean selectionColumns[];

	/**
	 * Both tip counters start at -1 and keep that value until setTipCourser is called.
	 */
	private int kTipCounter = -1;

	private int nTipcounter = -1;

	/**
	 * Returns true only when every sequence has the same length as the first one. With an empty
	 * list, get(0) throws IndexOutOfBoundsException.
	 */
	public boolean isValid() {
		boolean resp = true;

		int length = getSequenceList().get(0).getSequnce().length();

		for (RSequence rs : getSequenceList()) {
			if (rs.getSequnce().length() != length)
				resp = false;
		}

		return resp;
	}

	public RAlignment() {
		super();
	}

	public ArrayList<RSequence> getSequenceList() {
		return sequenceList;
	}

	public void addSequence(RSequence rSequence) {
		getSequenceList().add(rSequence);

		// Reallocating here drops any earlier selection and resizes the grids to the new sequence
		// count. The width still comes from the first sequence, so adding a sequence of a
		// different length does not change it.
		selectionBoxes = new boolean[getTotalNumberOfChars()][getTotalNumberOfSequnces()];
		selectionColumns = new boolean[getTotalNumberOfChars()];
	}

	public int getTotalNumberOfSequnces() {
		return getSequenceList().size();
	}

	public int getTotalNumberOfChars() {
		return getSequenceList().get(0).getSequnce().length();
	}

	public ArrayList<Character> getColumnAt(int charIndex) {
		ArrayList<Character> charList = new ArrayList<Character>();
		for (RSequence rSequence : getSequenceList()) {
			charList.add(rSequence.getSequnce().charAt(charIndex));
		}
		return charList;
	}

	public char getCharAt(int sequenceIndex, int charIndex) {
		return getSequenceList().get(sequenceIndex).getSequnce().charAt(
				charIndex);
	}

	public RSequenceType getSequenceType(int index) {
		return getSequenceList().get(index).getType();
	}

	public String getSequenceID(int index) {
		return getSequenceList().get(index).getId();
	}

	public String getTitel() {
		return titel;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}

	public RSequenceType getSequenceType() {
		return sequenceType;
	}

	public void setSequenceType(RSequenceType sequenceType) {
		this.sequenceType = sequenceType;
	}

	/**
	 * Resets by allocating fresh all-false grids rather than clearing in place, so arrays handed
	 * out earlier by the getters keep their old marks. It also clears each sequence's own selected
	 * flag.
	 */
	public void clearSelection() {
		selectionBoxes = new boolean[getTotalNumberOfChars()][getTotalNumberOfSequnces()];
		selectionColumns = new boolean[getTotalNumberOfChars()];
		for (RSequence rSequence : getSequenceList()) {
			rSequence.setSelected(false);
		}
	}

	public boolean[][] getSelectionBoxes() {
		return selectionBoxes;
	}

	public boolean[] getSelectionColumns() {
		return selectionColumns;
	}

	/**
	 * super.clone copies every field shallowly, so the tip counters are copied and the AlignmentML
	 * element reference stays shared. The list is then replaced by a new one holding each
	 * sequence's clone, and fresh grids mean the copy never carries a selection.
	 */
	public RAlignment clone() {
		try {
			//clone shallow
			RAlignment copy = (RAlignment) super.clone();
			//now make deep copy
			copy.setSequenceList(new ArrayList<RSequence>());
			for (RSequence rs : getSequenceList()) {
				copy.getSequenceList().add(rs.clone());
			}
			copy.titel = this.titel;
			copy.sequenceType = this.sequenceType;
			copy.selectionBoxes = new boolean[getTotalNumberOfChars()][getTotalNumberOfSequnces()];
			copy.selectionColumns = new boolean[getTotalNumberOfChars()];
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public void setSequenceList(ArrayList<RSequence> sequenceList) {
		this.sequenceList = sequenceList;
	}

	/**
	 * Arguments come K first, then N, and land in kTipCounter and nTipcounter respectively.
	 */
	public void setTipCourser(int KCounter, int NCounter) {
		nTipcounter = NCounter;
		kTipCounter = KCounter;
	}

	public int getkTipCounter() {
		return kTipCounter;
	}

	public int getnTipcounter() {
		return nTipcounter;
	}

	public JAXBElement<AlignmentML> getElement() {
		return element;
	}

	public void setElement(JAXBElement<AlignmentML> element) {
		this.element = element;
	}

	/**
	 * Builds a tab-indented report: a header with title, sequence count and length, then one block
	 * per sequence numbered from 0. Each block lists only non-null fields, and synonyms print one
	 * per line without a label. Two sequences give blocks #0 and #1, each ended by a blank line.
	 */
	public String getInfoText() {
		String text = "";

		text += "\tAlignment : " + getTitel() + "\n";
		text += "\tTotal number of sequnces : " + getTotalNumberOfSequnces()
				+ "\n";
		text += "\tSequence length : " + getTotalNumberOfChars() + "\n\n";

		int i = 0;
		for (RSequence rs : getSequenceList()) {
			text += "\tSequence #" + i + "\n";
			if (rs.getId() != null)
				text += "\tID : " + rs.getId() + "\n";
			if (rs.getName() != null)
				text += "\tName : " + rs.getName() + "\n";
			if (rs.getDescription() != null)
				text += "\tDescription : " + rs.getDescription() + "\n";
			if (rs.getComment() != null)
				text += "\tComment : " + rs.getComment() + "\n";
			if (rs.getSynonyms() != null) {
				for (String s : rs.getSynonyms()) {
					text += "\t" + s + "\n";
				}
			}
			if (rs.getType() != null)
				text += "\tType : " + rs.getType() + "\n";
			if (rs.getScore() != null)
				text += "\tScore : " + rs.getScore() + "\n";

			text += "\n";
			i++;
		}
		return text;
	}

}
