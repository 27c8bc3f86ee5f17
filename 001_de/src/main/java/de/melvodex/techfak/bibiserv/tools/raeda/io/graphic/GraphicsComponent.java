package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Base of all painted parts of the alignment view: a part covers the
 * columns start to end and has a position (startPoint, relative to its
 * interval; screenStartPoint, on the whole picture) and a size.
 */
public abstract class GraphicsComponent {

	private Point startPoint = new Point();

	private Point screenStartPoint = new Point();

	private int width;

	private int height;

	/** first column (inclusive) */
	private int start;

	/** last column (exclusive) */
	private int end;

	/**
	 * paints this component
	 * @param g the graphics to paint into
	 * @param forExport true: paint at the screen start point (export),
	 * else at the start point (interval image)
	 */
	public abstract void paint2D(Graphics2D g, boolean forExport);

	/**
	 * @param p a point relative to the parent of this component
	 * @return what lies at p, or null
	 */
	public abstract Selection handleSelection(Point p);

	/**
	 * @return p relative to the start point of this component
	 */
	public Point computeLocalPosition(Point p) {
		return new Point(p.x - startPoint.x, p.y - startPoint.y);
	}

	public Rectangle getRectangle() {
		return new Rectangle(startPoint.x, startPoint.y, width, height);
	}

	/**
	 * @return the number of columns
	 */
	public int getLength() {
		return end - start;
	}

	public Point getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(Point startPoint) {
		this.startPoint = startPoint;
	}

	public Point getScreenStartPoint() {
		return screenStartPoint;
	}

	public void setScreenStartPoint(Point screenStartPoint) {
		this.screenStartPoint = screenStartPoint;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
