/*
 * Callback contract receiving an event type plus a string identifier.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;

public interface RaedaEventListener {
    public void ProccesEvent(EventTypes e,String id);
}
