/*
 * Loads an alignment document from a path and turns it into a view that is shown to the registered
 * listeners. The path is read by XMLReader and converted by RaedaProfiler into an RAlignment, with
 * the last path segment as its title. A valid alignment is wrapped in an AlignmentView and passed
 * to every listener. An invalid one sends INVALID_DATA to every listener instead. Listeners must
 * be added before createNewView to hear about the result.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.manager;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.AlignmentView;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.MainManagerInterface;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaViewListener;
import de.melvodex.techfak.bibiserv.tools.raeda.io.xml.XMLReader;

import java.util.ArrayList;

import javax.xml.bind.JAXBElement;

public class RaedaMainManager implements MainManagerInterface {

    /**
     * List of listeners
     */
    private ArrayList<RaedaViewListener> listenerList = new ArrayList<RaedaViewListener>();

    /**
     * @see MainManagerInterface#createNewView(java.lang.String)
     */
    public void createNewView(String path) {
        JAXBElement alignmentML = XMLReader.readURI(path);
        // A null result from the reader ends the call with no event sent to any listener.
        if (alignmentML != null) {
            // Example: "data/set/a.xml" splits into "data", "set" and "a.xml", so the title is
            // "a.xml". A path without "/" is used whole.
            String[] baseName = path.split("/");
            RAlignment rAlignment = RaedaProfiler.createRAlignmentObjekt(alignmentML, baseName[baseName.length-1]);
            if (rAlignment.isValid()) {
                AlignmentView av = new AlignmentView(rAlignment);
                this.sendNewView(av);
            } else {
                for (RaedaViewListener listener : listenerList) {
                    listener.sendViewEvent(EventTypes.INVALID_DATA);
                }
            }
        }
    }

    /**
     * @see MainManagerInterface#addAlignmentViewListener(de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaViewListener)
     */
    public void addAlignmentViewListener(RaedaViewListener listener) {
        // The list does not check for duplicates, so a listener added twice receives each view and
        // event twice.
        listenerList.add(listener);
    }

    /**
     * @see MainManagerInterface#sendNewView(de.melvodex.techfak.bibiserv.tools.raeda.gui.AlignmentView)
     */
    public void sendNewView(AlignmentView rav) {
        // Listeners are called in the order they were added.
        for (RaedaViewListener listener : listenerList) {
            listener.addRAlgnmentView(rav);
        }
    }
}
