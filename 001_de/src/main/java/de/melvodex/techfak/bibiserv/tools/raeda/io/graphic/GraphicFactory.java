package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.gui.AlignmentView;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.Task;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaHistoryListener;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaColorManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JViewport;

/**
 * this class is the main class
 * of raeda alignment Visualization
 * it is responsible for calculation
 * the image (JButton)
 * or to export image as svg
 */
public class GraphicFactory extends JButton implements ComponentListener , RaedaHistoryListener {

    private RAlignment alignment;
    private RParameterCapsule parameterCapsule;
    private RaedaColorManager colorManager = new RaedaColorManager();

    private RInterval[] intervalList;
    /**
     * Ceiling of total characters divided by interval length.
     */
    private int NUMBER_OF_INTERVALS;

    private Dimension exportDimension;

    /**zero point*/
    private Point globalStartPoint = new Point(0,20);
    /** the main/root */
    private AlignmentView alignmentView;

    /**
     * Fields are set before createIntervalList, which reads all three. Its repaintAll already
     * needs alignmentView.
     */
    public GraphicFactory(RParameterCapsule parameterCapsule, RAlignment alignment, AlignmentView alignmentView ) {
        this.parameterCapsule = parameterCapsule;
        this.alignment = alignment;
        this.alignmentView=alignmentView;
        setLayout(new BorderLayout());
        addComponentListener(this);
        createIntervalList();
    }

    /** creates the intervals
     * and calculates the positions<br>
     * Wrapping default is 120  
     */
    private void createIntervalList(){
        int intervalLength = 0;
        NUMBER_OF_INTERVALS = 0;
        Point intervalStartPoint = globalStartPoint.getLocation();
        // The info text pushes the first interval down. The returned height is an absolute bottom
        // edge because it includes the start y.
        if (parameterCapsule.isShowInfo())
            intervalStartPoint.y = getInfoDimensions(intervalStartPoint.getLocation()).height;

        // Wrap 0 means no wrapping: intervals of 120 are laid side by side. A positive wrap stacks
        // intervals vertically, as below.
        if (parameterCapsule.getWrap() == 0)
            intervalLength = 120;
        else
            intervalLength = parameterCapsule.getWrap();

        // For example, 250 characters at length 120 give 3 intervals: [0,120), [120,240) and
        // [240,250).
        NUMBER_OF_INTERVALS = getAlignment().getTotalNumberOfChars() / intervalLength;
        if ((getAlignment().getTotalNumberOfChars() % intervalLength) != 0)
            NUMBER_OF_INTERVALS++;

        intervalList = new RInterval[NUMBER_OF_INTERVALS];


        for (int i = 0; i < getIntervalList().length; i++) {

            int start = i * intervalLength;
            int end = (i + 1) * intervalLength;
            // Clamps the last interval to the alignment end.
            if (end >= getAlignment().getTotalNumberOfChars())
                end = getAlignment().getTotalNumberOfChars();

            intervalList[i] = new RInterval(this, parameterCapsule, getAlignment(), i, colorManager);
            getIntervalList()[i].setStart(start);
            getIntervalList()[i].setEnd(end);
            // A copy, because intervalStartPoint keeps advancing afterwards.
            getIntervalList()[i].setStartPoint(intervalStartPoint.getLocation());
            // Must run after start, end and start point are set. The next step reads the resulting
            // height or width.
            getIntervalList()[i].initInterval();

            if(parameterCapsule.getWrap()!=0){
                intervalStartPoint.y+=getIntervalList()[i].getHeight();
            }
            else intervalStartPoint.x += getIntervalList()[i].getWidth();

        }
        repaintAll();
    }


    @Override
    /**
     * this function paint all images
     * all intervals images
     * thi sis the basic module
     * on the heart of Raeda
     */
    public synchronized void paintComponent(Graphics g) {
        super.paintComponents(g);

        Graphics2D g2 = (Graphics2D) g;
        g2.setBackground(Color.white);


        if (parameterCapsule.isShowInfo())
            paintInfoText(g2);



        // Interval images are cached lazily. Only intervals touching the visible rectangle get an
        // image, and intervals scrolled out of view drop theirs.
        for (int i = 0; i < getIntervalList().length; i++) {
            if(getIntervalList()[i].getImage()==null){
                Toolkit.getDefaultToolkit();
                if(getIntervalList()[i].getRectangle().intersects(getVisibleRect())){
                    BufferedImage image = (BufferedImage)createImage(getIntervalList()[i].getWidth()+50 , getIntervalList()[i].getHeight());
                    getIntervalList()[i].setImage(image);
                    getIntervalList()[i].paint2D(g2, false);
                }
            }


             // Frees the image of an interval outside the view. It is rebuilt when the interval
             // becomes visible again.
             if(!intervalList[i].getRectangle().intersects(getVisibleRect())){
                 getIntervalList()[i].setImage(null);}

            if (getIntervalList()[i].getImage() != null)
                g.drawImage(getIntervalList()[i].getImage(), getIntervalList()[i].getStartPoint().x, getIntervalList()[i].getStartPoint().y, this);



        }

        g.dispose();
        repaintAll();
    }

    /**
     * this function paints the info text
     * line by line, split at the line breaks
     * @param g2
     */
    private void paintInfoText(Graphics2D g2){
        Point pos = globalStartPoint.getLocation();
        pos.x+=20;
        // Lines are split on "\n" and each advances y by its own bound height. getInfoDimensions
        // must measure the same way.
        String[] lineList = alignment.getInfoText().split("\n");

        FontRenderContext frc = g2.getFontRenderContext();
        for(String s:lineList){
            Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);
            g2.drawString(s,pos.x,pos.y);
            pos.y+=bounds.getHeight();
        }
    }

    /**
     * this function calculate and return the height and the width
     * by given start point Position
     * This Is Usfull to know where to put the intervals
     * on the screen by the start point
     * @param pos
     * @return
     */
    private Rectangle getInfoDimensions(Point pos){
        String[] lineList = alignment.getInfoText().split("\n");
        int maxWidth=0;
        int maxHeight=0;
        Graphics2D g2=(Graphics2D)getGraphics();
        // getGraphics returns null while the component is not displayable. A 1x1 image with the
        // component font then serves for measuring.
        if(g2==null){
            g2=new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB).createGraphics();
            g2.setFont(getFont());
        }
        FontRenderContext frc = g2.getFontRenderContext();
        for(String s:lineList){
            Rectangle2D bounds = g2.getFont().getStringBounds(s, frc);

            // Extents include pos, so the result is the absolute right and bottom edge and not a
            // size.
            maxWidth=(int)Math.max(maxWidth,pos.x+bounds.getWidth());
            maxHeight=(int)Math.max(maxHeight,pos.y+bounds.getHeight());
            pos.y+=bounds.getHeight();
        }
        return new Rectangle(0,0,maxWidth,maxHeight);
    }

    /**
     * this function is very important to draw the
     * export graphic
     * it'll be called when user want to
     * export the current view as svg
     * @param g2
     * @param task
     */
    public void paintAllSVG(Graphics2D g2, Task task) {

        setExportDimension(getPreferredSize());
        g2.setBackground(Color.white);
        if (parameterCapsule.isShowInfo())
            paintInfoText(g2);

        for (int i = 0; i < getIntervalList().length; i++) {
                getIntervalList()[i].paint2D(g2,true);
                // Progress runs from 0 toward 50 over the intervals. For 10 intervals, i=5 gives
                // 25.
                task.setProg(i*50/getIntervalList().length);
        }

        repaintAll();
    }


    /**
     * this function is very important to draw the
     * export /print graphic
     * it'll be called when user want to
     * export the current view as svg
     * @param g2
     * @param task
     * @throws ArrayIndexOutOfBoundsException if no interval is visible
     */
    public void paintVisibleSVG(Graphics2D g2, Task task) throws ArrayIndexOutOfBoundsException {

        g2.setBackground(Color.white);
         ArrayList<RInterval> l = new ArrayList<RInterval>();
         // Sentinels: if no interval is visible, startInteval stays at length and the next line
         // throws ArrayIndexOutOfBoundsException.
         int startInteval=intervalList.length;
         int endInterval =-1;
        for (int i = 0; i < getIntervalList().length; i++) {
            if(intervalList[i].getRectangle().intersects(getVisibleRect())){
                // Clones, so moving their start points leaves the on-screen intervals untouched.
                l.add(intervalList[i].clone());
                startInteval=Math.min(startInteval,i);
                endInterval=Math.max(endInterval,i);
            }
        }
        // Shifts everything so the first visible interval lands at the origin.
        int moveX=intervalList[startInteval].getStartPoint().x;
        int moveY=intervalList[startInteval].getStartPoint().y;
        l.get(0).setIntervalNumber(0);
        int index=0;
        for(RInterval i :l){
            i.setStartPoint(new Point(i.getStartPoint().x-moveX,i.getStartPoint().y-moveY));
            i.initInterval();
            i.paint2D(g2,true);
            index++;
            // Divides by the total interval count, not the visible count, so a partial export ends
            // below 50.
            task.setProg(index*50/getIntervalList().length);
        }

        int width = 0;
        int height =0;
        // When wrapped, all intervals share one column, so the first gives the width. Otherwise
        // the right edge of the last interval does.
        if(parameterCapsule.getWrap()>0)
           width = l.get(0).getStartPoint().x+l.get(0).getWidth();
        else
            width = l.get(l.size()-1).getStartPoint().x+l.get(l.size()-1).getWidth();

        height=l.get(l.size()-1).getStartPoint().y+l.get(l.size()-1).getHeight();
        // Adds 100 px of padding on both axes.
        setExportDimension(new Dimension(width+100,height+100));
    }


    @Override
    public void componentResized(ComponentEvent e) {
         repaintAll();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        repaintAll();
    }

    @Override
    public void componentShown(ComponentEvent e) {

    }

    @Override
    public void componentHidden(ComponentEvent e) {

    }

    @Override
    public Dimension getPreferredSize() {
         int width = 0;
        int height = 0;
        if (getIntervalList()[getIntervalList().length - 1] != null) {
            // Same width rule as the export, with 50 px of padding.
            if(parameterCapsule.getWrap()>0)
                width = getIntervalList()[0].getStartPoint().x + getIntervalList()[0].getWidth();
            else
                width = getIntervalList()[getIntervalList().length - 1].getStartPoint().x + getIntervalList()[getIntervalList().length - 1].getWidth();

            height = getIntervalList()[getIntervalList().length - 1].getStartPoint().y + getIntervalList()[getIntervalList().length - 1].getHeight();
        }
        return new Dimension(width+50, height+50);
    }

    /**
     * updates images intervals of the image;
     * and repaints the new image
     */
    public void updateListener() {
        createIntervalList();
        JViewport view = alignmentView.getGraphicPanel().getScrollpaneInstans().getViewport();
        Dimension prefferedSize = getPreferredSize();
        if(prefferedSize.equals(view.getSize()))
            view.setSize(prefferedSize);
        repaintAll();
    }

    /**
     * repaints the Panel
     */
    public void repaintAll() {
        alignmentView.repaint();
    }

    /**
     * display error
     * @param message
     * @param title
     */
    public void displayError(String message, String title){
        JOptionPane.showMessageDialog(alignmentView, message, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * update a visible interval after a change happens in the parameters
     * example  Color scheme changes or color of selection
     */
    public void updateIntervalImage(){
        for (int i = 0; i < getIntervalList().length; i++) {
            if(getIntervalList()[i].getRectangle().intersects(getVisibleRect())){
                getIntervalList()[i].setImage(null);
            }
        }
        repaintAll();
    }

    /** return the intervals */
    public RInterval[] getIntervalList() {
        return intervalList;
    }

    public RAlignment getAlignment() {
        return alignment;
    }

    @Override
    /**
     * call updated Listener
     * IMPORTANT binded with history event
     */
    public void ProccesHistoryEvent(int selectionInc) {
        updateListener();
    }


    public Dimension getExportDimension() {
        return exportDimension;
    }

    public void setExportDimension(Dimension exportDimension) {
        this.exportDimension = exportDimension;
    }








}
