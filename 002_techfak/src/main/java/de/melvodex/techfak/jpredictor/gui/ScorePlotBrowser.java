/*
 * Shows statistical scores as a zoomable, scrollable plot and, beneath it in a split pane, the
 * sequence section around a clicked score together with the motifs found in that section. Scores
 * live in one flat Vector of pairs: a position Integer at each even index, followed by its score
 * Double, and both nested painters read them through the browser. The browser holds the shared
 * view state: zoom factors, fit-to-window flags, selected pair, horizontal line, drawing style and
 * compression method. Button actions, the spinner and mouse drags change this state and then call
 * repaint. Constructors must set results, comm, menuBar and fileChooser before createPanelSurface,
 * because building the panes reads all of them.
 */
package de.melvodex.techfak.jpredictor.gui;

import de.melvodex.techfak.jpredictor.motifs.FoundMotifStruct;
import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.operator.DefaultCommunicator;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;
import de.melvodex.techfak.jpredictor.operator.IOperator;
import de.melvodex.techfak.jpredictor.operator.Operator;
import de.melvodex.techfak.jpredictor.sequences.NoMoreSequencesAvailableException;
import de.melvodex.techfak.jpredictor.sequences.Sequence;
import de.melvodex.techfak.jpredictor.sequences.SequenceEnumeration;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.security.AccessControlException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputListener;

/**
 * Class for visualizing a set of statistical results.
 */
public class ScorePlotBrowser
    extends JPanel
    implements ActionListener, ChangeListener {

        
    /**
     * Static, so each constructor overwrites it for every instance; SequencePlotArea reads it
     * directly for the window width and motif list, and ScorePlotArea reads it as controller.comm.
     */
    static ICommunicator comm = null;
    /**
     * Static like comm, so each constructor overwrites it for all instances.
     */
    static Operator      op   = null;
        
    /**
     * Compression methods stored in drawingChoose; painting compares them with ==, so only their
     * being distinct matters.
     */
    public static final int MINIMUM = 1;
    public static final int MAXIMUM = 2;
    public static final int MEAN    = 4;
    /**
     * Drawing styles stored in drawingStyle, compared with == in ScorePlotArea.paintComponent.
     */
    public static final int BARS  = 1;
    public static final int DOTS  = 2;
    public static final int LINES = 4;

        
    /**
     * Window disposed by the Exit action; when null, Exit searches the container chain for a
     * Window instead.
     */
    JFrame        parent       = null;
    /**
     * Non-null selects menu mode: the bar, line, style, compression, export and exit controls
     * become menu items instead of buttons.
     */
    JMenuBar      menuBar      = null;
    /**
     * When null, both PNG export controls are disabled and their actions only beep.
     */
    JFileChooser  fileChooser  = null;
    ScorePlotArea scorePlotArea = null;
    SequencePlotArea sequencePlotArea = null;
    StatusBar     statusBar    = null;
    /**
     * Labels and action commands share this table, and actionPerformed dispatches on these
     * strings, so entries used as commands must differ; the trailing space at index 13 is what
     * keeps it apart from index 10. The X and Y zoom buttons share labels 0 and 1 but get commands
     * 15 to 18.
     */
    String[]      bTexts       = new String[] {
        "Zoom in", "Zoom out", "Update", //0,1,2
        "No Bar", "Bars", "Dots", "Lines", // 3,4,5,6
        "Minimum", "Maximum", "Mean", // 7,8,9
        "Export", "Exit", // 10,11
        "Fetch sequence","Export ", // 12,13
        "No Horizontal Line", // 14
        "xZoomIn", // 15
        "xZoomOut",  // 16
        "yZoomIn",   // 17
        "yZoomOut",   // 18
        "xResetZoom",   // 19
        "yResetZoom",   // 20
        "Reset"         // 21
    };
        
    /**
     * Kept as fields because a left click in the plot and the spinner re-enable them after their
     * own actions disable them.
     */
    AbstractButton bNoBar = null;
    AbstractButton bNoHLine = null;
        
    /**
     * Enabled by setXZoom only while xZoom is below 1.
     */
    AbstractButton bMin, bMax, bMean;
    /**
     * Flat list of (position Integer, score Double) pairs; pair p sits at indices 2p and 2p+1, so
     * size()>>1 is the pair count.
     */
    Vector         results      = null;
    /**
     * Pair count that ScorePlotArea.paintComponent compares with the current size to decide
     * whether scores must be rescanned for the range.
     */
    int            resultNumber = 0;
    /**
     * Start at opposite infinities so the first scanned score sets them; painting only widens them
     * and forces the range to include 0.
     */
    double         resultMin    = Double.POSITIVE_INFINITY;
    double         resultMax    = Double.NEGATIVE_INFINITY;
    /**
     * Kept so painting can reset the spinner range to the rounded score range.
     */
    SpinnerNumberModel spinnerNumberModel = null;
    
    /**
     * Source of the sequence that SequencePlotArea cuts sections from; stays null in the test
     * constructor.
     */
    SequenceEnumeration sequenceEnum;

        
    /**
     * Takes scores, sequence and enumeration from comm; the assignments to comm and op below set
     * the static fields.
     */
    public ScorePlotBrowser (JFrame parent, ICommunicator comm, Operator op, 
                             JFileChooser fc, boolean menu) {
        this.parent     = parent;
        this.comm       = comm;
        this.op         = op;
        this.fileChooser = fc;
       
        if (menu) { menuBar = new JMenuBar(); }

        // Stored as returned; the Update action only repaints, so pairs later added to this same
        // Vector are picked up by the next paint.
        results  = comm.getScorePlotVector();
        // Must run before createPanelSurface, whose SequencePlotArea constructor takes the first
        // sequence from this enumeration.
        sequenceEnum = comm.getSequenceEnumeration(comm.getSequence(), comm.getSequenceType());
        
        createPanelSurface();
    }

    /**
     * Standalone test setup with generated scores and a default communicator; sequenceEnum stays
     * null, so the sequence plot has no sequence to show.
     */
    public ScorePlotBrowser (JFrame parent, boolean menu) {
        this.parent     = parent;

        if (menu) { menuBar = new JMenuBar(); }

        try {
          // Creating a file chooser can throw AccessControlException under a restrictive security
          // manager; fileChooser then stays null and both exports are disabled.
          fileChooser = new JFileChooser();
        }
        catch (java.security.AccessControlException ace) {
          // Not allowed, no problem then at all
        }
        
        results  = new Vector();
        // 10000 pairs with positions 250, 500, 750, ... and random scores in [-100, 300).
        for (int i=0; i<10000; i++) {
            results.add(new Integer((i+1)*250));
            results.add(new Double(Math.random()*400-100));
        }

        
        // Assigned before createPanelSurface because getMotifPane and the SequencePlotArea
        // constructor read the static comm.
        comm       = new DefaultCommunicator();
        op         = new Operator(comm);
       
        createPanelSurface();
    }
        
        
    /**
     * Creation of the two GUI elements normally shown in this panel.
     * If the menu is requested, the menu items are added to the JMenuBar.
     */
    protected void createPanelSurface() {
        setLayout(new BorderLayout());

        // Create a status label
        statusBar = new StatusBar(5);
        statusBar.showDate(4, -1);
        // The hint manager is given status label 0; labels 1 to 3, which show cursor position,
        // X-zoom and Y-zoom, get the plain font.
        MouseOverHintManager hints = new MouseOverHintManager(statusBar.getLabel(0));
        Font f = statusBar.getLabel(0).getFont().deriveFont(Font.PLAIN);
        statusBar.getLabel(1).setFont(f);
        statusBar.getLabel(2).setFont(f);
        statusBar.getLabel(3).setFont(f);

        // Place all GUI elements in this JComponent
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                              getPlotPane(hints), 
                                              getMotifPane(hints));
        // A resize weight of 1.0 gives all extra height to the score plot on top.
        splitPane.setOneTouchExpandable(true);
        splitPane.setResizeWeight(1.0);
        add(splitPane, BorderLayout.CENTER);
        add(statusBar, BorderLayout.PAGE_END);

        // Called after both panes exist because setXZoom writes to the status bar and toggles
        // bMin, bMax and bMean; xZoom starts at -1, so the equality check does not skip this first
        // call.
        setXZoom(1);
        setYZoom(1);
    }


            
    public JMenuBar getJMenuBar () { return menuBar; }

        
    /**
     * Creates an JComponent that can be added to a JFrame.
     */
    protected JPanel getPlotPane(MouseOverHintManager hints) {
        // Indexed by position, not by bTexts index: entries 12 to 16 belong to the
        // horizontal-line, Y-zoom and fit buttons.
        String[] hintTexts =
            {
                "Zoom in the score plot on X-axis.",
                "Zoom out the score plot on X-axis (if the zoom is 1:2 and less, scores are comprised).",
                "Update the score plot.",
                "Delete the bar in the score plot. Click within the plot to get it again.",
                "The plot is shown with bars.",
                "The plot is shown with dots for every score.",
                "The plot is shown with lines connecting the scores.",
                "When the plot is zoomed out (1:2 and less) use the absolute minimum over all scores comprised to one pixel.",
                "When the plot is zoomed out (1:2 and less) use the absolute maximum over all scores comprised to one pixel.",
                "Calculate the mean over all scores comprised in one pixel (zoom 1:2 and less).",
                "Export the score plot to an image in PNG format.",
                "Close the ScorePlotBrowser.",
                "Disable the horizontal line.",
                "Zoom in the score plot on Y-axis.",
                "Zoom out the score plot on Y-axis.",
                "Reset the x-zoom to fit the window size (initial setting).",
                "Reset the y-zoom to fit the window size (initial setting).",
            };
        // Place all GUI parts here in this JPanel.
        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        // The range 0..100 is a placeholder; the maximum is reset to the pair count below and
        // again on each paint that sees new pairs.
        JScrollBar scrollBarH = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 100);
        // Starts at the bottom of its placeholder range; painting later sets the range to the
        // rounded score range.
        JScrollBar scrollBarV = new JScrollBar(JScrollBar.VERTICAL, 99, 1, 0, 100);
        // The browser is passed both as owner and as controller, whose fields the plot reads while
        // painting.
        scorePlotArea = new ScorePlotArea(this, this, scrollBarH, scrollBarV); 
        scorePlotArea.setOpaque(true);
        // One ScorePlotArea listens to both bars and tells them apart by orientation.
        scrollBarH.addAdjustmentListener(scorePlotArea);
        scrollBarV.addAdjustmentListener(scorePlotArea);
        // Horizontal scroll units are pairs, so the maximum is the pair count.
        scrollBarH.setMaximum(results==null ? 100 : results.size() >> 1);
    
        JPanel pLeft = new JPanel(new BorderLayout());
        pLeft.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Create the zoom buttons.
        AbstractButton bXZoomIn      = null;
        AbstractButton bXZoomOut     = null;
        AbstractButton bYZoomIn      = null;
        AbstractButton bYZoomOut     = null;
        AbstractButton bUpdate       = null;
        AbstractButton bPNGExport    = null;
        AbstractButton bBars         = null;
        AbstractButton bLines        = null;
        AbstractButton bDots         = null;
        AbstractButton bExit         = null;
        AbstractButton bXFitZoom     = null;
        AbstractButton bYFitZoom     = null;

        // Create JMenuItems if menu are required.
        // Create JButtons if not.
        
        bXZoomIn = new JButton(bTexts[0]);
        bXZoomOut = new JButton(bTexts[1]);
        // The Y buttons reuse the X labels; only their action commands (17 and 18) differ.
        bYZoomIn = new JButton(bTexts[0]);
        bYZoomOut = new JButton(bTexts[1]);
        bUpdate = new JButton(bTexts[2]);
        // Both fit buttons show the "Reset" label and are told apart by commands 19 and 20.
        bXFitZoom = new JButton(bTexts[21]);
        bYFitZoom = new JButton(bTexts[21]);
        
        // Menu mode needs menu item types so they can be added to JMenus and take the accelerators
        // set below.
        if (menuBar != null) {
            bNoBar    = new JMenuItem(bTexts[3]);
            bNoHLine = new JMenuItem(bTexts[14]);
            bBars     = new JRadioButtonMenuItem(bTexts[4]);
            bDots     = new JRadioButtonMenuItem(bTexts[5]);
            bLines    = new JRadioButtonMenuItem(bTexts[6]);
            bMin      = new JRadioButtonMenuItem(bTexts[7]);
            bMax      = new JRadioButtonMenuItem(bTexts[8]);
            bMean     = new JRadioButtonMenuItem(bTexts[9]);
            bPNGExport= new JMenuItem(bTexts[10]);
            bExit     = new JMenuItem(bTexts[11]);
        }
        else {
            // Without a menu, plain buttons and radio buttons are placed in the left panel
            // instead.
            bNoBar    = new JButton(bTexts[3]);
            bNoHLine = new JButton(bTexts[14]);
            bBars     = new JRadioButton(bTexts[4]);
            bDots     = new JRadioButton(bTexts[5]);
            bLines    = new JRadioButton(bTexts[6]);
            bMin      = new JRadioButton(bTexts[7]);
            bMax      = new JRadioButton(bTexts[8]);
            bMean     = new JRadioButton(bTexts[9]);
            bPNGExport= new JButton(bTexts[10]);
            bExit     = new JButton(bTexts[11]);
        }

        // Associate listeners with all buttons.
        bXZoomIn.addActionListener(this);
        bXZoomOut.addActionListener(this);
        bYZoomIn.addActionListener(this);
        bYZoomOut.addActionListener(this);
        bUpdate.addActionListener(this);
        bNoBar.addActionListener(this);
        bNoHLine.addActionListener(this);
        bBars.addActionListener(this);
        bDots.addActionListener(this);
        bLines.addActionListener(this);
        bMin.addActionListener(this);
        bMax.addActionListener(this);
        bMean.addActionListener(this);
        bPNGExport.addActionListener(this);
        bExit.addActionListener(this);
        bXFitZoom.addActionListener(this);
        bYFitZoom.addActionListener(this);
        
        // Now identify all buttons with an specific action command.
        bXZoomIn.setActionCommand(bTexts[15]);
        // Commands, not labels, drive actionPerformed, so the shared labels of the X and Y zoom
        // buttons do not clash.
        bXZoomOut.setActionCommand(bTexts[16]);
        bYZoomIn.setActionCommand(bTexts[17]);
        bYZoomOut.setActionCommand(bTexts[18]);
        bUpdate.setActionCommand(bTexts[2]);
        bNoBar.setActionCommand(bTexts[3]);
        bNoHLine.setActionCommand(bTexts[14]);
        bBars.setActionCommand(bTexts[4]);
        bDots.setActionCommand(bTexts[5]);
        bLines.setActionCommand(bTexts[6]);
        bMin.setActionCommand(bTexts[7]);
        bMax.setActionCommand(bTexts[8]);
        bMean.setActionCommand(bTexts[9]);
        bPNGExport.setActionCommand(bTexts[10]);
        bExit.setActionCommand(bTexts[11]);
        bXFitZoom.setActionCommand(bTexts[19]);
        bYFitZoom.setActionCommand(bTexts[20]);

        // Set mnemonics for important items.
        // Others can be accessed when menu is active by just typing the beginning letter.
        bUpdate.setMnemonic('U');
        bBars.setMnemonic('B');
        bDots.setMnemonic('D');
        bLines.setMnemonic('L');
        bMin.setMnemonic('M');
        // 'A' because 'M' already belongs to Minimum.
        bMax.setMnemonic('A');
        bMean.setMnemonic('E');
        bExit.setMnemonic('X');

        // Create button groups for all style and compression methods
        ButtonGroup bgStyle = new ButtonGroup();
        // The preselected radio buttons match the field defaults drawingStyle = BARS and
        // drawingChoose = MAXIMUM.
        bBars.setSelected(true);
        bgStyle.add(bBars);
        bgStyle.add(bDots);
        bgStyle.add(bLines);
        
        ButtonGroup bgCompr = new ButtonGroup();
        bMax.setSelected(true);
        bgCompr.add(bMin);
        bgCompr.add(bMax);
        bgCompr.add(bMean);

        // Associate via a MouseOverHintManager hints with the buttons.
        hints.addHintFor(bXZoomIn, hintTexts[0]);
        hints.addHintFor(bXZoomOut, hintTexts[1]);
        hints.addHintFor(bYZoomIn, hintTexts[13]);
        hints.addHintFor(bYZoomOut, hintTexts[14]);
        hints.addHintFor(bUpdate, hintTexts[2]);
        hints.addHintFor(bNoBar, hintTexts[3]);
        hints.addHintFor(bNoHLine, hintTexts[12]);
        hints.addHintFor(bBars, hintTexts[4]);
        hints.addHintFor(bDots, hintTexts[5]);
        hints.addHintFor(bLines, hintTexts[6]);
        hints.addHintFor(bMin, hintTexts[7]);
        hints.addHintFor(bMax, hintTexts[8]);
        hints.addHintFor(bMean, hintTexts[9]);
        hints.addHintFor(bPNGExport, hintTexts[10]);
        hints.addHintFor(bExit, hintTexts[11]);
        hints.addHintFor(bXFitZoom, hintTexts[15]);
        hints.addHintFor(bYFitZoom, hintTexts[16]);

        // Enable some buttons?
        bNoBar.setEnabled(false);
        // No bar or line exists yet; a left click in the plot and a spinner change re-enable
        // these.
        bNoHLine.setEnabled(false);
        // Export needs a file chooser.
        bPNGExport.setEnabled(fileChooser != null);

        // Zoom, fit and Update buttons are JButtons in both modes and end up in the left panel
        // either way.
        JPanel pZoom = new JPanel(new GridLayout(0, 1, 5, 5));
        JPanel pXZoom = new JPanel(new GridLayout(0, 1, 5, 5));
        pXZoom.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "X axis", TitledBorder.CENTER, TitledBorder.TOP));
        pXZoom.add(bXZoomIn);
        pXZoom.add(bXZoomOut);
        pXZoom.add(bXFitZoom);

        JPanel pYZoom = new JPanel(new GridLayout(0, 1, 5, 5));
        pYZoom.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Y axis", TitledBorder.CENTER, TitledBorder.TOP));
        pYZoom.add(bYZoomIn);
        pYZoom.add(bYZoomOut);
        pYZoom.add(bYFitZoom);


        pZoom.add(pXZoom);
        pZoom.add(pYZoom);

        JPanel pSpinner = new JPanel();

        // Add spinner for horizontal line.
        spinnerNumberModel = new SpinnerNumberModel(0, -100, 999, 1);
        // The range -100..999 holds only until the first paint with scores replaces it with the
        // rounded score range.
        JSpinner spinner = new JSpinner(spinnerNumberModel);
        // stateChanged copies each new value into horizontalLine.
        spinner.addChangeListener(this);
        
        // The hint is attached to the editor's text field, and the label is tied to that field.
        JFormattedTextField ftf = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
        hints.addHintFor(ftf, "A horizontal red line appears in the plot with this y-coordinate.");
        
        JLabel label = new JLabel("Line:");
        label.setLabelFor(ftf);
        hints.addHintFor(label, null);
        
        
        pSpinner.add(label);
        pSpinner.add(spinner);

        // Set accelerators for Menu-access (if available).
        if (menuBar != null) {
            ((JMenuItem)bBars).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.ALT_MASK));
            ((JMenuItem)bDots).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.ALT_MASK));
            ((JMenuItem)bLines).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK));
            ((JMenuItem)bMin).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.ALT_MASK));
            ((JMenuItem)bMax).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.ALT_MASK));
            ((JMenuItem)bMean).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK));
            ((JMenuItem)bExit).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
        
            JMenu menuPlot = null;
            JMenu menuStyle = null;
            JMenu menuCompr = null;

            // Create the Score Plot menu in the menu bar.
            menuPlot = new JMenu("Score Plot");
            menuPlot.setMnemonic(KeyEvent.VK_S);
            hints.addHintFor(menuPlot, "Settings for the score plot");
            menuBar.add(menuPlot);

            menuPlot.add(bNoBar);
            menuPlot.add(bNoHLine);

            menuStyle = new JMenu("Plot style");
            menuStyle.setMnemonic(KeyEvent.VK_S);
            hints.addHintFor(menuStyle, "Set style for score plot");
            menuPlot.add(menuStyle);
            menuStyle.add(bBars);
            menuStyle.add(bDots);
            menuStyle.add(bLines);

            menuCompr = new JMenu("Comprising");
            menuCompr.setMnemonic(KeyEvent.VK_C);
            hints.addHintFor(menuCompr, "Set the score comprising method for x-axis zoom levels 1:2 and less");
            menuPlot.add(menuCompr);
            menuCompr.add(bMin);
            menuCompr.add(bMax);
            menuCompr.add(bMean);

            menuPlot.addSeparator();
            menuPlot.add(bPNGExport);

            menuPlot.addSeparator();
            menuPlot.add(bExit);

            // In menu mode only Update, the spinner and the zoom controls stay in the side panel.
            pLeft.add(bUpdate, BorderLayout.PAGE_START);
            pLeft.add(pSpinner, BorderLayout.CENTER);
            pLeft.add(pZoom, BorderLayout.PAGE_END);
        }
        else {
            // Create all groups of control buttons and place them
            // in the left JPanel.

            JPanel pStyle = new JPanel(new GridLayout(0, 1));
            pStyle.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), "Plot style"));
            pStyle.add(bBars);
            pStyle.add(bDots);
            pStyle.add(bLines);
            JPanel pCompr = new JPanel(new GridLayout(0, 1));
            pCompr.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), "Comprising"));
            pCompr.add(bMin);
            pCompr.add(bMax);
            pCompr.add(bMean);
            JPanel pUpdate = new JPanel(new GridLayout(0, 1, 5, 5));
            pUpdate.add(bUpdate);
            pUpdate.add(bNoBar);
            pUpdate.add(bNoHLine);
            pUpdate.add(bPNGExport);
        
            JPanel pLeftHelp1 = new JPanel(new BorderLayout());
            pLeftHelp1.add(pStyle, BorderLayout.PAGE_START);
            pLeftHelp1.add(pCompr, BorderLayout.PAGE_END);

            JPanel pLeftHelp2 = new JPanel(new BorderLayout());
            pLeftHelp2.add(pUpdate, BorderLayout.PAGE_START);
            pLeftHelp2.add(pSpinner, BorderLayout.CENTER);
            pLeftHelp2.add(pZoom, BorderLayout.PAGE_END);
        
        
            pLeft.add(pLeftHelp1, BorderLayout.LINE_START);
            pLeft.add(pLeftHelp2, BorderLayout.LINE_END);
        }

        // Add GUI elements to the panel...
        p.add(scrollBarH, BorderLayout.PAGE_START);
        // Vertical bar on the left, plot in the centre, controls on the right.
        p.add(scrollBarV, BorderLayout.LINE_START);
        p.add(scorePlotArea, BorderLayout.CENTER);
        p.add(pLeft, BorderLayout.LINE_END);

        // Return it.
        return p;
    }

        
    /**
     * Builds the lower pane: the sequence plot with its scroll bar, plus fetch and export controls
     * as menu items or buttons.
     */
    protected JPanel getMotifPane(MouseOverHintManager hints) {
        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
    
        // Create buttons
        AbstractButton bFetchSeq=null, bPNGExport=null;
        if (menuBar != null) {
            bFetchSeq = new JMenuItem(bTexts[12]);
            bPNGExport= new JMenuItem(bTexts[13]);
        }
        else {
            bFetchSeq = new JButton(bTexts[12]);
            bPNGExport= new JButton(bTexts[13]);
        }

        // Add actions and action commands
        bFetchSeq.setActionCommand(bTexts[12]);
        bPNGExport.setActionCommand(bTexts[13]);
        bFetchSeq.addActionListener(this);
        bPNGExport.addActionListener(this);

        // Add tooltips to the buttons.
        hints.addHintFor(bFetchSeq, "Copy the sequence to the clipboard. It is then pastable into other applications.");
        hints.addHintFor(bPNGExport, "Export the full sequence plot to an image in PNG format.");

        // Disable/enable all buttons.
        bPNGExport.setEnabled(fileChooser != null);
    
        // Create the menu if a menu is available, elsewhere add buttons to Main.
        if (menuBar != null) {
            JMenu menuSequ = null;
            menuSequ = new JMenu("Sequence Plot");
            menuSequ.setMnemonic(KeyEvent.VK_P);
            hints.addHintFor(menuSequ, "Settings for the sequence plot");
            menuBar.add(menuSequ);

            menuSequ.add(bFetchSeq);
            menuSequ.add(bPNGExport);
        }
        else {
            JPanel pChoose = new JPanel(new BorderLayout());
            pChoose.add(bFetchSeq, BorderLayout.PAGE_START);
            pChoose.add(bPNGExport, BorderLayout.PAGE_END);
            p.add(pChoose, BorderLayout.LINE_END);
        }

        // Create sequence plot area and add it.
        sequencePlotArea = new SequencePlotArea(this, this);
        sequencePlotArea.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        // Scroll units are characters of the shown section; the maximum is the sequence window
        // width, which is the most a section can hold.
        scrollBar.addAdjustmentListener(sequencePlotArea);
        scrollBar.setMaximum(comm.getSequenceWindowWidth());
        p.add(sequencePlotArea, BorderLayout.CENTER);
        p.add(scrollBar, BorderLayout.PAGE_END);
        
        // Return JPanel containing all GUI elements.
        
        return p;
    }

        
    /**
     * Dispatches on the action command; each view change ends in repaint, which also repaints both
     * plots because they are children of this panel.
     */
    public void actionPerformed (ActionEvent e) {
        String s  = e.getActionCommand();
      
        // compareTo(s) == 0 tests string equality; the order of the tests does not matter because
        // the commands are distinct.
        if (bTexts[19].compareTo(s) == 0) {
            xZoomFitToWindow = true;
            repaint();
        }
        else if (bTexts[20].compareTo(s) == 0) {
            yZoomFitToWindow = true;
            repaint();
        }
        else if (bTexts[15].compareTo(s) == 0) {
            // Explicit zoom steps switch off fit-to-window so painting uses the stored xZoom.
            xZoomFitToWindow = false;
            // Below 1 the ratio steps from 1:n to 1:(n-1), above 1 from n to n+1: 1/4 becomes 1/3,
            // 1/2 becomes 1, and 2.3 becomes 4. A fitted 0.3 becomes 1/(3-1) = 1/2.
            setXZoom(xZoom<1.0 ? 1.0/Math.round(Math.floor(1.0/xZoom)-1.0) 
                     : (Math.round(Math.ceil(xZoom))+1));
            repaint();
        }
        else if (bTexts[16].compareTo(s) == 0) {
            xZoomFitToWindow = false;
            // The reverse step: 1 becomes 1/2, 1/3 becomes 1/4, 3 becomes 2; the <= sends exactly
            // 1 into the fraction branch.
            setXZoom(xZoom<=1.0 ? 1.0/Math.round(Math.floor(1.0/xZoom)+1.0) 
                     : (Math.round(Math.ceil(xZoom))-1));
            repaint();
        }
        else if (bTexts[17].compareTo(s) == 0) {
            yZoomFitToWindow = false;
            // Y steps change the factor or its reciprocal by one: 1/3 becomes 1/2, 1/2 becomes 1,
            // 2 becomes 3.
            setYZoom(yZoom<1.0 ? 1.0/(1.0/yZoom-1.0) 
                     : (yZoom+1.0));
            repaint();
        }
        else if (bTexts[18].compareTo(s) == 0) {
            yZoomFitToWindow = false;
            // 1 becomes 1/2, 1/2 becomes 1/3, 3 becomes 2.
            setYZoom(yZoom<=1.0 ? 1.0/(1.0/yZoom+1.0) 
                     : (yZoom-1.0));
            repaint();
        }
        else if (bTexts[3].compareTo(s) == 0) {
            // -1 hides the yellow bar and makes the sequence plot show its prompt again.
            selectionMid = -1;
            bNoBar.setEnabled(false);
            repaint(); 
        }
        else if (bTexts[14].compareTo(s) == 0) {
            // Integer.MIN_VALUE is the no-line sentinel checked in ScorePlotArea.paintComponent.
            horizontalLine = Integer.MIN_VALUE;
            bNoHLine.setEnabled(false);
            repaint(); 
        }
        else if (bTexts[11].compareTo(s) == 0) {
            if (parent != null) {
                parent.dispose();
            } 
            else {
                // Without a parent, walk up the containers to the first Window; if the top is
                // reached without one, beep and return.
                Container c = this;
                // Find the outter window...
                do {
                    c = c.getParent();
                    if (c == null) {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                } while ((c instanceof Window)==false);
                ((Window)c).dispose();
            }
        }
        else if (bTexts[12].compareTo(s) == 0) {
            // The section is set only once the sequence plot has painted a selection.
            if (sequencePlotArea.sequence == null) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            // Copy the sequence to clipboard for external application.
            SecurityManager security = System.getSecurityManager();
            // Clipboard access is checked up front, so a denial shows a message instead of
            // throwing.
            if (security != null) {
                try {
                    security.checkPermission(new java.awt.AWTPermission("accessClipboard"));
                }
                catch (SecurityException ex) {
                    JOptionPane.showMessageDialog(this, "Cannot copy to system clipboard!", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
            StringSelection ss = new StringSelection(sequencePlotArea.sequence);
            // The selection serves as its own clipboard owner.
            cb.setContents(ss, ss);

        }
        else if (bTexts[10].compareTo(s) == 0) {
            if (fileChooser == null) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            // Export to PNG
            BufferedImage bi = new BufferedImage(scorePlotArea.getWidth(), scorePlotArea.getHeight(), BufferedImage.TYPE_INT_RGB);
            // The plot is painted straight into an image of the current component size, before the
            // dialog opens, so the file holds the view as it was when Export was chosen.
            scorePlotArea.paintComponent(bi.getGraphics());
            fileChooser.setDialogTitle("Save score plot as PNG image");
            // Cancelling leaves without writing.
            if (fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            File f = fileChooser.getSelectedFile();
            boolean err = false;
            try {
                // ImageIO.write returns false when no PNG writer is found; that case and any
                // exception both lead to the error dialog.
                err = !ImageIO.write(bi, "PNG", f);
            }
            catch (Exception ex) {
                err = true;
            }
            if (err) {
                JOptionPane.showMessageDialog(this, "PNG could not be generated!", "Error", JOptionPane.ERROR_MESSAGE);
            }
            else {
                JOptionPane.showMessageDialog(this, new StringBuffer("Image succesfully written to '").append(f.getPath()).append("'!").toString(), "Success", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else if (bTexts[13].compareTo(s) == 0) {
            if (fileChooser == null) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            // Export to PNG
            int w = sequencePlotArea.getWidth();
            int h = sequencePlotArea.getHeight();
            // The scroll offset and width are saved, set to show the whole section from its first
            // character, painted, and then restored, so the image holds the full section while the
            // screen view is unchanged.
            int p = sequencePlotArea.paintStartIndex;
            sequencePlotArea.paintStartIndex = 0;
            // getMaximumWidth is the section's pixel width in the plot font, or the current width
            // when no section is shown.
            sequencePlotArea.setSize(sequencePlotArea.getMaximumWidth(), h);
            BufferedImage bi = new BufferedImage(sequencePlotArea.getWidth(), h, BufferedImage.TYPE_INT_RGB);
            sequencePlotArea.paintComponent(bi.getGraphics());
            sequencePlotArea.paintStartIndex = p;
            sequencePlotArea.setSize(w, h);
            fileChooser.setDialogTitle("Save sequence plot as PNG image");
            if (fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            File f = fileChooser.getSelectedFile();
            boolean err = false;
            try {
                err = !ImageIO.write(bi, "PNG", f);
            }
            catch (Exception ex) {
                err = true;
            }
            if (err) {
                JOptionPane.showMessageDialog(this, "PNG could not be generated!", "Error", JOptionPane.ERROR_MESSAGE);
            }
            else {
                JOptionPane.showMessageDialog(this, new StringBuffer("Image succesfully written to '").append(f.getPath()).append("'!").toString(), "Success", JOptionPane.INFORMATION_MESSAGE);
            } 

        }
        else if (bTexts[2].compareTo(s) == 0) { // Update
            // New pairs in results are found during painting, so Update is only a repaint.
            repaint();
        }
        else if (bTexts[4].compareTo(s) == 0) { // Bar style
            drawingStyle = BARS; repaint();
        }
        else if (bTexts[5].compareTo(s) == 0) { // Dot style
            drawingStyle = DOTS; repaint();
        }
        else if (bTexts[6].compareTo(s) == 0) { // Line style
            drawingStyle = LINES; repaint();
        }
        else if (bTexts[7].compareTo(s) == 0) { // Minimum compression
            drawingChoose = MINIMUM; repaint();
        }
        else if (bTexts[8].compareTo(s) == 0) { // Maximum compression
            drawingChoose = MAXIMUM; repaint();
        }
        else if (bTexts[9].compareTo(s) == 0) { // Mean compression
            drawingChoose = MEAN; repaint();
        }
        else {
            // Unknown commands are only reported on standard output.
            System.out.println(new StringBuffer("The action command '").append(e.getActionCommand()).append("' is not processed in the ScorePlotBrowser.").toString());
        }
    }

        
    /**
     * Registered only on the horizontal-line spinner, so the casts of source and model hold.
     */
    public void stateChanged (ChangeEvent e) {
        // Get spinner data.
        SpinnerNumberModel m = (SpinnerNumberModel)((JSpinner)e.getSource()).getModel();
        // The value is in score units; paintComponent turns it into a pixel row with the y factor.
        horizontalLine = ((Integer)m.getValue()).intValue();
        
        // Draw red horizontal line
        bNoHLine.setEnabled(true);
        repaint();
    }


        
    /**
     * Opens the browser on generated test scores with a menu bar; the frame is built on the event
     * dispatch thread.
     */
    public static void main (String[] args) {
        try {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Initialize look-and-feel if not already done.
                        GuiTools.initLookAndFeel();
                        // Set look-and-feel decorators.
                        JFrame.setDefaultLookAndFeelDecorated(true);
                        JDialog.setDefaultLookAndFeelDecorated(true);
                
                        // Create main window here.
                        JFrame f = new JFrame("Sequence Browser");
                        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                        ScorePlotBrowser spb = new ScorePlotBrowser(f, true);
                        f.getContentPane().add(spb);
                        // Returns the bar filled during construction, because menu is true here.
                        f.setJMenuBar(spb.getJMenuBar());


                
                        f.pack();
                        f.setVisible(true);
                    }
                });
        }
        catch (InternalError e) {
            comm.err().println("Error opening display! Exit ...");
        }
    }

        
    /**
     * -1 marks the factors as unset so the first setXZoom and setYZoom calls are not skipped;
     * values below 1 mean several pairs, or score units, per pixel.
     */
    double xZoom = -1;
    double yZoom = -1;

    /**
     * Stores the x factor in pixels per pair, shows it as a ratio in status label 2, and enables
     * the compression choices only while pairs share pixels.
     */
    public void setXZoom (double newXZoom) {
        // An unchanged value returns early, so repeated fit-to-window paints do not rewrite the
        // label.
        if (xZoom == newXZoom) return;
        xZoom = newXZoom;
        
        // Ratio text: 3 shows " X-zoom 3:1 ", 0.25 shows " X-zoom 1:4 ", and a fitted 0.3
        // truncates to 1:3.
        statusBar.getLabel(2).setText(new StringBuffer(" X-zoom ").append(xZoom<1 ? 1 : (int)xZoom).append(":").append(xZoom<1 ? (int)(1/xZoom) : 1).append(" ").toString());

        // At 1 or more each pixel shows at most one pair, so there is nothing to compress.
        if (xZoom >= 1) {
            bMin.setEnabled(false);
            bMax.setEnabled(false);
            bMean.setEnabled(false);
        }
        else {
            bMin.setEnabled(true);
            bMax.setEnabled(true);
            bMean.setEnabled(true);
        }
    }


    /**
     * Same as setXZoom for the y factor, in pixels per score unit, shown in status label 3 with no
     * buttons to toggle.
     */
    public void setYZoom (double newYZoom) {
        if (yZoom == newYZoom) return;
        yZoom = newYZoom;
        
        statusBar.getLabel(3).setText(new StringBuffer(" Y-zoom ").append(yZoom<1 ? 1 : (int)yZoom).append(":").append(yZoom<1 ? (int)(1/yZoom) : 1).append(" ").toString());
    }

    /**
     * When true, ScorePlotArea.paintComponent derives the zoom from the component size on every
     * paint; explicit zoom steps clear the flag and the Reset buttons set it again.
     */
    boolean xZoomFitToWindow = true;
    boolean yZoomFitToWindow = true;
    /**
     * Pair index of the selected score, or -1 for none; drives the yellow bar and the sequence
     * section.
     */
    int selectionMid = -1;
    /**
     * Score value of the red line, or Integer.MIN_VALUE for none.
     */
    int horizontalLine = Integer.MIN_VALUE;
    
    int drawingStyle = BARS;
    int drawingChoose = MAXIMUM;


    /**
     * x is a position from results, or a pixel offset when there are no results; y is a pixel
     * offset above the origin.
     */
    public void updateCursorLocation (int x, int y) {
        statusBar.getLabel(1).setText(new StringBuffer(" ").append(x).append(":").append(y).append(" ").toString());
    }
    
    /**
     * Draws axes, ticks, the red line, the selection bar and one column of scores per pixel, and
     * turns mouse moves, clicks and scroll bar changes into view state on the controller.
     */
    static class ScorePlotArea
        extends JComponent
        implements MouseInputListener, AdjustmentListener {

        /**
         * Pixel origin recomputed on each paint and then shifted down by the vertical scroll
         * offset; the mouse handlers reuse the value from the last paint.
         */
        Point           zero             = new Point(0,0);
        /**
         * Last pair index and pixel height under the mouse.
         */
        Point           mouseIndexPos    = null;
        /**
         * Index of the first pair drawn, set from the horizontal scroll bar.
         */
        int             paintStartIndex;
        /**
         * Score value derived from the vertical scroll bar; the origin moves down by this value
         * times yz.
         */
        int             verticalStartIndex;

        ScorePlotBrowser    controller       = null;
        JScrollBar      scrollBarH       = null;
        JScrollBar      scrollBarV       = null;
        Dimension       preferredSize    = null;

        final ScorePlotBrowser owner;
        
        ScorePlotArea (ScorePlotBrowser browser, ScorePlotBrowser controller, JScrollBar scrollBarH, JScrollBar scrollBarV) {
            owner = browser;
            
            this.scrollBarH = scrollBarH;
            this.scrollBarV = scrollBarV;
            this.controller = controller;

            mouseIndexPos = new Point(0,0);
            // Also returned as the minimum size.
            preferredSize = new Dimension(250,150);
            addMouseListener(this);
            addMouseMotionListener(this);
        }


        public Dimension getPreferredSize() { return preferredSize; }
        public Dimension getMinimumSize()   { return preferredSize; }
    
        /**
         * Paints in passes over the same area: axes with ticks, the red line, the selection bar
         * range, then one score column per pixel, where k advances 1/xz pairs per pixel.
         */
        protected void paintComponent (Graphics g) {
            Insets insets = getInsets();
            int firstX    = insets.left;
            int firstY    = insets.top;
            int lastX     = getWidth()  - insets.right;
            int lastY     = getHeight() - insets.bottom;
            int height    = lastY - firstY;
            int width     = lastX - firstX;

            // Get the zero point.
            zero.x = firstX+30;
            // Leaves 30 pixels left of the axis for y labels and 20 below it for x labels.
            zero.y = lastY-20;

            // Fill background?
            if (isOpaque()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }

            Vector r    = controller.results;
            // Pair count, 0 when there are no results.
            int    size = r == null ? 0 : r.size() >> 1;
            int    s    = controller.selectionMid;
            
            if (r==null || r.size()<1) {
                g.drawString("No scores to draw yet. Press update-button.", firstX, lastY-20);
                return;
            }

            // Check if new values are added.
            if (size > controller.resultNumber) {
                // The horizontal scroll maximum follows the pair count.
                scrollBarH.setMaximum(size);
                // Rescans scores from index resultNumber on; resultMin and resultMax only ever
                // widen.
                for (int i=controller.resultNumber; i<size; i++) {
                    double k = ((Double)r.get((i<<1)+1)).doubleValue();
                    if (controller.resultMin > k) controller.resultMin = k;
                    if (controller.resultMax < k) controller.resultMax = k;
                }
                // The range is widened to include 0, e.g. scores 12..80 give 0..80.
                if (controller.resultMin > 0) controller.resultMin = 0;
                if (controller.resultMax < 0) controller.resultMax = 0;

                // Rounded outwards: scores in [-37.2, 250.8] give n = 251 and m = -38.
                int n = (int)Math.round(Math.ceil(controller.resultMax));
                int m = (int)Math.round(Math.floor(controller.resultMin));

                // Set possible value range for spinner.
                controller.spinnerNumberModel.setMaximum(new Integer(n));
                controller.spinnerNumberModel.setMinimum(new Integer(m));

                // Set range for vertical scroll bar.
                scrollBarV.setMaximum((int)n);
                // Vertical scroll units are whole score values over the same range.
                scrollBarV.setMinimum((int)m);
            }

            // Calculate zoom only during painting if the zoom value is not set explicitly.
            double xz, yz;
            // Fit-to-window: xz is the pixels per pair that spread all pairs over the width right
            // of the axis, e.g. 600 pixels for 10000 pairs gives 0.06.
            if (controller.xZoomFitToWindow) {
                xz = (lastX-zero.x)/(double)size;
                // Unlike the y factor, the fitted x factor is stored unrounded.
                if (xz > 1) controller.setXZoom(xz);
                else controller.setXZoom(xz);
            }
            else xz = controller.xZoom;
            if (controller.yZoomFitToWindow) {
                // Find the maximum maxima and minimum minima!!!
                int m = (int)Math.round(Math.ceil(controller.resultMax));
                int n = (int)Math.round(Math.floor(controller.resultMin));
                // k is the whole score span including 0, e.g. -38 to 251 spans 289.
                double k = Math.max(0,m)-Math.min(0,n);
                // With 130 pixels above the axis, 130/289 gives yz of about 0.45.
                yz = (zero.y-firstY)/k;

                // The stored factor is rounded for the status label (0.45 becomes 1/ceil(2.22) =
                // 1/3), while this paint keeps using the unrounded yz.
                if (yz > 1) controller.setYZoom(Math.round(Math.floor(yz)));
                else controller.setYZoom(1.0/Math.round(Math.ceil(1.0/yz)));
            }
            else yz = controller.yZoom;


            // Remember the color.
            Color c = g.getColor();
            g.setColor(Color.BLUE);

            // Draw scroll line along y-axis...
            int i = (int)(yz*(Math.ceil(controller.resultMax)-verticalStartIndex));
            // Axis height is yz times the score span from verticalStartIndex up to the rounded
            // maximum.
            g.drawLine(zero.x, zero.y, zero.x, zero.y - i);

            // Draw small lines along y-axis...
            int m = Math.max(6, Math.max((int)yz, (int)(1*yz*Math.ceil(6/(1*yz))))); // minimum distance .... 6 pixels.
            // m is the minor tick spacing in pixels, at least 6 and a multiple of yz; n is the
            // labelled spacing, m times 20/m in integer division, so yz 0.45 gives m = 6 and n =
            // 18.
            int n = Math.max(m, (int)(m*Math.ceil(20/m))); // additional for label
            // First value on the axis: verticalStartIndex rounded to a whole pixel step.
            double k = (int)Math.round(Math.floor(verticalStartIndex*yz)/yz);
            // One pixel per step upward, each adding 1/yz score units, until the top edge or the
            // rounded maximum.
            for (i=zero.y; i>=firstY && k<=(int)Math.ceil(controller.resultMax); i--, k+=1/yz) {

                // Ticks fall where the pixel distance from value 0 is a multiple of n (with a
                // label) or of m.
                if (((int)Math.round(k*yz))%n == 0) {
                    g.drawLine(zero.x-7, i, zero.x, i);
                    g.drawString(new StringBuffer().append((int)Math.round(k)).toString(), firstX, i+3);
                }
                else if (((int)Math.round(k*yz))%m == 0) {
                    g.drawLine(zero.x-3, i, zero.x, i);
                }
            }

            // Draw scroll line along x-axis...
            g.drawLine(zero.x, zero.y, (int)(xz*(size-paintStartIndex) + zero.x), zero.y);


            // Draw small lines along x-axis...
            // First of all, get the length of the numbers by looking at one.
            m = Math.max(5, Math.max((int)xz, (int)(1*xz*Math.ceil(5/(1*xz))))); // suggest: 5 pixels.
            // n is the labelled spacing; it starts from a width estimate of 9 pixels per digit of
            // the first shown position, with m at least 5 pixels (xz 0.06 gives m = 5).
            n=0;
            if (paintStartIndex<size) {
                // Position 250 has 3 digits, 27 pixels, which rounds to 25 with m = 5 in integer
                // division.
                n = (int)(1*m*Math.ceil((9*((Integer)r.get(paintStartIndex<<1)).toString().length())/(1*m)));
            }
            // At least m times 55/m in integer division; with m = 5 and the 25-pixel estimate, n =
            // 55, so a label appears about every 55 pixels.
            n=Math.max(m, Math.max((int)(m*Math.ceil(11*5/m)), n));
            // k is the pair index under pixel i, moving 1/xz pairs per pixel; labels show the
            // position stored in that pair.
            for (i=zero.x+1, k=paintStartIndex; i<width && k<size; i++, k+=1/xz) {

                if (((int)(k*xz))%n == 0) {
                    g.drawLine(i, zero.y+7, i, zero.y);
                    g.drawString(new StringBuffer().append(((Integer)r.get((int)k<<1)).intValue()).toString(), i-10, lastY);
                }
                else if (((int)(k*xz))%m == 0) {
                    g.drawLine(i, zero.y+3, i, zero.y);
                }

            }

            // Shift the zero point by the vertical scroll offset.
            zero.y = (int)(zero.y + Math.floor(verticalStartIndex*yz));

            // Draw horizontal red line
            g.setColor(Color.RED);
            // Skipped while the no-line sentinel is set.
            if (controller.horizontalLine != Integer.MIN_VALUE) {
                // Draw horzontal line.
                m = zero.y-(int)Math.round(yz*controller.horizontalLine);
                // Drawn only if the row is not below the x axis.
                if (m<=lastY-20) {
                    g.drawLine(zero.x+1, m, (int)(xz*(size-paintStartIndex) + zero.x), m);
                }
            }

            // Draw a yellow bar in the histogram...
            int barEnd = Math.max(5, (int)(controller.comm.getSequenceWindowWidth()*xz/controller.comm.getSequenceWindowShift()));
            // Bar width is the window width over the shift, times xz, and at least 5 pixels: width
            // 100, shift 10 and xz 0.5 give 5. bar is its left column, centred on the selected
            // pair, so selection 200 at start 0 gives 100+30-2 = 128 and barEnd becomes 133.
            int bar = ((int)(xz*(s-paintStartIndex)))+zero.x-(barEnd >>1);
            barEnd += bar;
            // Check if the bar is int the drawable area.
            if (bar <= zero.x && barEnd > zero.x) {
                // A bar that straddles the y axis starts at the first column the loop visits.
                bar = zero.x+1;
            }

            // Paint the scores (and the yellow bar) on x positions.
            int l = 0;
            // l holds the previous column's row for the line style.
            for (i=zero.x+1, k=paintStartIndex; i<width && k<size; i++, k+=1/xz) {
                // Each time the column equals bar, bar moves one to the right until it passes
                // barEnd; in the example, columns 128 to 134 get the gray line and a yellow score.
                if (i==bar && s>=0) {
                    // Paint yellow bar (and increment position).
                    g.setColor(Color.LIGHT_GRAY);
                    // Gray background from the axis row up to the row of the maximum score.
                    g.drawLine(i, lastY-20, i, (int)(zero.y - controller.resultMax*yz));
                    bar += (bar>barEnd ? 0 : 1);
                    g.setColor(Color.YELLOW);
                }
                else {
                    g.setColor(Color.BLACK);
                }

                // Retrieve the value for the current x-position out of the values.
                // Use 1.0 as a default value when no comprising method matches.
                double x;
                // Below 1:1, one column covers 1/xz pairs starting at (int)k, and the chosen
                // method reduces them to one value.
                if (xz<1) {
                    x=1;
                    // MAXIMUM keeps the value farthest from 0, sign included: -80, 30, 50 give
                    // -80.
                    if (controller.drawingChoose == MAXIMUM) {
                        x = 0;
                        for (n=(int)k; n<(int)k+1/xz && n<size; n++) {
                            double d = ((Double)r.get((n<<1)+1)).doubleValue();
                            if (Math.abs(d)>Math.abs(x)) x=d;
                        }
                    }
                    // MINIMUM keeps the value closest to 0: -80, 30, 50 give 30.
                    if (controller.drawingChoose == MINIMUM) {
                        x = Double.POSITIVE_INFINITY;
                        for (n=(int)k; n<(int)k+1/xz && n<size; n++) {
                            double d = ((Double)r.get((n<<1)+1)).doubleValue();
                            if (Math.abs(d)<Math.abs(x)) x=d;
                        }
                    }
                    // MEAN averages the covered scores, with m counting them.
                    if (controller.drawingChoose == MEAN) {
                        m=0; x=0; 
                        for (n=(int)k; n<(int)k+1/xz && n<size; n++, m++) {
                            x+=((Double)r.get((n<<1)+1)).doubleValue();
                        }
                        x /= m;
                    }
                }
                else {
                    // At 1:1 or above, a pair spans one or more columns and (int)k picks it
                    // directly.
                    x = ((Double)r.get(((int)k<<1)+1)).doubleValue();
                }
                // n is the score's height in pixels above the shifted origin.
                n  = (int)Math.round(x*yz);
                // A point below the x axis is clipped so that it ends on the axis row.
                if (zero.y-n > lastY-20) n=zero.y+20-lastY;

                // Correct drawLineStart point
                m = Math.min(zero.y, lastY-20);
      
                // Decide how data will be drawn.
                if (BARS == controller.drawingStyle && n!=0) {
                    // Bars run from the origin row, clipped to the axis, to the score; columns of
                    // zero height are not drawn in the bar and dot styles.
                    g.drawLine(i, m, i, zero.y - n);
                }
                else if (DOTS == controller.drawingStyle && n!=0) {
                    g.drawLine(i, zero.y - n, i, zero.y - n);
                }
                else if (LINES == controller.drawingStyle) {
                    // Lines join the previous column's row to this one.
                    g.drawLine(i-1, l, i, zero.y - n);
                    l=zero.y-n;
                }
            }
            g.setColor(c);
        }

    
        public void mouseClicked  (MouseEvent e) {
        }
        public void mouseEntered  (MouseEvent e) { }
        public void mouseExited   (MouseEvent e) { }
        /**
         * A press selects the same way a drag does, so a single click sets the selection.
         */
        public void mousePressed  (MouseEvent e) {
            mouseDragged(e);
        }
        public void mouseReleased (MouseEvent e) { }
        /**
         * Maps the pointer to a pair index, shows that pair's position and the pixel height in the
         * status bar, and selects the pair while the left button is down.
         */
        public void mouseDragged  (MouseEvent e) {
            int x = e.getX();
            int y = e.getY();
            // Pixel-based value, used only when there are no results.
            int xi = x - zero.x + paintStartIndex - 1;
            int yi = zero.y-y;

            if (controller.results == null) { 
                controller.updateCursorLocation(xi, yi);
                return;
            }
            // Inverse of the paint mapping: with xZoom 0.5, pointer x 130 and origin 30,
            // (130-30-1)/0.5 gives 198 pairs past paintStartIndex. It uses the stored xZoom, which
            // equals the painted xz in fit mode.
            xi = (int)((x - zero.x - 1) /controller.xZoom)+paintStartIndex;
            // Ignores the axis margin and any position past the last pair.
            if (x > zero.x && xi<<1 < controller.results.size()) {
                mouseIndexPos.x = xi;
                mouseIndexPos.y = yi;
                controller.updateCursorLocation(((Integer)controller.results.get(xi<<1)).intValue(), yi);
        
                // Selection bar.
                if ((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) != 0) {
                    // Repainting the browser also repaints the sequence plot, which picks up the
                    // new selection.
                    controller.selectionMid = mouseIndexPos.x;
		    controller.bNoBar.setEnabled(true);
                    controller.repaint();
                }
            }
        }
        /**
         * Moves without a button only update the cursor display.
         */
        public void mouseMoved (MouseEvent e) {
            mouseDragged(e);
        }

        public void adjustmentValueChanged (AdjustmentEvent e) {
            Adjustable adjustable = e.getAdjustable();
            // Horizontal values are pair indices.
            if (adjustable.getOrientation() == Adjustable.HORIZONTAL) {
                paintStartIndex = e.getValue();
            }
            if (Adjustable.VERTICAL == adjustable.getOrientation()) {
                int max = (int)Math.round(Math.ceil(controller.resultMax));
                int min = (int)Math.round(Math.floor(controller.resultMin));
                // The scroll bar grows downward while scores grow upward, so the value is mirrored
                // over [min, max]: with range -38..251 and visible amount 1, value 250 gives -38
                // and value -38 gives 250.
                verticalStartIndex = max+min-(e.getValue()+e.getAdjustable().getVisibleAmount());
            }
      
            repaint();
        }
    }


    /**
     * Sub-class that allows to display a part of a sequence.
     * An adjustment listener controls the start index of the shown sequence part.
     */
    static class SequencePlotArea
        extends JComponent
        implements AdjustmentListener {

        /**
         * Private communicator and operator, so the motif search over the shown section runs apart
         * from the shared comm.
         */
        ICommunicator localComm       = null;
        IOperator         localOp         = null;
        ScorePlotBrowser  controller      = null;
        /**
         * Fixed-width Courier, so the text width divided by its length gives one character's pixel
         * width.
         */
        Font         font;
        /**
         * Selection whose section is cached in sequence; a mismatch with controller.selectionMid
         * rebuilds the section.
         */
        int              selectionMid;
        /**
         * Shown section, null until a selection is painted; the Fetch action copies it.
         */
        String           sequence;
        /**
         * First sequence from the enumeration; every section is cut from it.
         */
        Sequence         sequ;
        Dimension        preferredSize    = null;
        /**
         * Index of the first character drawn, set from the scroll bar.
         */
        int              paintStartIndex;
      
        final ScorePlotBrowser owner;

        /**
         * The controller must provide some methods giving back
         * current selection and mouse position.
         */
        SequencePlotArea (ScorePlotBrowser browser, ScorePlotBrowser controller) {
            owner = browser;
            
            this.controller = controller;
            font = new Font("Courier", Font.PLAIN, 16);
            preferredSize = new Dimension(100,80);
            selectionMid = controller.selectionMid;
            sequence = null;
            
            localComm = new DefaultCommunicator();
            localOp   = new Operator(localComm);
            // The window width comes from the static comm, which must be set before this
            // constructor runs.
            localComm.setSequenceWindowWidth(comm.getSequenceWindowWidth());
            MotifList ml = comm.getMotifList();
            // Falls back to an empty list; otherwise the single motifs are used.
            if (ml == null) ml = new MotifList();
            else ml = ml.getSingleMotifs();
            // Replace every motif by a copy of it
            for (int i=0; i<ml.size(); i++) {
                // Removing and adding at the same index keeps each motif at its position in the
                // list.
                ml.add(i, ((Motif)ml.remove(i)).clone());
            }
            localComm.setMotifList(ml);
            
            try {
                // Only the first sequence is taken.
                sequ = controller.sequenceEnum.nextSequence();
            }
            catch (NoMoreSequencesAvailableException e) {
                sequ = null;
            }
            catch (NullPointerException e) { // happens with controller.sequenceEnum not set (in main)
                // The test constructor leaves sequenceEnum null, so that NullPointerException ends
                // up here.
                sequ = null;
            }
        }

        public Dimension getPreferredSize() { return preferredSize; }
        public Dimension getMinimumSize()   { return preferredSize; }

        /**
         * Measures the section in the plot font on this component's Graphics and restores the
         * previous font afterwards.
         */
        public int getMaximumWidth () {
            // With no section the current width is returned, so the sequence export keeps the size
            // unchanged.
            if (sequence == null) return getWidth();
            Graphics g  = getGraphics();
            Font f      = g.getFont();
            g.setFont(font);
            FontMetrics fm = g.getFontMetrics();
            int mw = fm.stringWidth(sequence);
            g.setFont(f);
            return mw;
        }


        /**
         * Rebuilds the section when the selection changed, runs a fresh motif search on it, and
         * then draws motif boxes and names, the text, and a ruler labelled with sequence
         * positions.
         */
        protected void paintComponent (Graphics g) {
            Insets insets = getInsets();
            int firstX    = insets.left;
            int lastX     = getWidth()  - insets.right;
            int lastY     = getHeight() - insets.bottom;
            int width     = lastX - firstX;
            // Baseline 20 pixels above the bottom, leaving room for the ruler labels.
            Point zero    = new Point(firstX, lastY-20);
      
            // Remember old font/color and set new font/color
            Font f      = g.getFont();
            Color c     = g.getColor();
      
            g.setColor(new Color(0xCC,0xCC,0xCC));
            g.fillRect(0,0,getWidth(),getHeight());
            g.setColor(c);    
      
            // Check if there is something to draw
            if (controller.selectionMid < 0) {
                // Clearing the section makes Fetch beep until a selection exists.
                sequence = null;
                g.drawString("Click on the score plot to get a sequence section.",
                             firstX, lastY-30);
                g.drawString("Note, that herein only ever a section from the first sequence is shown.",
                             firstX, lastY-16);
                return;
            }
      
            // Get the window width ... the shift is irrelevant here.
            int max = comm.getSequenceWindowWidth();
      
            // Extract the substring around the selected position, max/2 characters in both directions.
            if (sequ != null) {
                // The section is rebuilt only for a new selection; otherwise the cached text is
                // reused.
                if (sequence==null || selectionMid != controller.selectionMid) {
                    selectionMid = controller.selectionMid;
                    // Get the offset position rather from the selection and not the mouse.
                    int i;
                    try {
                        // Index 2*selection holds the selected pair's position, used as the
                        // sequence coordinate.
                        i = ((Integer)controller.results.get(selectionMid << 1)).intValue();
                    }
                    catch (ArrayIndexOutOfBoundsException e) {
                        // A selection out of range falls back to the first pair's position.
                        i = ((Integer)controller.results.get(0)).intValue();
                    }
                    catch (NullPointerException e) {
                        // Without results, the selection index itself serves as the position.
                        i = selectionMid;
                    }
                    
                    // Takes half a window left of the position and half from it on: position 1000
                    // with width 100 takes characters 950 to 1049.
                    sequence = "";
                    int j = i-(max>>1);
                    while (j < i) {
                        try  { sequence += sequ.charAt(j); j++; }
                        catch (IndexOutOfBoundsException e) { break; }
                        catch (NullPointerException e) { break; }
                    }
                    j = i;
                    // Each loop stops at the first character that cannot be read, so sections near
                    // the ends are shorter.
                    while (j < i+(max>>1)) {
                        // Catch only access out of the bounds
                        try  { sequence += sequ.charAt(j); j++; }
                        catch (IndexOutOfBoundsException e) { break; }
                        catch (NullPointerException e) { break; }
                    }
                }
            }

            // If there is something to be drawn...
            if (sequence == null || sequence.length() < 1) {
                sequence = null;
                g.drawString("No corresponding sequence found.", firstX, lastY-20);
                return;
            }

            // Scan this sequence!
            localComm.setSequence(sequence, 512);

            // Now do the search
            localOp.searchMotifs(false);

            // Collects the motif hits of this search.
            Vector store = new Vector(20,20);
      
            while (true) {
                // Polls every 50 milliseconds, and painting stays in this method until the end
                // marker arrives.
                while (!localComm.hasNextResult()) {
                    try { Thread.sleep(50); } catch (Exception ex) { }
                }
        
                FoundMotifStruct found = (FoundMotifStruct)localComm.getNextResult();
                // null results are skipped, the marker with id -1 and start[0] -1 ends the loop,
                // and only ids 0 and above are kept.
                if (found == null) continue;
                // If the last found motif occurence is the dummy return: break
                else if (found.id == -1 && found.start[0] == -1) break;
        
                // Add all motif searching results to store.
                if (found.id >= 0) store.add(found);
            }

            // Draw all found results.
            // Determine the start pixel location and total pixel length
    
            // Set sequence plot font.
            g.setFont(font);
            // Get the width of this string
            FontMetrics fm = g.getFontMetrics();
            int sequWidth = fm.stringWidth(sequence);
      
            // Determine delta of horizontal width
            int sequLength = sequence.length();
      
            // Set graphics objects old font.
            g.setFont(f);
      
            int i,j,k;
            // Some variables that are reused in all for-loops.
            FoundMotifStruct found;
            String s1;
      
            // Draw all found motifs.
            for (i=0; i<store.size(); i++) {
                found = (FoundMotifStruct)store.get(i);
                
                // Higher ids get a deeper green: with 5 motifs, id 2 gives 255-80 = 175, colour
                // (175,255,175).
                j = 255 - ((found.id * 200)/localComm.getMotifList().size());
                g.setColor(new Color(j, 255, j));
                // Box x is the hit's start offset from the first scrolled character, times the
                // character width.
                k = zero.x+(sequWidth/sequLength)*((found.start()-paintStartIndex));
                // 13 pixels high and one character width per motif character.
                g.fillRect(k, zero.y-16, (sequWidth/sequLength)*(found.length()), 13);

                // Paint the name of the motif on the last free level...
                // start out of the mouse location
                s1 = ((Motif)localComm.getMotifList().get(found.id)).getName();
                // Find first free level 
                for (j=i; j>0 && found.start()-((FoundMotifStruct)store.get(j-1)).start() <= 2*(i-j+1); j--);
                // The loop walks back while earlier hits start within twice their distance in the
                // list, and each step raises the name 12 pixels above the 18-pixel base. Starts
                // 10, 11 and 12 put the third name at level 2, 42 pixels above the baseline.
                j = 18+12*(i-j);
                // draw
                g.drawString(s1, k, zero.y-j);
            }

            g.setFont(font);
            g.setColor(Color.BLACK);
        
            // The text is shifted left by the scrolled characters.
            i = (sequWidth/sequLength) * paintStartIndex;
            g.drawString(sequence, zero.x-i, zero.y-5);
      
            // Restore graphics objects old font.
            g.setFont(f);
      
            // Extract real position value out of the score plot and
            // do not pay attention to yellow bars that are inserted in the plot.
            try {
              // Same lookup as above: the position of the selected pair.
              k = ((Integer)controller.results.get(selectionMid << 1)).intValue();
            }
            catch (ArrayIndexOutOfBoundsException e) {
              k = ((Integer)controller.results.get(0)).intValue();
            }
            catch (NullPointerException e) {
              k = selectionMid;
            } 
      
            // Draw line along sequence
            g.setColor(Color.BLUE);
            g.drawLine(zero.x, zero.y, (sequWidth/sequLength)*(sequLength-paintStartIndex)+zero.x, zero.y);
      
            // Draw small lines along sequence...
            i = zero.x+((sequWidth/sequLength)>>1);
            // j indexes section characters from the scroll offset, and ticks sit at character
            // centres.
            j = paintStartIndex;
            // k becomes the sequence position of the section's first character: 1000 with width
            // 100 gives 950.
            k -= (max>>1);
            for (; i<width && j<sequLength; i+=(sequWidth/sequLength), j++) {
        
                // Every tenth character index gets a long tick and the label j+k (index 10 shows
                // 960); all others get a short tick.
                if (j%10 == 0) {
                    g.drawLine(i, zero.y+7, i, zero.y);
                    // The label is shifted left by the digit count of the index, not of the label.
                    g.drawString(new StringBuffer().append(j+k).toString(), i-(j<10 ? 4 : (j<100 ? 7 : (j < 1000 ? 10 : 13))), lastY);
                }
                else {
                    g.drawLine(i, zero.y+3, i, zero.y);
                }
            }

            // Restore the old color.
            g.setColor(c);
        }
    
        /**
         * Values are character indices into the section.
         */
        public void adjustmentValueChanged (AdjustmentEvent e) {
            paintStartIndex = e.getValue();
            repaint();
        }
    }

}
