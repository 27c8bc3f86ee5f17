package de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation;

import de.melvodex.techfak.InSilicoDicer.Actions.Action;

import java.util.Vector;

/**
 * Interface for the Action{@link Action} to calculate conservation values out of sequence alignments
 *
 */
public interface ICalcConservationAction extends Action{
	/**
	 * Both implementations return a Vector holding one double[] of per-column values.
	 */
	public Vector calcCons(Vector alignment);
}
