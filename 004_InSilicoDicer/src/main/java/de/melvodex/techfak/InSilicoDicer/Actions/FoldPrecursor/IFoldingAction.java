package de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor;

import de.melvodex.techfak.InSilicoDicer.Actions.Action;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

/**
 * Interface for classes doing RNA structure prediction
 *
 */
public interface IFoldingAction extends Action{
	/**
	 * Implementations write results into the given container rather than returning them.
	 */
	public void foldPrecursor(PrecursorContainer detailedContainer);
}
