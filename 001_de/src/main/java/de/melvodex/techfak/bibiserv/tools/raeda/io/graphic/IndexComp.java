package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.SelectionTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Draws the index row above the alignment columns and handles
 * the column selection through it.
 */
public class IndexComp extends GraphicsComponent{
	/** it contains all visualization info for the graphics*/
	private RParameterCapsule parameterCapsule;
	/** it contains all loaded sequences as integer values and all
	 * highlighted information*/
	private RAlignment alignment;
	/** it contains the rectangles of the index columns, used for the selection*/
	private ArrayList<Rectangle> rectangles = new ArrayList<Rectangle>();
	
	/**
	 * the Constructor
	 */
	public IndexComp(RAlignment alignment, RParameterCapsule parameterCapsule){
		this.parameterCapsule = parameterCapsule;
		this.alignment = alignment;
	}
	
	@Override
	public void paint2D(Graphics2D g, boolean forExport){
		
		// spacingRest and spacing decide after which columns
		// an additional gap is inserted
		int spacingRest= 0;
		int spacing = parameterCapsule.getSpacing();
		// The rectangles are rebuilt on every paint, so handleSelection always tests against the
		// layout of the last paint; list index n stands for column n+getStart().
		rectangles = new ArrayList<Rectangle>();
		switch(spacing){
		// Using the total number of chars as the modulus with a rest of 0 adds a gap only after
		// the last column, and it avoids a modulo by zero.
		case 0: spacing = alignment.getTotalNumberOfChars();
		break;
		
		// depending on the user defined spacing the way
		// the index will be drawn changes
		case 4: spacing = 3; spacingRest = 1;
		break;
		case 5: spacing = 3; spacingRest = 2;
		break;
		default:
		}
		
		Point pos;
		if(forExport){
			pos = getScreenStartPoint().getLocation();
		}
		else{
			pos= getStartPoint().getLocation();
		}
		//computes the index row vertical position
		pos.y+=40;
		for(int i =getStart(); i<getEnd(); i++){
			// draws an index label every 10th column, every 100th at high zoom
			if ((i+1)%10==0 && parameterCapsule.getZoom()<3 ||
					(i+1)%100==0 && parameterCapsule.getZoom()>=3) {
				FontRenderContext frc = g.getFontRenderContext();
				Rectangle2D bounds =
					g.getFont().getStringBounds(String.valueOf(i+1), frc);
				Point indexPos = pos.getLocation();
				if ( parameterCapsule.isShowIndex() ){
					g.setColor(Color.BLACK);
					// The label is centred over the box: x - centerX + BOX_WIDTH/2, e.g. x 100,
					// label centre 7, box 10 gives 98.
					g.drawString(String.valueOf(i+1),
							(int)(indexPos.x-bounds.getCenterX()+
									parameterCapsule.BOX_WIDTH/2.0),
									indexPos.y-20);
					g.drawLine((int)(indexPos.x+parameterCapsule.BOX_WIDTH/2.0),
							indexPos.y-14,
							(int)(indexPos.x+parameterCapsule.BOX_WIDTH/2.0),
							indexPos.y-6);
				}
			}
			//computes the x position of the rectangles
			Rectangle r = new Rectangle(pos.getLocation().x,
					pos.getLocation().y-30,
					(int) parameterCapsule.BOX_WIDTH+
					parameterCapsule.BOX_H_MARGEN,
					30);
			rectangles.add(r);
			
			// draws the selection color over the selected columns
			if( alignment.getSelectionColumns()[i] ){
			
				// The color is built with alpha from the top byte of the int, so the fill lets the
				// index show through.
				g.setColor(new Color(parameterCapsule.getSelectionColor(),true));
				g.fill(r);
				g.setColor(Color.black);
			}
			// After the column at getLength()-1 the position does not advance by a box.
			if (!(i == getLength() - 1)) {
				pos.x+= parameterCapsule.BOX_H_MARGEN;
				pos.x = (int) (pos.x + parameterCapsule.BOX_WIDTH);
			}
			
			// An extra gap one box wide is inserted here; other spacings put it after every
			// spacing-th column, e.g. 10, 20, 30.
			if ((i+1) % spacing == spacingRest) {
				pos.x = (int) (pos.x + parameterCapsule.BOX_WIDTH);
			}
		}
	}
	
	/**
	 * handles the selection for the index component
	 * @param p position from the user selection
	 */
	@Override
	public Selection handleSelection(Point p) {
		Selection s=null;
		
		// The loop does not break, so the last hit wins; null means no index column was hit.
		for(int n=0; n<rectangles.size(); n++){
			if(rectangles.get(n).contains(p)){
				s = new Selection();
				s.setN(n+getStart());
				s.setK(0);
				s.setType(SelectionTypes.COLUMN_SELECTION);
			}
		}
		return s;
	}
}
