package de.melvodex.techfak.bibiserv.tools.raeda.gui;

import de.melvodex.techfak.bibiserv.tools.raeda.control.MainController;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaEventListener;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaViewListener;
import de.melvodex.techfak.bibiserv.tools.raeda.io.xml.XMLReader;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaMainManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Main window. It shows "Loading..." until an alignment view arrives, and reports export and data
 * errors as dialogs.
 */
public class RaedaMainFrame extends JFrame implements RaedaViewListener, RaedaEventListener {
    /** the main controller */
	private MainController mainController;
	JButton logoButton = new JButton();
	private JLabel loadUpMessageLabel;
	private JPanel contentPane;	

	public RaedaMainFrame(MainController mainController, RaedaMainManager mainManager, String url) {
		super("RAEDA");
		// XMLReader registration is static. It and the view listener are added before openURL so
		// that events raised during loading reach this frame.
		XMLReader.addListener(this);
		this.mainController = mainController;
		mainManager.addAlignmentViewListener(this);

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		setSize(toolkit.getScreenSize());
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);		
		Container cp = getContentPane();	
		contentPane = (JPanel) cp;
		contentPane.setLayout(new BorderLayout());
		loadUpMessageLabel = new JLabel("Loading...");
		contentPane.add(loadUpMessageLabel);
	
		// Runs last, once the listeners and the loading label are in place.
		this.mainController.openURL(url);
	}

	/**
	 * Replaces the loading label with the alignment view in the centre.
	 */
	public void addRAlgnmentView(AlignmentView view) {
		contentPane.remove(loadUpMessageLabel);
		contentPane.add(view, BorderLayout.CENTER);
	}

    public void ProccesEvent(EventTypes type, String m) {
       String e = "";
       String message="";
       switch (type) {
       case EXPORT_FAILED_SVG:
           e = "Export error";
           message = "Source data is too large, please try to export visible regions only.";
           break;
       case EXPORT_FAILED_TRANSCODER:
           e = "Export transcoder error";
           message = "Source data is too large, please try to export visible regions only.";
           break;
       case INVALID_DATA:
           e = "Data error";
           // Only INVALID_DATA appends the detail text m.
           message = "Invalid data. " + m;
           break;
       // Any other type leaves the title and message empty, but a dialog is still shown.
       default:
     
       }
       
                     
       JOptionPane.showMessageDialog(this,
               message,
               e,
               JOptionPane.ERROR_MESSAGE);
    
    }

    /**
     * Only INVALID_DATA produces a dialog; other event types are ignored here.
     */
    public void sendViewEvent(EventTypes type) {
        if(type.equals( EventTypes.INVALID_DATA ))
            JOptionPane.showMessageDialog(this, "the data is invalid.", "Data Error", JOptionPane.ERROR_MESSAGE);
                
    }
    
    
}
