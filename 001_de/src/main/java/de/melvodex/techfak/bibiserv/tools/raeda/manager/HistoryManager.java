package de.melvodex.techfak.bibiserv.tools.raeda.manager;

import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.HistoryIntery;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaHistoryListener;

import java.util.ArrayList;

/**
 *
 * This Class holds the history of the alignment. Versions can hold and managed.
 *
 */
public class HistoryManager {

    /**
     * The index in this list equals the version number, and entry 0 is the state at opening.
     * Entries hold clones, so edits to the current alignment leave stored versions unchanged.
     */
    private ArrayList<HistoryIntery> history = new ArrayList<HistoryIntery>();
    private RAlignment currentAlignment;
    private int currentVersion;
    private ArrayList<RaedaHistoryListener> historyListeners = new ArrayList<RaedaHistoryListener>();

    public HistoryManager(RAlignment alignment) {
        HistoryIntery first = new HistoryIntery(alignment.clone(), "Open");
        history.add(first);
        // The given object itself is kept and edited in place. Reverting changes its contents, not
        // the reference.
        currentAlignment = alignment;
        currentVersion = 0;
    }

    /**
    *
    * Adds the current alignment incl. comment to the history.
    *
    * @param comment A commend describing the change
    */
    public void addIntery(String comment) {
        // After a revert, adding an entry drops every later version. With versions 0 to 4 and
        // current version 2, versions 3 and 4 are removed and the new entry becomes version 3.
        if (currentVersion != history.size() - 1) {
            while (history.size() > currentVersion + 1) {
                history.remove(history.size() - 1);
            }
        }
        currentVersion++;
        HistoryIntery in = new HistoryIntery(currentAlignment.clone(), comment);
        history.add(in);
        // Listeners receive 1 after an addition and 0 after a revert.
        sendHistoryIntery(1);
    }

    /**
    *
    * Reverts the alignment to a version.
    *
    * @param version The number of the version.
    */
    public void revertToVersion(int version) {
        // Negative values and the current version are ignored. A version past the last entry makes
        // history.get throw IndexOutOfBoundsException.
        if (version >= 0 && version != currentVersion) {
            currentVersion = version;
            // Cloning again keeps the stored entry unchanged by later edits.
            currentAlignment.setSequenceList(history.get(version).getAlignment().clone().getSequenceList());
            currentAlignment.clearSelection();
            sendHistoryIntery(0);
        }
    }

    /**
     * Gets the comments of the history versions
     * @return A ArrayList with the comments
     */
    public Iterable<String> getHistoryComments() {
        ArrayList<String> list = new ArrayList<String>();
        for (HistoryIntery hi : history) {
            list.add(hi.getComment());
        }
        return list;
    }

    /**
     *
     * @return The current alignment with all changes.
     */
    public RAlignment getCurrentAlignment() {
        return currentAlignment;
    }

    public void addHistoryListener(RaedaHistoryListener listener) {
        historyListeners.add(listener);
    }

    /**
     * This intern method fires a event to the listening classes that an intery was changed.
     * @param selectionInc The value passed on to the listeners.
     */
    public void sendHistoryIntery(int selectionInc) {
        for (RaedaHistoryListener listener : historyListeners) {
            listener.ProccesHistoryEvent(selectionInc);
        }
    }
}
