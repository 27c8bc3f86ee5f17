/*
 * Builds the application's main window and, when it is shown, hands the chosen database and
 * analysis methods to the Operator singleton. The constructor lays out a toolbar with a database
 * chooser and a vertical split. The top half holds precursor input, a similarity search, a
 * precursor tree, four method choosers and three create buttons; the bottom half is a tabbed plot
 * area. Every menu item, button and chooser carries an action command string and reports to one
 * shared ActionHandler. The database and method lists come from directory listings read during
 * construction, and showGUI, which works on the instance from getInstance, turns the chosen method
 * names into objects by reflection.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors.IMultipleAlignAction;
import de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation.ICalcConservationAction;
import de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor.IFoldingAction;
import de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor.IScoreAction;
import de.melvodex.techfak.InSilicoDicer.Actions.Smoother;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.MatteBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Widgets kept in fields stay reachable after construction; showGUI reads the choosers and writes
 * the info label. Panels used only for layout stay local to the constructor.
 */
public class MainFrame extends JFrame
{
    /**
     * Shared instance handed out by getInstance; it is null until the first call.
     */
    private static MainFrame mainFrame = null;
    /**
     * Single listener for every control; each control tags its events with its own command string,
     * such as "loadPCs" or "crIPlot".
     */
    ActionHandler handler;
    protected JTabbedPane       plots;
    protected JInternalFrame    plotFrame;
    protected JComponent        newContentPane;
    protected JScrollPane       scroller;
    protected JPanel            plotPane;
    protected JSplitPane        playground, split;
    protected JTextArea         inputArea, similarArea;
    protected JSpinner          cutoffSpinner;
    /**
     * Names shown in chooseDB: files from var/databases that end in ".pc", with that suffix
     * removed.
     */
    protected Vector            dbVector;
    protected JComboBox         chooseDB;
    protected JLabel            info;
    protected JTree             tree;
    protected DefaultTreeModel  treeModel;
    /**
     * Root node of the precursor tree; its user object is a PrecursorContainer created in the
     * constructor.
     */
    protected DefaultMutableTreeNode root;
    protected JScrollPane scrollTree;
    /**
     * The four method choosers hold class simple names. showGUI prefixes each name with its
     * package and loads it by reflection, so an entry only yields an action if a class of that
     * name exists in that package.
     */
    protected JComboBox maChooser;
    protected JComboBox consChooser;
    protected JComboBox foldChooser;
    protected JComboBox scoreChooser;

    /**
     * Builds the whole component tree in one pass. It calls Operator.getInstance().getMScore() for
     * the spinner range, so the Operator must be usable before the frame exists. It also lists
     * var/databases and three source directories, all resolved against the working directory.
     */
    public MainFrame()
    {
        /**
         * call the swing frame constructor and set up sizes.
         */
        super(" :: In-Silico-Dicer :: ");
        // The size is set before the split panes are built, so getWidth() and getHeight() later in
        // this constructor read 800 and 700 from here.
        setSize(800, 700);
        setLocation(200,30);
        // Disposing releases the window without ending the process; the static mainFrame field
        // still refers to the disposed frame afterwards.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	   
        this.handler = new ActionHandler();
        /**
         * Creating basic JMenuBar
         */
        JMenuBar menuBar = new JMenuBar();
        this.setJMenuBar(menuBar);
	
        JMenu menuFile = new JMenu("File");
        menuBar.add(menuFile);
	
        JMenuItem newDb = new JMenuItem("Create new Database...");
        // Menu items are told apart in ActionHandler only by these command strings ("newDB",
        // "options", "exit"), not by their labels.
        newDb.setActionCommand("newDB");
        newDb.addActionListener(handler);
        menuFile.add(newDb);
	
        JMenuItem options = new JMenuItem("options...");
        options.setActionCommand("options");
        options.addActionListener(handler);
        menuFile.add(options);
	
        menuFile.add(new JSeparator());
	
        JMenuItem exit = new JMenuItem("Exit");
        exit.setActionCommand("exit");
        exit.addActionListener(handler);
        menuFile.add(exit);
	
        /**
         * setting main content pane border layout
         */
        setLayout(new BorderLayout());
	
        /**
         * create the ToolBar with the DataBase chooser and info label
         */
        JToolBar toolBar = new JToolBar();
        // BorderLayout inside the toolbar pins the caption to the west edge and the chooser panel
        // to the east edge.
        toolBar.setLayout(new BorderLayout());
        add(toolBar, BorderLayout.NORTH);
        
        toolBar.add(new JLabel("ToolBar :: "), BorderLayout.WEST);
        JPanel toolBarPanel = new JPanel();
        toolBarPanel.setLayout(new FlowLayout());
        toolBarPanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.GRAY));
        toolBar.add(toolBarPanel, BorderLayout.EAST);
        
        toolBarPanel.add(new JLabel("Choose Databse >>  "));
        dbVector = new Vector();
        // A relative File path is resolved against the process working directory. Only names
        // ending in ".pc" are kept; other files are skipped.
        String[] dbFiles = (new File("var/databases")).list();
        for (int i=0; i<dbFiles.length; i++) {
            if (dbFiles[i].endsWith(".pc")) {
                // Cuts the three characters of ".pc"; for example, "mouse.pc" (8 characters)
                // becomes substring(0, 5) = "mouse".
                dbFiles[i] = dbFiles[i].substring(0, dbFiles[i].length()-3);
                dbVector.add(dbFiles[i]);
            }
        }
        
        // The listener is attached after the box is filled, so selecting the first entry
        // automatically fires no action event. showGUI reads getSelectedItem itself to pass that
        // first choice on.
        chooseDB = new JComboBox(dbVector);
        chooseDB.setActionCommand("chooseDB");
        chooseDB.addActionListener(handler);
        chooseDB.setPreferredSize(new Dimension(200, 20));
        toolBarPanel.add(chooseDB);
          
        // The label stays empty until showGUI writes the entry count of the loaded database.
        info = new JLabel();
        toolBarPanel.add(info);
       
        /**
         * create a split in the middle of the content Pane... 
         * this splits the content area horizontally in two halves,
         * the upper one will be used for data manipulation, scoring and so on,
         * the second one is for plotting...
         */
        playground = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        // At this point getHeight() is 700, so the divider starts at the bottom edge and the plots
        // pane is hidden. The one-touch arrows let the user drag it into view.
        playground.setDividerLocation(this.getHeight());
        playground.setOneTouchExpandable(true);
        playground.setBorder(BorderFactory.createEmptyBorder());
        add(playground, BorderLayout.CENTER);
        
        /**
         * side by side split: the left side holds the input areas and the tree,
         * the right side the method settings and create buttons
         */
        split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // Likewise, getWidth() is 800, so the right-hand method panel starts collapsed behind the
        // divider.
        split.setDividerLocation(this.getWidth());
        split.setOneTouchExpandable(true);
        // JSplitPane.add without constraints fills the top/left slot first and then bottom/right.
        // Here split becomes the top component and plots, added last, the bottom one.
        playground.add(split);
            
        JPanel split2 = new JPanel();
        // Two equal columns: the input and similar panels on the left, the precursor tree on the
        // right.
        split2.setLayout(new GridLayout(1,2));
        split.add(split2);
            
        JPanel leftSplitPanel = new JPanel();
        leftSplitPanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.RED.darker()));
        leftSplitPanel.setBackground(Color.RED.darker());
        split2.add(leftSplitPanel);
        // Two equal rows: precursor input above, similar precursors below.
        leftSplitPanel.setLayout(new GridLayout(2, 1));
            
        //in each a JpaneMatt - North - Label - Center - TextArea - South - insetButton
        JPanel inputAreaPanel = new JPanel();
        inputAreaPanel.setLayout(new BorderLayout());
        inputAreaPanel.setBorder(BorderFactory.createMatteBorder(2, 2, 0, 2, Color.RED.darker()));
        leftSplitPanel.add(inputAreaPanel);
            
        JPanel inputLabelPanel = new JPanel();
        inputLabelPanel.setBorder(BorderFactory.createEmptyBorder());
        inputLabelPanel.setBackground(Color.lightGray);
        inputAreaPanel.add(inputLabelPanel, BorderLayout.NORTH);
            
        GridBagLayout inputLabelLayout = new GridBagLayout();
        inputLabelPanel.setLayout(inputLabelLayout);
        JLabel inputLabel = new JLabel(":: Precursor Input");
        inputLabel.setForeground(Color.WHITE);
        // Column 0 takes the caption, column 1 an empty filler panel and column 2 the load button.
        // The shared weights of 100 spread the row across the header width.
        GridBagConstraints gbc = makegbc(0,0,1,1);
        gbc.insets = new Insets(4,4,4,4);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        inputLabelLayout.setConstraints(inputLabel, gbc);
        inputLabelPanel.add(inputLabel);
            
        JPanel inputLoadLabelPanel = new JPanel();
        inputLoadLabelPanel.setBackground(Color.lightGray);
        inputLabelLayout.setConstraints(inputLoadLabelPanel,makegbc(1,0,1,1));
        inputLabelPanel.add(inputLoadLabelPanel);
            
        JButton loadButton = new JButton("load...");
        loadButton.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.RED.darker()));
        loadButton.setBackground(Color.LIGHT_GRAY);
        loadButton.setPreferredSize(new Dimension(85,20));
        loadButton.setActionCommand("loadPCs");
        loadButton.addActionListener(handler);
        gbc = makegbc(2,0,1,1);
        gbc.insets = new Insets(1,1,1,1);
        inputLabelLayout.setConstraints(loadButton, gbc);
        inputLabelPanel.add(loadButton);
            
        inputArea = new JTextArea();
        inputArea.setBorder(BorderFactory.createEmptyBorder());
        inputArea.setLineWrap(true);
        // The text area is first placed in CENTER. The JScrollPane constructor then moves it into
        // its viewport, and adding the scroll pane to CENTER replaces the earlier entry, so only
        // the scroll pane remains in this panel.
        inputAreaPanel.add(inputArea, BorderLayout.CENTER);
        JScrollPane scroller = new JScrollPane(inputArea);
        scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        inputAreaPanel.add(scroller, BorderLayout.CENTER);
            
        JPanel inputFooterPanel = new JPanel();
        inputFooterPanel.setBorder(BorderFactory.createEmptyBorder());
        inputFooterPanel.setBackground(Color.RED.darker());
        inputAreaPanel.add(inputFooterPanel, BorderLayout.SOUTH);
            
        GridBagLayout inputFooterLayout = new GridBagLayout();
        inputFooterPanel.setLayout(inputFooterLayout);
        // "inputConfirmB" is the command ActionHandler receives when the typed or loaded input is
        // to be taken over.
        JButton inputConfirmB = new JButton("Adopt Input  >>>");
        inputConfirmB.setBorder(BorderFactory.createEmptyBorder());
        inputConfirmB.setBackground(Color.lightGray);
        inputConfirmB.setActionCommand("inputConfirmB");
        inputConfirmB.addActionListener(handler);
        gbc = makegbc(0,0,1,1);
        gbc.insets = new Insets(4,4,4,4);
        inputFooterLayout.setConstraints(inputConfirmB,gbc);
        inputFooterPanel.add(inputConfirmB);
            
        JPanel similarAreaPanel = new JPanel();
        similarAreaPanel.setLayout(new BorderLayout());
        similarAreaPanel.setBorder(BorderFactory.createMatteBorder(2, 2, 0, 2, Color.RED.darker()));
        leftSplitPanel.add(similarAreaPanel);
            
        JPanel similarLabelPanel = new JPanel();
        similarLabelPanel.setBackground(Color.lightGray);
        similarLabelPanel.setBorder(BorderFactory.createEmptyBorder());
        similarAreaPanel.add(similarLabelPanel, BorderLayout.NORTH);
            
        GridBagLayout similarLabelLayout = new GridBagLayout();
        similarLabelPanel.setLayout(similarLabelLayout);
        JLabel similarLabel = new JLabel(":: Similar Precursors");
        similarLabel.setForeground(Color.WHITE);
        // A gridwidth of 3 lets the heading span the cutoff label, spinner and search button in
        // row 1 below it.
        gbc = makegbc(0,0,3,1);
        gbc.insets = new Insets(4,4,4,4);
        similarLabelLayout.setConstraints(similarLabel, gbc);
        similarLabelPanel.add(similarLabel);
            
        JLabel inputCutOffLabel = new JLabel("cutOff value:");
        gbc = makegbc(0,1,1,1);
        gbc.insets = new Insets(1,10,1,5);
        similarLabelLayout.setConstraints(inputCutOffLabel, gbc);
        similarLabelPanel.add(inputCutOffLabel);
            
        // Starts at 95 with step 1, from 0 up to getMScore() * 100. For example, if getMScore()
        // yields 1, the range is 0..100. SpinnerNumberModel rejects a start value above its
        // maximum, so the maximum must reach 95.
        SpinnerNumberModel inputCutOffMod = new SpinnerNumberModel(95,0,Operator.getInstance().getMScore()*100,1);
        cutoffSpinner = new JSpinner(inputCutOffMod);
        gbc = makegbc(1,1,1,1);
        gbc.insets = new Insets(1,5,1,5);
        similarLabelLayout.setConstraints(cutoffSpinner, gbc);
        similarLabelPanel.add(cutoffSpinner);
            
        JButton searchButton = new JButton("search \\/");
        searchButton.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.RED.darker()));
        searchButton.setBackground(Color.LIGHT_GRAY);
        searchButton.setPreferredSize(new Dimension(100,20));
        searchButton.setActionCommand("searchButton");
        searchButton.addActionListener(handler);
        gbc = makegbc(2,1,1,1);
        gbc.insets = new Insets(1,1,1,1);
        similarLabelLayout.setConstraints(searchButton, gbc);
        similarLabelPanel.add(searchButton);
                
        similarArea = new JTextArea();
        similarArea.setBorder(BorderFactory.createEmptyBorder());
        // The area is read-only for the user; it only shows search results placed there by other
        // code.
        similarArea.setEditable(false);
        similarAreaPanel.add(similarArea, BorderLayout.CENTER);
        JScrollPane scroller2 = new JScrollPane(similarArea);
        scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        similarAreaPanel.add(scroller2, BorderLayout.CENTER);
            
        JPanel similarFooterPanel = new JPanel();
        similarFooterPanel.setBorder(BorderFactory.createEmptyBorder());
        similarFooterPanel.setBackground(Color.RED.darker());
        similarAreaPanel.add(similarFooterPanel, BorderLayout.SOUTH);
            
        GridBagLayout similarFooterLayout = new GridBagLayout();
        similarFooterPanel.setLayout(similarFooterLayout);
        JButton similarConfirmB = new JButton("Adopt Similar  >>>");
        similarConfirmB.setBorder(BorderFactory.createEmptyBorder());
        similarConfirmB.setBackground(Color.lightGray);
        similarConfirmB.setActionCommand("similarConfirmB");
        similarConfirmB.addActionListener(handler);
        gbc = makegbc(0,0,1,1);
        gbc.insets = new Insets(4,4,4,4);
        similarFooterLayout.setConstraints(similarConfirmB,gbc);
        similarFooterPanel.add(similarConfirmB);
            
        JPanel treePanel = new JPanel();
        treePanel.setBorder(new MatteBorder(1, 1, 1, 1, Color.RED.darker()));
        treePanel.setLayout(new BorderLayout());
        split2.add(treePanel);
            
        PrecursorContainer precursorContainer = new PrecursorContainer();
        // Passing true lets the root accept child nodes, which the tree needs to list precursors
        // beneath the container.
        root = new DefaultMutableTreeNode(precursorContainer,true);
        treeModel = new DefaultTreeModel(root);
        tree = new JTree(treeModel);
        // Row 0 is the root, so expanding it shows the root's direct children.
        tree.expandRow(0);
        scrollTree = new JScrollPane(tree);
        treePanel.add(scrollTree, BorderLayout.CENTER);
            
        JPanel operateTreePanel = new JPanel();
        operateTreePanel.setBackground(Color.LIGHT_GRAY);
        GridBagLayout operateTreeLayout = new GridBagLayout();
        operateTreePanel.setLayout(operateTreeLayout);
        treePanel.add(operateTreePanel, BorderLayout.NORTH);
            
        JButton clearTree = new JButton("clear tree");
        clearTree.setBorder(new MatteBorder(2, 2, 2, 2, Color.RED.darker()));
        clearTree.setBackground(Color.LIGHT_GRAY);
        clearTree.setActionCommand("clear");
        clearTree.addActionListener(handler);
        // Grid positions start at x 1 and y 1. GridBagLayout gives empty rows and columns no
        // space, so only the relative order of the three buttons matters.
        gbc = makegbc(1,1,1,1);
        gbc.insets = new Insets(2,2,2,2);
        operateTreeLayout.setConstraints(clearTree, gbc);
        operateTreePanel.add(clearTree);
            
        JButton selectAllTree = new JButton("select all");
        selectAllTree.setBorder(new MatteBorder(2, 2, 2, 2, Color.RED.darker()));
        selectAllTree.setBackground(Color.LIGHT_GRAY);
        selectAllTree.setActionCommand("selA");
        selectAllTree.addActionListener(handler);
        gbc = makegbc(2,1,1,1);
        gbc.insets = new Insets(2,2,2,2);
        operateTreeLayout.setConstraints(selectAllTree, gbc);
        operateTreePanel.add(selectAllTree);
            
        JButton exportTree = new JButton("action >>>");
        exportTree.setBorder(new MatteBorder(2, 2, 2, 2, Color.RED.darker()));
        exportTree.setBackground(Color.LIGHT_GRAY);
        exportTree.setActionCommand("action");
        exportTree.addActionListener(handler);
        gbc = makegbc(3,1,1,1);
        gbc.insets = new Insets(2,2,2,2);
        operateTreeLayout.setConstraints(exportTree, gbc);
        operateTreePanel.add(exportTree);
        
        JPanel rightSplitPanel = new JPanel();
        rightSplitPanel.setBackground(Color.GRAY.brighter());
        rightSplitPanel.setLayout(new GridLayout(2,1));
        // Second add to split, so this panel becomes the right component beside split2.
        split.add(rightSplitPanel);
        
        JPanel plotSettingsPanel = new JPanel();
        plotSettingsPanel.setBackground(Color.RED.darker());
        GridBagLayout plotSettingsLayout = new GridBagLayout();
        plotSettingsPanel.setLayout(plotSettingsLayout);
        rightSplitPanel.add(plotSettingsPanel);
                
        JLabel plotSetTitle1 = new JLabel("Multiple Alignment Method");
        gbc = makegbc(0,0,1,1);
        gbc.anchor = GridBagConstraints.SOUTH;
        plotSettingsLayout.setConstraints(plotSetTitle1, gbc);        
        plotSettingsPanel.add(plotSetTitle1);
        Vector maVector = new Vector();
        // Lists the align-method sources relative to the working directory. list() returns null
        // for a missing directory, and the next line turns that into an empty array, which leaves
        // this chooser empty.
        String[] files1 = (new File("src/de/melvodex/techfak/InSilicoDicer/Actions/AlignPrecursors")).list();
        if (files1 == null) files1 = new String[0];
        for (int i=0; i<files1.length; i++) {
            // Only names with the "MA_" prefix are offered. Other files in the directory, such as
            // the IMultipleAlignAction interface, fail the prefix test and are skipped.
            if (files1[i].startsWith("MA_") && files1[i].endsWith(".java")) {
                // Cuts the five characters of ".java"; for example, "MA_Foo.java" becomes
                // "MA_Foo", the class simple name showGUI later loads.
                files1[i] = files1[i].substring(0, files1[i].length()-5);
                maVector.add(files1[i]);
            }
        }
        maChooser = new JComboBox(maVector);
        maChooser.setActionCommand("maChooser");
        maChooser.addActionListener(handler);
        maChooser.setPreferredSize(new Dimension(100, 20));
        gbc = makegbc(0,1,1,1);
        plotSettingsLayout.setConstraints(maChooser, gbc);
        plotSettingsPanel.add(maChooser);
    
        JLabel plotSetTitle2 = new JLabel("Folding Method");
        gbc = makegbc(0,2,1,1);
        gbc.anchor = GridBagConstraints.SOUTH;
        plotSettingsLayout.setConstraints(plotSetTitle2, gbc);        
        plotSettingsPanel.add(plotSetTitle2);
        Vector foldVector = new Vector();
        // Same scheme as the alignment chooser, with the "Fold_" prefix in the FoldPrecursor
        // directory.
        String[] files2 = (new File("src/de/melvodex/techfak/InSilicoDicer/Actions/FoldPrecursor")).list();
        if (files2 == null) files2 = new String[0];
        for (int i=0; i<files2.length; i++) {
            if (files2[i].startsWith("Fold_") && files2[i].endsWith(".java")) {
                files2[i] = files2[i].substring(0, files2[i].length()-5);
                foldVector.add(files2[i]);
            }
        }
        this.foldChooser = new JComboBox(foldVector);
        this.foldChooser.setActionCommand("foldChooser");
        this.foldChooser.addActionListener(handler);
        this.foldChooser.setPreferredSize(new Dimension(100, 20));
        gbc = makegbc(0,3,1,1);
        plotSettingsLayout.setConstraints(this.foldChooser, gbc);
        plotSettingsPanel.add(this.foldChooser);
        
        JLabel plotSetTitle3 = new JLabel("Scoring Method");
        gbc = makegbc(0,4,1,1);
        gbc.anchor = GridBagConstraints.SOUTH;
        plotSettingsLayout.setConstraints(plotSetTitle3, gbc);        
        plotSettingsPanel.add(plotSetTitle3);
        Vector scoreVector = new Vector();
        // Same scheme with the "Score_" prefix in the ScorePrecursor directory.
        String[] files3 = (new File("src/de/melvodex/techfak/InSilicoDicer/Actions/ScorePrecursor")).list();
        if (files3 == null) files3 = new String[0];
        for (int i=0; i<files3.length; i++) {
            if (files3[i].startsWith("Score_") && files3[i].endsWith(".java")) {
                files3[i] = files3[i].substring(0, files3[i].length()-5);
                scoreVector.add(files3[i]);
            }
        }
        this.scoreChooser = new JComboBox(scoreVector);
        this.scoreChooser.setActionCommand("scoreChooser");
        this.scoreChooser.addActionListener(handler);
        this.scoreChooser.setPreferredSize(new Dimension(100, 20));
        gbc = makegbc(0,5,1,1);
        plotSettingsLayout.setConstraints(scoreChooser, gbc);
        plotSettingsPanel.add(scoreChooser);
        
        JLabel plotSetTitle4 = new JLabel("Calculation of Conservation");
        gbc = makegbc(0,6,1,1);
        gbc.anchor = GridBagConstraints.SOUTH;
        plotSettingsLayout.setConstraints(plotSetTitle4, gbc); 
        plotSettingsPanel.add(plotSetTitle4);
        Vector consVector = new Vector();
        // Same scheme with the "CalcCons_" prefix in the CalcConservation directory.
        String[] files4 = (new File("src/de/melvodex/techfak/InSilicoDicer/Actions/CalcConservation")).list();
        if (files4 == null) files4 = new String[0];
        for (int i=0; i<files4.length; i++) {
            if (files4[i].startsWith("CalcCons_") && files4[i].endsWith(".java")) {
                files4[i] = files4[i].substring(0, files4[i].length()-5);
                consVector.add(files4[i]);
            }
        }
        consChooser = new JComboBox(consVector);
        consChooser.setActionCommand("consChooser");
        consChooser.addActionListener(handler);
        consChooser.setPreferredSize(new Dimension(100,20));
        gbc = makegbc(0,7,1,1);
        plotSettingsLayout.setConstraints(consChooser, gbc);
        plotSettingsPanel.add(consChooser);
        
        JPanel createButtons = new JPanel();
        createButtons.setBackground(Color.lightGray);
        GridBagLayout createButtonsLayout = new GridBagLayout();
        createButtons.setLayout(createButtonsLayout);
        rightSplitPanel.add(createButtons);
                
        JButton crIPlot = new JButton("::  Create Intrinsic Plot   ::");
        crIPlot.setBackground(Color.LIGHT_GRAY);
        crIPlot.setBorder(BorderFactory.createMatteBorder(3, 15, 3, 15, Color.RED.darker()));
        crIPlot.setActionCommand("crIPlot");
        crIPlot.addActionListener(handler);
        gbc = makegbc(0,0,1,1);       
        gbc.anchor = GridBagConstraints.CENTER;
        // ipady adds 18 pixels to each create button's height. The 15-pixel side borders widen it.
        gbc.ipady = 18;
        createButtonsLayout.setConstraints(crIPlot, gbc);
        createButtons.add(crIPlot);
        
        JButton crIProfile = new JButton("::Create Intrinsic Profile::");
        crIProfile.setBackground(Color.LIGHT_GRAY);
        crIProfile.setBorder(BorderFactory.createMatteBorder(3, 15, 3, 15, Color.RED.darker()));
        crIProfile.setActionCommand("crIProfile");
        crIProfile.addActionListener(handler);
        gbc = makegbc(0,1,1,1);       
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.ipady = 18;
        createButtonsLayout.setConstraints(crIProfile, gbc);
        createButtons.add(crIProfile);
        
        JButton crEProfile = new JButton("::Create Extrinsic Profile::");
        crEProfile.setBackground(Color.LIGHT_GRAY);
        crEProfile.setBorder(BorderFactory.createMatteBorder(3, 15, 3, 15, Color.RED.darker()));
        crEProfile.setActionCommand("crEProfile");
        crEProfile.addActionListener(handler);
        gbc = makegbc(0,2,1,1);        
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.ipady = 18;
        createButtonsLayout.setConstraints(crEProfile, gbc);
        createButtons.add(crEProfile);
                
        plots = new JTabbedPane(JTabbedPane.TOP);
        // Scroll layout keeps all plot tabs on a single row with scroll arrows instead of wrapping
        // them into extra rows.
        plots.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        plots.setBackground(Color.LIGHT_GRAY);
        // Second add to playground, so the tabbed plot area becomes the bottom component below
        // split.
        playground.add(plots);
    }
	
    /**
     * @return single instance of this class implements the Singleton design pattern
     */
    public static MainFrame getInstance() {
        // The first call runs the full constructor, including the directory listings and the
        // Operator access. Later calls return the same frame.
        if (mainFrame == null) {
            mainFrame = new MainFrame();
        }
        return mainFrame;
    }
	
    /**
     * Builds grid constraints with fixed defaults: insets 1,3,1,3, horizontal fill, north anchor
     * and weights of 100. Callers overwrite insets, anchor or ipady on the returned object where a
     * cell needs something else.
     */
    private GridBagConstraints makegbc(int x, int y, int w, int h) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.insets = new Insets(1,3,1,3);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        // Every cell gets the same weight, so spare space in a row or column is shared evenly
        // among its cells.
        gbc.weightx = 100;
        gbc.weighty = 100;
        return gbc;
    }
    
    /**
     * displays the MainFrame and passes the selected database and methods
     * on to the Operator...
     */
    public void showGUI() {
        // Makes the frame visible first, then passes the current selections to the Operator. Every
        // step goes through getInstance(), not this.
        MainFrame.getInstance().setVisible(true);
        
        // The chosen database name, without ".pc", is handed to the Operator, and its size is
        // shown; for example, 42 entries display as "  >>> [ DB with 42 Entries ]".
        Operator.getInstance().setDatabase((String)MainFrame.getInstance().chooseDB.getSelectedItem());
        int size = Operator.getInstance().getDatabase().size();
        MainFrame.getInstance().info.setText("  >>> [ DB with "+size+" Entries ]");
        
        String imaSelected = (String) MainFrame.getInstance().maChooser.getSelectedItem();
        // Each method is loaded as package prefix plus chooser entry and created through its
        // no-argument constructor. If the class is missing, abstract or not accessible, the caught
        // exception skips the setter and the Operator keeps whatever action it held. A class that
        // does not implement the interface raises a ClassCastException, which is not caught here.
        try {
            Class imaSelectedClass = Class.forName("de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors."+ imaSelected);
            IMultipleAlignAction ima = (IMultipleAlignAction) imaSelectedClass.newInstance();
            Operator.getInstance().setMultiplealignaction(ima);
        } catch (ClassNotFoundException ex) {} catch (InstantiationException ex) {} catch (IllegalAccessException ex) {}
        
        // Same reflective pattern for the conservation method; its interface is
        // ICalcConservationAction.
        String iccaSelected = (String) MainFrame.getInstance().consChooser.getSelectedItem();
        try {
            Class iccaSelectedClass = Class.forName("de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation." + iccaSelected);
            ICalcConservationAction icca = (ICalcConservationAction) iccaSelectedClass.newInstance();
            Operator.getInstance().setCalcconservationaction(icca);
        } catch (ClassNotFoundException ex) {} catch (InstantiationException ex) {} catch (IllegalAccessException ex) {}
        
        // Same reflective pattern for the folding method; its interface is IFoldingAction.
        String ifaSelected = (String) MainFrame.getInstance().foldChooser.getSelectedItem();
        try {
            Class ifaSelectedClass = Class.forName("de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor." + ifaSelected);
            IFoldingAction ifa = (IFoldingAction) ifaSelectedClass.newInstance();
            Operator.getInstance().setFoldingaction(ifa);
        } catch (ClassNotFoundException ex) {} catch (InstantiationException ex) {} catch (IllegalAccessException ex) {}
    
        // Same reflective pattern for the scoring method; its interface is IScoreAction.
        String isaSelected = (String) MainFrame.getInstance().scoreChooser.getSelectedItem();
        try {
            Class isaSelectedClass = Class.forName("de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor." + isaSelected);
            IScoreAction isa = (IScoreAction) isaSelectedClass.newInstance();
            Operator.getInstance().setScoreaction(isa);
        } catch (ClassNotFoundException ex) {} catch (InstantiationException ex) {} catch (IllegalAccessException ex) {}
    
        // Both smoothing windows, intrinsic and extrinsic, are set to 20 before the Smoothers are
        // constructed from them.
        Operator.getInstance().setSmoothWinSizeIn(20);
        Operator.getInstance().setSmoothWinSizeEx(20);
        // The Smoother objects are not stored here; only whatever their constructors do with the
        // window size takes effect.
        new Smoother(Operator.getInstance().getSmoothWinSizeIn());
        new Smoother(Operator.getInstance().getSmoothWinSizeEx());
    }	
	
    /**
     * Returns the tree built in the constructor, whose root node holds the PrecursorContainer.
     */
    public JTree getTree() {
        return tree;
    }
    
    /**
     * Replaces only the field. The JTree already shown in scrollTree stays on screen, and
     * treeModel and root are left unchanged.
     */
    public void setTree(JTree tree) {
        this.tree = tree;
    }
}
