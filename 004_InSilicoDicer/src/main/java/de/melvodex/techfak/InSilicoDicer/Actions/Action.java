package de.melvodex.techfak.InSilicoDicer.Actions;

/**
 * 
 * more informations as general action.interface
 *
 *
 */
public interface Action  {

	/**
	 * sets the status Object with actual data
	 * @param status
	 */
	public void setStatus(Status status);
	/**
	 * return the actual status
	 * @return Status
	 */
	public Status getStatus();
}
