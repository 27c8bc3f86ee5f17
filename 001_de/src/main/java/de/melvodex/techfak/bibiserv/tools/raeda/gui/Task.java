package de.melvodex.techfak.bibiserv.tools.raeda.gui;

import com.jidesoft.utils.SwingWorker;

import de.melvodex.techfak.bibiserv.tools.raeda.control.ExportController;

/**
 * Background worker that runs one export. The controller reports progress through setProg.
 */
public class Task extends SwingWorker<Void, Void> {

    private ExportController exportController;

    public Task(ExportController exportController) {
        this.exportController = exportController;
    }

    /*
     * Main task. Executed in background thread.
     */
    @Override
    protected Void doInBackground() throws Exception {
        //Initialize progress property.
        setProgress(0);
        //start the export
        exportController.export(this);
        return null;
    }

    /**
     * Public bridge to the protected setProgress; reaching 100 closes the ExportDialog.
     */
    public void setProg(int i) {
        this.setProgress(i);
    }
}
