package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaColorManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**RInterval
 * 
 * This class handles the concatenation of all the rows of one
 * interval of the alignment (index, boxes, charts and tags) and
 * holds the image they are painted into
 */
public class RInterval extends GraphicsComponent{
	
	/** list of all components that have to be copied inside the
	 * image component                                                    */
	private ArrayList<GraphicsComponent> components;
	
	/** Image the components are painted into when not exporting          */
	private BufferedImage image;
	
	/** All components have a position in the alignment and from witch this is
	 * depending, the position of the Interval have to be registered        */
	private int intervalNumber;
	
	/** all the informations coming form the client are storage in this object */
	private RParameterCapsule parameterCapsule;
	
	/** all the information of the loaded alignment are storage in this object */
	private RAlignment alignment;

	/** this component is stored inside the interval only if the wraping
	 * function is used or if this interval is the first one             */
	private TagsComp tagsComp;
	
	/** this component is used to draw the index for the alignment       */
	private IndexComp indexComp;
	
	/** this component is used to draw the boxes and the sequence        */
	private BoxesComp boxesComp;
	
	/** this component is used to draw the chartsComp                    */
	private ChartComp chartComp;

	/** Manager for the color handling in Raeda */
	private RaedaColorManager colorManager;

	private GraphicFactory graphicFactory;


	
	/**
	 * the constructor
	 */
	public RInterval(GraphicFactory graphicFactory,RParameterCapsule parameterCapsule, 
			RAlignment alignment, int intervalNumber, RaedaColorManager colorManager){
		this.intervalNumber = intervalNumber;
		this.parameterCapsule = parameterCapsule;
		this.alignment = alignment;
		this.colorManager = colorManager;
		this.graphicFactory = graphicFactory;
	}
	
	/**
	 * Start, end and start point must be set before this call, because the screen start points and
	 * the start/end of the children are derived from them; paint and selection need the components
	 * list built here.
	 */
	public void initInterval(){
		this.tagsComp = new TagsComp(alignment,parameterCapsule);
		this.indexComp =  new IndexComp(alignment, parameterCapsule);		
		this.boxesComp = new BoxesComp(alignment, parameterCapsule, colorManager);
		this.chartComp = new ChartComp(alignment, parameterCapsule);
		components = new ArrayList<GraphicsComponent>();
		components.add(indexComp);
		components.add(boxesComp);
		components.add(chartComp);
		
		int width = 0;
		int height = 0;
		
		int wrap = parameterCapsule.getWrap();
		int spacing = parameterCapsule.getSpacing();
		// Spacings 4 and 5 both put a gap every 3 columns, as in IndexComp.
		if( spacing==4 || spacing==5 )
			spacing=3;
		Point pos = new Point(0,0);
		// if not wrapping is set the wrapping is set to the alignment length
		if(wrap == 0 || getLength() < wrap) wrap = getLength();
	
		
		// Computes the height of the RInterval
		if (getLength() % wrap == 0)
			height = (getLength() / wrap) * computeTotalJump();
		else
			height = (getLength() / wrap + 1) * computeTotalJump();
		
		// Computes the width of the RInterval
		width = (int) (getLength()  * (parameterCapsule.BOX_WIDTH+parameterCapsule.BOX_H_MARGEN));
		// Each gap adds one box width, e.g. 30 columns, box 10, margin 2, spacing 10: 30*12 + 3*10
		// = 390.
		if(spacing!=0)
			width+= Math.floor(getLength() / spacing)* parameterCapsule.BOX_WIDTH;
		
		
		
			
		// Without wrapping only the first interval carries the tags column, so the later ones are
		// only as wide as their columns.
		if(parameterCapsule.getWrap()<=0 && getIntervalNumber()!=0){
			
			tagsComp = null;
			indexComp.setWidth(width);
			boxesComp.setWidth(width);
			boxesComp.setWidth(width);
			chartComp.setWidth(width);
		}else{
			components.add(tagsComp);
			
			// computeTagsWidth also sets the width of tagsComp; the children get the total width
			// minus the tags width.
			width += tagsComp.computeTagsWidth();
			tagsComp.setStartPoint(pos.getLocation());
			tagsComp.setScreenStartPoint(addTowPoints(pos, getStartPoint()));
			tagsComp.setHeight(height);
			// Everything after the tags is shifted right by the tags width.
			pos.x += tagsComp.computeTagsWidth();
			indexComp.setWidth(width-tagsComp.computeTagsWidth());
			boxesComp.setWidth(width-tagsComp.computeTagsWidth());
			boxesComp.setWidth(width-tagsComp.computeTagsWidth());
			chartComp.setWidth(width-tagsComp.computeTagsWidth());
		}
		setWidth(width);
		setHeight(height+1);
		
		// index position
		indexComp.setStartPoint(pos.getLocation());
		// The screen start point is the local position plus the interval's start point; export
		// painting uses it, while image painting uses the local one.
		indexComp.setScreenStartPoint(addTowPoints(pos, getStartPoint()));
		indexComp.setHeight(parameterCapsule.BLOCK_V_MARGIN);
		pos.y += indexComp.getHeight();
		
		//boxesComp position
		boxesComp.setStartPoint(pos.getLocation().getLocation());
		boxesComp.setScreenStartPoint(addTowPoints(pos, getStartPoint()));
		boxesComp.setHeight((int)(alignment.getTotalNumberOfSequnces() * 
				(parameterCapsule.BOX_HEIGHT + parameterCapsule.BOX_V_MARGIN)));
		// The rows are stacked top to bottom as index, boxes, charts.
		pos.y += boxesComp.getHeight();
		
		// chartsComp position
		chartComp.setStartPoint(pos.getLocation());
		chartComp.setScreenStartPoint(addTowPoints(pos, getStartPoint()));
		chartComp.setHeight( parameterCapsule.getFuncrionsList().size()*
				(parameterCapsule.CHART_HEIGHT+parameterCapsule.CHART_V_MARGIN));
		
		
		// All children share the interval's start and end column.
		for(GraphicsComponent component:components){
			component.setStart(getStart());
			component.setEnd(getEnd());
		}
	}
	
	/**
	 * One line's height: all sequence rows, all charts and the block margin above them.
	 */
	private int computeTotalJump(){
		int jump = 0;
		jump += alignment.getTotalNumberOfSequnces() * 
			(parameterCapsule.BOX_HEIGHT+parameterCapsule.BOX_V_MARGIN);
		jump += parameterCapsule.getFuncrionsList().size()*
			(parameterCapsule.CHART_HEIGHT+parameterCapsule.CHART_V_MARGIN);
		jump += parameterCapsule.BLOCK_V_MARGIN;
		return jump;
	}
	
	/**
	 * @return the image
	 */
	public BufferedImage getImage() {
		return image;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(BufferedImage image) {
		this.image = image;
	}

	/**
	 * paints all components of this class in a graphics2d object
	 */
	@Override
	public void paint2D(Graphics2D g, boolean forExport) {
		
		// For export the components draw straight into g at their screen start points; otherwise
		// into the image, which must have been set.
		if(forExport){
			g.setBackground(Color.white);
			for(GraphicsComponent component:components){
			
				component.paint2D(g, forExport);
				
			}
		}
		else{
			Graphics2D g2 = (Graphics2D) image.getGraphics();
			g2.setBackground(Color.white);
			// The image is cleared to white first so that nothing from the previous paint stays
			// visible.
			g2.clearRect(0, 0, image.getWidth(), image.getHeight());
			for(GraphicsComponent component:components){
				component.paint2D(g2, forExport);
			}
			g2.dispose();
		}
	}

	/**
	 * @return the components
	 */
	public ArrayList<GraphicsComponent> getComponentsList() {
		return components;
	}

	/**
	 * @param components the components to set
	 */
	public void setComponents(ArrayList<GraphicsComponent> components) {
		this.components = components;
	}

	/**
	 * this returns the selection object,
	 * it should have all the information of a selected box
	 */
	@Override
	public Selection handleSelection( Point p ) {
		Selection resp = null;
		for(GraphicsComponent component:components){
			// p is translated into local coordinates; a NullPointerException from a component is
			// swallowed and the last result is kept.
			if( component.getRectangle().contains(computeLocalPosition(p))){
				try{
					resp = component.handleSelection(computeLocalPosition(p));
				}catch(NullPointerException e){}
			}
		}
		return resp;
	}
	
	/**
	 * @return a new point that is the sum of both points
	 */
	private Point addTowPoints(Point p1, Point p2){
		return new Point(p1.x + p2.x,p1.y + p2.y);
	}
	
	/**
	 *  this method clones this object, setting also the start an the end
	 *  of the interval.
	 */
	@Override
	public RInterval clone(){
		
		// The clone shares the same components list and gets no image or component fields of its
		// own.
		RInterval r = new RInterval(graphicFactory,
				parameterCapsule, alignment, 
				getIntervalNumber(),colorManager);
		r.setComponents(components);
		r.setEnd(getEnd());
		r.setStart(getStart());
		r.setWidth(getWidth());
		r.setHeight(getHeight());
		r.setStartPoint(getStartPoint().getLocation());
		return r;
	}

	/**
	 * @return the intervalNumber
	 */
	public int getIntervalNumber() {
		return intervalNumber;
	}

	/**
	 * @param intervalNumber the intervalNumber to set
	 */
	public void setIntervalNumber(int intervalNumber) {
		this.intervalNumber = intervalNumber;
	}
	
	
}
