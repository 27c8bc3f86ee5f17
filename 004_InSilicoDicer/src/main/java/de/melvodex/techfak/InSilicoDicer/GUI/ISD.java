/*
 * Builds and runs the Swing main window for precursor analysis. main shows a splash screen,
 * creates the Operator, and then queues createAndShowGUI. That method puts an ISD panel into a
 * frame with a File menu. The panel lays out several parts: precursor input, a similarity search
 * list, a tree of added precursors, method choosers and action buttons. Every button and combo box
 * sends its command string to one shared ISDHandler, and the menu items go to a MenuHandler.
 * checkJComponentEnabled works out which actions are usable from the input text, allSim and the
 * tree selection, and setJComponentEnabled switches all registered components as a group.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Precursor;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * A panel, not a window: createAndShowGUI adds it to a JFrame. The one-, two- and zero-argument
 * constructors all delegate to the (JFrame, String) constructor, which builds every child
 * component.
 */
public class ISD extends JPanel  {
	
	// generated code
	public static final long serialVersionUID = 1L; 
	/**
	 * Used by main to log a command-line argument that cannot be parsed as a URL.
	 */
	private static Logger log = Logger.getLogger(ISD.class);
	
	// example precursor in FASTA format
	public final static String example = ">hsa-mir-196a-1 MI0000238\nGUGAAUUAGGUAGUUUCAUGUUGUUGGGCCUGGG"
	+"UUUCUGAACACAACAACAUUAAACCACCCGAUUCAC\n";
	
	// just for convenience
	private static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
	// handler for all events
	private ISDHandler handler;
	
	// splashscreen
	protected JFrame splashframe;
	
	// some buttons
	protected JButton loadPCs;
	/**
	 * Each of these buttons gets an action command equal to its field name, so the shared handler
	 * receives that string in every ActionEvent.
	 */
	protected JButton exampleButton;
	protected JButton inputConfirmButton;
	protected JButton searchButton;
	protected JButton allSimilarConfirmButton;
	protected JButton selectedSimilarConfirmButton;
	
	// create list to store all components
	protected List<JComponent> jcomponents = new ArrayList<JComponent>();
	
	// precursors like the ones from the input box
	protected JTextArea inputArea;
	
	// similar sequences to given pres and cutoff
	protected JList similarList;
	/**
	 * The constructor replaces this with a fresh instance just before building the JList, so the
	 * list uses that later model.
	 */
	protected SimilarListModel similarListModel = new SimilarListModel();
	
	// all similar precursors
	private PrecursorContainer allSim = new PrecursorContainer();
	
	// profile buttons
	protected JButton extrinsicProfile;
	/**
	 * Both profile buttons are enabled only while two or more precursors are selected in the tree.
	 */
	protected JButton intrinsicProfile;
	
	// plot button
	protected JButton intrinsicPlot;
	
	// select all button
	protected JButton selectAll;
	
	// tree clearer
	protected JButton clear;
	
	// tree holding the added precursors
	protected JTree tree;
	
	// parent frame
	protected JFrame parent = null;
	
	// plot area
	protected JTabbedPane plots;
	
	// internal plot frame, class to create plot window
	protected JInternalFrame plotFrame;
	
	// we need a container instance for plots
	protected JComponent newContentPane;
	
	// scroller for plots
	protected JScrollPane scroller;
	
	// panel to hold plots
	protected JPanel plotPane;
	
	// create splitter to manage parts of GUI
	protected JSplitPane playground;
	
	// one upper part 
	protected JSplitPane split; 
	
	// cutoff value for the similarity search
	protected JSpinner cutoffSpinner;
	
	// combobox to choose between databases
	protected Vector<String> dbVector;
	/**
	 * Entries come from the comma-separated "db" property of the Operator.
	 */
	protected JComboBox chooseDB;
	
	// show number of precursors
	protected JLabel info;
	
	// tree stuff
	protected DefaultTreeModel treeModel;
	/**
	 * Root whose user object is an empty PrecursorContainer. Precursors sit as its direct
	 * children, which is the only depth getSelectedPCs reads.
	 */
	protected DefaultMutableTreeNode root;	
	/**
	 * Wraps the tree; it is the component actually placed in treePanel.
	 */
	protected JScrollPane scrollTree;
	
	/**
	 * Filled from the properties "ma", "calccons", "folding" and "scoring" in the same
	 * comma-splitting way as chooseDB.
	 */
	protected JComboBox maChooser;
	protected JComboBox consChooser;
	protected JComboBox foldChooser;
	protected JComboBox scoreChooser;
	
	/**
	 * No parent frame and no argument.
	 */
	public ISD()
	{
		this(null, null);
	}
	
	public ISD(String arg)
	{
		this(null, arg);
	}
	
	public ISD(JFrame parent)
	{
		this(parent, null);
	}
	
	/**
	 * Needs Operator.getInstance() to return a configured operator, and each of the keys db, ma,
	 * folding, scoring and calccons must be present, because every one is passed straight to a
	 * StringTokenizer. The handler is created before any component because every addActionListener
	 * call below passes it; it receives this panel while construction is still in progress.
	 */
	public ISD(JFrame parent, String arg)
	{
		super();
		
		// pointer to parent
		this.parent = parent;
		
		// create new Event Handler
		handler = new ISDHandler(this);
				
		// own class is ONLY a panel to add to a frame in Main Java
		setLayout(new BorderLayout());
		
		// create a new toolbar to do little things please
		JToolBar toolBar = new JToolBar();
		// BorderLayout puts the toolbar title on the west edge and the database chooser panel on
		// the east edge.
		toolBar.setLayout(new BorderLayout());
		add(toolBar, BorderLayout.NORTH);
		
		// Name of toolbar in front of all other stuff
		JLabel label1 = new JLabel("ToolBar :: ");
		toolBar.add(label1, BorderLayout.WEST);
		
		JPanel toolBarRightPanel = new JPanel();
		toolBarRightPanel.setLayout(new FlowLayout());
		toolBar.add(toolBarRightPanel, BorderLayout.EAST);
		
		JLabel label2 = new JLabel("Choose Database >>  ");
		toolBarRightPanel.add(label2);
			
		// add combobox to choose DB if we want to read from many
		dbVector = new Vector<String>();
		// Splits the property on commas. "a,b" gives two entries, and "a,,b" also gives two,
		// because StringTokenizer treats consecutive delimiters as one.
		StringTokenizer tk = new StringTokenizer(Operator.getInstance().getProperties().getProperty("db"),",");
		
		while(tk.hasMoreTokens()){
			dbVector.add(tk.nextToken());
		}
		
		// create instance of JCombobox for db choice
		chooseDB = new JComboBox(dbVector);
		chooseDB.setActionCommand("chooseDB");
		chooseDB.addActionListener(handler);
		chooseDB.setPreferredSize(new Dimension(200,20));
		jcomponents.add(chooseDB);
		toolBarRightPanel.add(chooseDB);
		
		// label with number of Database entries
		info = new JLabel();
		// The entry count is read once here, so the label shows the database size at construction
		// time.
		info.setText("  >>> [ DB with "+Operator.getInstance().getDatabase().size()+" Entries ]");
		
		toolBarRightPanel.add(info);
		
		// devide every Jcomponent for clean layout
		playground = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// The panel has not been laid out yet, so getHeight() is 0 here. The divider is set again
		// after the bottom pane is added.
		playground.setDividerLocation(getHeight());
		playground.setOneTouchExpandable(true);
		playground.setBorder(BorderFactory.createEmptyBorder());
		add(playground, BorderLayout.CENTER);
			
		// create splitter upper part
		split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		split.setDividerLocation(getWidth());
		split.setOneTouchExpandable(true);
		// With no constraint, JSplitPane fills its top or left slot first and its bottom or right
		// slot second. So split becomes the top half and plots, added later, the bottom half.
		playground.add(split);
		
		// add panel to hold input and search stuff AND another panel to hold the tree
		JPanel inputPLUStree = new JPanel();
		// One row, two columns: field1 (input stacked over search) on the left, treePanel on the
		// right.
		inputPLUStree.setLayout(new GridLayout(1,2));
		split.add(inputPLUStree);
		
		// add panel to hold both inputPanels
		JPanel field1 = new JPanel();
		inputPLUStree.add(field1);
		field1.setLayout(new GridLayout(2,1));
		
		// add panel to hold everything to enter input
		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new BorderLayout());
		field1.add(inputPanel);
		
		// panel for label and load button
		JPanel inputLabelP = new JPanel();
		inputPanel.add(inputLabelP, BorderLayout.NORTH);
		
		// create a new layout
		GridBagLayout igbl = new GridBagLayout();
		inputLabelP.setLayout(igbl);
		
		JLabel inputLabel = new JLabel(":: Precursor Input");
		// Row 0 of the header holds the label, an empty spacer panel and the load button, in
		// columns 0 to 2.
		GridBagConstraints gbc = makegbc(0,0,1,1);
		gbc.insets = new Insets(4,4,4,4);
		gbc.fill=GridBagConstraints.HORIZONTAL;
		igbl.setConstraints(inputLabel, gbc);
		inputLabelP.add(inputLabel);
		
		JPanel space = new JPanel();
		gbc = makegbc(1,0,1,1);
		igbl.setConstraints(space, gbc);
		inputLabelP.add(space);
		
		loadPCs = new JButton("load...");
		loadPCs.setPreferredSize(new Dimension(85,20));
		loadPCs.setActionCommand("loadPCs");
		loadPCs.addActionListener(handler);
		jcomponents.add(loadPCs);
		gbc = makegbc(2,0,1,1);
		gbc.insets = new Insets(1,1,1,1);
		igbl.setConstraints(loadPCs, gbc);
		inputLabelP.add(loadPCs);
		
		// create JTextArea to hold everything from input
		inputArea = new JTextArea();
		// Fires on caret moves and therefore on each edit. Text that is only whitespace counts as
		// empty. The two buttons are assigned later in this constructor; the listener reads the
		// fields only when it fires.
		inputArea.addCaretListener(new CaretListener(){
			@Override
			public void caretUpdate(CaretEvent e) {
				if (inputArea.getText().trim().equals("")){
					inputConfirmButton.setEnabled(false);
					searchButton.setEnabled(false);
				}
				else{
					inputConfirmButton.setEnabled(true);
					searchButton.setEnabled(true);
				}
			}
		});
		
		inputArea.setLineWrap(true);
		inputPanel.add(inputArea, BorderLayout.CENTER);
		jcomponents.add(inputArea);
		
		// add scrollbar to TextArea
		JScrollPane scrollpane1 = new JScrollPane(inputArea);
		scrollpane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		inputPanel.add(scrollpane1, BorderLayout.CENTER);
		
		JPanel inputConfirm = new JPanel();			
 		inputConfirm.setBorder(BorderFactory.createEmptyBorder());
 		inputPanel.add(inputConfirm, BorderLayout.SOUTH);
 		
 		igbl = new GridBagLayout();
 		inputConfirm.setLayout(igbl);
 		
		exampleButton = new JButton("Example");
 		exampleButton.setActionCommand("exampleButton");
 		exampleButton.addActionListener(handler);
 		jcomponents.add(exampleButton);
		gbc = makegbc(0,0,1,1);
		gbc.insets = new Insets(1,1,1,1);
		igbl.setConstraints(exampleButton, gbc);
		inputConfirm.add(exampleButton);
		
 		inputConfirmButton = new JButton("Add Input");
 		inputConfirmButton.setActionCommand("inputConfirmButton");
 		inputConfirmButton.addActionListener(handler);
 		jcomponents.add(inputConfirmButton);
		gbc = makegbc(1,0,1,1);
		gbc.insets = new Insets(1,1,1,1);
		igbl.setConstraints(inputConfirmButton, gbc);
		inputConfirm.add(inputConfirmButton);
		
  		JPanel searchPanel = new JPanel();
  		searchPanel.setLayout(new BorderLayout());
  		field1.add(searchPanel);
 		
  		JPanel searchLabelP = new JPanel();
 		searchPanel.add(searchLabelP, BorderLayout.NORTH);
 		
 		igbl = new GridBagLayout();
 		searchLabelP.setLayout(igbl);
 		JLabel searchLabel = new JLabel(":: Similar Precursors");
 		// The title spans three columns so it sits above the cutoff label, the spinner and the
 		// search button in row 1.
 		gbc = makegbc(0,0,3,1);
 		gbc.insets = new Insets(4,4,4,4);
 		igbl.setConstraints(searchLabel, gbc);
 		searchLabelP.add(searchLabel);
 		
 		JLabel cutoffLabel = new JLabel("cutOff value:");
 		gbc = makegbc(0,1,1,1);
 		gbc.insets = new Insets(1,10,1,5);
 		igbl.setConstraints(cutoffLabel, gbc);
 		searchLabelP.add(cutoffLabel);
 		
		// Starts at 95, minimum 0, step 1. The maximum is getMScore() scaled by 100, so a value of
		// 1 gives a range of 0 to 100.
		SpinnerNumberModel snm = new SpinnerNumberModel(95, 0, Operator.getInstance().getMScore()*100, 1);
 		cutoffSpinner = new JSpinner(snm);
 		gbc = makegbc(1,1,1,1);
 		gbc.insets = new Insets(1,5,1,5);
 		igbl.setConstraints(cutoffSpinner, gbc);
 		searchLabelP.add(cutoffSpinner);
 		
 		searchButton = new JButton("search \\/");
 		searchButton.setPreferredSize(new Dimension(100,20));
 		searchButton.setActionCommand("searchButton");
 		searchButton.addActionListener(handler);
 		jcomponents.add(searchButton);
		gbc = makegbc(2,1,1,1);
		gbc.insets = new Insets(1,1,1,1);
		igbl.setConstraints(searchButton, gbc);
		searchLabelP.add(searchButton);
 		
 		// This instance, not the one from the field initializer, is the model the list displays.
 		similarListModel = new SimilarListModel();
 		similarList = new JList(similarListModel);
 		// Any selection change re-runs the full state check, so "Add Selected Similar" follows the
 		// list selection.
 		similarList.addListSelectionListener(new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent e) {
				checkJComponentEnabled();
			}
 		});
 		
 		searchPanel.add(similarList, BorderLayout.CENTER);
 		
 		// Like the input area, the list moves into this scroll pane's viewport, and the scroll
 		// pane replaces it in CENTER.
 		JScrollPane scrollpane2 = new JScrollPane(similarList);
		scrollpane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		searchPanel.add(scrollpane2, BorderLayout.CENTER);
				
 		JPanel similarConfirm = new JPanel();
 		searchPanel.add(similarConfirm, BorderLayout.SOUTH);			
 		
 		igbl = new GridBagLayout();
 		similarConfirm.setLayout(igbl);
 		
		selectedSimilarConfirmButton = new JButton("Add Selected Similar");
 		selectedSimilarConfirmButton.setActionCommand("selectedSimilarConfirmButton");
 		selectedSimilarConfirmButton.addActionListener(handler);
 		jcomponents.add(selectedSimilarConfirmButton);
		gbc = makegbc(0,0,1,1);
		gbc.insets = new Insets(1,1,1,1);
		igbl.setConstraints(selectedSimilarConfirmButton, gbc);
		similarConfirm.add(selectedSimilarConfirmButton);
 		
		// Enabled whenever allSim holds at least one precursor, whatever the list selection.
		allSimilarConfirmButton = new JButton("Add All Similar");
 		allSimilarConfirmButton.setActionCommand("allSimilarConfirmButton");
 		allSimilarConfirmButton.addActionListener(handler);
 		jcomponents.add(allSimilarConfirmButton);
		gbc = makegbc(1,0,1,1);
		gbc.insets = new Insets(1,1,1,1);
		igbl.setConstraints(allSimilarConfirmButton, gbc);
		similarConfirm.add(allSimilarConfirmButton);
  		
 		
// 		 <- TREE PANEL ->
 		JPanel treePanel = new JPanel();
 		treePanel.setLayout(new BorderLayout());
 		inputPLUStree.add(treePanel);
  		
 		// init tree stuff
 		PrecursorContainer pcs = new PrecursorContainer();
		// The second argument lets the root take children, which is where added precursors go.
		root = new DefaultMutableTreeNode(pcs, true);
 		treeModel = new DefaultTreeModel(root);
 		tree = new JTree(treeModel);
 		// Applies the same thresholds as the tree part of checkJComponentEnabled, but only after a
 		// mouse click on the tree.
 		tree.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				if(getSelectedPCs().size()>1){
					intrinsicProfile.setEnabled(true);
					extrinsicProfile.setEnabled(true);
				}
				else{
					intrinsicProfile.setEnabled(false);
					extrinsicProfile.setEnabled(false);
				}
				if(getSelectedPCs().size()>0){
					intrinsicPlot.setEnabled(true);
				}
				else{
					intrinsicPlot.setEnabled(false);
				}
			}
 		});
 		
 		// expand tree
 		tree.expandRow(0);
 		
 		// add to Jcomponent list
 		jcomponents.add(tree);
 		
 		// add scrollbar to tree	
 		scrollTree = new JScrollPane(tree);
 		// The scroll pane, not the bare tree, fills the centre of treePanel.
 		treePanel.add(scrollTree, BorderLayout.CENTER);		
 		
 		// tree navigation panel north
 		JPanel treeButtonPanel = new JPanel();
 		igbl = new GridBagLayout();
 		treeButtonPanel.setLayout(igbl);
 		treePanel.add(treeButtonPanel, BorderLayout.NORTH);
 		
 		clear = new JButton("clear tree");
 		clear.setActionCommand("clear");
 		clear.addActionListener(handler);
 		jcomponents.add(clear);
		gbc = makegbc(1,1,1,1);
		gbc.insets = new Insets(2,2,2,2);
		igbl.setConstraints(clear, gbc);
		treeButtonPanel.add(clear);
		
 		selectAll = new JButton("select all");
 		// The command here is "selA", not the field name.
 		selectAll.setActionCommand("selA");
 		selectAll.addActionListener(handler);
 		jcomponents.add(selectAll);
		gbc = makegbc(2,1,1,1);
		gbc.insets = new Insets(2,2,2,2);
		igbl.setConstraints(selectAll, gbc);
		treeButtonPanel.add(selectAll);			
		
 		
//		 <- start action panel ->
 		JPanel actions = new JPanel();
 		// Two rows: the method choosers above and the start buttons below.
 		actions.setLayout(new GridLayout(2,1));
 		split.add(actions);
 		
		JPanel chooseActions = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		chooseActions.setLayout(gbl);
		
		actions.add(chooseActions);
		
		JLabel maLabel = new JLabel("Multiple Alignment Method");
		gbc = makegbc(0,0,1,1);
		// Labels and choosers alternate in rows 0 to 7. Anchoring each label south keeps it
		// directly above its chooser.
		gbc.anchor=GridBagConstraints.SOUTH;
		gbl.setConstraints(maLabel, gbc);
		chooseActions.add(maLabel);
		
		Vector<String> maVec = new Vector<String>();
		// Same comma split as for the database list, applied to the "ma" property.
		StringTokenizer st = new StringTokenizer(Operator.getInstance().getProperties().getProperty("ma"),",");
		
		while(st.hasMoreTokens()){
			maVec.add(st.nextToken());
		}
		
		maChooser = new JComboBox(maVec);
		maChooser.setActionCommand("maChooser");
		maChooser.addActionListener(handler);
		jcomponents.add(maChooser);
		maChooser.setPreferredSize(new Dimension(100,20));
		gbc = makegbc(0,1,1,1);
		gbl.setConstraints(maChooser, gbc);
		chooseActions.add(maChooser);
		
		JLabel foldLabel = new JLabel("Folding Method");
		gbc = makegbc(0,2,1,1);
		gbc.anchor=GridBagConstraints.SOUTH;
		gbl.setConstraints(foldLabel, gbc);
		chooseActions.add(foldLabel);
		
		Vector<String> foldVec = new Vector<String>();
		st = new StringTokenizer(Operator.getInstance().getProperties().getProperty("folding"),",");
		
		while(st.hasMoreTokens()){
			foldVec.add(st.nextToken());
		}
		
		foldChooser = new JComboBox(foldVec);
		foldChooser.setActionCommand("foldChooser");
		foldChooser.addActionListener(handler);
		jcomponents.add(foldChooser);
		foldChooser.setPreferredSize(new Dimension(100,20));
		gbc = makegbc(0,3,1,1);
		gbl.setConstraints(foldChooser, gbc);
		chooseActions.add(foldChooser);
		
		JLabel scoreLabel = new JLabel("Scoring Method");
		gbc = makegbc(0,4,1,1);
		gbc.anchor=GridBagConstraints.SOUTH;
		gbl.setConstraints(scoreLabel, gbc);
		chooseActions.add(scoreLabel);
		
		Vector<String> scoreVec = new Vector<String>();
		st = new StringTokenizer(Operator.getInstance().getProperties().getProperty("scoring"),",");
		
		while(st.hasMoreTokens()){
			scoreVec.add(st.nextToken());
		}
		
		scoreChooser = new JComboBox(scoreVec);
		scoreChooser.setActionCommand("scoreChooser");
		scoreChooser.addActionListener(handler);
		jcomponents.add(scoreChooser);
		scoreChooser.setPreferredSize(new Dimension(100,20));
		gbc = makegbc(0,5,1,1);
		gbl.setConstraints(scoreChooser, gbc);
		chooseActions.add(scoreChooser);
		
		JLabel consLabel = new JLabel("Calculation of Conservation");
		gbc = makegbc(0,6,1,1);
		gbc.anchor=GridBagConstraints.SOUTH;
		gbl.setConstraints(consLabel, gbc);
		chooseActions.add(consLabel);
		
		Vector<String> consVec = new Vector<String>();
		st = new StringTokenizer(Operator.getInstance().getProperties().getProperty("calccons"),",");
		
		while(st.hasMoreTokens()){
			consVec.add(st.nextToken());
		}
		
		consChooser = new JComboBox(consVec);
		consChooser.setActionCommand("consChooser");
		consChooser.addActionListener(handler);
		jcomponents.add(consChooser);
		consChooser.setPreferredSize(new Dimension(100,20));
		gbc = makegbc(0,7,1,1);
		gbl.setConstraints(consChooser, gbc);
		chooseActions.add(consChooser);
		 		
 		JPanel startActions = new JPanel();
 		gbl = new GridBagLayout();
 		startActions.setLayout(gbl);
 		
 		actions.add(startActions);  		
 		
 		// ipady makes the button at least its minimum height plus 18 pixels.
 		intrinsicPlot = new JButton("::  Create Intrinsic Plot   ::");
 		intrinsicPlot.setActionCommand("crIPlot");
 		intrinsicPlot.addActionListener(handler);
 		jcomponents.add(intrinsicPlot);
		gbc = makegbc(0,0,1,1);
		gbc.anchor=GridBagConstraints.CENTER;
		gbc.ipady = 18;
		gbl.setConstraints(intrinsicPlot, gbc);
		startActions.add(intrinsicPlot);
		
 		intrinsicProfile = new JButton("::Create Intrinsic Profile::");
 		intrinsicProfile.setActionCommand("crIProfile");
 		intrinsicProfile.addActionListener(handler);
 		jcomponents.add(intrinsicProfile);
		gbc = makegbc(0,1,1,1);
		gbc.anchor=GridBagConstraints.CENTER;
		gbc.ipady = 18;
		gbl.setConstraints(intrinsicProfile, gbc);
		startActions.add(intrinsicProfile);
 		 		
 		extrinsicProfile = new JButton("::Create Extrinsic Profile::");
 		extrinsicProfile.setActionCommand("crEProfile");
 		extrinsicProfile.addActionListener(handler);
 		jcomponents.add(extrinsicProfile);
		gbc = makegbc(0,2,1,1);
		gbc.anchor=GridBagConstraints.CENTER;
		gbc.ipady = 18;
		gbl.setConstraints(extrinsicProfile, gbc);
		startActions.add(extrinsicProfile);
 		 		 		  		
 		// set divider location
 		split.setDividerLocation(getWidth()-200);	
 		
// 		 <- results pane (tabbedpane) ->
 		plots = new JTabbedPane(JTabbedPane.TOP);
 		plots.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
 		plots.setPreferredSize(new Dimension(800,180));
 		playground.add(plots);
 		playground.setDividerLocation(getHeight()-10);
 		
 		// set the initial enabled state of all components
 		checkJComponentEnabled();
	}
	
	/**
	 * Shared defaults for every grid cell: small side insets, horizontal fill, north anchor, and
	 * weight 100 on both axes. Because the weights are equal, extra space is shared evenly among
	 * cells. Callers change insets or anchor after the call; makegbc(2,0,1,1), for example, gives
	 * column 2, row 0, one cell.
	 */
	private GridBagConstraints makegbc(int x, int y, int width, int heigth)
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx=x;
		gbc.gridy=y;
		gbc.gridwidth=width;
		gbc.gridheight=heigth;
		gbc.insets = new Insets(1,3,1,3);
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.anchor=GridBagConstraints.NORTH;
		gbc.weightx=100;
		gbc.weighty=100;
		return gbc;
	}
	
	public JTree getTree() {
		return tree;
	}
	
	/**
	 * getSelectedPCs and checkJComponentEnabled read whichever tree this field holds.
	 */
	public void setTree(JTree tree) {
		this.tree = tree;
	}
	
	
	public PrecursorContainer getAllSim() {
		return allSim;
	}
	
	/**
	 * The "Add Similar" buttons follow the new container's size only after checkJComponentEnabled
	 * runs again.
	 */
	public void setAllSim(PrecursorContainer allSim) {
		this.allSim = allSim;
	}
	
	
	/**
	 * Method to get all selected precursors from the Tree.
	 * No paramter necessary.
	 * @return container with the selected precursors, empty if none are selected
	 */
	public PrecursorContainer getSelectedPCs()
	{
		// Always returns a new container. A path count of 2 means root plus one direct child. The
		// root alone (count 1) and any deeper node are skipped, so selecting the root and two
		// precursor nodes yields two. Each child's user object is cast to Precursor.
		PrecursorContainer selectedPCs = new PrecursorContainer();

		if(tree != null){
			// Swing returns null, not an empty array, when nothing is selected; that case gives
			// the empty container.
			TreePath[]paths = tree.getSelectionPaths();

			if(paths != null){
				for (int i=0;i<paths.length;i++){
					if (paths[i].getPathCount()==2){
						Object o = paths[i].getPathComponent(1);
						DefaultMutableTreeNode mtn = (DefaultMutableTreeNode)o;
						Precursor p = (Precursor)mtn.getUserObject();
						selectedPCs.add(p); 
					}
				}
				return selectedPCs;
			}
			else{
				return selectedPCs;
			}
		}
		return selectedPCs;
	}
	
	/**
	 * Gives every component in jcomponents an explicit state. A call after
	 * setJComponentEnabled(false) therefore restores each one to what the current data allows.
	 * Input text that is null or only whitespace counts as empty.
	 */
	public void checkJComponentEnabled()
	{			
// 		 <- input pane  ->
		if (inputArea.getText()==null || inputArea.getText().trim().equals("")){
			// can't confirm empty area
			inputConfirmButton.setEnabled(false);
			searchButton.setEnabled(false);
		}
		else{
			inputConfirmButton.setEnabled(true);
			searchButton.setEnabled(true);
		}

		// search pane
		if(allSim.size()>0){			
			// adding selected precursors needs a selection in the list
			if(similarList.getSelectedIndex()!=-1){
				// for all selected pre in list
				selectedSimilarConfirmButton.setEnabled(true);
			}
			else{
				// getSelectedIndex returns -1 when no list row is selected.
				selectedSimilarConfirmButton.setEnabled(false);
			}
			// With three hits and no row selected, "Add All" is enabled and "Add Selected" is not.
			allSimilarConfirmButton.setEnabled(true);
		}
		else{
			selectedSimilarConfirmButton.setEnabled(false);
			allSimilarConfirmButton.setEnabled(false);
		}
		
 		// :: tree pane ::
		if(getSelectedPCs().size()>1){
			// Two or more selected precursors enable both profiles. Exactly one enables only the
			// intrinsic plot below, and none disables all three.
			intrinsicProfile.setEnabled(true);
			extrinsicProfile.setEnabled(true);
		}
		else{
			intrinsicProfile.setEnabled(false);
			extrinsicProfile.setEnabled(false);
		}
		if(getSelectedPCs().size()>0){
			intrinsicPlot.setEnabled(true);
		}
		else{
			intrinsicPlot.setEnabled(false);
		}	
		
		// The remaining components have no precondition and are switched back on unconditionally.
		chooseDB.setEnabled(true);
		loadPCs.setEnabled(true);
		inputArea.setEnabled(true);
		exampleButton.setEnabled(true);
		selectAll.setEnabled(true);
		clear.setEnabled(true);
		tree.setEnabled(true);
		foldChooser.setEnabled(true);
		maChooser.setEnabled(true);
		scoreChooser.setEnabled(true);
		consChooser.setEnabled(true);
	}
	
	/**
	 * Affects only components registered in jcomponents. similarList and cutoffSpinner are never
	 * added there, so they keep their state.
	 */
	public void setJComponentEnabled(boolean enabled)
	{
		for (JComponent jc: jcomponents){
			jc.setEnabled(enabled);
		}
	}

	public void showInfoDialog(String text)
	{
		// showMessageDialog is modal: it blocks the calling thread until dismissed and is placed
		// relative to this panel.
		JOptionPane.showMessageDialog(this, text, "InSilicoDicer Message", JOptionPane.INFORMATION_MESSAGE);
	}
	
	public void showWarnDialog(String text)
	{
		JOptionPane.showMessageDialog(this, text, "InSilicoDicer Warning", JOptionPane.WARNING_MESSAGE);
	}
	
	public void showErrorDialog(String text)
	{
		JOptionPane.showMessageDialog(this, text, "InSilicoDicer Error", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Queued on the event thread by main after the Operator exists, because the ISD constructor
	 * reads its settings through Operator.getInstance().
	 */
	protected static void createAndShowGUI()
	{
		// Create the JFrame.
		JFrame frame = new JFrame(" :: InSilicoDicer :: ");
		frame.setSize(800, 700);
		// Centres the 800 by 700 frame: on a 1920 by 1080 screen the corner lands at (560, 190).
		frame.setLocation((screenSize.width-800)/2, (screenSize.height-700)/2);
		// A JFrame only hides on close by default; this listener ends the whole JVM instead.
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});

		// create menubar
		ISD isd = new ISD(frame);
		// Built after the panel so the menu handler gets the ISD it acts on.
		MenuHandler mh = new MenuHandler(isd);
		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);
		
		JMenu file = new JMenu("File");
		menuBar.add(file);
		
		JMenuItem newDB = new JMenuItem("New Database...");
		newDB.setActionCommand("newDB");
		newDB.addActionListener(mh);
		file.add(newDB);
		
		JMenuItem options = new JMenuItem("Options...");
		options.setActionCommand("options");
		options.addActionListener(mh);
		file.add(options);
		
		JMenuItem exit = new JMenuItem("Exit");
		exit.setActionCommand("exit");
		exit.addActionListener(mh);
		file.add(exit);
		
		// Create ISD container
		frame.add(isd);

		// Display the frame.
		frame.setVisible(true);
		
		// release all memory from splashscreen
		SplashFrame.clearInstance();
	}
		
	/**
	 * The order matters: the splash job is queued first, then the Operator is built on the main
	 * thread, and only then is the GUI job queued. Both jobs run in order on the event thread.
	 */
	public static void main(String[] args) {
	
		// create splash screen, don't change order
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				SplashFrame sp = SplashFrame.getInstance();
				sp.pack();
				// Centred after pack(), because the splash has no size before pack.
				sp.setLocation((screenSize.width-sp.getWidth())/2, (screenSize.height-sp.getHeight())/2);
				sp.setVisible(true);
			}
		});
		
		// create PCContainer with GUI OR commandline argument
		if (args.length>0){
			try{
				// An argument with a protocol, such as "file:/data/pcs.fa", parses. A bare
				// "pcs.fa" has no protocol and throws MalformedURLException.
				URL url = new URL(args[0]);
				new Operator(url);
			}
			catch(MalformedURLException e){
				// A bad argument is logged and the program falls back to the no-argument Operator
				// instead of stopping.
				log.error(e.getMessage());
				new Operator();
			}
		}
		else{
			// No argument given: the Operator is created with its defaults.
			new Operator();
		}
		
		// Schedule a job for the event-dispatching thread:
		// creating and showing this application's GUI.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Runs on the event thread after the splash job, and reads the Operator created
				// above.
				createAndShowGUI();
			}
		});
	}
}
