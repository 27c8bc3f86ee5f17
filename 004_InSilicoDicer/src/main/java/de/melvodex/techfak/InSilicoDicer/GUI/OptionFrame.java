/*
 * Builds and shows a tabbed options window holding the smoothing window sizes for the intrinsic
 * and extrinsic profiles and the mature miRNA size. One OptionHandler listens to both checkboxes
 * and the apply button, reads the components back through the getters below, and on apply passes
 * the values to Operator and disposes the frame. Constructing the object already packs and
 * displays it; MenuHandler calls the constructor directly rather than getInstance.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.MatteBorder;

/**
 * Options window of the Gui. <br>
 * Lets the user set the window sizes for smoothing and the mature miRNA size.<br>
 * The operating-features are implemented in {@link OptionHandler}.
 */
public class OptionFrame extends JFrame {

  public static final long serialVersionUID = 1L;
  private JSpinner inPspin;
  private JSpinner exPspin;
  private JSpinner matureSizeSpin;
  private JCheckBox inCb;
  private JCheckBox exCb;

  /**
   * Created lazily by getInstance; the public constructor can still open further windows, each
   * with its own handler.
   */
  private static OptionFrame instance = null;

  public static OptionFrame getInstance() {
    if (instance == null) instance = new OptionFrame();
    return instance;
  }

  public OptionFrame() {

    // Create listener
    ActionListener oh = new OptionHandler(this);

    // Setting up Frame, set title and size
    this.setTitle("Options");
    this.setPreferredSize(new Dimension(250, 250));
    this.setLocationRelativeTo(this.getParent());
    this.setDefaultLookAndFeelDecorated(true);

    // Create Pane
    Container content = this.getContentPane();
    content.setLayout(new BorderLayout());

    JTabbedPane optionTab = new JTabbedPane();
    content.add(optionTab, BorderLayout.CENTER);

    // *************************************************************************************************
    // SMOOTH
    JPanel smoothSet = new JPanel();
    optionTab.addTab("smooth", smoothSet);

    GridBagLayout gbl = new GridBagLayout();
    smoothSet.setLayout(gbl);

    JLabel smoothLabel = new JLabel("Select Window Size for smoothing");
    GridBagConstraints gbc = makegbc(0, 0, 3, 1);
    gbl.setConstraints(smoothLabel, gbc);
    smoothSet.add(smoothLabel);

    // intrinsic profile
    inCb = new JCheckBox("smooth INtrinsic Profile");
    gbc = makegbc(0, 1, 3, 1);
    gbl.setConstraints(inCb, gbc);
    // Both checkboxes start selected to match the handler's initial flags, which are true, so the
    // spinners begin enabled.
    inCb.setSelected(true);
    // The handler matches this string, flips its own flag and enables or disables inPspin to
    // match.
    inCb.setActionCommand("inCb");
    inCb.addActionListener(oh);
    smoothSet.add(inCb);

    JLabel inP = new JLabel("window size: ");
    gbc = makegbc(1, 2, 1, 1);
    gbc.anchor = GridBagConstraints.EAST;

    gbl.setConstraints(inP, gbc);
    smoothSet.add(inP);

    // Starts at 21, bounded 1 to 100, step 2, so arrow clicks from 21 give only odd sizes: 23, 25
    // up to 99, or down to 1.
    inPspin = new JSpinner(new SpinnerNumberModel(21, 1, 100, 2));
    gbc = makegbc(2, 2, 1, 1);
    gbl.setConstraints(inPspin, gbc);
    smoothSet.add(inPspin);

    // extrinsic profile
    exCb = new JCheckBox("smooth EXtrinsic Profile");
    gbc = makegbc(0, 3, 3, 1);
    gbl.setConstraints(exCb, gbc);
    exCb.setSelected(true);
    exCb.setActionCommand("exCb");
    exCb.addActionListener(oh);
    smoothSet.add(exCb);

    JLabel exP = new JLabel("window size: ");
    gbc = makegbc(1, 4, 1, 1);
    gbc.anchor = GridBagConstraints.EAST;

    gbl.setConstraints(exP, gbc);
    smoothSet.add(exP);

    // Same bounds as inPspin but independent of it, so the extrinsic size can differ from the
    // intrinsic one.
    exPspin = new JSpinner(new SpinnerNumberModel(21, 1, 100, 2));
    gbc = makegbc(2, 4, 1, 1);
    gbl.setConstraints(exPspin, gbc);
    smoothSet.add(exPspin);

    // *************************************************************************************************
    // MATURE-SIZE
    JPanel matureSizeSet = new JPanel();
    optionTab.addTab("mature miRNA", matureSizeSet);

    // Reuses the smoothing tab's layout object; its constraints are stored per component, so the
    // cells of the two panels don't collide.
    matureSizeSet.setLayout(gbl);

    JLabel matureSizeLabel = new JLabel("Select Window Size for smoothing");
    gbc = makegbc(0, 0, 3, 1);
    gbl.setConstraints(matureSizeLabel, gbc);
    matureSizeSet.add(matureSizeLabel);

    // Starts at 21 and moves in steps of 1 between 10 and 50; on apply it is sent to Operator
    // whatever the checkbox states.
    matureSizeSpin = new JSpinner(new SpinnerNumberModel(21, 10, 50, 1));
    gbc = makegbc(1, 1, 1, 1);
    gbl.setConstraints(matureSizeSpin, gbc);
    matureSizeSet.add(matureSizeSpin);


    // *************************************************************************************************+
    JButton ok = new JButton("apply");
    ok.setPreferredSize(new Dimension(180, 25));
    ok.setBackground(Color.LIGHT_GRAY);
    ok.setBorder(new MatteBorder(2, 2, 2, 2, Color.red.darker()));
    // On this command the handler sends each checked profile's spinner value, or 0 for an
    // unchecked one, plus the mature size, then disposes this frame.
    ok.setActionCommand("optionOK");
    ok.addActionListener(oh);
    content.add(ok, BorderLayout.SOUTH);

    // pack sizes the frame from the 250x250 preferred size and its children; it runs before
    // setVisible so the window opens at that size.
    this.pack();
    this.setVisible(true);

  }

  /**
   * Creates centered constraints for the given grid cell and span.
   * 
   * @return {@link GridBagConstraints} object
   */
  private GridBagConstraints makegbc(int x, int y, int width, int heigth) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.gridheight = heigth;
    gbc.insets = new Insets(2, 2, 2, 2);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    // Equal weights in every cell share extra space evenly, and with fill NONE each component
    // keeps its preferred size, centred in its cell.
    gbc.weightx = 100;
    gbc.weighty = 100;
    return gbc;
  }

  /**
   * OptionHandler reaches the checkboxes and spinners only through these getters, toggling enabled
   * state on checkbox clicks and reading values on apply.
   */
  public JCheckBox getExCb() {
    return exCb;
  }

  public void setExCb(JCheckBox exCb) {
    this.exCb = exCb;
  }

  public JSpinner getExPspin() {
    return exPspin;
  }

  public void setExPspin(JSpinner exPspin) {
    this.exPspin = exPspin;
  }

  public JCheckBox getInCb() {
    return inCb;
  }

  public void setInCb(JCheckBox inCb) {
    this.inCb = inCb;
  }

  public JSpinner getInPspin() {
    return inPspin;
  }

  public void setInPspin(JSpinner inPspin) {
    this.inPspin = inPspin;
  }

  public JSpinner getMatureSizeSpin() {
    return matureSizeSpin;
  }

  public void setMatureSizeSpin(JSpinner matureSizeSpin) {
    this.matureSizeSpin = matureSizeSpin;
  }

}
