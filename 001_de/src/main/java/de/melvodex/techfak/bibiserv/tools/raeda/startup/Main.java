package de.melvodex.techfak.bibiserv.tools.raeda.startup;

import de.melvodex.techfak.bibiserv.tools.raeda.control.MainController;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.RaedaMainFrame;
import de.melvodex.techfak.bibiserv.tools.raeda.io.xml.XMLReader;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaMainManager;

import javax.swing.SwingUtilities;

/**
 * Main class of the RAEDA project.
 */
public class Main {

    /**
     * Built before mainController because field initializers run in textual order and the
     * controller is handed this manager.
     */
    RaedaMainManager mainManager = new RaedaMainManager();
    /**
     * Controller and main frame share this one manager instance.
     */
    MainController mainController = new MainController(mainManager);

    /**
     * Create and show the GUI.
     *
     * @param url the url passed to the main frame.
     */
    private void createAndShowGUI(final String url) {
         // Runs only on the event-dispatch thread, via the Runnable scheduled in main.
         RaedaMainFrame mainFrame = new RaedaMainFrame(mainController, mainManager, url);
         // Registered before the frame is shown, so no XMLReader event raised after this point is
         // missed.
         XMLReader.addListener(mainFrame);
         mainFrame.setVisible(true);
    }


    /**
     * Main function, starts the application with the arguments.
     * @param args command line parameters.
     */
    public static void main(final String[] args){

        final Main rsu = new Main();

        // Empty string when no argument is given, so the main frame never gets null; extra
        // arguments are ignored.
        String url = "";

        if (args.length > 0) {
            url = args[0];
        }

        // Effectively final copy so the anonymous Runnable below can capture it.
        final String finalUrl = url;

        // Schedule a job for the event-dispatching thread:
        // creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                rsu.createAndShowGUI(finalUrl);
            }
        });


    }


}
