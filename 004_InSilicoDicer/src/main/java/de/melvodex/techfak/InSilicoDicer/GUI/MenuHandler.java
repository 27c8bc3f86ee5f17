/*
 * Dispatches menu commands by their action string: "newDB" asks for a name and a file, builds a
 * database through the Operator singleton and adds it to the window's selection list, "options"
 * opens a new options window, and "exit" ends the process.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Handler that handles the actionCommands of the menu buttons.
 */
public class MenuHandler implements ActionListener {

  private Logger log = Logger.getLogger(getClass());
  private ISD isd = null;

  public MenuHandler(ISD isd) {
    this.isd = isd;
  }

  public void actionPerformed(ActionEvent ae) {
    log.info(getClass().getName() + " :: " + ae.getActionCommand());
    String ev = ae.getActionCommand();
    if (ev.equals("newPro")) {

    }
    // adding new database to the list
    if (ev.equals("newDB")) {
      // Returns null when the dialog is cancelled; the text field starts filled with
      // miRNAdatabase.
      String s = (String) JOptionPane.showInputDialog(this.isd, "Enter Name for new Database.", "New Database Name",
          JOptionPane.PLAIN_MESSAGE, null, null, "miRNAdatabase");
      // A cancelled or empty name skips the file chooser, so nothing is created.
      if (s != null && s.length() > 0) {
        // Choose a file from filechooser
        JFileChooser db_file_chooser = new JFileChooser();
        db_file_chooser.showOpenDialog(db_file_chooser);
        db_file_chooser.setVisible(true);
        // creates Database if valid type is choosed

        try {
          // If the chooser closes without a file, getSelectedFile yields null and this throws the
          // NullPointerException caught below, which reports the database as not created.
          String path = db_file_chooser.getSelectedFile().getAbsolutePath();
          Operator.getInstance().createDatabaseFromFile(path, s);
          // The name joins the list only after createDatabaseFromFile returns, so a failed import
          // leaves the selection list unchanged.
          isd.dbVector.add(s);
          isd.chooseDB.repaint();
          isd.chooseDB.setSelectedItem(s);
        } catch (IOException | NullPointerException ioe) {
          log.error("Database " + s + " was not created", ioe);
          JOptionPane.showMessageDialog(this.isd, "Database " + s + " was not created.", "New Database",
              JOptionPane.ERROR_MESSAGE);
        }
      }
    }
    if (ev.equals("options")) {
      new OptionFrame();
    }
    if (ev.equals("exit")) {
      System.exit(0);
    }

  }
}
