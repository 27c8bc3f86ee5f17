package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaColorManager;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

/** RColumn
 * This class handles all about one column of the alignment.
 * a column is build by a vertical row of boxes representing the
 * nucleotides as chars.
 * 
 */
public class RColumn extends GraphicsComponent{
	
	/** a list of Box element containing the chars of
	 * the alignment                                                 */
	private ArrayList<Box> boxList = new ArrayList<Box>();
	
	/** position of the alignment                                      */
	private int n;
	
	/** contains all information about the loaded alignment */
	private RAlignment alignment;
	/** all information that comes from the gui is stored inside
	 * the parameterCapsule                                            */
	private RParameterCapsule parameterCapsule;
	
	/** Manager for the color handling in Raeda */
	private RaedaColorManager colorManager;

	
	/**
	 * the Constructor
	 */
	public RColumn(RAlignment alignment,RParameterCapsule parameterCapsule,
			RaedaColorManager colorManager){
		
		this.alignment = alignment;
		this.parameterCapsule=parameterCapsule;
		
		this.colorManager = colorManager;
	}
	
	/**
	 * @return returns the position of this column in the alignment
	 */
	public int getN() {
		return n;
	}
	/**
	 * Sets this column number
	 * @param n this column number
	 */
	public void setN(int n) {
		this.n = n;
	}
	
	/**
	 * Creates a new box object and add it to the Box list
	 * @param c Character to add to the new created Box.
	 */
	
	public void addBoxToList(char c){
		// Chars are stored upper-cased, so lower-case input is drawn the same.
		Box b = new Box(alignment, parameterCapsule, colorManager);
		b.setC(Character.toUpperCase(c));
		boxList.add(b);	 	
	}

	/**
	 * @return the Box list length
	 */
	@Override
	public int getLength(){
		return boxList.size();
	}
	
	/**
	 * this function paint the RColumn using boxes
	 */
	@Override
	public void paint2D(Graphics2D g, boolean forExport) {
		// A copy of the start point is used, so moving pos never shifts the column's own start
		// point.
		Point pos = getStartPoint().getLocation();
		int k =0;
		for(Box b:boxList){
			// n and k are reassigned on every paint from the list order, so after setCharList the
			// boxes take their indices from the new list.
			b.setN(getN());
			b.setK(k);
			b.setStartPoint(pos.getLocation());
			b.setWidth((int) parameterCapsule.BOX_WIDTH);
			b.setHeight((int) parameterCapsule.BOX_HEIGHT);
			b.paint2D(g, forExport);
			// updates the postion where the next box will be drawn
			pos.y = (int) (pos.y + parameterCapsule.BOX_HEIGHT);
			// shifts a little because of the margins 
			pos.y += parameterCapsule.BOX_V_MARGIN;
			k++;
		}
		
	}
	public int getK(Point p){
		// The row is the local y divided by one row pitch, truncated, e.g. y 45 with height 20 and
		// margin 2 gives row 2.
		return (int) (computeLocalPosition(p).y/
				(parameterCapsule.BOX_HEIGHT+parameterCapsule.BOX_V_MARGIN));
	}

	/**
	 * Handles the user selection.
	 * This functions computes on which box the user has pressed
	 * @param p gui sended position
	 * @return it returns a box selection
	 */
	@Override
	public Selection  handleSelection(Point p) {

		Selection b=null;
		// gets all the chars
		for( Box box:boxList){
			
			// The loop does not break, so the last box containing p decides; null if none does.
			if(box.getRectangle().contains(p)){
				
				b = box.handleSelection(p);
	 		
			}
		}
		return b;
	}



	/**
	 * @param charList the charList to set
	 */
	public void setCharList(ArrayList<Box> charList) {
		// This keeps the given list itself, so later addBoxToList calls append to it.
		this.boxList = charList;
	}
}
