package de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner;

/**
 *Listener interface
 * for history events
 */
public interface RaedaHistoryListener {
    /** this will be called 
     * when a history event
     * occurs
     */
    public void ProccesHistoryEvent(int selectionInc);
}
