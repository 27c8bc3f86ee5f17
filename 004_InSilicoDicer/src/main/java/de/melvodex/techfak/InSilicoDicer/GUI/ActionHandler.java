package de.melvodex.techfak.InSilicoDicer.GUI;

import java.util.Hashtable;

import de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors.IMultipleAlignAction;
import de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation.ICalcConservationAction;
import de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor.IFoldingAction;
import de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor.IScoreAction;
import de.melvodex.techfak.InSilicoDicer.Actions.Smoother;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.InformationString;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Precursor;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class is the main actionlistener for
 * actionevents invoked by the ActionMenu
 * or other elements on the buttonpanel.
 */

public class ActionHandler implements ActionListener
{
	private PrecursorContainer treePCs;
	private PrecursorContainer allSimPCs;
	private PrecursorContainer newPCs;
	
	private String dbName;
	
	private boolean isINchecked = true;
	private boolean isEXchecked = true;
	
	/**
	 * Numbers the plot tabs and info frames. It is increased before each attempt, whether or not
	 * the plot succeeds.
	 */
	private int plotCount = 0;
	
	@Override
	public void actionPerformed(ActionEvent AE)
	{
		MainFrame mf = MainFrame.getInstance();
		Operator op = Operator.getInstance();

		dbName = (String) mf.chooseDB.getSelectedItem();
		
		// Each command string below is distinct and tested with its own if, so exactly one branch
		// runs per event, or none for an unknown command.
		String command = AE.getActionCommand();
	
		//add a new precursor ("add" menu button)
		if (command.equals("newPro"))
		{

		}
		//add a new database ("add" menu button)
		if (command.equals("newDB"))
		{
			String newdbname = (String) JOptionPane.showInputDialog(mf, "Enter Name for new Database.",
					"New Database Name", JOptionPane.PLAIN_MESSAGE, null, null,
					"miRNAdatabase");

			if (newdbname != null && newdbname.length() > 0)
			{
				JFileChooser filechooser = new JFileChooser();
				// showOpenDialog blocks until the dialog closes. On cancel getSelectedFile returns
				// null, and the NullPointerException is caught.
				filechooser.showOpenDialog(filechooser);
				filechooser.setVisible(true);

				// The name is added and selected even when no file was chosen or reading failed.
				mf.dbVector.add(newdbname);
				mf.chooseDB.repaint();

				try
				{
					String file = filechooser.getSelectedFile()
							.getAbsolutePath();
					op.createDatabaseFromFile(file,newdbname);

				} catch (IOException ioe)
				{
					
				} catch (NullPointerException npe)
				{
					
				}

				mf.chooseDB.setSelectedItem(newdbname);
			}
		}

		if (command.equals("options"))
		{
			OptionFrame.getInstance().pack();
			OptionFrame.getInstance().setVisible(true);
		}
		
		if(command.equals("exit"))
		{
			// Ends the JVM at once, with no confirmation and no saving.
			System.exit(0);
		}
		
		if(command.equals("inCb"))
		{
			// The checkbox state is tracked in this flag and pushed back to the box, not read from
			// it. The plot cases use the same flag to decide whether to smooth.
			if(isINchecked)
			{
				isINchecked = false;
				OptionFrame.getInstance().getInCb().setSelected(false);
				OptionFrame.getInstance().getInPspin().setEnabled(false);
			}
			else
			{
				isINchecked = true;
				OptionFrame.getInstance().getInCb().setSelected(true);
				OptionFrame.getInstance().getInPspin().setEnabled(true);
			}
		}
		
		if(command.equals("exCb"))
		{
			if(isEXchecked)
			{
				isEXchecked = false;
				OptionFrame.getInstance().getExCb().setSelected(false);
				OptionFrame.getInstance().getExPspin().setEnabled(false);
			}
			else
			{
				isEXchecked = true;
				OptionFrame.getInstance().getExCb().setSelected(true);
				OptionFrame.getInstance().getExPspin().setEnabled(true);
			}
		}
		
		if(command.equals("optionOK"))
		{
			if(isINchecked)
			{
				// Assumes the spinner holds an integer; any other value makes parseInt throw
				// NumberFormatException.
				Operator.getInstance().setSmoothWinSizeIn(Integer.parseInt(OptionFrame.getInstance().getInPspin().getValue().toString()));
				new Smoother(Operator.getInstance().getSmoothWinSizeIn());
			}
			else
			{
				// A window size of 0 records that smoothing is switched off.
				Operator.getInstance().setSmoothWinSizeIn(0);
			}
			
			if(isEXchecked)
			{
				Operator.getInstance().setSmoothWinSizeEx(Integer.parseInt(OptionFrame.getInstance().getExPspin().getValue().toString()));
				new Smoother(Operator.getInstance().getSmoothWinSizeEx());
			}
			else
			{
				Operator.getInstance().setSmoothWinSizeEx(0);
			}
			
			Operator.getInstance().setMatureSize(Integer.parseInt(OptionFrame.getInstance().getMatureSizeSpin().getValue().toString()));
			
			OptionFrame.getInstance().dispose();
		}
		
		//choose a database from combobox
		if (command.equals("chooseDB"))
		{
			String sel = (String) mf.chooseDB.getSelectedItem();
			Operator.getInstance().setDatabase(sel);

			// get number of entries for ds
			int pcs = Operator.getInstance().getDatabase().size();

			mf.info.setText("  >>> [ DB with " + pcs + " Entries ]");

		}

		//load precursor sequences into folding area
		if (command.equals("loadPCs"))
		{
			// show Filechooser
			JFileChooser filechooser = new JFileChooser();
			filechooser.showOpenDialog(filechooser);
			filechooser.setVisible(true);
			
			String input = null;

			try
			{
				String file = filechooser.getSelectedFile().getAbsolutePath();
				input = Operator.getInstance().readFile(file);

				// put input in textfield
				mf.inputArea.setText(input);

			} catch (NullPointerException npe)
			{
				
			}
		}

		// folding button
		if (command.equals("inputConfirmB"))
		{		
			String input = mf.inputArea.getText();

			newPCs = new PrecursorContainer();

			// Splitting on '>' also turns text before the first '>' into a record. A record that
			// holds only line breaks makes the inner nextToken throw NoSuchElementException.
			StringTokenizer outerST = new StringTokenizer(input, ">");

			while (outerST.hasMoreTokens())
			{
				// get tokens
				String thisUnit = outerST.nextToken();

				StringTokenizer innerST = new StringTokenizer(thisUnit, "\n");

				// get description
				String desc = innerST.nextToken();
				
				// The id is the first space-separated word of the header line.
				String id = new StringTokenizer(desc," ").nextToken();

				// read sequence (can be multiline)
				String next = new String();
				String seq = new String();

				while (innerST.hasMoreTokens())
				{
					next = innerST.nextToken();
					if (next.endsWith("\r"))
					{
						// Strips the carriage return left by CRLF line endings, so it does not end
						// up inside the sequence.
						next = next.substring(0, (next.length() - 1));
					}
					seq += next;
				}

				seq = seq.toUpperCase();

				Precursor pr = new Precursor(id, desc, seq, null);

				// The score is stored multiplied by 100.
				pr.setSimilarityTo(Operator.getInstance().getMScore() * 100);

				newPCs.add(pr);
			}

			// Only the newly parsed precursors are folded. Precursors already in the tree keep
			// their folding when both are merged below.
			Operator.getInstance().getFoldingaction().foldPrecursor(newPCs);

			// concatenate treePCs & newPCs
			treePCs = getTreePCs();
			treePCs = concPC(treePCs, newPCs);

			// put PCs into Tree
			addPCs2Tree(treePCs);

		}// end of folding button case

		// similarity search button case:
		if (command.equals("searchButton"))
		{
			// get user threshold from spinner
			int userThresh = Integer.parseInt(mf.cutoffSpinner.getValue()
					.toString());

			// init
			PrecursorContainer rsF = new PrecursorContainer();
			String rsA = new String();

			// get input
			String input = mf.inputArea.getText();

			allSimPCs = new PrecursorContainer();

			// fill similar precursors container with user threshold

			StringTokenizer outerST = new StringTokenizer(input, ">");

			while (outerST.hasMoreTokens())
			{
				rsF = new PrecursorContainer();

				// get tokens
				String thisUnit = outerST.nextToken();
				
				StringTokenizer innerST = new StringTokenizer(thisUnit, "\n");

				// skip description
				innerST.nextToken();

				// read sequence (can be multiline)
				String next = new String();
				String seq = new String();

				while (innerST.hasMoreTokens())
				{
					next = innerST.nextToken();
					
					seq += next;
				}

				seq = seq.toUpperCase();

				// fill rsF with matches
				rsF= Operator.getInstance().getDatabase().getPrecursorBySequence(seq, userThresh);

				// add matches (without duplicates)
				allSimPCs = concPC(allSimPCs, rsF);
			}

			// output
			for (int i = 0; i < allSimPCs.size(); i++)
			{
				// The numbering shown to the user starts at 1.
				rsA += "[" + (i + 1) + "] "
						+ ((Precursor) allSimPCs.elementAt(i)).getId() + "\n";
			}

			mf.similarArea.setText(rsA);

		}// end of similarity search button case

		// button to add similar pcs to tree
		if (command.equals("similarConfirmB"))
		{
			// concatenate treePCs & allSimPCs (without duplicates)
			treePCs = getTreePCs();
			treePCs = concPC(treePCs, allSimPCs);

			// put PCs into Tree
			addPCs2Tree(treePCs);
		}

		// clear tree
		if (command.equals("clear"))
		{
			mf.root.removeAllChildren();
			mf.treeModel.reload();

			// delete all PCs within mf.root
			treePCs = new PrecursorContainer();
			// After a clear the root again holds an empty container, so getTreePCs can cast it.
			mf.root.setUserObject(treePCs);
		}

		// select all items in tree
		if (command.equals("selA"))
		{	
			int
			rootcount = mf.getTree().getModel().getChildCount(mf.root);
			// Row 0 is the root. Rows 1 to n are the top-level precursor nodes only while none of
			// them is expanded.
			mf.getTree().setSelectionInterval(1, rootcount);
		}

		// slide actionpanel
		if (command.equals("action"))
		{
			// Leaves 200 pixels to the right of the divider for the action panel.
			mf.split.setDividerLocation((mf.getWidth() - 200));
		}
		
		//get chosen multiplealignaction
		if(command.equals("maChooser"))
		{
			String ac3 = (String) mf.maChooser.getSelectedItem();
			
			try
			{
				// The combo item must be the simple name of a class in this package that has an
				// accessible no-argument constructor. On any failure the previously set action
				// stays in place.
				IMultipleAlignAction ma = (IMultipleAlignAction) Class.forName(
						"de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors." + ac3).newInstance();
				
				Operator.getInstance().setMultiplealignaction(ma);
				
			} 
			catch (ClassNotFoundException cnfe)
			{
				cnfe.printStackTrace();
			}
			catch (InstantiationException ie)
			{
				ie.printStackTrace();
			} catch (IllegalAccessException iae)
			{
				iae.printStackTrace();
			}
		}
		
		//get chosen conservationaction
		if(command.equals("consChooser"))
		{
			String ac2 = (String) mf.consChooser.getSelectedItem();
			
			try
			{				
				ICalcConservationAction ci = (ICalcConservationAction) Class.forName(
						"de.melvodex.techfak.InSilicoDicer.Actions.CalcConservation." + ac2).newInstance();
				
				Operator.getInstance().setCalcconservationaction(ci);
				
			} catch (ClassNotFoundException cnfe)
			{
				
			} catch (InstantiationException ie)
			{
				
			} catch (IllegalAccessException iae)
			{
				
			}
		}
	
		//get chosen foldaction
		if(command.equals("foldChooser"))
		{
			String ac = (String) mf.foldChooser.getSelectedItem();
			
			try
			{				
				IFoldingAction fa = (IFoldingAction) Class.forName(
						"de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor." + ac).newInstance();
				
				Operator.getInstance().setFoldingaction(fa);
				
			} catch (ClassNotFoundException cnfe)
			{
				
			} catch (InstantiationException ie)
			{
				
			} catch (IllegalAccessException iae)
			{
				
			}
		}
		
		//get chosen feature score action
		if(command.equals("scoreChooser"))
		{
			String ac4 = (String) mf.scoreChooser.getSelectedItem();
			
			try
			{				
				IScoreAction sc = (IScoreAction) Class.forName(
						"de.melvodex.techfak.InSilicoDicer.Actions.ScorePrecursor." + ac4).newInstance();
				
				Operator.getInstance().setScoreaction(sc);
				
			} catch (ClassNotFoundException cnfe)
			{
				
			} catch (InstantiationException ie)
			{
				
			} catch (IllegalAccessException iae)
			{
				
			}
		}
		
		//intrinsic plot case
		if (command.equals("crIPlot"))
		{
			plotCount++;
			//get selected PrecursorContainer from tree
			try
			{
				// JTree.getSelectionPaths returns null when nothing is selected. The resulting
				// NullPointerException is caught below, but plotCount has already been increased,
				// so that plot number is skipped.
				op.setActionPCs(getSelectedPCs());

				Vector V = op.run_intrinsicAction();
				
				Vector smoothedVector = V;
				if(isINchecked)
				{
					smoothedVector = (new Smoother(Operator.getInstance().getSmoothWinSizeIn())).smoothValues(V);
				}

				createInternalFrame(1, smoothedVector, plotCount);

				// get the info to write in the infoframe
				String result = op.show_intrinsicResults();

				// pop up infoFrame with data
				new InfoFrame("INFO: Plot #" + plotCount, result);
			}
			catch(NullPointerException npe)
			{
				npe.printStackTrace();
			}

		}// end of IPRO case
		
		//intrinsic plot profile case
		if(command.equals("crIProfile"))
		{
			plotCount ++;
			
			try
			{
				// tell op which precursors to process
				op.setActionPCs(getSelectedPCs());

				// get the results for plotting
				Vector v = op.run_intrinsicPlusAction();
				Vector smoothedVector = v;
				if(isINchecked)
				{
					smoothedVector = (new Smoother(op.getSmoothWinSizeIn())).smoothValues(v);
				}
				
				// parameter for distinguishing between normal plot and pro plot (1)
				int plotType = 1;

				// create new plots frame and add to plots tabbed pane
				createInternalFrame(plotType, smoothedVector, plotCount);

				//get the info together to write it in a pop-up infoFrame
				InformationString result = new InformationString(op.show_intrinsicPlusResults());
				
				// pop up infoFrame with data
				new InfoFrame("INFO: Plot #" + plotCount, result);
				
			}
			catch(NullPointerException npe)
			{
				npe.printStackTrace();
			}
		}//end of crIProfile case
		
		// extrinsic plot case
		if (command.equals("crEProfile"))
		{
			plotCount ++;			
			try
			{
				//get selected PrecursorContainer from tree
				op.setActionPCs(getSelectedPCs());

				//start analysis
				Vector v = op.run_extrinsicAction();
				Vector smoothedVector = v;
				if(isEXchecked)
				{
					smoothedVector = (new Smoother(op.getSmoothWinSizeEx())).smoothValues(v);
				}
				
				//plotType
				int plotType = 2;
				
				//create new plots frame and add to plots tabbed pane with plot results
				createInternalFrame(plotType, smoothedVector, plotCount);

				//get the info together to write it in a pop-up infoFrame
				InformationString result = new InformationString(op.show_extrinsicResults());
				
				new InfoFrame("INFO: Plot #" + plotCount, result);
				
			}
			catch(NullPointerException npe)
			{
				npe.printStackTrace();
			}
		
		}//end of crEProfile case
	}// end of ActionPerformed()

	//////////////////////////////////////////////////////////////////////////////////
	// subroutines
	//////////////////////////////////////////////////////////////////////////////////
	
	public PrecursorContainer getSelectedPCs()
	{	
		MainFrame mf = MainFrame.getInstance();
		PrecursorContainer pcs = new PrecursorContainer();
		
		// create array of TreePaths
		TreePath[] selPaths = mf.getTree().getSelectionPaths();
		
		// process array (one by one)
		for (int i = 0; i < selPaths.length; i++)
		{
			// A path of length 2 is root to precursor node. Selected detail rows (description,
			// sequence and so on) are one level deeper and are skipped.
			if (selPaths[i].getPathCount() == 2)
			{
				// extract Object (Precursor)
				DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) selPaths[i]
						.getPathComponent(1);
				Precursor pro = (Precursor) dmtn.getUserObject();
				pcs.add(pro);
			}
		}
		
		return pcs;
	}// end of getSelectedPCs
	
	public void createInternalFrame(int type, Vector vec, int plotCount)
	{
		MainFrame mf = MainFrame.getInstance();
		
		// create new internal frame
		mf.plotFrame = new JInternalFrame(" ", false, true);

		// create a new contentpane for newFrame
		mf.newContentPane = new JPanel();
		mf.newContentPane.setOpaque(true);

		// set layout for newContentPane
		mf.newContentPane.setLayout(new BorderLayout());

		// add ContentPane to Frame
		mf.plotFrame.setContentPane(mf.newContentPane);

		// create plot and add to newContentPane
		mf.plotPane = new Plot(vec, type);
		mf.scroller = new JScrollPane(mf.plotPane);

		mf.scroller
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		mf.scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// add plot to jframe
		mf.newContentPane.add(mf.scroller, BorderLayout.CENTER);

		// add frame to jtabedpane
		mf.plots.addTab("Plot #" + plotCount, mf.plotFrame);

		// show the new tab
		int tabNr = mf.plots.getTabCount() - 1;
		mf.plots.setSelectedIndex(tabNr);

		// repaint plot
		mf.plotPane.repaint();

		// slide divider
		mf.playground.setDividerLocation(mf.getHeight() - mf.getHeight()*3/5);

	}
	
	/**
	 * Adds to destination, in place, every precursor from add2Dest whose id is not already in
	 * destination, and returns that same container. Only ids present before the call are checked,
	 * so two entries with the same id inside add2Dest are both added.
	 */
	public PrecursorContainer concPC(PrecursorContainer destination,
			PrecursorContainer add2Dest)
	{
		
		// put destination's ids into a hashtable
		Hashtable iDs = new Hashtable();

		for (Precursor pc : (Iterable<Precursor>) destination)
			iDs.put(pc.getId(), pc);
		for (Precursor pc : (Iterable<Precursor>) add2Dest)
			if (!iDs.containsKey(pc.getId()))
				destination.add(pc);

		return destination;
	}// end of concPC
	
	public void addPCs2Tree(PrecursorContainer pcs)
	{
		// The tree is cleared first, so each call shows exactly the given container rather than
		// appending to what is shown.
		MainFrame.getInstance().root.removeAllChildren();
		MainFrame.getInstance().treeModel.reload();

		// The bound comes from the field treePCs, so pcs must have at least that many elements;
		// every caller here passes treePCs itself.
		for (int i = 0; i < treePCs.size(); i++)
		{

			Precursor pc = (Precursor) pcs.elementAt(i);

			// get ID
			DefaultMutableTreeNode id = new DefaultMutableTreeNode(pc, true);

			// insert into tree model below mf.root topic
			MainFrame.getInstance().treeModel.insertNodeInto(id, MainFrame.getInstance().root,
					MainFrame.getInstance().root.getChildCount());

			// add all children to id
			id.add(new DefaultMutableTreeNode("Description: "
					+ pc.getDescription()));
			id.add(new DefaultMutableTreeNode("Sequence: " + pc.getSequence()));
			id.add(new DefaultMutableTreeNode("Folding: " + pc.getFolding()));
			id.add(new DefaultMutableTreeNode("Similarity: "
					+ pc.getSimilarityTo()));

			TreeNode[] nodes = MainFrame.getInstance().treeModel
					.getPathToRoot(MainFrame.getInstance().root);
			MainFrame.getInstance().tree.expandPath(new TreePath(nodes));
		}// end of for every pc
		
		// getTreePCs later casts this object back, so the root must always hold a
		// PrecursorContainer.
		MainFrame.getInstance().root.setUserObject(pcs);
	}// end of addPCs2Tree

	public PrecursorContainer getTreePCs()
	{
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) MainFrame.getInstance().treeModel.getRoot();
		// The result is the live container stored on the root, and concPC extends it in place.
		PrecursorContainer toReturn = (PrecursorContainer) rootNode.getUserObject();
		
		return toReturn;
	}
	
	public void setTreePCs(PrecursorContainer pcs)
	{
		treePCs = pcs;
	}
	
}// end of class
