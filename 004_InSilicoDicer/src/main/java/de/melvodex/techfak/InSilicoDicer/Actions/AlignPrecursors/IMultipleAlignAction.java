package de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors;

import de.melvodex.techfak.InSilicoDicer.Actions.Action;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.util.Vector;

/**
 * Common contract for alignment actions; results keep one aligned string per precursor.
 */
public interface IMultipleAlignAction extends Action {
	/**
	 * Aligns the precursorContainer and creates an aligned output vector
	 * @param pc The precursors
	 * @return The aligned sequences
	 */
	Vector<String> align(PrecursorContainer pc);
}
