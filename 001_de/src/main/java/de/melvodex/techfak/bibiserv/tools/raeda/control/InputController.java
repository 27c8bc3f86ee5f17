/*
 * Forwards each control-panel change into the shared parameter capsule, then asks the graphic
 * factory to repaint. The capsule is always written first so the repaint reads the new value.
 * Colour and index changes call updateIntervalImage, and the other display settings call
 * updateListener. History queries and reverts skip the capsule and go straight to the history
 * manager.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.control;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.ScoreFunctionTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.InputControllerInterface;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.GraphicFactory;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.HistoryManager;

import java.util.ArrayList;

/**
 * Passes the settings of the control panel to the parameters of the view
 * and lets the graphic factory paint them.
 */
public class InputController implements InputControllerInterface {

    private RParameterCapsule parameterCapsule;
    private GraphicFactory graphicFactory;
    private HistoryManager historyManager;

    public InputController(RParameterCapsule parameterCapsule, GraphicFactory graphicFactory, HistoryManager historyManager) {
        this.parameterCapsule = parameterCapsule;
        this.graphicFactory = graphicFactory;
        this.historyManager = historyManager;
    }

    public void changeColor(Object item) {
        // The item's toString is stored as the scheme name, so any object works here. A null item
        // throws NullPointerException before anything is stored or repainted.
        parameterCapsule.setColorSchemes(item.toString());
        graphicFactory.updateIntervalImage();
    }

    public void changeWrap(int wrap) {
        parameterCapsule.setWrap(wrap);
        graphicFactory.updateListener();
    }

    public void changeSpacing(int spacing) {
        parameterCapsule.setSpacing(spacing);
        graphicFactory.updateListener();
    }

    public void showInfo(boolean selected) {
        parameterCapsule.setShowInfo(selected);
        graphicFactory.updateListener();
    }

    public void showSequenceTags(boolean b) {
        parameterCapsule.setShowTags(b);
        graphicFactory.updateListener();
    }

    public void showSequenceIndex(boolean selected) {
        parameterCapsule.setShowIndex(selected);
        graphicFactory.updateIntervalImage();
    }

    public void showScoreFunctions(Object[] objects) {
        // A new list is built on every call, replacing the old one in the capsule. Every element
        // must be a ScoreFunctionTypes, or the cast throws ClassCastException and the capsule
        // keeps its previous list. An empty array stores an empty list.
        ArrayList<ScoreFunctionTypes> functions = new ArrayList<ScoreFunctionTypes>();
        for (Object o : objects) {
            functions.add((ScoreFunctionTypes) o);
        }
        parameterCapsule.setFuncrionsList(functions);
        graphicFactory.updateListener();
    }

    public void showFixedSequenceTags(boolean state) {
        parameterCapsule.setShowFixedTags(state);
        graphicFactory.updateListener();
    }

    /**
     * @return the comments of the history versions
     */
    public Iterable<String> getHistroyInterys() {
        // The comments come in the history manager's order, which gives the index that
        // changeHistory expects.
        return historyManager.getHistoryComments();
    }

    /**
     * Reverts the alignment to the version at the index of the history list.
     * @param index the version
     */
    public void changeHistory(int index) {
        // Unlike the setters above, no repaint is requested here; the revert goes straight to the
        // history manager.
        historyManager.revertToVersion(index);
    }
}
