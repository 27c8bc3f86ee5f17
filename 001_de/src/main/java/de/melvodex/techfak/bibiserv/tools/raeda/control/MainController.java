package de.melvodex.techfak.bibiserv.tools.raeda.control;

import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.MainControllerInterface;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaMainManager;

/**
 * Passes the user's requests of the main frame to the main manager.
 */
public class MainController implements MainControllerInterface {

    private RaedaMainManager mainManager;

    public MainController(RaedaMainManager mainManager) {
        this.mainManager = mainManager;
    }

    /**
     * Opens the AlignmentML file at the url in a new view.
     * @param url the url of the file
     */
    public void openURL(String url) {
        mainManager.createNewView(url);
    }
}
