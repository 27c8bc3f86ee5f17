/*
 * Renders the alignment view into a Batik SVG DOM and writes it to a file in the chosen format, or
 * writes the alignment itself as AlignmentML. export first rewrites the target path's extension,
 * then paints either the whole alignment or only the visible part through the GraphicFactory.
 * AlignmentML output is delegated to XMLReader, SVG is streamed as UTF-8 text, and JPEG, PDF, PNG
 * or TIFF go through a Batik transcoder sized by the factory's export dimension. The Task's
 * progress is set to 50 after painting and to 100 in each output branch. Memory and painting
 * failures become listener events and end the export early.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.manager;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.ExportType;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.Task;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaEventListener;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.GraphicFactory;
import de.melvodex.techfak.bibiserv.tools.raeda.io.xml.XMLReader;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.apache.batik.transcoder.AbstractTranscoder;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.JPEGTranscoder;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.batik.transcoder.image.TIFFTranscoder;
import org.apache.fop.svg.PDFTranscoder;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class manages the export of the alignment view.
 */
public class ExportManager {
    /**
     * Supplies the painting, the alignment for AlignmentML export and the export size used as
     * transcoder hints.
     */
    private GraphicFactory gf;
    private ArrayList<RaedaEventListener> listeners = new ArrayList<RaedaEventListener>();

    public ExportManager(GraphicFactory gf, RParameterCapsule parameterCapsule) {
        this.gf = gf;
    }

    /**
    * This method exports the image of the alignment viewer in the specified type.
    *
    * @param fileType Specifies the fileformat.
    * @param area Specifies the Export area.
     * @param uri The target URI.
     * @param task The parent Task used for updating the progress bar.
    *
    * @throws TranscoderException If the transcoding fails.
     * @throws FileNotFoundException The specified file was not found.
    */
    public void export(ExportType fileType, ExportType area, String uri, Task task) throws TranscoderException, FileNotFoundException {

        AbstractTranscoder t = null;
        // Strips an existing extension only when its dot comes after the last path separator. With
        // '/' as separator, "/home/u/out.svg" becomes "/home/u/out". "/data.v1/out" (dot at 5,
        // separator at 8) and "out" (both -1) are left unchanged.
        if (uri.lastIndexOf('.') > uri.lastIndexOf(java.io.File.separatorChar)) {
            uri = uri.substring(0, uri.lastIndexOf('.'));
        }
        // Appends the text of fileType, so "/home/u/out" with png becomes "/home/u/out.png".
        uri += "." + fileType;
        DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();

        // Create an instance of org.w3c.dom.Document.
        String svgNS = "http://www.w3.org/2000/svg";
        // The root is an svg element in the SVG namespace; for transcoded formats it receives the
        // generator's drawing through getRoot before transcoding.
        Document document = domImpl.createDocument(svgNS, "svg", null);

        // Create an instance of the SVG Generator.
        SVGGraphics2D svgGenerator = new SVGGraphics2D(document);

        // OutputStream pointing to output file.
        OutputStream ostream = null;
        //Draw image into SVGGraphics2D.
        switch (area) {
            // An OutOfMemoryError while painting everything disposes the generator, reports
            // EXPORT_FAILED_SVG and returns before any output file is opened.
            case ALL:
                try {
                    gf.paintAllSVG(svgGenerator, task);
                } catch (OutOfMemoryError e) {
                    svgGenerator.dispose();
                    sendEvent(EventTypes.EXPORT_FAILED_SVG, e.toString());
                    return;
                }
                break;
            // An ArrayIndexOutOfBoundsException while painting the visible part is reported as
            // NO_VISIBLE_INTERVALS, and the export stops before any file is opened.
            case VISIBLE:
                try {
                    gf.paintVisibleSVG(svgGenerator, task);
                } catch (ArrayIndexOutOfBoundsException e) {
                    sendEvent(EventTypes.NO_VISIBLE_INTERVALS, e.toString());
                    return;
                }
                break;
            // Any other area paints nothing, and the export goes on with whatever the generator
            // holds, which is nothing drawn.
            default:
                break;
        }

        //Store SVGs in an XML chain (DOM).
        Element root = document.getDocumentElement();
        // Painting accounts for the first half of the progress bar; the output branches below set
        // it to 100.
        task.setProg(50);
        switch (fileType) {
            // Writes the alignment data rather than the painted image, so the painting above does
            // not shape this file. Its errors arrive as XMLReader events, not through this
            // manager's listeners.
            case alignmentML:
                XMLReader.writeAlignmentML(gf.getAlignment(), uri);
                task.setProg(100);
                break;
            // Streams the generator's SVG text in UTF-8; the false argument is Batik's useCss
            // flag. In this branch, progress reaches 100 as soon as the writer is open, before the
            // text is written.
            case svg:
                Writer out = null;

                try {
                    // A FileNotFoundException here is not caught by this block and propagates out
                    // of export to its caller.
                    out = new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream(uri), "UTF-8"));
                    task.setProg(100);
                } catch (UnsupportedEncodingException ex) {
                    Logger.getLogger(ExportManager.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    svgGenerator.stream(out, false);
                } catch (SVGGraphics2DIOException ex) {
                }
                //close file
                try {
                    out.close();
                } catch (IOException ex) {
                    Logger.getLogger(ExportManager.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            default:
                // The output stream is opened before the transcoder is chosen; a
                // FileNotFoundException propagates to the caller.
                ostream = new FileOutputStream(uri);
                // Copies what the generator drew into the document's root element, which is what
                // TranscoderInput reads.
                svgGenerator.getRoot(root);
                //Translate over the input.
                TranscoderInput input = new TranscoderInput(document);
                //Translate over the output.
                TranscoderOutput output = new TranscoderOutput(ostream);
                //Find out the output format.
                switch (fileType) {
                    case jpg:
                        t = new JPEGTranscoder();
                        // set compression quality variable, 1 = highest quality
                        t.addTranscodingHint(JPEGTranscoder.KEY_HEIGHT, new Float(gf.getExportDimension().height));
                        t.addTranscodingHint(JPEGTranscoder.KEY_WIDTH, new Float(gf.getExportDimension().width));
                        // Quality 0.8 sits below the maximum of 1.
                        t.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, new Float(.8));
                        break;
                    case pdf:
                        svgGenerator.getRoot(root);
                        t = new PDFTranscoder();
                        t.addTranscodingHint(PDFTranscoder.KEY_HEIGHT, new Float(gf.getExportDimension().height));
                        t.addTranscodingHint(PDFTranscoder.KEY_WIDTH, new Float(gf.getExportDimension().width));
                        break;
                    case png:
                        t = new PNGTranscoder();
                        t.addTranscodingHint(PNGTranscoder.KEY_HEIGHT, new Float(gf.getExportDimension().height));
                        t.addTranscodingHint(PNGTranscoder.KEY_WIDTH, new Float(gf.getExportDimension().width));
                        break;
                    case tiff:
                        t = new TIFFTranscoder();
                        t.addTranscodingHint(TIFFTranscoder.KEY_HEIGHT, new Float(gf.getExportDimension().height));
                        t.addTranscodingHint(TIFFTranscoder.KEY_WIDTH, new Float(gf.getExportDimension().width));
                        break;
                    default:
                        break;
                }
                try {
                    // A TranscoderException propagates out of export. An OutOfMemoryError is
                    // reported as EXPORT_FAILED_TRANSCODER, and the method then returns.
                    t.transcode(input, output);
                    task.setProg(100);
                } catch (OutOfMemoryError e) {
                    sendEvent(EventTypes.EXPORT_FAILED_TRANSCODER, e.toString());
                    return;
                }
                try {
                    //Flush and close the stream.
                    svgGenerator.dispose();
                    ostream.flush();
                    ostream.close();
                } catch (IOException ex) {
                    Logger.getLogger(ExportManager.class.getName()).log(Level.SEVERE, null, ex);
                }
        }
    }

    public void addListener(RaedaEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RaedaEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Notifies this manager's own listeners in registration order; unlike in XMLReader, the list
     * belongs to this instance.
     */
    public void sendEvent(EventTypes type, String m) {
        for (RaedaEventListener listener : listeners) {
            listener.ProccesEvent(type, m);
        }
    }
}
