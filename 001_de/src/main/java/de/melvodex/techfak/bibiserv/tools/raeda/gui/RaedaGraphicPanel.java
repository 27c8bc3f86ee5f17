package de.melvodex.techfak.bibiserv.tools.raeda.gui;

import de.melvodex.techfak.bibiserv.tools.raeda.control.InputController;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.GraphicFactory;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Panel that hosts the graphic inside a scroll pane and records whether it is in focus.
 */
public class RaedaGraphicPanel extends JPanel {
    /** scrolling speed */
    private static int SCROLLING_SPEED = 50;

    private GraphicFactory graphicFactory;
    private JScrollPane sPane = new JScrollPane();
    private boolean inFocus;
    private JPopupMenu pMenu = new JPopupMenu();
    private JMenu subMenu;
    private JMenuItem menuItem;
    private InputController inputController;

    // Create the popup menu.
    JPopupMenu popup = new JPopupMenu();

    JLabel messageArea = new JLabel();

    public RaedaGraphicPanel(GraphicFactory graphicFactory, InputController inputController) {
        this.graphicFactory = graphicFactory;
        this.inputController = inputController;
        setLayout(new BorderLayout());
        setDoubleBuffered(false);
        setBackground(Color.white);
    }

    /**
     * Every call configures and returns the same scroll pane. Repeat calls reapply the settings
     * and do not create a new pane.
     */
    public JScrollPane getScrollpaneInstans() {
        sPane.setViewportView(graphicFactory);
        sPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        sPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Adjust the horizontal and vertical scroll speed
        sPane.getHorizontalScrollBar().setUnitIncrement(SCROLLING_SPEED);
        sPane.getHorizontalScrollBar().setBlockIncrement(SCROLLING_SPEED);
        sPane.getVerticalScrollBar().setUnitIncrement(SCROLLING_SPEED);
        sPane.getVerticalScrollBar().setBlockIncrement(SCROLLING_SPEED);

        return sPane;
    }

    public boolean isInFocus() {
        return inFocus;
    }

    public void setInFocus(boolean inFocus) {
        this.inFocus = inFocus;
    }
}
