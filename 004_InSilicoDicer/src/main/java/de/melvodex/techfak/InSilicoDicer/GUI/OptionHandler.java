package de.melvodex.techfak.InSilicoDicer.GUI;

import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * Handler that handles the actionCommands of the ISD options menu. <br>
 * Sets different options for Window size for smoothing operations
 */
public class OptionHandler implements ActionListener {

  private Logger log = Logger.getLogger(getClass());
  private OptionFrame of = null;
  /**
   * These flags mirror the checkboxes and start true because OptionFrame selects both boxes
   * initially.
   */
  private boolean isINchecked = true;
  private boolean isEXchecked = true;


  /**
   * Initializes OptionHandler with the according Optionsframe.
   * 
   * @param of
   *          OptionFrame object
   */
  public OptionHandler(OptionFrame of) {
    this.of = of;
  }

  public void actionPerformed(ActionEvent ae) {
    log.info(getClass().getName() + " :: " + ae.getActionCommand());
    String ev = ae.getActionCommand();

    // toggles the intrinsic checkbox and its window size spinner
    if (ev.equals("inCb")) {
      // Flipping the flag also enables or disables the matching spinner, so the spinner is
      // editable only while its profile is smoothed.
      if (isINchecked) {
        isINchecked = false;
        of.getInCb().setSelected(false);
        of.getInPspin().setEnabled(false);
      } else {
        isINchecked = true;
        of.getInCb().setSelected(true);
        of.getInPspin().setEnabled(true);
      }
    }

    // toggles the extrinsic checkbox and its window size spinner
    if (ev.equals("exCb")) {
      if (isEXchecked) {
        isEXchecked = false;
        of.getExCb().setSelected(false);
        of.getExPspin().setEnabled(false);
      } else {
        isEXchecked = true;
        of.getExCb().setSelected(true);
        of.getExPspin().setEnabled(true);
      }
    }

    // if apply clicked: set given options
    if (ev.equals("optionOK")) {
      // A deselected profile is stored as window size 0. Otherwise the spinner's current value is
      // passed on as an int.
      if (isINchecked) {
        Operator.getInstance().setSmoothWinSizeIn(
            Integer.parseInt(((of.getInPspin().getValue().toString()))));
      } else
        Operator.getInstance().setSmoothWinSizeIn(0);
      if (isEXchecked) {
        Operator.getInstance().setSmoothWinSizeEx(
            Integer.parseInt(((of.getExPspin().getValue().toString()))));
      } else
        Operator.getInstance().setSmoothWinSizeEx(0);
      Operator.getInstance().setMatureSize(
          Integer.parseInt((of.getMatureSizeSpin().getValue().toString())));

      // Options reach the Operator only through apply. Closing the window any other way sets
      // nothing.
      of.dispose();
    }
  }
}
