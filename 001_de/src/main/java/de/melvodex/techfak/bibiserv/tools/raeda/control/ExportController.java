/*
 * Keeps the export choices in a parameter capsule and runs the export with them. The three change
 * methods write the area, file type and target URI into the capsule. export reads all three back
 * and passes them, with the progress task, to the export manager. So the capsule must be filled
 * before export is called. Each of the two failures caught here is reported as an event through
 * the export manager rather than thrown to the caller.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.control;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.ExportType;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.Task;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.ExportManager;

import java.io.FileNotFoundException;

import org.apache.batik.transcoder.TranscoderException;

/**
 * Keeps the export settings of the export dialog and starts the export.
 */
public class ExportController {

    /**
     * AlignmentView passes this same capsule to the graphic factory, input controller, selection
     * manager and export manager, so a setting written here is visible to all of them.
     */
    private RParameterCapsule parameterCapsule;
    private ExportManager exportManager;

    public ExportController(RParameterCapsule parameterCapsule, ExportManager exportManager) {
        this.parameterCapsule = parameterCapsule;
        this.exportManager = exportManager;
    }

    public void changeExportArea(ExportType area) {
        parameterCapsule.setExportArea(area);
    }

    public void changeExportFileType(ExportType fileType) {
        parameterCapsule.setExportFileType(fileType);
    }

    public void changeExportUri(String uri) {
        parameterCapsule.setExportUri(uri);
    }

    /**
     * Exports the view as set; a failure is sent to the export manager's listeners.
     * @param task the task showing the progress
     */
    public void export(Task task) {
        try {
            // The argument order is file type, area, URI, task, each read fresh from the capsule
            // at call time.
            exportManager.export(parameterCapsule.getExportFileType(), parameterCapsule.getExportArea(),
                    parameterCapsule.getExportUri(), task);
        } catch (TranscoderException e) {
            // The event message is the exception's toString; AlignmentView shows it after "Export
            // failed: ".
            exportManager.sendEvent(EventTypes.EXPORT_FAILED_TRANSCODER, e.toString());
        } catch (FileNotFoundException e) {
            exportManager.sendEvent(EventTypes.EXPORT_FAILED_SVG, e.toString());
        }
    }
}
