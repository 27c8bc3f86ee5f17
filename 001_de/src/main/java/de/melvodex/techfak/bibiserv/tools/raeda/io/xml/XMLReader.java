/*
 * Reads and writes AlignmentML documents through JAXB, reporting failures to listeners instead of
 * throwing. readURI unmarshals a document from a URL. writeAlignmentML turns an RAlignment into an
 * AlignmentML element through RaedaProfiler and marshals it to a file path. Each call builds a
 * fresh JAXB context for the alignmentml package. JAXB errors, and file errors when writing, go to
 * sendEvent, which notifies every registered listener.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.io.xml;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaEventListener;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaProfiler;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import net.sourceforge.hobit.xsds._20060602.alignmentml.AlignmentML;

public class XMLReader {

    /**
     * Static, so one listener list is shared by every user of this class; a listener added twice
     * is notified twice, and removeListener drops only the first occurrence.
     */
    static ArrayList<RaedaEventListener> listeners = new ArrayList<RaedaEventListener>();

    /**
     * Returns the unmarshalled element, or null when the URL is malformed (only logged) or JAXB
     * fails (sent as INVALID_DATA). The argument must be a full URL, such as a file: URL, not a
     * bare path, because it goes through new URL.
     */
    public static JAXBElement readURI(String uri) {
        JAXBContext jc = null;
        Unmarshaller u = null;
        JAXBElement<AlignmentML> element = null;
        try {
            jc = JAXBContext.newInstance("net.sourceforge.hobit.xsds._20060602.alignmentml");
            u = jc.createUnmarshaller();
            element = (JAXBElement<AlignmentML>) u.unmarshal(new URL(uri));
        } catch (MalformedURLException ex) {
            Logger.getLogger(XMLReader.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JAXBException e) {
            sendEvent(EventTypes.INVALID_DATA, "new" + e.toString());
        }
        return element;
    }

    /**
     * Unlike readURI, uri here is a plain file path passed to FileOutputStream. If the marshaller
     * cannot be set up, the method returns before any file is created; a marshalling or file-open
     * failure is logged and sent as INVALID_DATA.
     */
    public static void writeAlignmentML(RAlignment rAlignment, String uri) {
        JAXBElement alignmentML = RaedaProfiler.createAlignmentMLObjekt(rAlignment);
        JAXBContext jc = null;
        Marshaller marshaller = null;
            try {
                jc = JAXBContext.newInstance("net.sourceforge.hobit.xsds._20060602.alignmentml");
                marshaller = jc.createMarshaller();
                // Formatted output makes the marshaller indent the XML it writes.
                marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
            } catch (JAXBException ex) {
                Logger.getLogger(XMLReader.class.getName()).log(Level.SEVERE, null, ex);
                sendEvent(EventTypes.INVALID_DATA, ex.toString());
                return;
            }
            try {
                marshaller.marshal(alignmentML, new FileOutputStream(uri));
            } catch (JAXBException ex) {
                Logger.getLogger(XMLReader.class.getName()).log(Level.SEVERE, null, ex);
                sendEvent(EventTypes.INVALID_DATA, ex.toString());
            }
        catch (FileNotFoundException ex) {
            Logger.getLogger(XMLReader.class.getName()).log(Level.SEVERE, null, ex);
            sendEvent(EventTypes.INVALID_DATA, ex.toString());
        }
    }

    public static void addListener(RaedaEventListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(RaedaEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called in the order they were added, on the caller's thread.
     */
    public static void sendEvent(EventTypes type, String message) {
        for (RaedaEventListener listener : listeners) {
            listener.ProccesEvent(type, message);
        }
    }
}
