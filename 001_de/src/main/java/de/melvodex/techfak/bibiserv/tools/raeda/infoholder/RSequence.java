/*
 * Mutable holder for one sequence of an alignment: id, name, comment, description, residue string,
 * type, synonyms, selection flag and score. clone copies every field, then gives the copy its own
 * ArrayList of synonyms. The copy's synonym list can then change without touching the original.
 * The strings and the type stay shared.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.infoholder;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.RSequenceType;

import java.util.ArrayList;
import java.util.List;

/**
 * One sequence of an alignment with its description.
 */
public class RSequence implements Cloneable {

	private String id;

	private String name;

	private String comment;

	private String description;

	private String sequnce;

	private RSequenceType type;

	private List<String> synonyms;

	private boolean selected;

	/**
	 * A boxed Double, so it starts as null and getScore can return null.
	 */
	private Double score;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSequnce() {
		return sequnce;
	}

	public void setSequnce(String sequnce) {
		this.sequnce = sequnce;
	}

	public RSequenceType getType() {
		return type;
	}

	public void setType(RSequenceType type) {
		this.type = type;
	}

	public List<String> getSynonyms() {
		return synonyms;
	}

	public void setSynonyms(List<String> synonyms) {
		this.synonyms = synonyms;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Double getScore() {
		return score;
	}

	public RSequence clone() {
		try {
			// Object.clone copies every field as is, the selection flag and score included. The
			// synonyms reference is shared until it is replaced below.
			RSequence copy = (RSequence) super.clone();
			// A null synonym list stays null in the copy.
			if (synonyms != null)
				copy.synonyms = new ArrayList<String>(synonyms);
			return copy;
		} catch (CloneNotSupportedException e) {
			// This class implements Cloneable, so super.clone does not throw here; the catch only
			// satisfies the checked exception.
			throw new InternalError(e.toString());
		}
	}
}
