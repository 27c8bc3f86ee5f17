/*
 * Turns the action commands of the ISD window into work for the Operator singleton and updates the
 * window with the results. actionPerformed matches the command string. Quick commands run on the
 * event thread. Long ones (loading the database, reading input, searching, plotting) start a
 * background thread wrapped in waiting(true…) / waiting(false), which switch the cursor, the
 * enabled state of the components and an optional StatusFrame. The precursors shown in the tree
 * are kept as the user object of the tree root. getTreePCs reads that container, concPC merges new
 * precursors into it by id, and addPCs2Tree rebuilds the nodes and stores the container back on
 * the root.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors.IMultipleAlignAction;
import de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation.ICalcConservationAction;
import de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor.IFoldingAction;
import de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor.IScoreAction;
import de.melvodex.techfak.InSilicoDicer.Actions.Smoother;
import de.melvodex.techfak.InSilicoDicer.Actions.Status;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Precursor;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class ISDHandler implements ActionListener{

	/**
	 * Logger named after the runtime class, so every command and error of this handler is logged
	 * under one category.
	 */
	private Logger log = Logger.getLogger(this.getClass());

	private ISD isd = null;
	/**
	 * Refreshed from Operator.getInstance() at the start of every event, so all branches and their
	 * threads use the current singleton.
	 */
	private Operator oi = null;
	/**
	 * While true, actionPerformed returns at once and the event is dropped.
	 */
	private boolean waiting = false;
	/**
	 * Created only by the three-argument waiting overloads; waiting(false) disposes it and sets it
	 * back to null.
	 */
	private StatusFrame statusframe = null;

	/**
	 * Mirrors the container stored as the tree root's user object; it is reassigned from
	 * getTreePCs before each merge.
	 */
	private PrecursorContainer treePCs;
	/**
	 * Holds the container parsed by the last inputConfirmButton event; it is replaced on every
	 * confirm.
	 */
	private PrecursorContainer newPCs;

	/**
	 * When false, the intrinsic plots skip smoothing and createInternalFrame receives an empty
	 * Vector.
	 */
	private boolean isINchecked = true;
	private boolean isEXchecked = true;
	/**
	 * Incremented once per plot command; the threads read the field when they reach the frame
	 * step, not when the button was clicked.
	 */
	private int plotCount = 0;

	/**
	 * Constructor - creates a new ISD-Eventhandler.
	 */
	public ISDHandler(ISD isd){
		// Every widget this handler reads or changes is reached through this reference.
		this.isd = isd;
	}
	
	// ###################################################

	/**
	 * Runs the simulation process for ISD-GUI using multiple Threads, if necessary.
	 */
	
	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent ae) {

		// A busy flag makes the whole dispatch return before the command is even logged.
		if(waiting){
			// actually I do nothing here ...
			return;
		}

		// ###

		String ev = ae.getActionCommand();

		// Every accepted command is logged by name, and then all the string checks below run in
		// turn.
		log.info(getClass().getName()+" :: "+ev);

		// ###

		oi = Operator.getInstance();
		
		// ###
		// delegate DB-File :: chooseDb
		if(ev.equals("chooseDB")){
			// The database switch runs off the event thread; the one-argument waiting(true) only
			// sets the wait cursor and disables components, with no status frame.
			Thread roco = new Thread(new Runnable() {
				public void run() {

					waiting(true);

					// The combo selection is read inside the thread, so the value used is the one
					// current when the thread runs.
					String dbName = (String) isd.chooseDB.getSelectedItem();
					
					
					// ###

					oi.setDatabase(dbName);

					// ###

					isd.info.setText("  >>> [ DB with "+oi.getDatabase().size()+" Entries ]"); 

					// Restores the default cursor and lets the window re-derive which components
					// are enabled.
					waiting(false);
				}
			});
			roco.start();
		}

		// ###
		// delegate PC-File :: loadPCs
		if(ev.equals("loadPCs")){

			// The dialog is modal, so the call blocks until the user picks a file or cancels; a
			// new chooser has no earlier selection.
			JFileChooser pcs_file_chooser = new JFileChooser();
			pcs_file_chooser.showOpenDialog(pcs_file_chooser);
			pcs_file_chooser.setVisible(true);
			oi.setFile(pcs_file_chooser.getSelectedFile());
			
			// When no file was selected, no thread is started and the input area is left
			// unchanged.
			if(oi.getFile() != null){
				Thread roco = new Thread(new Runnable() {
					public void run() {

						waiting(false);

						try {
							PrecursorContainer fromFile = new PrecursorContainer();
							fromFile.appendFasta(new FileInputStream(oi.getFile()));

							// On format warnings the user is warned, but the parsed text is still
							// written to the input area.
							if(fromFile.warn()){
								isd.showWarnDialog(fromFile.getFormatWarnString());
							}
							// The loaded file only fills the input area, re-serialized from the
							// parsed container; it reaches the tree only after inputConfirmButton.
							isd.inputArea.setText(fromFile.toFasta(false));
						}
						catch(IOException e){
							log.error("An IOException occurred : "+e.getMessage());
							isd.showErrorDialog("An error occurred reading '"+oi.getFile().toString()+"'");
						}
						catch(ParseException e){
							log.error("An ParseException occurred : "+e.getMessage());
							isd.showErrorDialog("An error occurred parsing '"+oi.getFile().toString()+"' at line "+e.getErrorOffset()+"!");
						}

						waiting(false);
					}
				});
				roco.start();
			}
		}

		// ###
		// delegate Example-Button :: exampleButton

		if(ev.equals("exampleButton")){
			// Fills the input area with one FASTA record (header line, then sequence) as sample
			// input.
			isd.inputArea.setText(">hsa-mir-196a-1 MI0000238\nGUGAAUUAGGUAGUUUCAUGUUGUUGGGCCUGGGUUUCUGAACACAACAACAUUAAACCACCCGAUUCAC\n");
		}

		// ###
		//  delegate Confirm-Button :: inputConfirmButton
		if(ev.equals("inputConfirmButton")){
			try {
				Thread roco = new Thread(new Runnable() {
					public void run() {

						// The Status overload cleans the operator's Status and binds a StatusFrame
						// to it, so the setStatus calls below show up in that frame.
						waiting(true, "Add input as Precursors ...", oi.getStatus());		

						try{
							oi.getStatus().setStatus(601 , "preprocessing : read input");
							String text = isd.inputArea.getText();
							// A new container each time, so earlier confirmed input is not parsed
							// again; older precursors survive only through the tree merge below.
							newPCs = new PrecursorContainer(); //init 
							newPCs.appendFasta(new StringBufferInputStream(text));

							// When parsing warned, the input area is rewritten with the normalized
							// FASTA so that it matches what was actually parsed.
							if(newPCs.warn()){
								isd.showWarnDialog(newPCs.getFormatWarnString());
								isd.inputArea.setText(newPCs.toFasta(false));
							}

							// add intrinsic [folding]
							oi.getStatus().setStatus(601 , "preprocessing : start folding");
							// Folding runs before the merge so that the Folding info node built in
							// addPCs2Tree has a value for the new precursors.
							oi.getFoldingaction().foldPrecursor(newPCs);

							//ADD PreCursors to the Tree
							log.info("concatenate PC");
							// The order matters: read the root container, append precursors with
							// unseen ids, then rebuild the tree from the merged container.
							treePCs = getTreePCs();
							treePCs = concPC(treePCs,newPCs);
							addPCs2Tree(treePCs); 
							
						}
						catch(IOException e){
							log.error("An IOException occurred : "+e.getMessage());
							isd.showErrorDialog("An error occurred reading TextInputArea !\n"+e.getMessage());
						}
						catch(ParseException e){
							log.error("An ParseException occurred : "+e.getMessage());
							isd.showErrorDialog("An error occurred parsing at line "+e.getErrorOffset()+"!\n"+e.getMessage());
						}

						waiting(false);
					}
				});

				roco.start();
			} catch(Exception e){
				log.error(e.getMessage());
			}
		}

		// ###
		// inputStuff
		if(ev.equals("searchButton")){
			
			// The status frame is created on the event thread before the search thread starts, so
			// statusframe is non-null when run reads its progress bar.
			waiting(true, "Progress : Search", "<html>Search for similar precursor in db <br>...</html>");

			
			Thread roco = new Thread(new Runnable() {
				
				public void run() {

					try{
						// ###
						// obtain a PrecursorContainer from the input area
						// note that the precursor are in Fasta format !

						String text = isd.inputArea.getText();
						PrecursorContainer tmp = new PrecursorContainer();
						tmp.appendFasta(new StringBufferInputStream(text));
						// ###
						if(tmp.warn()){
							isd.showWarnDialog(tmp.getFormatWarnString());
						}
						// ###

						JProgressBar pg = statusframe.getProgressBar();
						// The bar's maximum is the number of input precursors, and the value is
						// set before each search. For three sequences it shows 0, 1, 2, so it
						// never reaches the maximum.
						pg.setMaximum(tmp.size());
						pg.setValue(0);
						pg.setStringPainted(true);					
						pg.setIndeterminate(false);

						// Parsing the spinner text can throw NumberFormatException, which is
						// caught below and reported as an invalid cut-off.
						int cutoff = Integer.parseInt(isd.cutoffSpinner.getValue().toString());
						int counter = 0;
						// The accumulated hits are reset before the loop, so a new search replaces
						// the previous result list.
						isd.setAllSim(new PrecursorContainer());

						for(Precursor pc : tmp){
							statusframe.setText("<html>search for similar precursor in db ("+oi.getDatabase().size()+" entries)<br> for sequence <b>"+pc.getId()+"</b> with cutoff <b>"+cutoff+"</b></html>");
							pg.setValue(counter++);
							// Each sequence's database hits are merged by id through concPC, so a
							// precursor found for several input sequences is listed once.
							isd.setAllSim(concPC(isd.getAllSim(),oi.getDatabase().getPrecursorBySequence(pc.getSequence(),cutoff)));
						}

						isd.similarListModel.setPrecCursorContainer(isd.getAllSim());
						
					}
					catch(NumberFormatException e){
						log.error("cut-off must be a value between 0 and 100");
						isd.showErrorDialog("CutOff must a positive Integer between 0 and 100!");
					}
					catch(IOException e){
						log.error("An IOException occurred : "+e.getMessage());
						isd.showErrorDialog("An error occurred reading TextInputArea !\n"+e.getMessage());
					}
					catch(ParseException e){
						log.error("An ParseException occurred : "+e.getMessage());
						isd.showErrorDialog("An error occurred parsing at line "+e.getErrorOffset()+"!\n"+e.getMessage());
					}

					waiting(false);
				}
			});
			roco.start();

		}

		// ###
		// ALL BUTTONS
		if(ev.equals("allSimilarConfirmButton")){
			// Adds every hit of the last search to the tree; ids already in the tree are skipped
			// by concPC.
			treePCs = getTreePCs();
			treePCs = concPC(treePCs,isd.getAllSim());
			addPCs2Tree(treePCs); 
			isd.checkJComponentEnabled();
		}

		if(ev.equals("selectedSimilarConfirmButton")){

			treePCs = getTreePCs();
			// Only the precursors highlighted in the similarity list are wrapped in a new
			// container and merged.
			treePCs = concPC(treePCs,new PrecursorContainer(isd.similarList.getSelectedValues()));
			addPCs2Tree(treePCs); 
			isd.checkJComponentEnabled();
		}
		
		// ###
		if(ev.equals("clear")){
			// After clearing the nodes, a new empty container is set as the root's user object, so
			// getTreePCs returns an empty container instead of stale data.
			isd.root.removeAllChildren();
			isd.treeModel.reload();
			treePCs  = new PrecursorContainer();
			isd.root.setUserObject(treePCs);
		}

		// ###
		// select all precursors from the tree
		if(ev.equals("selA")){
			// rc is the number of precursor nodes under the root. Row 0 is the root itself, so the
			// interval 1..rc covers the precursor rows while none of them is expanded.
			int rc = isd.getTree().getModel().getChildCount(isd.root);
			isd.getTree().setSelectionInterval(1,rc);
			isd.checkJComponentEnabled();
		}
		
		// ###
		//multiple alignment
		if(ev.equals("maChooser")){
			// The property key is "ma." plus the chooser text, and it maps to a class name. The
			// class is built with its no-argument constructor, and on any failure the error is
			// only logged and the operator's previous aligner stays set.
			String maClassName = oi.getProperties().getProperty("ma."+(String) isd.maChooser.getSelectedItem());
			log.info("choose :"+maClassName);
			
			try{
				Class selectedMAclass = Class.forName(maClassName);
				IMultipleAlignAction maA = (IMultipleAlignAction) (IMultipleAlignAction) selectedMAclass.newInstance();
				oi.setMultiplealignaction(maA);
			}catch(ClassNotFoundException e){
				log.error("ClassNotFoundException :"+e.getMessage());
			}catch(InstantiationException e){
				log.error("InstantiationException :"+e.getMessage());
			}catch(IllegalAccessException e){
				log.error("IllegalAccessException :"+e.getMessage());
			}
			
		}
		
		// ###
		//consensus calculation
		if(ev.equals("consChooser")){
			// Same reflective pattern as the alignment chooser, with the "calccons." key prefix
			// and the conservation action.
			String consClassName = oi.getProperties().getProperty("calccons."+(String) isd.consChooser.getSelectedItem());
			log.info("choose :"+consClassName);
			
			try{
				Class selectedCONSclass = Class.forName(consClassName);
				ICalcConservationAction consA = (ICalcConservationAction) (ICalcConservationAction) selectedCONSclass.newInstance();
				oi.setCalcconservationaction(consA);
			}catch(ClassNotFoundException e){
				log.error("ClassNotFoundException :"+e.getMessage());
			}catch(InstantiationException e){
				log.error("InstantiationException :"+e.getMessage());
			}catch(IllegalAccessException e){
				log.error("IllegalAccessException :"+e.getMessage());
			}
			
		}

		// ###
		//folding
		if(ev.equals("foldChooser")){
			// Same reflective pattern with the "folding." prefix; the chosen action is the one
			// inputConfirmButton uses to fold new input.
			String foldClassName = oi.getProperties().getProperty("folding."+(String) isd.foldChooser.getSelectedItem());
			log.info("choose :"+foldClassName);
			
			try{
				Class selectedFOLDclass = Class.forName(foldClassName);
				IFoldingAction foldA = (IFoldingAction) (IFoldingAction) selectedFOLDclass.newInstance();
				oi.setFoldingaction(foldA);
			}catch(ClassNotFoundException e){
				log.error("ClassNotFoundException :"+e.getMessage());
			}catch(InstantiationException e){
				log.error("InstantiationException :"+e.getMessage());
			}catch(IllegalAccessException e){
				log.error("IllegalAccessException :"+e.getMessage());
			}
			
		}

		// ###
		//scoring
		if(ev.equals("scoreChooser")){
			// Same reflective pattern with the "scoring." prefix, replacing the operator's score
			// action.
			String scoreClassName = oi.getProperties().getProperty("scoring."+(String) isd.scoreChooser.getSelectedItem());
			log.info("choose :"+scoreClassName);
			
			try{
				Class selectedSCOREclass = Class.forName(scoreClassName);
				IScoreAction scoreA = (IScoreAction) (IScoreAction) selectedSCOREclass.newInstance();
				oi.setScoreaction(scoreA);
			}catch(ClassNotFoundException e){
				log.error("ClassNotFoundException :"+e.getMessage());
			}catch(InstantiationException e){
				log.error("InstantiationException :"+e.getMessage());
			}catch(IllegalAccessException e){
				log.error("IllegalAccessException :"+e.getMessage());
			}
			
		}
		
		
		// ###
		// create IPlot from selected PCS
		if(ev.equals("crIPlot")){
			// The count goes up before the thread starts, so the tab title and the info-frame
			// title share the number read later in run.
			plotCount++;
			waiting(true, "[fold -> score]", oi.getStatus());
			Thread roco = new Thread(new Runnable() {
				public void run() {
					try{
						// The precursors currently selected in the tree become the operator's
						// input for this run.
						oi.setActionPCs(isd.getSelectedPCs());	

						Vector iplotScoreVec = null; 
						Vector iplot_PLOT = new Vector();

						// Intrinsic run (fold, then score) returning the per-position scores as a
						// Vector.
						iplotScoreVec = oi.run_intrinsicAction();

						// Only when smoothing is checked is the plot data filled, using the
						// intrinsic window size; otherwise an empty Vector is plotted.
						if(isINchecked){
							Smoother smoothie = new Smoother(oi.getSmoothWinSizeIn());  
							iplot_PLOT = smoothie.smoothValues(iplotScoreVec);
						}

						// Plot New GraphicFrame INTRINSIC
						createInternalFrame(1, iplot_PLOT, plotCount);

						// create statistic information
						String info = oi.show_intrinsicResults();
						new InfoFrame(("INFO: Plot #"+plotCount), info);			
						waiting(false);


					}catch(NullPointerException e){
						// A NullPointerException during the run is printed, and the GUI is
						// returned to the idle state.
						e.printStackTrace();
						waiting(false);
					}
				}
			});
			roco.start();

		}

		// ###
		// create IPROFILE from selected PCS
		if(ev.equals("crIProfile")){
			plotCount++;
			waiting(true, "[fold -> score -> multiple Align]", oi.getStatus());
			Thread roco = new Thread(new Runnable() {
				public void run() {
					try{
						// Same flow as crIPlot, but with the intrinsic-plus run, which adds a
						// multiple alignment after folding and scoring.
						oi.setActionPCs(isd.getSelectedPCs());	

						Vector iprofileAlignScoreVec = null; 
						Vector iprofile_PLOT = new Vector();

						iprofileAlignScoreVec = oi.run_intrinsicPlusAction();

						// Also uses the intrinsic flag and window size, because this plot is drawn
						// in intrinsic style 1.
						if(isINchecked){
							Smoother smoothie = new Smoother(oi.getSmoothWinSizeIn());  
							iprofile_PLOT = smoothie.smoothValues(iprofileAlignScoreVec);
						}

						// Plot New GraphicFrame INTRINSIC
						createInternalFrame(1, iprofile_PLOT, plotCount);

						// create statistic information
						String info = oi.show_intrinsicPlusResults();
						new InfoFrame(("INFO: Plot #"+plotCount), info);			
						waiting(false);


					}catch(NullPointerException e){
						e.printStackTrace();
						waiting(false);
					}
				}
			});
			roco.start();

		}
		
		
		// ###
		// create EPROFILE from selected PCS
		if(ev.equals("crEProfile")){
			// Increments the plot counter exactly as the other plot commands do, so plot numbers
			// run across all three kinds.
			plotCount++;
			waiting(true, "[multiple Align -> CalcConservation]", oi.getStatus());
			Thread roco = new Thread(new Runnable() {
				public void run() {
					try{
						oi.setActionPCs(isd.getSelectedPCs());	

						Vector eprofileConsVec = null;
						Vector eprofile_PLOT = new Vector();

						// run eprofile
						eprofileConsVec = oi.run_extrinsicAction();

						// The extrinsic flag and window size are used here, and the result is
						// drawn in plot style 2.
						if(isEXchecked){
							Smoother smoothie = new Smoother(oi.getSmoothWinSizeEx());  
							eprofile_PLOT = smoothie.smoothValues(eprofileConsVec);
						}

						// Plot New GraphicFrame EXTRINSIC
						createInternalFrame(2, eprofile_PLOT, plotCount);

						// create statistic information
						String info = oi.show_extrinsicResults();
						new InfoFrame(("INFO: Plot #"+plotCount), info);			
						waiting(false);


					}catch(NullPointerException e){
						// Prints the NullPointerException and releases the busy state, as in the
						// intrinsic branches.
						e.printStackTrace();
						waiting(false);
					}
				}
			});
			roco.start();

		}

		// ###
		isd.checkJComponentEnabled();
	}


	// ###################################################


	//----------------
	// internal Frame 
	//----------------    
	private void createInternalFrame(int plotStyle, Vector dataVec, int plotCount){
		// Create the content-pane-to-be 
		isd.plotFrame = new JInternalFrame(" ",false,true);
		// A new frame and content pane are built for each plot, and the fields on isd are
		// overwritten, so afterwards they refer to the latest plot.
		isd.newContentPane = new JPanel();
		isd.newContentPane.setOpaque(true);
		isd.newContentPane.setLayout(new BorderLayout());
		isd.plotFrame.setContentPane(isd.newContentPane);

		// plotStyle is 1 for the intrinsic plots and 2 for the extrinsic plot, as passed by
		// actionPerformed.
		isd.plotPane = new Plot(isd, dataVec, plotStyle);
		isd.scroller = new JScrollPane(isd.plotPane);
		isd.scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		isd.scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		isd.newContentPane.add(isd.scroller,BorderLayout.CENTER);

		// The new plot is added as a tab, and the last tab index is selected so that the new plot
		// is shown.
		isd.plots.addTab("Plot #"+plotCount, isd.plotFrame);

		int last = isd.plots.getTabCount()-1;
		isd.plots.setSelectedIndex(last);
		isd.plotPane.repaint();
	}

	/**
	 * Appends those precursors of newPCs whose id is not yet in concPCs.
	 * @param concPCs
	 * @param newPCs
	 * @return concPCs with the new precursors added
	 */
	private PrecursorContainer concPC(PrecursorContainer concPCs,PrecursorContainer newPCs){
		//hash
		Hashtable<String,Precursor> concPChash = new Hashtable<String,Precursor>();
		// Indexes the existing precursors by id. If ids repeat in concPCs, the later entry wins,
		// which does not change the membership test.
		Iterator<Precursor> itC = concPCs.iterator();
		while(itC.hasNext()){
			Precursor p = (Precursor) itC.next();
			concPChash.put(p.getId(),p);
		}

		//search
		Iterator<Precursor> itN = newPCs.iterator();
		while(itN.hasNext()){
			Precursor np = (Precursor) itN.next();
			String key = np.getId();
			// The index is not updated during this loop. Merging {a} with {a, b, b} gives {a, b,
			// b}, because repeats inside newPCs are all added. concPCs is changed in place and
			// also returned.
			if(!concPChash.containsKey(key)){
				concPCs.add(np);
			}
		}

		return concPCs;
	}
	
	/**
	 * 
	 * add Precursors to the tree and link the the stuff
	 * @param treePCs
	 */
	private void addPCs2Tree(PrecursorContainer treePCs){

		//Clear the Tree
		isd.root.removeAllChildren();
		// Reloading after removeAllChildren tells the tree view that the old nodes are gone before
		// new ones are inserted.
		isd.treeModel.reload();

		DefaultMutableTreeNode precursor;
		DefaultMutableTreeNode info;
		Precursor treePC;

		// The bound reads the field while the elements come from the parameter; every caller in
		// this handler passes the field itself, so both refer to the same container.
		for(int i = 0 ;  i < this.treePCs.size() ; i++){
			treePC = (Precursor)treePCs.elementAt(i);

			// insert the precursor-node
			precursor = new DefaultMutableTreeNode(treePC,true);
			// Each precursor node is inserted through the model at the end of the root, so the
			// tree view is notified of it.
			isd.treeModel.insertNodeInto(precursor,isd.root,isd.root.getChildCount());

			// add the additional-information
			TreeNode[] path;

			// Four text child nodes show the description, sequence, folding and similarity, in
			// that order.
			info = new DefaultMutableTreeNode("Description: "+treePC.getDescription());
			precursor.add(info);

			info = new DefaultMutableTreeNode("Sequence: "+treePC.getSequence());
			precursor.add(info);

			info = new DefaultMutableTreeNode("Folding: "+treePC.getFolding());
			precursor.add(info);

			info = new DefaultMutableTreeNode("Similarity: "+treePC.getSimilarityTo());
			precursor.add(info);

			// expand the root-node
			path = isd.treeModel.getPathToRoot(isd.root);
			isd.tree.expandPath(new TreePath(path));

		}
		// Storing the container on the root is what lets getTreePCs return this same container
		// later.
		isd.root.setUserObject(treePCs);

	}

	/**
	 * Returns the choosen PrecursorContainer from the JTree-Stucture. 
	 * @return the PrecursorContainer stored at the tree root
	 */
	private PrecursorContainer getTreePCs(){
		log.info("getTreePCs from "+this.getClass().getName());
		// Returns whatever user object the root holds, so it is null if that object was never set.
		return (PrecursorContainer) ((DefaultMutableTreeNode) isd.treeModel.getRoot()).getUserObject();
	}

	/**
	 * Switches the GUI between busy and idle state.
	 * @param waiting
	 */
	private void waiting(boolean waiting){
		if(waiting){
			// Busy state: wait cursor and all components disabled until waiting(false).
			isd.setCursor(new Cursor(Cursor.WAIT_CURSOR));			
			isd.setJComponentEnabled(false);	
		} else {
			isd.setCursor(Cursor.getDefaultCursor());
			// Idle state: the window decides which components are enabled again, and any status
			// frame is disposed so the next busy phase can create a new one.
			isd.checkJComponentEnabled();
			if(statusframe != null){
				statusframe.dispose();
				statusframe = null;
			}
		}	
	}

	/**
	 * Signs the Operator that the GUI is busy with a specified information-text.
	 * @param waiting
	 * @param text
	 */
	private void waiting(boolean waiting, String title, String text){
		if(waiting){
			// A status frame with fixed text is created before the shared busy handling runs; on
			// false, only the one-argument method runs.
			statusframe = new StatusFrame((isd.parent), title, text);			
		} 
		waiting(waiting);
	}


	/**
	 * Signs the Operator that the GUI is busy with a specified Status.
	 * @param waiting
	 * @param title
	 * @param status
	 */
	private void waiting(boolean waiting,String title,Status status){
		if(waiting){
			// The Status is cleaned before the frame is bound to it, so messages from the previous
			// run do not appear.
			status.clean();
			statusframe = new StatusFrame((isd.parent), title, status);			
		} 
		waiting(waiting);
	}
}
