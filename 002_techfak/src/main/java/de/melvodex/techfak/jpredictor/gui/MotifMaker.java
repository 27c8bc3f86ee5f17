/*
 * Modal Swing dialog for editing a MotifList. The left side is a MotifTree of registered motifs
 * with list-level buttons. The right side is a five-tab pane where one motif of each kind
 * (sequence, regular expression, PSPM, PSSM, multi) is entered, then registered or used to
 * overwrite entries. Every button and the combo box go through the single actionPerformed, which
 * dispatches on the event source; tab switches go through stateChanged, which copies name,
 * description and motif data into the newly shown tab while stateChangedByUser is true. The
 * per-tab text fields, the raw table arrays and generatingSequences are shared state, read by both
 * handlers and filled by the setFieldsFor methods, and the caller's list is cleared and refilled
 * from the tree only when Ok is pressed.
 */
package de.melvodex.techfak.jpredictor.gui;

import de.melvodex.techfak.jpredictor.motifs.CycleInMultiMotifExeption;
import de.melvodex.techfak.jpredictor.motifs.DoubleMotif;
import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.jpredictor.motifs.PSPMotif;
import de.melvodex.techfak.jpredictor.motifs.PSSMotif;
import de.melvodex.techfak.jpredictor.motifs.RegularExpressionMotif;
import de.melvodex.techfak.jpredictor.motifs.SequenceMotif;
import de.melvodex.techfak.misc.IOTools;
import de.melvodex.techfak.misc.MathTools;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is a dialog for creating, editing and altering one or more Motifs
 */
public class MotifMaker extends JDialog implements ActionListener, ChangeListener {

    /**
     * the system dependant toolkit to use for beeps and sounds
     */
    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    /**
     * who created this dialog
     */
    Window owner = null;
    /**
     * The standard text for buttons
     */
    String[] buttonTexts = {"Ok", "Edit", "Remove", "Clear", "Register", "<",
        "Overwrite", "add", "Replace", "Calculate table",
        "Recalculate table", "Cancel", "Paste...", ">", "Build double motifs",
        "> > >",
        "plus", "minus", "both (default)"};
    /**
     * The Ok button, which accepts and closes the window
     */
    JButton bOk = new JButton(buttonTexts[0]);
    /**
     * The Cancel button, which discard all changes and closes the window
     */
    JButton bCancel = new JButton(buttonTexts[11]);
    /**
     * Inserts a motif to the corresponding tab fields
     */
    JButton bEditMotif = new JButton(buttonTexts[1]);
    /**
     * Deletes the selected motifs from the list
     */
    JButton bRemoveMotif = new JButton(buttonTexts[2]);
    /**
     * Clears all registered motifs
     */
    JButton bClearMotifList = new JButton(new StringBuffer(buttonTexts[3])
        .append(" list").toString());
    /**
     * Clears all selected motifs
     */
    JButton bClearMotifSel = new JButton(new StringBuffer(buttonTexts[3])
        .append(" selection").toString());
    /**
     * Replaces the selected motifs with another one
     */
    JButton bReplaceMotif = new JButton(buttonTexts[8]);
    /**
     * Registers a new motif to the list
     */
    JButton bRegisterMotif = new JButton(buttonTexts[4]);
    /**
     * Overwrite a single motif through the tab field
     */
    JButton bOverwriteMotif = new JButton(buttonTexts[6]);
    /**
     * Clear all textfields of the corresponding tab
     */
    JButton bClearMotifFields = new JButton(new StringBuffer(buttonTexts[3])
        .append(" tab").toString());
    /**
     * Clear all textfield for every tab
     */
    JButton bClearAllFields = new JButton(new StringBuffer(buttonTexts[3])
        .append(" all tabs").toString());

    /**
     * Recalculate the tableview of PSPM
     */
    JButton bRecalcPSPM = new JButton(buttonTexts[9]);
    /**
     * Recalculate the tableview of PSSM
     */
    JButton bRecalcPSSM = new JButton(buttonTexts[10]);
    /**
     * Paste sequences into the tableview of the PSP Motif
     */
    JButton bPastePSPM = new JButton(buttonTexts[12]);
    /**
     * Paste sequences into the table and calculate the scores, note, the
     * recalculation must be done by hand
     */
    JButton bPastePSSM = new JButton(buttonTexts[12]);
    /**
     * Copy selected motifs from left to the right list
     */
    JButton bMultiGT = new JButton(buttonTexts[13]);
    /**
     * Copy all motifs from left to the right list
     */
    JButton bMultiGTGT = new JButton(buttonTexts[15]);
    /**
     * Copy selected motifs from right to the left list
     */
    JButton bMultiLT = new JButton(buttonTexts[5]);
    /**
     * Delete selected motifs on the right
     */
    JButton bMultiDel = new JButton(buttonTexts[2]);
    /**
     * Clear the right list
     */
    JButton bMultiClr = new JButton(buttonTexts[3]);
    /**
     * Create DoubleMotifs of all pairs
     */
    JButton bDoubleBuild = new JButton(buttonTexts[14]);
    /**
     * Add a distance into the tree as one entry
     */
    JButton bMultiAddDist = new JButton(buttonTexts[7]);
    /**
     * Use this motif in PLUS direction (Sequence)
     */
    JRadioButton rbSDSequPlus = new JRadioButton(buttonTexts[16]);
    /**
     * Use this motif in PLUS direction (RegE)
     */
    JRadioButton rbSDRegEPlus = new JRadioButton(buttonTexts[16]);
    /**
     * Use this motif in PLUS direction (PSP)
     */
    JRadioButton rbSDPSPMPlus = new JRadioButton(buttonTexts[16]);
    /**
     * Use this motif in PLUS direction (PSS)
     */
    JRadioButton rbSDPSSMPlus = new JRadioButton(buttonTexts[16]);
    /**
     * Use this motif in MINUS direction (Sequence)
     */
    JRadioButton rbSDSequMinus = new JRadioButton(buttonTexts[17]);
    /**
     * Use this motif in MINUS direction (RegE)
     */
    JRadioButton rbSDRegEMinus = new JRadioButton(buttonTexts[17]);
    /**
     * Use this motif in MINUS direction (PSP)
     */
    JRadioButton rbSDPSPMMinus = new JRadioButton(buttonTexts[17]);
    /**
     * Use this motif in MINUS direction (PSS)
     */
    JRadioButton rbSDPSSMMinus = new JRadioButton(buttonTexts[17]);
    /**
     * Use this motif in BOTH directions (Sequence)
     */
    JRadioButton rbSDSequBoth = new JRadioButton(buttonTexts[18], true);
    /**
     * Use this motif in BOTH directions (RegE)
     */
    JRadioButton rbSDRegEBoth = new JRadioButton(buttonTexts[18], true);
    /**
     * Use this motif in BOTH directions (PSP)
     */
    JRadioButton rbSDPSPMBoth = new JRadioButton(buttonTexts[18], true);
    /**
     * Use this motif in BOTH directions (PSS)
     */
    JRadioButton rbSDPSSMBoth = new JRadioButton(buttonTexts[18], true);
    /**
     * table for the position specific probability matrix
     */
    JTable tablePSPM;
    /**
     * table for the position specific score matrix
     */
    JTable tablePSSM;
    /**
     * The tab index of the SequenceMotif
     */
    static final int PANE_SEQU = 0;
    /**
     * The tab index of the RegularExpressionMotif
     */
    static final int PANE_REGE = 1;
    /**
     * The tab index of the PSPMotif
     */
    static final int PANE_PSPM = 2;
    /**
     * The tab index of the PSSMotif
     */
    static final int PANE_PSSM = 3;
    /**
     * The tab index of the MultiMotif
     */
    static final int PANE_MULTI = 4;
    /**
     * How much panes are in the right tabbed pane
     */
    static final int PANE_COUNT = 5;
    /**
     * Which tab is just active (showed)
     */
    private int ACTUAL_PANE = PANE_SEQU;
    /**
     * The array of names of a motif for every tab
     */
    JTextField[] tfName = new JTextField[PANE_COUNT];
    /**
     * The array of descriptions of a motif for every tab
     */
    JTextField[] tfDesc = new JTextField[PANE_COUNT];
    /**
     * The array of weights of a motif for every tab
     */
    JTextField[] tfWeight = new JTextField[PANE_COUNT];
    /**
     * The textfield for a sequence motif
     */
    JTextField tfMotifSequ = new JTextField("", 0);
    /**
     * The textfield for a regular expression motif
     */
    JTextField tfMotifRegE = new JTextField("", 0);
    /**
     * The textfield for the number of errors allowed for a match
     */
    JTextField tfErrorsSequ = new JTextField("0", 8);
    /**
     * The textfield for the number of errors allowed for a match
     */
    JTextField tfErrorsRegE = new JTextField("0", 8);
    /**
     * The textfield for the threshold of a PSPMotif
     */
    JTextField tfThresholdPSPM = new JTextField("0.01", 8);
    /**
     * The textfield for the threshold of a PSSMotif
     */
    JTextField tfThresholdPSSM = new JTextField("1.0", 8);
    /**
     * Should the self pairs like AA, CC, ... be created
     */
    JCheckBox cbSelf = new JCheckBox("Allow self pairing");
    /**
     * The minimal distance to create DoubleMotifs
     */
    JTextField tfMinDist = new JTextField("0", 8);
    /**
     * The maximal distance to create DoubleMotifs
     */
    JTextField tfMaxDist = new JTextField("220", 8);
    /**
     * GUI construct for the right tabs
     */
    JTabbedPane tabbedPane;
    /**
     * The tree containing the motifs already registered (for all tabs)
     */
    MotifTree treeView;
    /**
     * Tree for making DoubleMotifs
     */
    MotifDistanceTree treeViewMultiMotif;
    /**
     * The list of options for adding predefined motifs
     */
    String[] cbAddMotifsListTexts = {"Add predefined motifs",
        "PREdictor, single",
        "PREdictor, double",
        "PREdictor, ext. single",
        "PREdictor, ext. double "};
    /**
     * The combo box for adding predefined motifs
     */
    JComboBox cbAddMotifsList = new JComboBox(cbAddMotifsListTexts);

    /**
     * Row capacity of both matrix tables and of both position arrays. Every motif matrix loaded
     * into a table is passed through MathTools.matrixCut with this row count and four columns (A,
     * C, G, T). The emptiness test in stateChanged also scans exactly this many rows.
     */
    static final int MAX_TABLE_LENGTH = 40;
    /**
     * The start position information for every row of the table
     */
    Integer[] rawPosProbs = new Integer[MAX_TABLE_LENGTH];
    /**
     * Start position of each PSSM table row, parallel to rawDataScores; a null entry is a row
     * without a position. Recalculate moves the non-null entries up so they line up with the
     * compacted score rows.
     */
    Integer[] rawPosScores = new Integer[MAX_TABLE_LENGTH];
    /**
     * The data stored in the table to display, probabilities or scores
     */
    Double[][] rawDataScores = new Double[MAX_TABLE_LENGTH][4];
    /**
     * Probability cells of the PSPM table, one row per motif position and one column per base A,
     * C, G, T, with null marking an empty cell. The register and recalculate handlers first pass
     * it through MathTools.matrixNew with 0 to get a primitive matrix for the motif classes.
     */
    Double[][] rawDataProbs = new Double[MAX_TABLE_LENGTH][4];
    /**
     * Background distribution for the PSSM scores: a single row of four base counts or
     * probabilities. It is reset to an empty 1x4 array when the PSSM tab is cleared or when a
     * loaded PSSMotif has no generating background.
     */
    Double[][] backData = new Double[1][4];
    /**
     * The motif list given from outside which should be modified. This list is
     * updated only after pressing the OK button.
     */
    MotifList initialMotifList = null;
    /**
     * The sequences from which the PSPM was created. They are raw strings
     * separated by this character \n.
     */
    String generatingSequences = null;
    /**
     * Whether the scores were recalculated against the background table.
     */
    boolean generatingBackground = false;

    /**
     * Dialog without an owner
     *
     * @param ml
     */
    public MotifMaker(MotifList ml) {
        // Delegates with a null owner; the Frame cast selects the Frame constructor, because a
        // bare null would match both the Frame and the Dialog variants.
        this((Frame) null, ml);
    }

    /**
     * Owned by a frame
     *
     * @param owner
     */
    public MotifMaker(Frame owner, MotifList ml) {
        // The JDialog is constructed with its owner before createAndShowGUI runs. The owner is
        // also kept in a field so Ok and Cancel can raise it after dispose, and so
        // setLocationRelativeTo at the end of the build can centre on it.
        super(owner);
        this.owner = owner;
        createAndShowGUI(ml);
    }

    /**
     * Owned by a dialog
     *
     * @param owner
     */
    public MotifMaker(Dialog owner, MotifList ml) {
        // Same as the Frame variant but for a Dialog owner; the owner field is set before the GUI
        // is built because the final positioning step reads it.
        super(owner);
        this.owner = owner;
        createAndShowGUI(ml);
    }

    /**
     * Builds the dialog once per instance. It keeps ml, or an empty list when ml is null, as the
     * list Ok writes to, then creates the status bar, hint manager and both trees, wires every
     * control to this one listener, and lays out the left list panel and the right tab editor in a
     * split pane. It packs and positions the window but does not show it; since the dialog is
     * modal, a caller's setVisible(true) blocks until Ok, Cancel or close disposes it.
     */
    protected void createAndShowGUI(MotifList ml) {
        initialMotifList = ml;
        // A null list is replaced so the Ok handler can always clear and join into
        // initialMotifList; the tree below is still built from ml exactly as passed.
        if (ml == null) {
            initialMotifList = new MotifList();
        }
        // Adding a statusbar
        StatusBar sb = new StatusBar(2);
        // Two status cells; the first cell's label is handed to the hint manager, so every hint
        // registered below appears there while the mouse is over its component.
        sb.showDate(1, -1);
        // ... and a mouse-over-hint-manager to it
        MouseOverHintManager hints =
            new MouseOverHintManager(sb.getLabel(0));
        // The this window attributes
        setTitle("MotifMaker");
        // Modal: while visible, the dialog blocks input to its owner until it is disposed.
        setModal(true);
        // dispose the window when it is closed
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // The dialog draws its own FRAME-style decorations only when the current look and feel
        // supports window decorations; otherwise it keeps the platform title bar.
        if (UIManager.getLookAndFeel() == null
            || !UIManager.getLookAndFeel().getSupportsWindowDecorations()) {
            setUndecorated(false);
        } else {
            setUndecorated(true);
            getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
        }
        //
        // initialise all this JComponents
        //
        for (int i = 0; i < PANE_COUNT; i++) {
            // Each tab gets its own name, description and weight field, indexed by the PANE_
            // constants. This lets stateChanged copy name and description across tabs and lets the
            // register handler read tfWeight[ACTUAL_PANE]. The weight starts at 1.0, the same
            // value both clear buttons restore.
            tfName[i] = new JTextField("", 40);
            tfDesc[i] = new JTextField("", 0);
            tfWeight[i] = new JTextField("1.0", 8);
            tfWeight[i].setHorizontalAlignment(JTextField.RIGHT);
            // .. and hints
            hints.addHintFor(tfName[i],
                "The name of the motif.");
            hints.addHintFor(
                tfDesc[i], "A short description of the motif.");
            hints.addHintFor(tfWeight[i],
                "The weight of the motif used for scoring a sequence.");
        }
        // Hints for textfields specific for single motifs
        hints.addHintFor(tfMotifSequ,
            "A DNA sequence of the letters A,C,G,T.");
        hints.addHintFor(tfMotifRegE,
            "A regular expression sequence using the degenerated DNA letters.");
        hints.addHintFor(tfErrorsSequ,
            "The number of mismatches allowed for a perfect match.");
        hints.addHintFor(tfErrorsRegE,
            "The number of mismatches allowed for a perfect match.");
        hints.addHintFor(tfThresholdPSPM,
            "The threshold is a probability above which the motif is recognized when being searched on sequence.");
        hints.addHintFor(tfThresholdPSSM,
            "The threshold is a score above which the motif is recognized when being searched on sequence.");
        hints.addHintFor(
            tfMinDist, "The minimal distance allowed between two motifs (messured from one motif's end to the other's start).");
        hints.addHintFor(
            tfMaxDist, "The maximal distance allowed between two motifs (messured from one motif's end to the other's start).");
        //
        // generate the two MotifTrees
        //
        treeView = new MotifTree(ml);
        // The right-hand tree starts empty. It collects motifs and Distance entries in order, for
        // the MultiMotif tab and for building double motifs.
        treeViewMultiMotif = new MotifDistanceTree(null,
            "Motifs to combine", null);
        // Hints attach to the component shown in each tree's viewport, since the tree objects
        // themselves wrap that view.
        hints.addHintFor(treeView.getViewport().getView(),
            "Shows the motifs with their names, and further information (type, description, consensus sequence, search direction and weight).");
        hints.addHintFor(treeViewMultiMotif.getViewport().getView(),
            "Shows the motifs that will be combined to double motifs.");
        // and all the buttons for actions
        bEditMotif.addActionListener(this);
        bRemoveMotif.addActionListener(this);
        bClearMotifList.addActionListener(this);
        bClearMotifSel.addActionListener(this);
        bReplaceMotif.addActionListener(this);
        bCancel.addActionListener(this);
        bOk.addActionListener(this);
        bRegisterMotif.addActionListener(this);
        bOverwriteMotif.addActionListener(this);
        bClearMotifFields.addActionListener(this);
        bClearAllFields.addActionListener(this);
        bRecalcPSPM.addActionListener(this);
        bRecalcPSSM.addActionListener(this);
        bPastePSPM.addActionListener(this);
        bPastePSSM.addActionListener(this);
        bMultiGT.addActionListener(this);
        bMultiLT.addActionListener(this);
        bMultiGTGT.addActionListener(this);
        bMultiDel.addActionListener(this);
        bMultiClr.addActionListener(this);
        bDoubleBuild.addActionListener(this);
        bMultiAddDist.addActionListener(this);
        cbAddMotifsList.addActionListener(this);
        // and hints for them
        hints.addHintFor(bEditMotif,
            "Edit the selected motif in the correct tab to the right.");
        hints.addHintFor(bRemoveMotif,
            "Delete all selected motifs from the list.");
        hints.addHintFor(bClearMotifList,
            "Remove all motifs from the list.");
        hints.addHintFor(bClearMotifSel,
            "Clears the selections made on the list.");
        hints.addHintFor(bReplaceMotif,
            "Replaces the selected motifs with a motif yet to choose.");
        hints.addHintFor(bCancel,
            "Discard all changes made on the list and return.");
        hints.addHintFor(bOk,
            "Accept all changes made on the list and return.");
        hints.addHintFor(
            bRegisterMotif, "The actually shown motif is newly registered to the list of motifs.");
        hints.addHintFor(
            bOverwriteMotif, "The shown motif overwrites all registered motifs with the same name or only the selected ones.");
        hints.addHintFor(
            bClearMotifFields, "Clear the fields in this tab.");
        hints.addHintFor(
            bClearAllFields, "Clear all fields and tables in all tabs.");
        hints.addHintFor(
            bRecalcPSPM, "Clear empty lines from the table and fit the sum in every row to one.");
        hints.addHintFor(
            bRecalcPSSM, "Calculate the log-odd-scores from the probabilities in the table against the background.");
        String s = "Paste sequences from which the probabilities in the table are calculated.";
        hints.addHintFor(bPastePSPM, s);
        hints.addHintFor(bPastePSSM, s);
        hints.addHintFor(
            bMultiGT, "Paste the selected motifs from the left to the right list.");
        hints.addHintFor(
            bMultiLT, "Paste the selected motifs from the right to the left list.");
        hints.addHintFor(
            bMultiGTGT, "Paste all motifs from the left to the right list.");
        hints.addHintFor(
            bMultiDel, "Delete selected motifs from the right list.");
        hints.addHintFor(bMultiClr, "Clear the list to the right.");
        hints.addHintFor(
            bDoubleBuild, "Build and create all possible double motifs. Name and description are preceded to the generated ones.");
        hints.addHintFor(
            bMultiAddDist, "Inserts the current distance to the tree before the selection.");
        hints.addHintFor(cbAddMotifsList,
            "Insert predefined motif lists, like the one used to predict PRE/TREs.");
        //
        // and all radio buttons
        //
        // special hints
        s = "The motif is searched on the sequence only the plus direction, i.e. just as it is given.";
        // The same three direction hint texts are reused for the plus, minus and both radio
        // buttons of the four single-motif tabs.
        hints.addHintFor(rbSDSequPlus, s);
        hints.addHintFor(rbSDRegEPlus, s);
        hints.addHintFor(rbSDPSPMPlus, s);
        hints.addHintFor(rbSDPSSMPlus, s);
        s = "The motif is searched on the sequence only the minus direction, i.e. after it was reversed/complemented.";
        hints.addHintFor(rbSDSequMinus, s);
        hints.addHintFor(rbSDRegEMinus, s);
        hints.addHintFor(rbSDPSPMMinus, s);
        hints.addHintFor(rbSDPSSMMinus, s);
        s = "The motif is searched on the sequence the plus and the minus direction.";
        hints.addHintFor(rbSDSequBoth, s);
        hints.addHintFor(rbSDRegEBoth, s);
        hints.addHintFor(rbSDPSPMBoth, s);
        hints.addHintFor(rbSDPSSMBoth, s);
        // mnemonic
        bCancel.setMnemonic(KeyEvent.VK_X);
        //
        // The motif lists panel (left)
        //
        JPanel left = new JPanel(new BorderLayout());
        // the buttons panel
        JPanel pLeftButtons = new JPanel(new GridLayout(0, 1, 5, 5));
        // Single-column grid with 5-pixel gaps. Each row holds either one control or a nested
        // one-row grid with a pair of buttons, which puts Cancel and Ok side by side in the bottom
        // row.
        pLeftButtons.setBorder(
            BorderFactory.createEmptyBorder(10, 5, 10, 5));
        JPanel p = new JPanel(new GridLayout(1, 0, 5, 5));
        p.add(bEditMotif);
        p.add(bReplaceMotif);
        pLeftButtons.add(p);
        pLeftButtons.add(bClearMotifSel);
        p = new JPanel(new GridLayout(1, 0, 5, 5));
        p.add(bRemoveMotif);
        p.add(bClearMotifList);
        pLeftButtons.add(p);
        pLeftButtons.add(cbAddMotifsList);
        // The zero-size strut still takes a full grid row, because GridLayout gives every cell the
        // same height; this leaves a blank row of button height above Cancel and Ok.
        pLeftButtons.add(Box.createVerticalStrut(0));
        p = new JPanel(new GridLayout(1, 0, 5, 5));
        p.add(bCancel);
        p.add(bOk);
        pLeftButtons.add(p);
        // put together left half for splitpane into panel
        left.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 5));
        // The registered-motif tree sits in the centre and takes all spare height, while the
        // button stack keeps its preferred height at the bottom.
        left.add(treeView, BorderLayout.CENTER);
        left.add(pLeftButtons, BorderLayout.PAGE_END);
        //
        // The tabbed fields panel (right)
        //
        // right alignments
        tfErrorsSequ.setHorizontalAlignment(JTextField.RIGHT);
        tfErrorsRegE.setHorizontalAlignment(JTextField.RIGHT);
        tfThresholdPSPM.setHorizontalAlignment(JTextField.RIGHT);
        tfThresholdPSSM.setHorizontalAlignment(JTextField.RIGHT);
        tfMinDist.setHorizontalAlignment(JTextField.RIGHT);
        tfMaxDist.setHorizontalAlignment(JTextField.RIGHT);
        // the overall panel
        JPanel right = new JPanel(new BorderLayout());
        // the reusable tabbed pane
        tabbedPane = new JTabbedPane();
        // No tab icons are used; null is passed so that the addTab overload with a tooltip can be
        // called.
        ImageIcon icon = null;
        // add tabs
        tabbedPane.addTab("SequenceMotif", icon, getPanelSequenceMotif(hints),
            "Create a motif represented by a simple character sequence.");
        // Tabs must be added in the order of the PANE_ constants, because setMnemonicAt,
        // setSelectedIndex, stateChanged and every tfName/tfDesc lookup treat those constants as
        // tab indices.
        tabbedPane.setMnemonicAt(PANE_SEQU, KeyEvent.VK_Q);
        tabbedPane.addTab("RegularExpressionMotif", icon, getPanelRegExpMotif(hints),
            "Create a sequence motif by using the degenerated DNA/RNA character set.");
        tabbedPane.setMnemonicAt(PANE_REGE, KeyEvent.VK_R);
        tabbedPane.addTab("PSPM-Motif", icon, getPanelPSPM(hints),
            "Create a motif that is a position specific probability matrix.");
        tabbedPane.setMnemonicAt(PANE_PSPM, KeyEvent.VK_P);
        tabbedPane.addTab("PSSM-Motif", icon, getPanelPSSM(hints),
            "Create a motif that is a position specific score matrix.");
        tabbedPane.setMnemonicAt(PANE_PSSM, KeyEvent.VK_S);
        tabbedPane.addTab("MultiMotif", icon, getPanelMultiMotif(hints),
            "Combines single motifs to pairs.");
        // The change listener is added only after all tabs exist, so building the tabs never calls
        // stateChanged. The selection is then set to the sequence tab and ACTUAL_PANE is set to
        // match it in the same expression.
        tabbedPane.setMnemonicAt(PANE_MULTI, KeyEvent.VK_M);
        // this class listens on statechanges to adapt visualisation to the
        // corresponding tab
        tabbedPane.addChangeListener(this);
        // default tab
        tabbedPane.setSelectedIndex((ACTUAL_PANE = PANE_SEQU));
        // the button panel
        JPanel pRightButtons = new JPanel();
        // Horizontal box: Register and Overwrite on the left, the two clear buttons pushed to the
        // right by glue, with 10-pixel rigid gaps between neighbours.
        pRightButtons.setLayout(new BoxLayout(pRightButtons,
            BoxLayout.X_AXIS));
        pRightButtons.setBorder(
            BorderFactory.createEmptyBorder(10, 5, 10, 5));
        pRightButtons.add(bRegisterMotif);
        pRightButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pRightButtons.add(bOverwriteMotif);
        pRightButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pRightButtons.add(Box.createGlue());
        pRightButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pRightButtons.add(bClearMotifFields);
        pRightButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pRightButtons.add(bClearAllFields);
        // put together right half for splitpane into panel
        right.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 5));
        right.add(tabbedPane, BorderLayout.CENTER);
        right.add(pRightButtons, BorderLayout.PAGE_END);
        // JSplitPane respects minimum sizes, so this keeps the divider from squeezing the tab
        // editor narrower than 300 pixels.
        right.setMinimumSize(new Dimension(300, 100));
        //
        // create splitpane with the two panels left and right
        //
        JSplitPane pCenter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // A resize weight of 0.25 gives the motif list a quarter of any extra width when the
        // dialog grows, and the tab editor the other three quarters.
        pCenter.setResizeWeight(0.25);
        pCenter.setLeftComponent(left);
        pCenter.setRightComponent(right);
        //
        // add 'twins' onto the window
        //
        getContentPane().add(pCenter, BorderLayout.CENTER);
        getContentPane().add(sb, BorderLayout.PAGE_END);
        // prepare window for display
        pack();
        // Centred over the owner; with a null owner Swing centres the dialog on the screen.
        setLocationRelativeTo(owner);
    }

    /**
     * Create the content for the Sequence Tab with the SequenceMotif data.
     * Called only once.
     *
     * @param hints
     * @return
     */
    private JPanel getPanelSequenceMotif(MouseOverHintManager hints) {
        // The first JPanel and its Layout
        JPanel p = new JPanel(new BorderLayout(5, 5));
        // the empty border to hold space
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Upper layout panel containing the filefields
        JPanel p1 = new JPanel(new GridBagLayout());
        // Etched titled frame around the fields, with 5 pixels of padding inside the frame.
        p1.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
            EtchedBorder.LOWERED), "Data of SequenceMotif"),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        // One constraints object is reused for every cell. Every setting (fill, insets, weights,
        // gridwidth) carries over to later adds until it is changed, so the order of assignments
        // below decides each cell's layout.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 0;
        c.weighty = 0;
        // the files
        JLabel label = new JLabel("Name: ", JLabel.RIGHT);
        // Labels go in column 0, right-aligned; setLabelFor links each label to the field beside
        // it for accessibility.
        label.setLabelFor(tfName[0]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 0;
        p1.add(label, c);
        label = new JLabel("Description: ", JLabel.RIGHT);
        label.setLabelFor(tfDesc[0]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 1;
        p1.add(label, c);
        label = new JLabel("Motif: ", JLabel.RIGHT);
        label.setLabelFor(tfMotifSequ);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 2;
        p1.add(label, c);
        // and the fields
        c.weightx = 1;
        // Name, description and motif fields span columns 1 to 3 and take all extra width with
        // weightx 1; the labels keep weight 0 and stay at their preferred width.
        c.gridwidth = 3;
        c.gridx = 1;
        c.gridy = 0;
        p1.add(tfName[0], c);
        c.gridx = 1;
        c.gridy = 1;
        p1.add(tfDesc[0], c);
        c.gridx = 1;
        c.gridy = 2;
        p1.add(tfMotifSequ, c);
        // parameter
        c.weightx = 0;
        // Back to single cells, so row 3 holds four items across the four columns: error label,
        // error field, weight label, weight field.
        c.gridwidth = 1;
        label = new JLabel("Errors allowed: ", JLabel.RIGHT);
        label.setLabelFor(tfErrorsSequ);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 3;
        p1.add(label, c);
        c.gridx = 1;
        c.gridy = 3;
        p1.add(tfErrorsSequ, c);
        label = new JLabel("Weight: ", JLabel.RIGHT);
        label.setLabelFor(tfWeight[0]);
        hints.addHintFor(label, null);
        c.gridx = 2;
        c.gridy = 3;
        p1.add(label, c);
        c.gridx = 3;
        c.gridy = 3;
        p1.add(tfWeight[0], c);
        // search direction
        ButtonGroup grp = new ButtonGroup();
        // The ButtonGroup makes the three direction buttons mutually exclusive. 'both' starts
        // selected and is the case in which the register handler leaves the motif's search mode as
        // constructed.
        grp.add(rbSDSequPlus);
        grp.add(rbSDSequMinus);
        grp.add(rbSDSequBoth);
        label = new JLabel("Search direction: ", JLabel.RIGHT);
        hints.addHintFor(
            label, "The direction to search the motif on the sequence.");
        c.gridx = 0;
        c.gridy = 4;
        p1.add(label, c);
        c.gridx = 1;
        c.gridy = 4;
        p1.add(rbSDSequPlus, c);
        c.gridx = 2;
        c.gridy = 4;
        p1.add(rbSDSequMinus, c);
        c.gridx = 3;
        c.gridy = 4;
        p1.add(rbSDSequBoth, c);

        // bottom panel containing a description of the motifs
        JPanel p2 = new JPanel(new BorderLayout(10, 10));
        p2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        label = new JLabel("Description:");
        label.setVerticalAlignment(SwingConstants.TOP);
        p2.add(label,
            BorderLayout.LINE_START);
        // Read-only help text; word wrapping lets it follow the panel width instead of forcing a
        // wide dialog.
        JTextArea textarea = new JTextArea("A SequenceMotif defines a motif "
            + "that contains only of the letters A,C,G,T for DNA or A,C,G,U"
            + " for RNA, respectively, e.g. the GAF binding site is defined "
            + "by the sequence GAGAG.\nLonger "
            + "motifs might not have to match perfectly when they are "
            + "searched on a genomic sequence, so for them are errors "
            + "allowed, e.g. the G10 motif is defined as GAGAGAGAGA and is "
            + "normally searched with one mismatch allowed.");
        textarea.setEditable(false);
        textarea.setLineWrap(true);
        textarea.setWrapStyleWord(true);
        textarea.setBackground(UIManager.getColor(label));
        p2.add(textarea,
            BorderLayout.CENTER);

        // put all together
        p.add(p1, BorderLayout.PAGE_START);
        // Fields go at the top and the help text at the bottom of the BorderLayout; the centre
        // stays empty.
        p.add(p2, BorderLayout.PAGE_END);

        return p;
    }

    /**
     * Create the content for the RegularExpression Tab with the RegExMotif
     * data
     *
     * @param hints
     * @return
     */
    private JPanel getPanelRegExpMotif(MouseOverHintManager hints) {
        // The first JPanel and its Layout
        JPanel p = new JPanel(new BorderLayout(5, 5));
        // the empty border to hold space
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Upper layout panel containing the filefields
        JPanel p1 = new JPanel(new GridBagLayout());
        // Same frame and constraint setup as the sequence tab, so both tabs line up when switched.
        p1.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
            EtchedBorder.LOWERED), "Data of RegularExpressionMotif"),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 0;
        c.weighty = 0;
        // the files
        JLabel label = new JLabel("Name: ", JLabel.RIGHT);
        label.setLabelFor(tfName[PANE_REGE]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 0;
        p1.add(label, c);
        label = new JLabel("Description: ", JLabel.RIGHT);
        label.setLabelFor(tfDesc[PANE_REGE]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 1;
        p1.add(label, c);
        label = new JLabel("Motif: ", JLabel.RIGHT);
        label.setLabelFor(tfMotifRegE);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 2;
        p1.add(label, c);
        // and the fields
        c.weightx = 1;
        c.gridwidth = 3;
        // The description is added before the name, but GridBagLayout places cells by gridx and
        // gridy, so the visible order is still name first.
        c.gridx = 1;
        c.gridy = 1;
        p1.add(tfDesc[PANE_REGE], c);
        c.gridx = 1;
        c.gridy = 0;
        p1.add(tfName[PANE_REGE], c);
        c.gridx = 1;
        c.gridy = 2;
        p1.add(tfMotifRegE, c);
        // parameter
        c.weightx = 0;
        c.gridwidth = 1;
        label = new JLabel("Errors allowed: ", JLabel.RIGHT);
        label.setLabelFor(tfErrorsRegE);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 3;
        p1.add(label, c);
        c.gridx = 1;
        c.gridy = 3;
        p1.add(tfErrorsRegE, c);
        label = new JLabel("Weight: ", JLabel.RIGHT);
        label.setLabelFor(tfWeight[PANE_REGE]);
        hints.addHintFor(label, null);
        c.gridx = 2;
        c.gridy = 3;
        p1.add(label, c);
        c.gridx = 3;
        c.gridy = 3;
        p1.add(tfWeight[PANE_REGE], c);
        // search direction
        ButtonGroup grp = new ButtonGroup();
        // Separate button group per tab, so each tab keeps its own direction choice and the
        // register handler reads only the current tab's buttons.
        grp.add(rbSDRegEPlus);
        grp.add(rbSDRegEMinus);
        grp.add(rbSDRegEBoth);
        label = new JLabel("Search direction: ", JLabel.RIGHT);
        hints.addHintFor(
            label, "The direction to search the motif on the sequence.");
        c.gridx = 0;
        c.gridy = 4;
        p1.add(label, c);
        c.gridx = 1;
        c.gridy = 4;
        p1.add(rbSDRegEPlus, c);
        c.gridx = 2;
        c.gridy = 4;
        p1.add(rbSDRegEMinus, c);
        c.gridx = 3;
        c.gridy = 4;
        p1.add(rbSDRegEBoth, c);

        // bottom panel containing a description of the motifs
        JPanel p2 = new JPanel(new BorderLayout(10, 10));
        p2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        label = new JLabel("Description:");
        label.setVerticalAlignment(SwingConstants.TOP);
        p2.add(label,
            BorderLayout.LINE_START);
        // Static help text listing the degenerate letter code accepted by this tab.
        JTextArea textarea =
            new JTextArea("A RegularExpressionMotif defines a motif "
            + "that contains letters of an alphabet known as the "
            + "degenerated DNA/RNA one letter code. The alphabet consists "
            + "of the letters A, C, G, [T, U] for the single nucleotide "
            + "bases, N for any of the 4 bases [ACGT], B for not A [CGT], D "
            + "for not C [AGT], H for not G [ACT] and V for not T or U, "
            + "respectively, [ACG] and of the letters combining two "
            + "nucleotides, namely K [GT], M [AC], R [AG], S [CG], W [AT] "
            + "and Y [CT]. For instance, the Zeste binding site is a "
            + "consensus site and is defined by the sequence YGAGYG.\nAs "
            + "with SequenceMotifs are errors allowed when searching the "
            + "motif, e.g. YGAGYG is to be searched on the sequence CGAGAG "
            + "and fits only, when one mismatch error is allowed.");
        textarea.setEditable(false);
        textarea.setLineWrap(true);
        textarea.setWrapStyleWord(true);
        textarea.setBackground(UIManager.getColor(label));
        p2.add(textarea,
            BorderLayout.CENTER);

        // put all together
        p.add(p1, BorderLayout.PAGE_START);
        p.add(p2, BorderLayout.PAGE_END);

        return p;
    }

    /**
     * Create the content for the PSPM Tab with the PSPM data
     *
     * @param hints
     * @return
     */
    private JPanel getPanelPSPM(MouseOverHintManager hints) {
        // The first JPanel and its Layout
        JPanel p = new JPanel(new BorderLayout(5, 5));
        // the empty border to hold space
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Upper layout panel containing the filefields
        JPanel p1 = new JPanel(new GridBagLayout());
        p1.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
            EtchedBorder.LOWERED), "Data of PSPM motif"),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 0;
        c.weighty = 0;
        // the name and description
        JLabel label = new JLabel("Name: ", JLabel.RIGHT);
        label.setLabelFor(tfName[PANE_PSPM]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 0;
        p1.add(label, c);
        label = new JLabel("Description: ", JLabel.RIGHT);
        label.setLabelFor(tfDesc[PANE_PSPM]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 1;
        p1.add(label, c);
        // and the fields
        c.weightx = 1;
        c.gridwidth = 3;
        c.gridx = 1;
        c.gridy = 0;
        p1.add(tfName[PANE_PSPM], c);
        c.gridx = 1;
        c.gridy = 1;
        p1.add(tfDesc[PANE_PSPM], c);
        // parameter
        c.weightx = 0;
        c.gridwidth = 1;
        label = new JLabel("Threshold: ", JLabel.RIGHT);
        label.setLabelFor(tfThresholdPSPM);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 2;
        p1.add(label, c);
        c.gridx = 1;
        c.gridy = 2;
        p1.add(tfThresholdPSPM, c);
        label = new JLabel("Weight: ", JLabel.RIGHT);
        label.setLabelFor(tfWeight[PANE_PSPM]);
        hints.addHintFor(label, null);
        c.gridx = 2;
        c.gridy = 2;
        p1.add(label, c);
        c.gridx = 3;
        c.gridy = 2;
        p1.add(tfWeight[PANE_PSPM], c);
        // search direction
        ButtonGroup grp = new ButtonGroup();
        grp.add(rbSDPSPMPlus);
        grp.add(rbSDPSPMMinus);
        grp.add(rbSDPSPMBoth);
        label = new JLabel("Search direction: ", JLabel.RIGHT);
        hints.addHintFor(
            label, "The direction to search the motif on the sequence.");
        c.gridx = 0;
        c.gridy = 3;
        p1.add(label, c);
        c.gridx = 1;
        c.gridy = 3;
        p1.add(rbSDPSPMPlus, c);
        c.gridx = 2;
        c.gridy = 3;
        p1.add(rbSDPSPMMinus, c);
        c.gridx = 3;
        c.gridy = 3;
        p1.add(rbSDPSPMBoth, c);
        // the table for probabilities
        label = new JLabel("Motif Table: ", JLabel.RIGHT);
        c.gridx = 0;
        c.gridy = 4;
        p1.add(label, c);
        label = new JLabel("Position Specific Probability Matrix");
        Font font = label.getFont();
        label.setFont(font.deriveFont(Font.PLAIN));
        c.gridx = 2;
        c.gridy = 4;
        p1.add(label, c);
        String[] columnNames = {"",
            "Position",
            "A",
            "C",
            "G",
            "T"};
        // The table model is given this dialog and six column names: an unlabelled first column,
        // Position, then the four bases.
        tablePSPM = new JTable(new MotifMakerClosure(this, columnNames));
        // Preferred viewport of 500 by 150 pixels; rows beyond that height scroll.
        tablePSPM.setPreferredScrollableViewportSize(new Dimension(500, 150));

        JScrollPane tableScroller = new JScrollPane(tablePSPM);
        // The table scroller and, below it, the button row span all four grid columns.
        c.gridwidth = 4;
        c.gridx = 0;
        c.gridy = 5;
        p1.add(tableScroller, c);
        // buttons
        JPanel pbuttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pbuttons.add(bRecalcPSPM);
        pbuttons.add(bPastePSPM);
        c.gridx = 0;
        c.gridy = 6;
        p1.add(pbuttons, c);
        c.gridwidth = 1;

        // bottom panel containing a description of the motifs
        JPanel p2 = new JPanel(new BorderLayout(10, 10));
        p2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        label = new JLabel("Description:");
        label.setVerticalAlignment(SwingConstants.TOP);
        p2.add(label,
            BorderLayout.LINE_START);
        JTextArea textarea =
            new JTextArea("In a PSPM-Motif every nucleotide in every position "
            + "is assigned a probability of how likely it is to find that "
            + "nucleotide there. The motif itself is searched by multiplying "
            + "the nucleotides probabilities for a given matching sequence. "
            + "If the resulting product is equal or greater than the "
            + "threshold a match was found.");
        textarea.setEditable(false);
        textarea.setLineWrap(true);
        textarea.setWrapStyleWord(true);
        textarea.setBackground(UIManager.getColor(label));
        p2.add(textarea,
            BorderLayout.CENTER);

        // put all together
        p.add(p1, BorderLayout.PAGE_START);
        p.add(p2, BorderLayout.PAGE_END);

        return p;
    }

    /**
     * Create the content for the PSSM Tab with the PSSM data
     *
     * @param hints
     * @return
     */
    private JPanel getPanelPSSM(MouseOverHintManager hints) {
        // The first JPanel and its Layout
        JPanel p = new JPanel(new BorderLayout(5, 5));
        // the empty border to hold space
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Upper layout panel containing the filefields
        JPanel p1 = new JPanel(new GridBagLayout());
        p1.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
            EtchedBorder.LOWERED), "Data of PSSM motif"),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 0;
        c.weighty = 0;
        // the name and description
        JLabel label = new JLabel("Name: ", JLabel.RIGHT);
        label.setLabelFor(tfName[PANE_PSSM]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 0;
        p1.add(label, c);
        label = new JLabel("Description: ", JLabel.RIGHT);
        label.setLabelFor(tfDesc[PANE_PSSM]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 1;
        p1.add(label, c);
        // and the fields
        c.weightx = 1;
        c.gridwidth = 3;
        c.gridx = 1;
        c.gridy = 0;
        p1.add(tfName[PANE_PSSM], c);
        c.gridx = 1;
        c.gridy = 1;
        p1.add(tfDesc[PANE_PSSM], c);
        // parameter
        c.weightx = 0;
        c.gridwidth = 1;
        label = new JLabel("Threshold: ", JLabel.RIGHT);
        label.setLabelFor(tfThresholdPSSM);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 2;
        p1.add(label, c);
        c.gridx = 1;
        c.gridy = 2;
        p1.add(tfThresholdPSSM, c);
        label = new JLabel("Weight: ", JLabel.RIGHT);
        label.setLabelFor(tfWeight[PANE_PSSM]);
        hints.addHintFor(label, null);
        c.gridx = 2;
        c.gridy = 2;
        p1.add(label, c);
        c.gridx = 3;
        c.gridy = 2;
        p1.add(tfWeight[PANE_PSSM], c);
        // search direction
        ButtonGroup grp = new ButtonGroup();
        grp.add(rbSDPSSMPlus);
        grp.add(rbSDPSSMMinus);
        grp.add(rbSDPSSMBoth);
        label = new JLabel("Search direction: ", JLabel.RIGHT);
        hints.addHintFor(
            label, "The direction to search the motif on the sequence.");
        c.gridx = 0;
        c.gridy = 3;
        p1.add(label, c);
        c.gridx = 1;
        c.gridy = 3;
        p1.add(rbSDPSSMPlus, c);
        c.gridx = 2;
        c.gridy = 3;
        p1.add(rbSDPSSMMinus, c);
        c.gridx = 3;
        c.gridy = 3;
        p1.add(rbSDPSSMBoth, c);
        // the table for scores
        label = new JLabel("Motif Table: ", JLabel.RIGHT);
        c.gridx = 0;
        c.gridy = 4;
        p1.add(label, c);
        label = new JLabel("Position Specific Score Matrix");
        Font font = label.getFont();
        label.setFont(font.deriveFont(Font.PLAIN));
        c.gridx = 2;
        c.gridy = 4;
        p1.add(label, c);
        String[] columnNames = {"",
            "Position",
            "A",
            "C",
            "G",
            "T"};
        // The score table's model gets the dialog and the same six column names as the PSPM table.
        tablePSSM = new JTable(new MotifMakerClosure2(this, columnNames));
        tablePSSM.setPreferredScrollableViewportSize(new Dimension(500, 120));

        JScrollPane tableScroller = new JScrollPane(tablePSSM);
        c.gridwidth = 4;
        c.gridx = 0;
        c.gridy = 5;
        p1.add(tableScroller, c);
        // the scores for the background distribution
        c.gridwidth = 1;
        label = new JLabel("Background Table: ", JLabel.RIGHT);
        c.gridx = 0;
        c.gridy = 6;
        p1.add(label, c);
        label = new JLabel("(Counts or probabilities of bases)");
        font = label.getFont();
        label.setFont(font.deriveFont(Font.PLAIN));
        c.gridx = 2;
        c.gridy = 6;
        p1.add(label, c);
        String[] backColumnNames = {"A",
            "C",
            "G",
            "T"};
        // A JTable shows its header automatically only inside a JScrollPane. The background table
        // is not scrolled, so the header is added by hand as the first of two grid rows.
        JPanel tablePanel = new JPanel(new GridLayout(2, 1));
        // The background table model gets only the four base columns and no position column.
        JTable table = new JTable(new MotifMakerClosure3(this, backColumnNames));
        tablePanel.add(table.getTableHeader());
        tablePanel.add(table);
        c.gridwidth = 4;
        c.gridx = 0;
        c.gridy = 7;
        p1.add(tablePanel, c);


        // buttons
        JPanel pbuttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pbuttons.add(bRecalcPSSM);
        pbuttons.add(bPastePSSM);
        c.gridx = 0;
        c.gridy = 8;
        p1.add(pbuttons, c);
        c.gridwidth = 1;

        // bottom panel containing a description of the motifs
        JPanel p2 = new JPanel(new BorderLayout(10, 10));
        p2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        label = new JLabel("Description:");
        label.setVerticalAlignment(SwingConstants.TOP);
        p2.add(label,
            BorderLayout.LINE_START);
        JTextArea textarea =
            new JTextArea("A PSSM-Motif is a extended PSPM motif with "
            + "log-odd-scores (weights) instead of probabilities. The scores "
            + "are calculated in comparison to a background distribution, "
            + "and are greater zero, if the nucleotide is overrepresentated "
            + "in the motif. Such a motif is searched by summing-up the "
            + "scores.");
        textarea.setEditable(false);
        textarea.setLineWrap(true);
        textarea.setWrapStyleWord(true);
        textarea.setBackground(UIManager.getColor(label));
        p2.add(textarea,
            BorderLayout.CENTER);

        // put all together
        p.add(p1, BorderLayout.PAGE_START);
        p.add(p2, BorderLayout.PAGE_END);

        return p;
    }

    /**
     * Create the content for the MultiMotif Tab with the MultiMotif data
     *
     * @param hints
     * @return
     */
    private JPanel getPanelMultiMotif(MouseOverHintManager hints) {
        // The first JPanel and its Layout
        JPanel p = new JPanel(new BorderLayout(5, 5));
        // the empty border to hold space
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Upper layout panel containing the filefields
        JPanel p1 = new JPanel(new GridBagLayout());
        p1.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
            EtchedBorder.LOWERED), "Data of MultiMotif"),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 0;
        c.weighty = 0;
        // the name and description
        JLabel label = new JLabel("Name: ", JLabel.RIGHT);
        label.setLabelFor(tfName[PANE_MULTI]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 0;
        p1.add(label, c);
        label = new JLabel("Description: ", JLabel.RIGHT);
        label.setLabelFor(tfDesc[PANE_MULTI]);
        hints.addHintFor(label, null);
        c.gridx = 0;
        c.gridy = 1;
        p1.add(label, c);
        // the copy buttons
        c.gridx = 0;
        c.gridy = 3;
        p1.add(bMultiGT, c);
        c.gridx = 0;
        c.gridy = 4;
        p1.add(bMultiGTGT, c);
        c.gridx = 0;
        c.gridy = 5;
        p1.add(bMultiDel, c);
        c.gridx = 0;
        c.gridy = 6;
        p1.add(bMultiClr, c);
        c.gridx = 0;
        c.gridy = 7;
        p1.add(bMultiLT, c);

        // and the fields
        c.weightx = 1;
        c.gridwidth = 4;
        c.gridx = 1;
        c.gridy = 0;
        p1.add(tfName[PANE_MULTI], c);
        c.gridx = 1;
        c.gridy = 1;
        p1.add(tfDesc[PANE_MULTI], c);
        // the tree for combining single motifs to a double motif
        c.gridwidth = 1;
        // The tree spans six rows and gets weighty 1, so it takes the tab's spare height.
        c.gridheight = 6;
        c.weighty = 1;
        c.gridx = 1;
        c.gridy = 2;
        p1.add(treeViewMultiMotif, c);
        // the distance statement
        c.weightx = 0;
        c.weighty = 0;
        c.gridheight = 1;
        c.gridx = 2;
        c.gridy = 2;
        // A 30-pixel strut in column 2 separates the tree from the distance fields in columns 3
        // and 4.
        p1.add(Box.createHorizontalStrut(30), c);
        label = new JLabel("Minimal distance", JLabel.RIGHT);
        label.setLabelFor(tfMinDist);
        hints.addHintFor(label, null);
        c.gridx = 3;
        c.gridy = 2;
        p1.add(label, c);
        c.gridx = 4;
        c.gridy = 2;
        p1.add(tfMinDist, c);
        label = new JLabel("Maximal distance", JLabel.RIGHT);
        label.setLabelFor(tfMaxDist);
        hints.addHintFor(label, null);
        c.gridx = 3;
        c.gridy = 3;
        p1.add(label, c);
        c.gridx = 4;
        c.gridy = 3;
        p1.add(tfMaxDist, c);
        c.gridx = 4;
        c.gridy = 4;
        p1.add(bMultiAddDist, c);
        // the weight
        label = new JLabel("Weight: ", JLabel.RIGHT);
        label.setLabelFor(tfWeight[PANE_MULTI]);
        hints.addHintFor(label, null);
        c.gridx = 3;
        c.gridy = 5;
        p1.add(label, c);
        c.gridx = 4;
        c.gridy = 5;
        p1.add(tfWeight[PANE_MULTI], c);
        // self-pairing allowance
        c.gridwidth = 2;
        c.gridx = 3;
        c.gridy = 6;
        // Self pairing starts enabled; the box's state is passed as the last argument of
        // DoubleMotif.createDoubleMotifs when double motifs are built.
        cbSelf.setSelected(true);
        p1.add(cbSelf, c);
        // button for constructing double motifs
        c.gridwidth = 3;
        c.gridx = 2;
        c.gridy = 7;
        // The build button spans columns 2 to 4 of the bottom row. With fill still HORIZONTAL, the
        // SOUTHEAST anchor only affects its vertical position.
        c.anchor = GridBagConstraints.SOUTHEAST;
        p1.add(bDoubleBuild, c);
        hints.addHintFor(cbSelf,
            "If checked"
            + ", allow the motifs self-pairing (A-A, B-B, C-C, ...) when "
            + "creating DoubleMotifs");

        // bottom panel containing a description of the motifs
        JPanel p2 = new JPanel(new BorderLayout(10, 10));
        p2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        label = new JLabel("Description:");
        label.setVerticalAlignment(SwingConstants.TOP);
        p2.add(label,
            BorderLayout.LINE_START);
        JTextArea textarea = new JTextArea("A MultiMotif is created by "
            + "combining two or more motifs. The procedure is normally the "
            + "following. You create the single motifs and then combine "
            + "them into a MultiMotif. After combining you can "
            + "clear them from the list in the left. ");
        textarea.setEditable(false);
        textarea.setLineWrap(true);
        textarea.setWrapStyleWord(true);
        textarea.setBackground(UIManager.getColor(label));
        p2.add(textarea,
            BorderLayout.CENTER);

        // put all together
        p.add(p1, BorderLayout.PAGE_START);
        p.add(p2, BorderLayout.PAGE_END);

        return p;
    }

    /**
     * This is used for setting all contents of the shown Tab to the
     * corresponding values of the SequenceMotif.
     *
     * @param pane
     * @param motif
     */
    private void setFieldsForSequenceMotif(JTabbedPane pane,
        SequenceMotif motif) {
        // The flag is cleared first because setSelectedIndex below fires stateChanged. With the
        // flag false, that listener only records the new ACTUAL_PANE and does not copy the
        // previous tab's name, description or motif into the fields about to be filled.
        stateChangedByUser = false;
        // set tab to active
        pane.setSelectedIndex(PANE_SEQU);
        // set texts to fields
        tfName[PANE_SEQU].setText(motif.getName());
        tfDesc[PANE_SEQU].setText(motif.getDescription());
        // Weight and error count are turned into text through StringBuffer.append, so they appear
        // in Java's default number form; for example a weight of 1 shows as 1.0.
        tfWeight[PANE_SEQU].setText(new StringBuffer().append(
            motif.getWeight()).toString());
        tfMotifSequ.setText(motif.getConsensusSequence());
        tfErrorsSequ.setText(new StringBuffer().append(
            motif.getErrorNumberAllowedForMatch()).
            toString());
        // search direction
        if (motif.getSearchMode() == 1) {
            // Search mode 1 selects plus, 2 selects minus, and any other value selects both; the
            // register handler maps the buttons back to the same numbers.
            rbSDSequPlus.setSelected(true);
        } else if (motif.getSearchMode() == 2) {
            rbSDSequMinus.setSelected(true);
        } else {
            rbSDSequBoth.setSelected(true);
        }
        // Restored only after every field holds the motif's values, so later tab switches by the
        // user copy data between tabs again.
        stateChangedByUser = true;
    }

    /**
     * Fills the regular-expression tab from motif in the same way as the sequence loader, but
     * shows the motif's regular expression rather than its consensus sequence. The tab switch
     * happens with stateChangedByUser off, so stateChanged copies nothing into these fields.
     */
    private void setFieldsForRegExpMotif(JTabbedPane pane,
        RegularExpressionMotif motif) {
        stateChangedByUser = false;
        // set tab to active
        pane.setSelectedIndex(PANE_REGE);
        // set texts to fields
        tfName[PANE_REGE].setText(motif.getName());
        tfDesc[PANE_REGE].setText(motif.getDescription());
        tfWeight[PANE_REGE].setText(new StringBuffer().append(
            motif.getWeight()).toString());
        tfMotifRegE.setText(motif.getRegularExpression());
        tfErrorsRegE.setText(new StringBuffer().append(
            motif.getErrorNumberAllowedForMatch()).
            toString());
        // search direction
        if (motif.getSearchMode() == 1) {
            rbSDRegEPlus.setSelected(true);
        } else if (motif.getSearchMode() == 2) {
            rbSDRegEMinus.setSelected(true);
        } else {
            rbSDRegEBoth.setSelected(true);
        }
        stateChangedByUser = true;
    }

    /**
     * Fills the PSPM tab from motif: metadata, threshold and direction first, then the table
     * arrays. rawDataProbs is replaced by the motif matrix passed through matrixNew and matrixCut,
     * and rawPosProbs is filled from the motif positions. The generating sequences are joined with
     * newlines into generatingSequences, which the register and paste handlers split again.
     */
    private void setFieldsForPSPMotif(JTabbedPane pane, PSPMotif motif) {
        stateChangedByUser = false;
        // set tab to active
        pane.setSelectedIndex(PANE_PSPM);
        // texts in fields
        tfName[PANE_PSPM].setText(motif.getName());
        tfDesc[PANE_PSPM].setText(motif.getDescription());
        tfWeight[PANE_PSPM].setText(new StringBuffer().append(
            motif.getWeight()).toString());
        tfThresholdPSPM.setText(new StringBuffer().append(
            motif.getThreshold()).toString());
        // search direction
        if (motif.getSearchMode() == 1) {
            rbSDPSPMPlus.setSelected(true);
        } else if (motif.getSearchMode() == 2) {
            rbSDPSPMMinus.setSelected(true);
        } else {
            rbSDPSPMBoth.setSelected(true);
        }
        rawDataProbs = MathTools.matrixCut(
            MathTools.matrixNew(motif.getMotif(),
            Double.NaN), MAX_TABLE_LENGTH, 4);
        int[] pos = motif.getMotifPositions();
        // Each row takes the motif position of the same index, or null past the last position or
        // when the motif has none. Example: positions {3, 4, 5} give rows 0 to 2 the values 3, 4,
        // 5 and rows 3 to 39 null.
        for (int i = 0; i < MAX_TABLE_LENGTH; i++) {
            rawPosProbs[i] = (pos == null
                ? null
                : (pos.length > i
                ? new Integer(pos[i])
                : null));
        }
        // generatingSequences is a single field shared by the PSPM and PSSM tabs, so loading a
        // PSPM here also changes what a later PSSM register or paste in the other tab starts from.
        generatingSequences = IOTools.combineStrings(
            motif.getGeneratingSequences(), "\n");
        // updateUI makes the table refresh its look and repaint with the replaced arrays.
        tablePSPM.updateUI();
        stateChangedByUser = true;
    }

    /**
     * Loads motif into the PSSM tab in the same way as the PSPM loader, but fills rawDataScores
     * and rawPosScores and also sets backData from the motif's generating background.
     * generatingBackground is not changed here, so whether a later register rebuilds from
     * sequences depends on an earlier Recalculate.
     */
    private void setFieldsForPSSMotif(JTabbedPane pane, PSSMotif motif) {
        stateChangedByUser = false;
        // set tab to active
        pane.setSelectedIndex(PANE_PSSM);
        // texts in fields
        tfName[PANE_PSSM].setText(motif.getName());
        tfDesc[PANE_PSSM].setText(motif.getDescription());
        tfWeight[PANE_PSSM].setText(new StringBuffer().append(
            motif.getWeight()).toString());
        tfThresholdPSSM.setText(new StringBuffer().append(
            motif.getThreshold()).toString());
        // search direction
        if (motif.getSearchMode() == 1) {
            rbSDPSSMPlus.setSelected(true);
        } else if (motif.getSearchMode() == 2) {
            rbSDPSSMMinus.setSelected(true);
        } else {
            rbSDPSSMBoth.setSelected(true);
        }
        rawDataScores = MathTools.matrixCut(
            MathTools.matrixNew(motif.getMotif(),
            Double.NaN), MAX_TABLE_LENGTH, 4);
        // A motif without a background resets backData to an empty row, so a background from an
        // earlier motif does not stay in the table.
        if (motif.getGeneratingBackground() == null) {
            backData = new Double[1][4];
        } else {
            // The background array is passed through array2matrix with 1 and 4 before the same
            // matrixNew and matrixCut steps as the score matrix.
            backData = MathTools.matrixCut(MathTools.matrixNew(MathTools.array2matrix(
                motif
                .getGeneratingBackground(), 1, 4), Double.NaN), MAX_TABLE_LENGTH, 4);
        }
        int[] pos = motif.getMotifPositions();
        for (int i = 0; i < MAX_TABLE_LENGTH; i++) {
            rawPosScores[i] = (pos == null
                ? null
                : (pos.length > i
                ? new Integer(pos[i])
                : null));
        }
        generatingSequences = IOTools.combineStrings(
            motif.getGeneratingSequences(), "\n");
        tablePSSM.updateUI();
        stateChangedByUser = true;
    }

    /**
     * Rebuilds the combine tree from motif by alternating motif and Distance entries. getDistances
     * is read as a flat array with a min/max pair per gap: for motifs A, B, C with distances {0,
     * 50, 10, 200}, the tree becomes A, Distance(0,50), B, Distance(10,200), C.
     */
    private void setFieldsForMultiMotif(JTabbedPane pane, MultiMotif motif) {
        stateChangedByUser = false;
        // set tab to active
        pane.setSelectedIndex(PANE_MULTI);
        // texts in fields
        tfName[PANE_MULTI].setText(motif.getName());
        tfDesc[PANE_MULTI].setText(motif.getDescription());
        tfWeight[PANE_MULTI].setText(new StringBuffer().append(
            motif.getWeight()).toString());
        // build the list for the multimotif
        treeViewMultiMotif.clear();
        int[] dist = motif.getDistances();
        int i;
        // The loop stops one short of length(), because there is one gap fewer than motifs;
        // afterwards i is the index of the last motif, which is added after the loop.
        for (i = 0; i < motif.length() - 1; i++) {
            treeViewMultiMotif.addMotif(motif.getMotif(i), -1);
            treeViewMultiMotif.addDistance(new Distance(
                dist[2 * i + 0],
                dist[2 * i + 1]), -1);
        }
        // Adding the final motif outside the loop keeps the tree ending with a motif, which
        // makeTreeConsistent later checks before a MultiMotif is built from it.
        treeViewMultiMotif.addMotif(motif.getMotif(i), -1);
        treeViewMultiMotif.expand(0);
        stateChangedByUser = true;
    }

    /**
     * For all actions made by buttons on the dialog.
     *
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        // Every branch below ends in return, so the print at the end only runs for a source that
        // has no branch here.
        Object source = e.getSource();

        // Ok empties the caller's list object and fills it from the tree's current motifs, so the
        // caller sees the edits through the same reference it passed in or set with setMotifList.
        if (source == bOk) { // return list of motifs from tree
            initialMotifList.clear();
            initialMotifList.join(treeView.getMotifs());
            dispose();
            // Raises the owner after dispose; with no owner there is nothing to bring forward.
            if (owner != null) {
                owner.toFront();
            }

            return;
        } else if (source == bCancel) { // cancel and return old list
            // Cancel only disposes; initialMotifList is not cleared or joined on this path.
            dispose();
            if (owner != null) {
                owner.toFront();
            }

            return;
        } else if (source == bEditMotif) { // insert the selected motif into
            // the corresponding tab
            Motif m = treeView.getSingleSelection(-1);
            // With no single motif resolved from the selection, the handler only beeps and no tab
            // changes.
            if (m == null) {
                toolkit.beep();
                return;
            }
            // The first matching instanceof test decides the tab. PSSMotif is tested before
            // PSPMotif, so a PSSMotif goes to the score tab even if it is also a PSPMotif; any
            // other motif type only beeps.
            if (m instanceof SequenceMotif) {
                setFieldsForSequenceMotif(tabbedPane, (SequenceMotif) m);
            } else if (m instanceof RegularExpressionMotif) {
                setFieldsForRegExpMotif(tabbedPane, (RegularExpressionMotif) m);
            } else if (m instanceof PSSMotif) {
                setFieldsForPSSMotif(tabbedPane, (PSSMotif) m);
            } else if (m instanceof PSPMotif) {
                setFieldsForPSPMotif(tabbedPane, (PSPMotif) m);
            } else if (m instanceof MultiMotif) {
                setFieldsForMultiMotif(tabbedPane, (MultiMotif) m);
            } else {
                toolkit.beep();
            }

            return;
        } else if (source == bRegisterMotif || source == bOverwriteMotif) {
            // prepare and check name of the new motif
            String name = null;
            // The name comes from the tab being shown. An exception while reading it leaves name
            // null, which the next check rejects with an error dialog.
            try {
                name = tfName[ACTUAL_PANE].getText().trim();
            } catch (Exception ex) {
            }
            if (name == null || name.length() < 1) {
                JOptionPane.showMessageDialog(this,
                    "Please give a name for the motif!",
                    "Error while registering", JOptionPane.ERROR_MESSAGE);
                return;
            }
            Motif m;
            // ACTUAL_PANE, kept current by stateChanged, chooses which tab's fields build the
            // motif. Each case either returns after a message or leaves m set for the shared
            // weight and insert steps after the switch.
            switch (ACTUAL_PANE) {
                case PANE_SEQU: // SequenceMotif //////////////////////////////////////////
                    int i;
                    try {
                        // An error count that is not a whole number silently becomes 0 mismatches
                        // allowed.
                        i = Integer.parseInt(tfErrorsSequ.getText());
                    } catch (NumberFormatException f) {
                        i = 0;
                    }
                    m = new SequenceMotif(name, tfDesc[PANE_SEQU].getText(),
                        tfMotifSequ.getText(), i);
                    // Only plus (1) and minus (2) are set explicitly; with 'both' selected, the
                    // motif keeps the search mode its constructor gave it.
                    if (rbSDSequPlus.isSelected()) {
                        m.setSearchMode(1);
                    } else if (rbSDSequMinus.isSelected()) {
                        m.setSearchMode(2);
                    }
                    // Length zero means nothing usable was left of the typed motif, so
                    // registration stops.
                    if (m.length() < 1) {
                        JOptionPane.showMessageDialog(this,
                            "Please give a correct motif!",
                            "Error while registering", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // A motif shorter than the typed text means characters were dropped while
                    // building it; for example 6 characters typed and length 5. Only a note is
                    // shown, with the filtered form, and registration continues.
                    if (m.length() < tfMotifSequ.getText().length()) {
                        JOptionPane.showMessageDialog(this,
                            new StringBuffer().append("Your motif '").append(
                            tfMotifSequ.getText()).
                            append("' was ").
                            append("filtered to '").append(
                            m.getRegularExpression()).
                            append("', ").
                            append("but will be registered.").toString(),
                            "Note", JOptionPane.INFORMATION_MESSAGE);
                    }
                    break;
                // Same steps as the sequence case, with the regular-expression fields; the error
                // count i is declared in the sequence case and reused here.
                case PANE_REGE: // RegularExpressionMotif////////////////////
                    try {
                        i = Integer.parseInt(tfErrorsRegE.getText());
                    } catch (NumberFormatException f) {
                        i = 0;
                    }
                    m = new RegularExpressionMotif(name,
                        tfDesc[PANE_REGE].getText(),
                        tfMotifRegE.getText(), i);
                    if (rbSDRegEPlus.isSelected()) {
                        m.setSearchMode(1);
                    } else if (rbSDRegEMinus.isSelected()) {
                        m.setSearchMode(2);
                    }
                    if (m.length() < 1) {
                        JOptionPane.showMessageDialog(this,
                            "Please give a correct motif!",
                            "Error while registering", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    if (m.length() < tfMotifRegE.getText().length()) {
                        JOptionPane.showMessageDialog(this,
                            new StringBuffer().append("Your motif '").append(
                            tfMotifRegE.getText()).
                            append("' was ").
                            append("filtered to '").append(
                            m.getRegularExpression()).
                            append("', ").
                            append("but will be registered.").toString(),
                            "Note", JOptionPane.INFORMATION_MESSAGE);
                    }
                    break;
                case PANE_PSPM: // PSPMotif/////////////////////////
                    // use newer recalculated scores
                    double[][] mData = MathTools.matrixNew(rawDataProbs, 0,
                        true);
                    // clean up
                    mData = PSPMotif.testWeigthMatrix(mData, true);
                    // testWeigthMatrix with true is the same clean-up the Recalculate button runs;
                    // a null or empty result means no usable probability rows remain.
                    if (mData == null || mData.length < 1) {
                        JOptionPane.showMessageDialog(this,
                            "After recalculating the PSP-Matrix, it was empty! \nPlease give a correct motif!",
                            "Error while registering", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // When sequences were pasted or loaded, the motif is rebuilt from them, and
                    // the cleaned table is used only for the emptiness check above. Without
                    // sequences, the cleaned table becomes the matrix directly.
                    if (generatingSequences != null) { // normal creation
                        m = PSPMotif.createPSPMFromMotifBlock(
                            generatingSequences.split("\n"), 0, -1, null);
                    } else { // raw one containing the matrix
                        m = new PSPMotif(null, null);
                        ((PSPMotif) m).setMotif(null, mData);
                    }
                    // metadata
                    m.setName(name);
                    m.setDescription(tfDesc[PANE_PSPM].getText());
                    // threshold
                    double max = ((PSPMotif) m).getMaximum();
                    double d;
                    try {
                        d = Double.parseDouble(tfThresholdPSPM.getText());
                    } catch (NumberFormatException f) {
                        d = max;
                    }
                    // The message is only shown for a typed value above the maximum; the motif is
                    // still registered with the capped threshold.
                    if (d > max) {
                        JOptionPane.showMessageDialog(this,
                            new StringBuffer().append(
                            "Given threshold exceeds maximally reachable one! \n").
                            append("Threshold is set to ").
                            append(MathTools.round2(max, 4)).
                            append(".").toString(),
                            "Error while registering", JOptionPane.ERROR_MESSAGE);
                        d = max;
                    }
                    ((PSPMotif) m).setThreshold(d);
                    // search direction
                    if (rbSDPSPMPlus.isSelected()) {
                        m.setSearchMode(1);
                    } else if (rbSDPSPMMinus.isSelected()) {
                        m.setSearchMode(2);
                    }
                    break;
                case PANE_PSSM: // PSSMotif //////////////
                    mData = MathTools.matrixNew(rawDataScores, 0, true);
                    mData = PSSMotif.testWeigthMatrix(mData, true);
                    if (mData == null || mData.length < 1) {
                        JOptionPane.showMessageDialog(this,
                            "After checking the PSS-Matrix, it was empty! \nPlease give a correct motif!",
                            "Error while registering", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The sequence route is only taken after Recalculate has set
                    // generatingBackground and while sequences exist. It builds a PSPM from the
                    // sequences and converts it to scores against backData's single row, with 0.01
                    // as the second argument, the value Recalculate also passes to
                    // calculateScores.
                    if (generatingBackground && generatingSequences != null) {
                        // normal creation
                        m = PSPMotif.createPSPMFromMotifBlock(
                            generatingSequences.split("\n"), 0, -1, null);
                        m = PSSMotif.createPSSMotifFromPSPMotif((PSPMotif) m,
                            0.01, MathTools.matrixNew(
                            backData, 0, true)[0]);
                    } else { // raw one containing the matrix
                        // Without that background and sequence pair, the cleaned score table
                        // becomes the motif matrix as it stands.
                        m = new PSSMotif(null, null);
                        ((PSSMotif) m).setMotif(null, mData);
                    }
                    // metadata
                    m.setName(name);
                    m.setDescription(tfDesc[PANE_PSSM].getText());
                    // threshold
                    max = ((PSSMotif) m).getMaximum();
                    try {
                        d = Double.parseDouble(tfThresholdPSSM.getText());
                    } catch (NumberFormatException f) {
                        d = max;
                    }
                    if (d > max) {
                        JOptionPane.showMessageDialog(this,
                            new StringBuffer().append(
                            "Given threshold exceeds maximally reachable one! \n").
                            append("Threshold is set to ").
                            append(MathTools.round2(max, 4)).
                            append(".").toString(),
                            "Error while registering", JOptionPane.ERROR_MESSAGE);
                        d = max;
                    }
                    ((PSSMotif) m).setThreshold(d);
                    // search direction
                    if (rbSDPSSMPlus.isSelected()) {
                        m.setSearchMode(1);
                    } else if (rbSDPSSMMinus.isSelected()) {
                        m.setSearchMode(2);
                    }
                    break;
                case PANE_MULTI: // MultiMotif ////////////////////////////
                    // makeTreeConsistent(false) only reports whether motifs and distances
                    // alternate as required. If the user answers yes, it is called again with true
                    // to change the tree; any other answer aborts.
                    if (!treeViewMultiMotif.makeTreeConsistent(false)) {
                        i = JOptionPane.showConfirmDialog(this,
                            "Cannot build multi motif because order of motifs and distances is not \n"
                            + "consistent. Between every two adjacent motifs has to stand exactly one distance. \nShould the tree be made consistent and the motif saved?",
                            "Please confirm", JOptionPane.YES_NO_OPTION);
                        if (i != JOptionPane.YES_OPTION) {
                            return;
                        }
                        treeViewMultiMotif.makeTreeConsistent(true);
                    }
                    m = treeViewMultiMotif.getMultiMotif();
                    // A null result, a failed checkMultiMotif or fewer than two motifs only beeps,
                    // without saying which check failed.
                    if (m == null || !((MultiMotif) m).checkMultiMotif()
                        || m.length() < 2) {
                        toolkit.beep();
                        return;
                    }
                    m.setName(name);
                    // Description
                    String s = tfDesc[PANE_MULTI].getText();
                    // Unlike the other tabs, an empty description field keeps the description
                    // getMultiMotif produced instead of setting an empty one.
                    if (s != null && s.length() > 0) {
                        m.setDescription(s);
                    }
                    break;
                default:
                    return;
            }
            // An unparsable weight is replaced by 1.0 after an information dialog, and
            // registration continues.
            try {
                m.setWeight(Double.parseDouble(
                    tfWeight[ACTUAL_PANE].getText()));
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this,
                    "The weight could not be recognized. The default value of 1.0 is taken.",
                    "Incorrect weight",
                    JOptionPane.INFORMATION_MESSAGE);
                m.setWeight(1.0);
            }
            // insert
            if (source == bRegisterMotif) {
                // Register refuses any name that countMotifByName already finds in the tree, so
                // motifs added through this button never share a name with an existing entry.
                if (treeView.getMotifs().countMotifByName(name, -1) > 0) {
                    JOptionPane.showMessageDialog(this,
                        new StringBuffer().append(
                        "Motif could not be registered because a motif named '").
                        append(name).append("' is already in the list.\n").
                        append(
                        "Please give a unique name!").toString(),
                        "Error while registering",
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                treeView.addMotif(m, -1);
                // The root is expanded if collapsed, so the newly added motif is visible.
                if (!treeView.isExpanded(0)) {
                    treeView.expand(0);
                }
            } else {
                // Overwrite has two modes. With nothing selected, it replaces every motif with
                // this name after confirmation. With a selection, it replaces the selected motifs,
                // but only if the new name is not yet in the list.
                MotifList ml = treeView.getMotifs();
                int i = ml.countMotifByName(name, -1);
                if (treeView.isSelectionEmpty()) {
                    if (i == 0) {
                        JOptionPane.showMessageDialog(this,
                            new StringBuffer().append("No motif named '").
                            append(name).
                            append("' found to be ").
                            append("overwriten!").toString(),
                            "Error while overwriting",
                            JOptionPane.ERROR_MESSAGE);
                    } else {
                        // The confirmation text depends on the count; i = 3 reads 'All 3 motifs
                        // named ... are to be overwritten', and i = 1 reads 'One motif ... is'.
                        // The dialog's answer is then stored back into i.
                        i = JOptionPane.showConfirmDialog(this,
                            new StringBuffer().append((1 == i
                            ? "One motif"
                            : new StringBuffer().append(
                            "All ").append(i).
                            append(" motifs").
                            toString())).
                            append(" named '").
                            append(name).append("' ").
                            append((1 == i ? "is" : "are")).
                            append(" to be ").
                            append("overwritten. Proceed?").toString(),
                            "Overwriting confirmation",
                            JOptionPane.OK_CANCEL_OPTION);
                        if (JOptionPane.OK_OPTION != i) {
                            return;
                        }

                        // simply add the single motif and build the tree new
                        ml.replaceMotifs(name, m, -1);
                        // The replacement was made on the list from getMotifs, so the tree is
                        // cleared and refilled from that list to show the change.
                        treeView.clear();
                        treeView.addMotifs(ml);
                        treeView.expand(0);
                    }

                    return;
                } else {
                    // i == 0 means the new name is not used yet, so putting the motif in place of
                    // the selection cannot create two entries with that name.
                    if (i == 0) {
                        // overwrite selected ones
                        try {
                            // replaceSelectedMotifs returns how many entries it replaced; zero, or
                            // a CycleInMultiMotifExeption, aborts with an error dialog.
                            if (treeView.replaceSelectedMotifs(m) == 0) {
                                JOptionPane.showMessageDialog(this,
                                    "No motif was replaced either because no motif was directly selected or\n"
                                    + "because the replacement motif was about to be replaced in itself.",
                                    "Error while overwriting",
                                    JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        } catch (CycleInMultiMotifExeption ex) {
                            JOptionPane.showMessageDialog(this,
                                "Replacing motifs stopped due to fatal error:\n"
                                + ex.getMessage(),
                                "Error while overwriting",
                                JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // remove duplicates
                        ml = treeView.getMotifs();
                        // Replacing several selected motifs with one object leaves the same
                        // reference more than once. This removes later entries that are == to an
                        // earlier one, stepping j back after each removal so the shifted element
                        // is not skipped. Example: [A, M, B, M] becomes [A, M, B] with c = 1.
                        int c = 0;
                        for (i = 0; i < ml.size(); i++) {
                            for (int j = i + 1; j < ml.size(); j++) {
                                if (ml.get(i) == ml.get(j)) {
                                    ml.remove(j--);
                                    c++;
                                }
                            }
                        }
                        // The tree is rebuilt only when duplicates were removed; otherwise it
                        // already shows the replacement.
                        if (c == 0) {
                            return;
                        }
                        // and the tree again
                        treeView.clear();
                        treeView.addMotifs(ml);
                        treeView.expand(0);
                    } else {
                        // A selection combined with a name already in the list is refused. The
                        // text asks for a unique name or an empty selection, which switches to
                        // replace-by-name.
                        JOptionPane.showMessageDialog(this,
                            new StringBuffer().append(
                            "Overwriting failed because ").
                            append(1 == i
                            ? "one motif"
                            : new StringBuffer().append(i).
                            append(" motifs").toString()).
                            append(" named '").append(name).
                            append("' ").append(1 == i ? "is" : "are").
                            append(" already registered or part of MultiMotifs.").
                            append("\nEither make the name unique to overwrite the ").
                            append(
                            "selected motifs or deselect the motif list to ").
                            append("overwrite every '").append(name).
                            append("' motif.").toString(),
                            "Overwriting error: Name not unique",
                            JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
            return;
        } else if (source == bReplaceMotif) {
            // overwrite all selected motifs by another yet to choose
            if (treeView.isSelectionEmpty()) {
                toolkit.beep();
                return;
            }

            // get the new motif through a list-dialog
            String name = null;
            try {
                name = tfName[ACTUAL_PANE].getText().trim();
            } catch (Exception ex) {
            }
            MotifList ml = treeView.getMotifs();
            // A motif whose name matches the current tab's name field, if found, becomes the
            // preselected choice among the list's unique motifs.
            Motif m = ml.findMotifByName(name, 0, -1, -1);
            m = (Motif) JOptionPane.showInputDialog(this,
                "You have selected some motifs in the list to be replaced.\n"
                + "Please choose the replacement motif:",
                "Select the motif for replacing",
                JOptionPane.QUESTION_MESSAGE, null, ml.getUniqueMotifs().toArray(), m);
            // Cancelling the choice dialog returns null, which only beeps; nothing is replaced.
            if (m == null) {
                toolkit.beep();
                return;
            }

            // replace selected motifs
            if (treeView.replaceSelectedMotifs(m) == 0) {
                // A result of zero is reported, but the duplicate pass below still runs.
                JOptionPane.showMessageDialog(this,
                    "No motif was replaced either because no motif was directly selected or\n"
                    + "because the replacement motif was about to be replaced in itself.",
                    "Error while replacing",
                    JOptionPane.ERROR_MESSAGE);
            }

            // remove some of the shown items
            System.out.println("hallo");
            // Same reference-based duplicate removal as in the Overwrite handler; the tree is
            // rebuilt only if c shows something was removed.
            ml = treeView.getMotifs();
            int c = 0;
            for (int i = 0; i < ml.size(); i++) {
                for (int j = i + 1; j < ml.size(); j++) {
                    if (ml.get(i) == ml.get(j)) {
                        ml.remove(j--);
                        c++;
                    }
                }
            }
            if (c == 0) {
                return;
            }
            // and the tree again
            treeView.clear();
            treeView.addMotifs(ml);
            treeView.expand(0);
            return;
        } else if (source == bRemoveMotif) { // the selected motifs are removed
            // from the list
            if (treeView.deleteSelected() == 0) {
                // deleteSelected returns how many entries went; zero only beeps.
                toolkit.beep();
            }
            return;
        } else if (source == bClearMotifList) {
            // Clearing the tree does not touch initialMotifList; that list changes only when Ok
            // copies the tree into it.
            treeView.clear();
            return;
        } else if (source == bClearMotifSel) {
            treeView.clearSelection();
            return;
        } else if (source == bClearMotifFields) {
            // empty all fields in this tab
            tfName[ACTUAL_PANE].setText(null);
            tfDesc[ACTUAL_PANE].setText(null);
            tfWeight[ACTUAL_PANE].setText("1.0");
            switch (ACTUAL_PANE) {
                case PANE_SEQU:
                    tfMotifSequ.setText(null);
                    tfErrorsSequ.setText("0");
                    rbSDSequBoth.setSelected(true);
                    break;
                case PANE_REGE:
                    tfMotifRegE.setText(null);
                    tfErrorsRegE.setText("0");
                    rbSDRegEBoth.setSelected(true);
                    break;
                case PANE_PSPM:
                    tfThresholdPSPM.setText("0.01");
                    rawDataProbs = new Double[MAX_TABLE_LENGTH][4];
                    rawPosProbs = new Integer[MAX_TABLE_LENGTH];
                    rbSDPSPMBoth.setSelected(true);
                    break;
                case PANE_PSSM:
                    tfThresholdPSSM.setText("1.0");
                    rawDataScores = new Double[MAX_TABLE_LENGTH][4];
                    rawPosScores = new Integer[MAX_TABLE_LENGTH];
                    backData = new Double[1][4];
                    rbSDPSSMBoth.setSelected(true);
                    break;
                default:
                    break;
            }
            tabbedPane.updateUI();
            return;
        } else if (source == bClearAllFields) {
            // Every tab's fields and tables go back to their start values, and the combine tree is
            // emptied. generatingSequences and generatingBackground are left as they are.
            for (int i = 0; i < PANE_COUNT; i++) {
                tfName[i].setText(null);
                tfDesc[i].setText(null);
                tfWeight[i].setText("1.0");
            }
            tfMotifSequ.setText(null);
            tfErrorsSequ.setText("0");
            tfMotifRegE.setText(null);
            tfErrorsRegE.setText("0");
            tfThresholdPSPM.setText("0.01");
            tfThresholdPSSM.setText("1.0");
            rawDataProbs = new Double[MAX_TABLE_LENGTH][4];
            rawDataScores = new Double[MAX_TABLE_LENGTH][4];
            backData = new Double[1][4];
            rawPosProbs = new Integer[MAX_TABLE_LENGTH];
            rawPosScores = new Integer[MAX_TABLE_LENGTH];
            tabbedPane.updateUI();
            treeViewMultiMotif.clear();
            rbSDSequBoth.setSelected(true);
            rbSDRegEBoth.setSelected(true);
            rbSDPSPMBoth.setSelected(true);
            rbSDPSSMBoth.setSelected(true);
            return;
        } else if (source == bRecalcPSPM) {
            // clean up the table
            double[][] mData =
                MathTools.matrixNew(rawDataProbs, 0, true);
            // clean up
            mData = PSPMotif.testWeigthMatrix(mData, true);
            // When clean-up leaves no usable row, the table is reset to empty after an information
            // dialog, while rawPosProbs stays as it was.
            if (mData == null || mData.length < 1) {
                JOptionPane.showMessageDialog(this,
                    "The matrix contains only of empty rows or of rows with a sum of zero.\n"
                    + "Note, that negative values are also treated as zero.",
                    "Result of Recalculation",
                    JOptionPane.INFORMATION_MESSAGE);
                rawDataProbs = new Double[MAX_TABLE_LENGTH][4];
                tabbedPane.updateUI();
                return;
            }
            // The cleaned matrix replaces the table, so empty rows drop out and the rows below
            // move up; the position column is compacted next to match.
            rawDataProbs =
                MathTools.matrixCut(MathTools.matrixNew(mData, Double.NaN),
                MAX_TABLE_LENGTH, 4);
            // Each null position takes the next non-null position below it, and that slot becomes
            // null. Example: [null, 7, null, 9, null, ...] becomes [7, 9, null, ...], keeping the
            // positions in their original order.
            for (int i = 0; i < MAX_TABLE_LENGTH; i++) {
                for (int c = i + 1; rawPosProbs[i] == null
                    && c < MAX_TABLE_LENGTH; c++) {
                    if (rawPosProbs[c] != null) {
                        rawPosProbs[i] = rawPosProbs[c];
                        rawPosProbs[c] = null;
                        break;
                    }
                }
            }

            tabbedPane.updateUI();
            return;
        } else if (source == bRecalcPSSM) {
            double[][] mData =
                MathTools.matrixNew(rawDataScores, 0, true);
            // clean up
            mData = PSSMotif.testWeigthMatrix(mData, true);
            // Scores are only computed from a matrix that has usable rows; otherwise an error
            // dialog is shown and nothing changes.
            if (mData == null || mData.length < 1) {
                JOptionPane.showMessageDialog(this,
                    "The matrix contains only of empty rows!",
                    "Result of Recalculation",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            // the background distribution
            double[][] mBackData =
                MathTools.matrixNew(backData, 0, true);
            // clean up
            mBackData = PSPMotif.testWeigthMatrix(mBackData, true);
            // The background is cleaned with the PSPM routine, then every one of the four bases
            // must be non-zero, because log-odds scores against a zero background share are
            // undefined. A null cleaned background fails the same test on the first pass.
            int i;
            for (i = 0; i < 4; i++) {
                if (mBackData == null || mBackData[0][i] == 0D) {
                    JOptionPane.showMessageDialog(this,
                        "The background distribution contains zero-values!",
                        "Result of Recalculation",
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            // check if this is already a score matrix
            boolean err = false;
            // Negative or infinite cells suggest the table already holds scores rather than counts
            // or probabilities; the user is asked and may still continue.
            for (i = 0; i < mData.length; i++) {
                for (int j = 0; j < mData[i].length; j++) {
                    if (Double.isInfinite(mData[i][j]) || mData[i][j] < 0) {
                        err = true;
                    }
                }
            }
            if (err) {
                i = JOptionPane.showConfirmDialog(this,
                    "The motif table may consist of weights already, and not entirely of \n"
                    + "probabilities or occurrence counts.  Proceed?",
                    "Please confirm",
                    JOptionPane.YES_NO_OPTION);
                if (i != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            // The cleaned background is written back, so the background table shows what was used;
            // the scores are computed against its single row, with 0.01 as the third argument.
            backData = MathTools.matrixNew(mBackData, Double.NaN);
            mData = PSSMotif.calculateScores(mData, mBackData[0], 0.01);
            if (mData != null) {
                rawDataScores =
                    MathTools.matrixCut(MathTools.matrixNew(mData, Double.NaN),
                    MAX_TABLE_LENGTH, 4);
                // Same position compaction as the PSPM recalculation, applied to rawPosScores so
                // it lines up with the compacted score rows.
                for (i = 0; i < MAX_TABLE_LENGTH; i++) {
                    for (int c = i + 1; rawPosScores[i] == null
                        && c < MAX_TABLE_LENGTH; c++) {
                        if (rawPosScores[c] != null) {
                            rawPosScores[i] = rawPosScores[c];
                            rawPosScores[c] = null;
                            break;
                        }
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this,
                    "The recalculation was not successful due to an unknown reason!",
                    "Result of Recalculation",
                    JOptionPane.ERROR_MESSAGE);
            }
            // The flag is set after both outcomes. From then on, registering a PSSM while
            // generatingSequences is set rebuilds it from the sequences against backData.
            generatingBackground = true;
            tabbedPane.updateUI();
            return;
        } else if (source == bPastePSPM || source == bPastePSSM) { // input
            // several
            // sequences
            TextInsertDialog tid = new TextInsertDialog("Insert sequences",
                "Insert a bunch of sequences the probabilities in the table are calculated from.\n"
                + "All characters that are not of the degenerated DNA-letters are ignored.\n"
                + "The shortest sequence determines the length of the motif (number of rows in the table):");
            // The text dialog starts with the current sequences, so earlier input can be edited
            // rather than typed again.
            tid.setUserText(generatingSequences);
            String s = tid.showDialog(this);
            // Cancelling or pasting nothing returns without touching the table or the stored
            // sequences.
            if (s == null || s.length() < 1) {
                return;
            }
            // The new text is stored before the build and the old text restored on failure, so a
            // failed paste leaves the previous sequences in place.
            String oldSequences = generatingSequences;
            generatingSequences = s;
            // prepare matrix
            PSPMotif pspm = PSPMotif.createPSPMFromMotifBlock(s.split("\n"),
                0, -1, null);
            if (pspm == null) {
                generatingSequences = oldSequences;
                JOptionPane.showMessageDialog(this,
                    "The pasted sequences could not be calculated to probabilities.",
                    "Error!",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The stored text is replaced by the sequences as the built motif reports them, joined
            // with newlines, so the next paste dialog shows that form.
            generatingSequences = IOTools.combineStrings(pspm.
                getGeneratingSequences(), "\n");
            // Both paste buttons build probabilities. Pasting in the PSSM tab puts probabilities
            // into the score table, which Recalculate then turns into scores. Neither branch
            // changes the position arrays.
            if (source == bPastePSPM) {
                rawDataProbs =
                    MathTools.matrixCut(MathTools.matrixNew(pspm.getMotif(),
                    Double.NaN), MAX_TABLE_LENGTH, 4);
            } else {
                rawDataScores =
                    MathTools.matrixCut(MathTools.matrixNew(pspm.getMotif(),
                    Double.NaN), MAX_TABLE_LENGTH, 4);
            }

            tabbedPane.updateUI();
            return;
        } else if (source == bMultiGT) {
            // add selected motifs to the right list
            MotifList ml = treeView.getMultiSelection(-1);
            // An empty selection only beeps. Otherwise each selected motif is appended to the
            // combine tree; the same object may end up there more than once, which the build
            // handler later reduces.
            if (ml.size() < 1) {
                toolkit.beep();
                return;
            }
            for (int i = 0; i < ml.size(); i++) {
                treeViewMultiMotif.addMotif(ml.get(i), -1);
            }
            treeViewMultiMotif.expand(0);
            return;
        } else if (source == bMultiGTGT) {
            // add all motifs from the left to the right
            MotifList ml = treeView.getMotifs();
            if (ml == null || ml.size() < 1) {
                toolkit.beep();
                return;
            }
            // Appends every registered motif to the combine tree; motifs already there are not
            // checked.
            treeViewMultiMotif.addMotifs(ml);
            treeViewMultiMotif.expand(0);
            return;
        } else if (source == bMultiLT) {
            // selected motifs from the right list to the left
            MotifList ml = treeViewMultiMotif.getMultiSelection();
            // Moves entries selected in the combine tree back to the left tree; an empty selection
            // only beeps.
            if (ml.size() < 1) {
                toolkit.beep();
                return;
            }
            // check for duplicates
            int c = 0, i = 0;
            String s = "";
            for (; i < ml.size(); i++) {
                Motif m = ml.get(i);
                if (treeView.getMotifs().countMotifByName(m.getName(), 0) > 0) {
                    s = new StringBuffer().append(s).append("\n    ").append(
                        m.getName()).
                        toString();
                } else {
                    treeView.addMotif(m, -1);
                    c++;
                }
            }
            // and the tree again
            if (i != c) {
                JOptionPane.showMessageDialog(this,
                    new StringBuffer().append("Skipped the motif").append(
                    1 == i - c ? "" : "s").
                    append(s).
                    append("\nfrom inserting ").
                    append("due to duplicate names.").toString(),
                    "Name conflict",
                    JOptionPane.ERROR_MESSAGE);
            }
            treeView.expand(0);
            return;
        } else if (source == bMultiDel) {
            // delete selected items on the right list
            if (treeViewMultiMotif.deleteSelected() == 0) {
                toolkit.beep();
            }
            return;
        } else if (source == bMultiClr) {
            // clear all of that tree
            tfDesc[PANE_MULTI].setText(null);
            tfWeight[PANE_MULTI].setText("1.0");
            treeViewMultiMotif.clear();
            return;
        } else if (source == bDoubleBuild) {
            // build double motifs
            MotifList mlh = new MotifList(); // holds unique motifs
            MotifList ml = treeViewMultiMotif.getMotifs();
            int i = ml.size();
            // check for unique items
            while (ml.size() > 0) {
                Motif m = ml.remove(0);
                for (int j = 0; j < ml.size(); j++) {
                    if (m == ml.get(j)) {
                        ml.remove(j--);
                    }
                }
                mlh.add(m);
            }
            // The note only appears when something was dropped, and the build continues with the
            // reduced list.
            if (i != mlh.size()) {
                JOptionPane.showMessageDialog(this,
                    new StringBuffer().append(
                    "Some motifs occured repeatedly in the list: \n").
                    append(
                    i - mlh.size()).append(" motifs (out of ").
                    append(i).append(") were removed, ").
                    append(mlh.size()).append(
                    " motifs \nare now taken to create the ").
                    append("DoubleMotifs from.").
                    toString(),
                    "Please note",
                    JOptionPane.INFORMATION_MESSAGE);
            }
            // turn around pointer
            ml = mlh;
            // create motifs
            try {
                // Minimum and maximum distance are parsed inline; if either fails, the build
                // aborts with an error dialog. false is passed as the fourth argument and the
                // self-pairing box as the fifth.
                ml = DoubleMotif.createDoubleMotifs(ml,
                    Integer.parseInt(tfMinDist.getText()),
                    Integer.parseInt(tfMaxDist.getText()),
                    false, cbSelf.isSelected());
            } catch (NumberFormatException nfe) {
                JOptionPane.showMessageDialog(this,
                    "Could not recognize the distance. Break!",
                    "Incorrect distance",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
            // A null result from createDoubleMotifs only beeps, and nothing is added.
            if (ml == null) {
                toolkit.beep();
                return;
            }
            // put Desc and Weight
            String s = tfDesc[PANE_MULTI].getText();
            // A weight that cannot be parsed becomes 1.0 after an information dialog; every
            // generated motif gets the same weight.
            double d;
            try {
                d = Double.parseDouble(tfWeight[PANE_MULTI].getText());
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this,
                    "The weight could not be recognized. The default value of 1.0 is taken.",
                    "Incorrect weight",
                    JOptionPane.INFORMATION_MESSAGE);
                d = 1.0;
            }
            // prepare the name
            String name = "";
            // The name field is a prefix for every generated name; an exception while reading it
            // leaves the prefix empty.
            try {
                name = tfName[PANE_MULTI].getText().trim();
            } catch (Exception ex) {
            }
            // the normal text
            for (i = 0; i < ml.size(); i++) {
                MultiMotif m = (MultiMotif) ml.get(i);
                m.setName(new StringBuffer().append(name).
                    append(m.getName()).toString());
                int[] dist = m.getDistances();
                m.setDescription(new StringBuffer().append(s).
                    append(m.getMotif(0)).
                    append(":").append(
                    dist[0]).
                    append("-").append(
                    dist[1]).
                    append(":").
                    append(m.getMotif(1)).
                    toString());
                m.setWeight(d);
            } // add motifs to the left tree (duplicate check)
            // Generated motifs whose names already exist in the left tree are skipped and listed
            // in one dialog; the others are appended.
            int c = 0;
            i = 0;
            s = "";
            for (; i < ml.size(); i++) {
                Motif m = ml.get(i);
                if (treeView.getMotifs().countMotifByName(m.getName(), 0) > 0) {
                    s = new StringBuffer().append(s).append("\n    ").append(
                        m.getName()).
                        toString();
                } else {
                    treeView.addMotif(m, -1);
                    c++;
                }
            }
            // and the tree again
            if (i != c) {
                JOptionPane.showMessageDialog(this,
                    new StringBuffer().append("Skipped the motif").append(
                    1 == i - c ? "" : "s").
                    append(s).
                    append("\nfrom inserting ").
                    append("due to duplicate names.").toString(),
                    "Name conflict",
                    JOptionPane.ERROR_MESSAGE);
            }
            treeView.expand(0);
            return;
        } else if (source == bMultiAddDist) {
            // set distance to tree
            int min;
            // Both distance fields must parse as whole numbers before a Distance is inserted;
            // otherwise the handler only beeps.
            try {
                min = Integer.parseInt(tfMinDist.getText());
            } catch (NumberFormatException mfe) {
                toolkit.beep();
                return;
            }
            int max;
            try {
                max = Integer.parseInt(tfMaxDist.getText());
            } catch (NumberFormatException mfe) {
                toolkit.beep();
                return;
            }
            // The new Distance goes into the combine tree with -1 as the position argument, the
            // same value used for motifs added elsewhere.
            treeViewMultiMotif.addDistance(new Distance(min, max), -1);
            treeViewMultiMotif.expand(0);
            return;
        } else if (source == cbAddMotifsList) {
            // insert default motif lists into the tree
            MotifList ml = null;
            // Index 0 is the prompt entry and returns at once; indices 1 to 4 pick one of the four
            // predefined lists.
            switch (cbAddMotifsList.getSelectedIndex()) {
                case 1:
                    ml = MotifList.defaultMotifs();
                    break;
                case 2:
                    ml = MotifList.defaultDoubleMotifs();
                    break;
                case 3:
                    ml = MotifList.extendedMotifs();
                    break;
                case 4:
                    ml = MotifList.extendedDoubleMotifs();
                    break;
                default:
                    return;
            }
            // check for duplicates
            int c = 0, i = 0;
            String s = "";
            // Predefined motifs whose names are already registered are skipped and reported, so
            // loading a list twice adds nothing the second time.
            for (; i < ml.size(); i++) {
                Motif m = ml.get(i);
                if (treeView.getMotifs().countMotifByName(m.getName(), 0) > 0) {
                    s = new StringBuffer().append(s).append("\n    ").append(
                        m.getName()).
                        toString();
                } else {
                    treeView.addMotif(m, -1);
                    c++;
                }
            }
            // and the tree again
            if (i != c) {
                JOptionPane.showMessageDialog(this,
                    new StringBuffer().append("Skipped the motif").append(
                    1 == i - c ? "" : "s").
                    append(s).
                    append("\nfrom inserting ").
                    append("due to duplicate names.").toString(),
                    "Name conflict",
                    JOptionPane.ERROR_MESSAGE);
            }
            treeView.expand(0);
            // Setting the prompt entry again fires this listener once more, and that call returns
            // at the default case.
            cbAddMotifsList.setSelectedIndex(0);
            return;
        } // END of All buttons/////////////////////////////////////////////////////////////
        // Only reached for a source with no branch above; the action command is printed to
        // standard output.
        System.out.println(new StringBuffer().append(
            "The action command '").
            append(e.getActionCommand()).
            append("' is not processed in the MotifMaker.").
            toString());
    }
    /**
     * Whether tab changes come from the user and should copy data between
     * the tabs
     */
    boolean stateChangedByUser = true;

    /**
     * The tab state changes, so the upper metadata is copied to the new tab's
     * field from there and the motif data from the old tab to the new tab
     *
     * @param e
     */
    public void stateChanged(ChangeEvent e) {
        // ACTUAL_PANE is updated before the flag check, so it follows the shown tab even during
        // the setFieldsFor methods' programmatic switches.
        JTabbedPane tb = (JTabbedPane) e.getSource();
        int sourcePane = ACTUAL_PANE;
        int targetPane = (ACTUAL_PANE = tb.getSelectedIndex());
        // Programmatic switches stop here, after the pane index is recorded and before any field
        // is copied.
        if (!stateChangedByUser) {
            return;
        }
        // update metadata only if names or descriptions of the new tab are
        // blank
        String s = "";
        // Name and description are copied from the tab just left only into empty fields, so values
        // already present in the new tab are never overwritten.
        try {
            s = tfName[targetPane].getText().trim();
        } catch (Exception ex) {
        }
        if (s == null || s.length() < 1) {
            tfName[targetPane].setText(tfName[sourcePane].getText());
        }
        s = tfDesc[targetPane].getText();
        if (s == null || s.length() < 1) {
            tfDesc[targetPane].setText(tfDesc[sourcePane].getText());
        }
        // if target is PSPM or PSSM this is the motif of the source
        Motif m = null;
        // A temporary motif without name is built from the tab just left to carry its pattern or
        // matrix into the target tab; the multi tab gives an empty MultiMotif.
        switch (sourcePane) {
            case PANE_SEQU:
                m = new SequenceMotif(null, null,
                    tfMotifSequ.getText(), 0);
                break;
            case PANE_REGE:
                m = new RegularExpressionMotif(null, null,
                    tfMotifRegE.getText(), 0);
                break;
            case PANE_PSPM:
                m = new PSPMotif(null, null);
                ((PSPMotif) m).setMotif(null, MathTools.matrixNew(rawDataProbs, 0.0, true));
                break;
            case PANE_PSSM:
                m = new PSSMotif(null, null);
                ((PSSMotif) m).setMotif(null, MathTools.matrixNew(rawDataScores, 0.0, true));
                break;
            case PANE_MULTI:
                m = new MultiMotif(null, null);
                break;
            default:
                break;
        }
        // if target is single motif put in here
        switch (targetPane) {
            // The sequence and regex fields are filled only when empty, from the temporary motif's
            // consensus sequence or regular expression.
            case PANE_SEQU:
                s = tfMotifSequ.getText();
                if (s == null || s.length() < 1) {
                    tfMotifSequ.setText(m.getConsensusSequence());
                }
                break;
            case PANE_REGE:
                s = tfMotifRegE.getText();
                if (s == null || s.length() < 1) {
                    tfMotifRegE.setText(m.getRegularExpression());
                }
                break;
            case PANE_PSPM:
                // check for empty table
                int i = 0;
                // Emptiness test: i advances over rows whose position is null and stops at the
                // first row with any non-null cell. Only when all 40 rows lack both position and
                // data does i reach MAX_TABLE_LENGTH and the table count as empty; any content
                // leaves it untouched.
                for (; i < MAX_TABLE_LENGTH && rawPosProbs[i] == null; i++) {
                    int j = 0;
                    for (; j < rawDataProbs[0].length && rawDataProbs[i][j] == null; j++) {
                    }
                    if (j < rawDataProbs[0].length) {
                        break;
                    }
                }
                // A table with any content is left as it is.
                if (MAX_TABLE_LENGTH != i) {
                    break;
                }
                // the table is empty, fill with new data

                if (m instanceof RegularExpressionMotif) {
                    // From a regular-expression source, probabilities and positions come from
                    // createPSPMotifFromSequenceMotif. A source matching neither type test leaves
                    // the table empty.
                    m = PSPMotif.createPSPMotifFromSequenceMotif((RegularExpressionMotif) m);
                    rawDataProbs =
                        MathTools.matrixCut(MathTools.matrixNew(((PSPMotif) m).getMotif(), Double.NaN),
                        MAX_TABLE_LENGTH, 4);
                    int[] pos = ((PSPMotif) m).getMotifPositions();
                    for (i = 0; i < MAX_TABLE_LENGTH; i++) {
                        rawPosProbs[i] = (pos == null
                            ? null
                            : (pos.length > i
                            ? new Integer(pos[i])
                            : null));
                    }
                } else if (m instanceof PSSMotif) {
                    // From a PSSM source, the score table and its positions are copied over
                    // without any conversion of scores to probabilities.
                    rawDataProbs =
                        MathTools.matrixCut(rawDataScores, MAX_TABLE_LENGTH, 4);
                    for (i = 0; i < MAX_TABLE_LENGTH; i++) {
                        rawPosProbs[i] = rawPosScores[i];
                    }
                }
                break;
            case PANE_PSSM:
                // check for empty table
                i = 0;
                // Same emptiness test for the score table and its positions.
                for (; i < MAX_TABLE_LENGTH && rawPosScores[i] == null; i++) {
                    int j = 0;
                    for (; j < rawDataScores[0].length
                        && rawDataScores[i][j] == null; j++) {
                    }
                    if (j < rawDataScores[0].length) {
                        break;
                    }
                }
                if (MAX_TABLE_LENGTH != i) {
                    break;
                }
                // the table is empty, fill with new data

                if (m instanceof RegularExpressionMotif) {
                    // A regular-expression source fills the score table with probabilities, not
                    // scores, until Recalculate converts them.
                    m = PSPMotif.createPSPMotifFromSequenceMotif((RegularExpressionMotif) m);
                    rawDataScores =
                        MathTools.matrixCut(MathTools.matrixNew(((PSPMotif) m).getMotif(), Double.NaN),
                        MAX_TABLE_LENGTH, 4);
                    int[] pos = ((PSPMotif) m).getMotifPositions();
                    for (i = 0; i < MAX_TABLE_LENGTH; i++) {
                        rawPosScores[i] = (pos == null
                            ? null
                            : (pos.length > i
                            ? new Integer(pos[i])
                            : null));
                    }
                } else if (m instanceof PSPMotif) {
                    // From a PSPM source, the probabilities go into the score table unchanged;
                    // Recalculate turns them into scores against the background.
                    rawDataScores =
                        MathTools.matrixCut(rawDataProbs, MAX_TABLE_LENGTH, 4);
                    for (i = 0; i < MAX_TABLE_LENGTH; i++) {
                        rawPosScores[i] = rawPosProbs[i];
                    }
                }
                break;
            default:
                break;
        }
    }

    //
    // public methods to manipulate this dialog
    //
    /**
     * Sets a new motifList to this dialog and propagates it to the tree.
     * Changes are not seen on the window until it is closed with Ok.
     *
     * @param ml
     */
    public void setMotifList(MotifList ml) {
        // A null list becomes an empty one. The tree is cleared and refilled from ml, and ml
        // becomes the list that Ok later clears and refills.
        if (ml == null) {
            ml = new MotifList();
        }
        initialMotifList = ml;
        treeView.clear();
        treeView.addMotifs(ml);
        treeView.expand(0);
    }

    /**
     * Get the currently displayed list
     *
     * @return
     */
    public MotifList getMotifList() {
        // Returns the list given to the constructor or to setMotifList, or its empty replacement;
        // only Ok clears it and refills it from the tree.
        return initialMotifList;
    }
}
