package de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor;

import de.melvodex.techfak.InSilicoDicer.Actions.Action;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.util.Vector;

/**
 * Interface for all classes implementing a scoring algorithm
 */
public interface IScoreAction extends Action {

    /**
    * This algorithm takes a PrecursorContainer and returns a vector of double arrays
    * @param pc The pc variable needed is the PrecursorContainer containing all suitable sequences
    *
    * @return Vector v Vector of double arrays containing scores
    */
    Vector formula(PrecursorContainer pc);
}
