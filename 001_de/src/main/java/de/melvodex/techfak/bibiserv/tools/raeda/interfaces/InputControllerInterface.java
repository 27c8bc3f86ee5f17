/*
 * Contract for reacting to display controls: color scheme, wrap, spacing, score functions, and
 * toggles for info, sequence tags, fixed tags and index.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.interfaces;

public interface InputControllerInterface {

	void changeColor(Object item);

	void changeWrap(int wrap);

	void changeSpacing(int spacing);

	void showInfo(boolean selected);

	void showSequenceTags(boolean b);

	void showSequenceIndex(boolean selected);

	void showScoreFunctions(Object[] objects);

	void showFixedSequenceTags(boolean state);

}
