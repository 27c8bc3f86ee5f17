/*
 * Contract for creating an alignment view from a URI, registering RaedaViewListener instances and
 * sending out an AlignmentView.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.interfaces;

import de.melvodex.techfak.bibiserv.tools.raeda.gui.AlignmentView;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaViewListener;

public interface MainManagerInterface {

	void createNewView(String uri);

	void addAlignmentViewListener(RaedaViewListener raedaViewListener);

	void sendNewView(AlignmentView view);

}
