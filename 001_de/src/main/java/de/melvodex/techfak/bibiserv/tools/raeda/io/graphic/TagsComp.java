package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.SelectionTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RSequence;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Draws the sequence tags beside the alignment and handles
 * the sequence selection through them.
 */
public class TagsComp extends GraphicsComponent{

	/** contains all information of the loaded alignment  */
	private RAlignment alignment;
	
	/** it contains all the user defined parameters       */
	private RParameterCapsule parameterCapsule;
	
	/** it is used to store the tags rectangle informations
	 * for more information see the Selection class*/
	private ArrayList<Rectangle> rectangles;
	
	/** this font is used for the draw of the tags         */
	private Font font = new Font("Arial", Font.PLAIN, 13);
	
	/**
	 * Constructor
	 */
	
	public TagsComp(RAlignment alignment, RParameterCapsule parameterCapsule){
		this.alignment = alignment;
		this.parameterCapsule = parameterCapsule;
	}
	
	@Override
	public void paint2D(Graphics2D g, boolean forExport) {
		Point pos;
		if(forExport){
			pos = getScreenStartPoint().getLocation();
		}
		else{
			// When not exporting, the tags are drawn from the origin of the target graphics, not
			// from a start point.
			pos = new Point();
		}
		g.setFont(font);
		g.setColor(Color.black);
		
		// The text is indented by 20 px; the selection rectangle starts 20 px back so that it also
		// covers the indent.
		pos.x += 20;
		// The first row starts below the index band, which is BLOCK_V_MARGIN high.
		pos.y += parameterCapsule.BLOCK_V_MARGIN;

		rectangles = new ArrayList<Rectangle>();
		
		for(RSequence sequence: alignment.getSequenceList()){
		
			
			/* Rectangle for the selection  see the Selection class*/
			Rectangle r = new Rectangle( pos.x-20, pos.y, getWidth(), 
					(int)(parameterCapsule.BOX_HEIGHT+parameterCapsule.BOX_V_MARGIN));
			rectangles.add(r);
		
			/* Selection Draw */
			if( sequence.isSelected() ){
				int co = parameterCapsule.getSelectionColor();
				g.setColor(new Color(co,true));
	
				g.fill(r);
				g.setColor(Color.black);
			}
			
			pos.y +=  parameterCapsule.BOX_HEIGHT+parameterCapsule.BOX_V_MARGIN;
			
			if(parameterCapsule.isShowTags()){
				// pos.y is already at the row's bottom, so the baseline sits a third of a box
				// height above it.
				g.drawString(sequence.getId(), pos.x, pos.y-(int)( 
						parameterCapsule.BOX_HEIGHT/3.0));
				
			}
		}
	}
	
	public int computeTagsWidth(){

		// 8 px is the minimum; four 'A' widths are added as padding, e.g. longest id 60 px and 'A'
		// 9 px give 96.
		int fontWidth = 8;
		
		/* computes the with tag component */

		if(parameterCapsule.isShowTags()){
			// A 1x1 image supplies font metrics without needing a screen graphics.
			BufferedImage i = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
			Graphics g = i.createGraphics();
			g.setFont(font);
			FontMetrics metrics = g.getFontMetrics();
			
			for(int k =0; k< alignment.getTotalNumberOfSequnces();k++ ){
				
				// find the sequence id with a bigger length
				int t = metrics.stringWidth(alignment.getSequenceID(k));
				fontWidth = Math.max(fontWidth, t);
			}
			// adds the width of four chars 
			fontWidth += metrics.charWidth('A')*4 ;
		}else{
			// With tags hidden the column is two box heights wide.
			fontWidth = (int) (parameterCapsule.BOX_HEIGHT*2.0);
		}
		setWidth(fontWidth);
		return fontWidth;
	}
	
	/**
	 * Handles the selection (use the rectangles to compute the
	 * position of the tag or k
	 * @param p gui defined position
	 * @return a selection object containing the selected 
	 * element or null if nothing is selected
	 */
	@Override
	public Selection handleSelection(Point p) {
		Selection s=null;
		// The rectangles come from the last paint; k is the row in getSequenceList order, and n is
		// always 0.
		for(int i=0;i<rectangles.size(); i++){
			if(rectangles.get(i).contains(p)){
				s = new Selection();
				s.setK(i);
				s.setN(0);
				s.setType(SelectionTypes.SEQUENCE_SELECTION);
			}
		}
		return s;
	}
}
