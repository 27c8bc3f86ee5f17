/*
 * Callback contract for sending view events and registering alignment views with whoever
 * implements it.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.AlignmentView;

public abstract interface RaedaViewListener
{
  public abstract void sendViewEvent(EventTypes paramEventTypes);
  
  public abstract void addRAlgnmentView(AlignmentView paramAlignmentView);
}
