/*
 * Holds one precursor. Id, description and sequence are fixed at construction. The folding is null
 * until given, and the similarity score starts at 0 until a search sets it. toString returns only
 * the id, so lists that render the object show its id.
 */
package de.melvodex.techfak.InSilicoDicer.OperatingPackage;

import java.io.Serializable;

/**
 * A miRNA precursor: id, description, sequence, its folding (Vienna
 * dot-bracket) and the similarity to the last searched sequence.
 */
public class Precursor implements Serializable {

	public static final long serialVersionUID = 1L;

	private String id;
	private String description;
	private String sequence;
	private String folding;
	private int similarityTo;

	public Precursor(String id, String description, String sequence) {
		this(id, description, sequence, null);
	}

	public Precursor(String id, String description, String sequence, String folding) {
		this.id = id;
		this.description = description;
		this.sequence = sequence;
		this.folding = folding;
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public String getSequence() {
		return sequence;
	}

	public String getFolding() {
		return folding;
	}

	/**
	 * Lets the folding be attached after a folding action has run on a precursor built without
	 * one.
	 */
	public void setFolding(String folding) {
		this.folding = folding;
	}

	public int getSimilarityTo() {
		return similarityTo;
	}

	/**
	 * Overwritten by each search, so it only holds the score for the most recent query.
	 */
	public void setSimilarityTo(int similarityTo) {
		this.similarityTo = similarityTo;
	}

	public String toString() {
		return id;
	}
}
