package de.melvodex.techfak.InSilicoDicer.Actions;

/**
 * Status of an {@link Action}: 600 finished, 601-699 running, 700 error.
 * The web service clients poll while 600 &lt; code &lt; 700.
 */
public class Status {

	private int code;
	private String description;
	private String id;
	private boolean finished;

	public Status() {
		clean();
	}

	public Status(int code, String description) {
		setStatus(code, description);
	}

	/**
	 * sets code and description at once
	 */
	public void setStatus(int code, String description) {
		this.code = code;
		this.description = description;
	}

	/**
	 * resets the status before a new run
	 */
	public void clean() {
		code = 0;
		description = "";
		id = null;
		finished = false;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public String toString() {
		return "[" + code + "] " + description + (id == null ? "" : " (id " + id + ")");
	}
}
