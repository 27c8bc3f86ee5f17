/*
 * Draws one alignment cell, the character of sequence k in column n, and reports it as a selection
 * hit. paint2D picks a rendering by zoom level: a gradient box in the character's scheme color,
 * with the letter added at the lowest levels, or a thick black stripe when zoomed out further. In
 * both cases a translucent selection overlay follows when the cell, its whole sequence or its
 * whole column is selected. The owner must set c, n, k, start point and size before painting.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.SelectionTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RSequence;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaColorManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * this calss is a box represent
 * Character in the alignment
 */
public class Box extends GraphicsComponent{


    /**
     * Supplies the selection arrays, the sequence list and the tip position that decide the
     * overlays.
     */
    private RAlignment alignment;
    private RParameterCapsule parameterCapsule;
    /**
     * Maps sequence type, color scheme and character to the fill color.
     */
    private RaedaColorManager colorManager;

    /**the character to draw*/
    private char c;
    /** column number */
    private int n;
    /**sequnce number*/
    private int k;

    /**
     * constructor
     * @param alignment
     * @param parameterCapsule
     * @param raedaColorManager
     * all parameters aer only for information exchange
     */
    public Box(RAlignment alignment, RParameterCapsule parameterCapsule, RaedaColorManager raedaColorManager) {
        this.alignment = alignment;
        this.parameterCapsule = parameterCapsule;
        this.colorManager = raedaColorManager;
    }



    @Override
    /**
     * run the drawing
     * depending on the zoom level
     */
    public void paint2D(Graphics2D g, boolean forexport) {
        // Zoom below 4 draws boxes, which also get their letter below 3; higher zoom draws only
        // stripes.
        if(parameterCapsule.getZoom()<4)
            drawColumnAsBoxes(g);
        else
            drawColumnAsStripes(g);
    }

    /**
     * draw graphic item as strip (nothing for a gap)
     * @param g2
     */
    private void drawColumnAsStripes(Graphics2D g2){
        g2.setColor(Color.black);
        // Gaps ('-') get no stripe, only a possible selection overlay; the stripe runs through the
        // vertical middle of the box.
        if(c!='-'){
        g2.setStroke(new BasicStroke(4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL));
        g2.drawLine(getStartPoint().x,getStartPoint().y+ (int) (parameterCapsule.BOX_HEIGHT/2), (int) (getStartPoint().x+parameterCapsule.BOX_WIDTH), getStartPoint().y+ (int) (parameterCapsule.BOX_HEIGHT/2));
        // Restores the default one-pixel stroke so later drawing is not 4 pixels wide.
        g2.setStroke(new BasicStroke());}

        // Selection is checked three ways: the single cell in selectionBoxes indexed
        // [column][sequence], the whole sequence k, or the whole column n.
        if (alignment.getSelectionBoxes()[getN()][k] || ((RSequence) alignment.getSequenceList().get(k)).isSelected() || alignment.getSelectionColumns()[n]) {
            g2.setColor(new Color(parameterCapsule.getSelectionColor(), true));
            // Shifted one pixel up and left; the selection color keeps its alpha channel, so the
            // stripe shows through.
            Rectangle2D r = new Rectangle2D.Double(getStartPoint().x - 1, getStartPoint().y - 1,
                    parameterCapsule.BOX_WIDTH, parameterCapsule.BOX_HEIGHT);
            g2.fill(r);
            g2.setColor(Color.BLACK);
        }
    }

    /**
     * draw graphic item as colored box, with the char on low zoom levels
     * @param g2
     */
    private void drawColumnAsBoxes(Graphics2D g2){
        Rectangle2D rectangle = new Rectangle2D.Double(getStartPoint().x,getStartPoint().y, parameterCapsule.BOX_WIDTH, parameterCapsule.BOX_HEIGHT);

        g2.setColor(colorManager.getColorForChar(alignment.getSequenceType(),parameterCapsule.getColorSchemes(),c));
        // Gap cells stay unfilled; other cells fade diagonally from the scheme color at the
        // top-left to white 5 pixels past the bottom-right corner.
        if(c!='-'){
        GradientPaint pat = new GradientPaint(getStartPoint().x, getStartPoint().y, colorManager.getColorForChar(alignment.getSequenceType(),parameterCapsule.getColorSchemes(),c), getStartPoint().x+getWidth() + 5, getStartPoint().y+ getHeight() + 5, Color.white);
        g2.setPaint(pat);

        g2.fill(rectangle);}

        if(parameterCapsule.getZoom()<3){
            FontRenderContext frc = g2.getFontRenderContext();
            g2.setFont(new Font("Arial", Font.PLAIN, parameterCapsule.FONT_SIZE));
            // getStringBounds is measured from the baseline, so subtracting its center from the
            // box center puts the glyph's middle on the box middle.
            Rectangle2D bounds = g2.getFont().getStringBounds(String.valueOf(c), frc);

            g2.setColor(Color.BLACK);
            g2.drawString(String.valueOf(c), (int)(rectangle.getCenterX()-bounds.getCenterX()),(int) (rectangle.getCenterY() - bounds.getCenterY()));

        }



        if ((alignment.getSelectionBoxes()[getN()][k])
                ||
                ((RSequence) alignment.getSequenceList().get(k)).isSelected() || alignment.getSelectionColumns()[n]) {

            Rectangle2D r = getRectangle();
            // The cell at the alignment's tip counters gets a 3-pixel outline in the tip color
            // instead of the fill used for other selected cells.
            if (getN() == alignment.getnTipcounter() && getK() == alignment.getkTipCounter()) {
                g2.setColor(new Color(parameterCapsule.getTipColor(), true));
                g2.setStroke(new BasicStroke(3, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL));
                g2.draw(r);
                g2.setStroke(new BasicStroke());
            } else {
                g2.setColor(new Color(parameterCapsule.getSelectionColor(), true));
                g2.fill(r);
            }
            g2.setColor(Color.BLACK);
        }
    }

    @Override
    public Selection handleSelection(Point p) {
        Selection s= new Selection();
        s.setK(k);
        s.setN(n);
        s.setPos(getStartPoint());
        s.setType(SelectionTypes.BOXES_SELECTION);
        return s;
    }

    public char getC() {
        return c;
    }

    public void setC(char c) {
        this.c = c;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public int getN() {
        return n;
    }

    public void setN(int n) {
        this.n =n;
    }

    @Override
    public Rectangle getRectangle() {
        // Hit area is the box plus its horizontal and vertical margins, so a point in the margin
        // after a box still counts as that box.
        return new Rectangle(getStartPoint().x, getStartPoint().y,getWidth()+ parameterCapsule.BOX_H_MARGEN, getHeight()+ parameterCapsule.BOX_V_MARGIN);
    }
}
