package de.melvodex.techfak.bibiserv.tools.raeda.manager;

import de.melvodex.techfak.bibiserv.tools.raeda.enums.Directions;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.gui.ControlPanel;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RSequence;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaEventListener;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.GraphicFactory;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.Selection;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The Class SelectionManager.
 * 
 */
public class SelectionManager
    implements MouseListener, MouseMotionListener, KeyListener, ActionListener {

  /** The start selection. */
  private Selection startSelection;

  /** The end selection. */
  private Selection endSelection;

  /** The start drag. */
  private Selection startDrag;

  /** The end drag. */
  private Selection endDrag;

  /** The alignment. */
  private RAlignment alignment;

  /** The graphic factory. */
  private GraphicFactory gf;

  /** The history manager. */
  private HistoryManager historyManager;

  /** The parameter capsule. */
  private RParameterCapsule parameterCapsule;

  /** The controller. */
  private ControlPanel controller;

  /** The tip counter. */
  private int tipCounter = 0;

  /**
   * The Enum MOUSE_MODUS.
   * 
   */
  private enum MOUSE_MODUS {

    /** The select. */
    SELECT,
    /** The drag. */
    DRAG,
    /** The null. */
    NULL;
  }

  /**
   * All listeners which are interested in the events got from this object.
   */
  private ArrayList<RaedaEventListener> listeners = new ArrayList<RaedaEventListener>();

  /** The mouse modus. */
  private MOUSE_MODUS mouseModus;

  /** The actual dragging. */
  private boolean actualDragging = false;

  /** The bounds of the current selection (sequences k, columns n). */
  private int minK, minN, maxK, maxN;

  /** The p menu. */
  private JPopupMenu pMenu = new JPopupMenu();

  /** The sub menu. */
  private JMenu subMenu;

  /** The menu item. */
  private JMenuItem menuItem;

  /**
   * Instantiates a new selection manager.
   * 
   * @param alignment
   *          the alignment
   * @param gf
   *          the graphic factory
   * @param historyManager
   *          the history manager
   * @param controller
   *          the controller
   * @param parameterCapsule
   *          the parameter capsule
   */
  public SelectionManager(RAlignment alignment, GraphicFactory gf, HistoryManager historyManager,
      ControlPanel controller, RParameterCapsule parameterCapsule) {
    super();
    this.gf = gf;
    this.alignment = alignment;
    this.historyManager = historyManager;
    this.controller = controller;
    this.parameterCapsule = parameterCapsule;
    // This object receives all mouse and key input of the graphic factory, as well as the popup
    // menu actions.
    this.gf.addMouseListener(this);
    this.gf.addMouseMotionListener(this);
    this.gf.addKeyListener(this);

    subMenu = new JMenu("ID tags");
    menuItem = new JMenuItem("Show tags");
    menuItem.addActionListener(this);
    // Each menu item is told apart in actionPerformed only by this command string, so the strings
    // here and there must match.
    menuItem.setActionCommand("show_tags");
    subMenu.add(menuItem);
    menuItem = new JMenuItem("Hide tags");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("hide_tags");
    subMenu.add(menuItem);

    pMenu.add(subMenu);

    subMenu = new JMenu("Index tags");
    menuItem = new JMenuItem("Show index");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("show_index");
    subMenu.add(menuItem);
    menuItem = new JMenuItem("Hide index");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("hide_index");
    subMenu.add(menuItem);
    pMenu.add(subMenu);

    subMenu = new JMenu("Sequences info");
    menuItem = new JMenuItem("Show info");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("show_info");
    subMenu.add(menuItem);
    menuItem = new JMenuItem("Hide info");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("hide_info");
    subMenu.add(menuItem);
    pMenu.add(subMenu);

    subMenu = new JMenu("Score");
    menuItem = new JMenuItem("Show Score");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("show_score");
    subMenu.add(menuItem);
    menuItem = new JMenuItem("Hide Score");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("hide_score");
    subMenu.add(menuItem);
    pMenu.add(subMenu);
    pMenu.addSeparator();

    menuItem = new JMenuItem("Zoom in");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("zoom_in");
    pMenu.add(menuItem);

    menuItem = new JMenuItem("Zoom out");
    menuItem.addActionListener(this);
    menuItem.setActionCommand("zoom_out");
    pMenu.add(menuItem);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    // The right mouse button opens the display popup menu at the click position.
    if (e.getButton() == MouseEvent.BUTTON3) {
      pMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
   */
  @Override
  public void mousePressed(MouseEvent e) {
    if (isPointValid(e.getPoint())) {
      if (e.getButton() == MouseEvent.BUTTON1) {
        if (isAlignmentSelected()) {
          if (isPointInSelection(e.getPoint())) {
            // A press inside the current selection starts moving it. A press anywhere else starts
            // a new selection.
            actualDragging = false;
            mouseModus = MOUSE_MODUS.DRAG;
            startDrag = getSelectionObject(e.getPoint().getLocation());
            endDrag = getSelectionObject(e.getPoint().getLocation());
          } else {
            mouseModus = MOUSE_MODUS.SELECT;
            startSelection = getSelectionObject(e.getPoint().getLocation());
            alignment.clearSelection();
          }
        } else {
          mouseModus = MOUSE_MODUS.SELECT;
          startSelection = getSelectionObject(e.getPoint().getLocation());
          alignment.clearSelection();
        }
      }
    } else {
      // A press outside every visible interval drops the selection and hides the typing cursor.
      clearAllSelections();
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseReleased(MouseEvent e) {
    // The final release position is applied as a drag first. The history entry then describes the
    // finished move.
    mouseDragged(e);
    if (e.getButton() == MouseEvent.BUTTON1) {

      // actualDragging is set only by moveBlock or moveSequence when a step really happened. A
      // press and release without movement adds no history entry.
      if (mouseModus.equals(MOUSE_MODUS.DRAG) && actualDragging) {
        switch (endDrag.getType()) {
          case SEQUENCE_SELECTION:
            historyManager.addIntery("Move Sequences");
            break;
          case BOXES_SELECTION:
            historyManager.addIntery("Move Boxes");
            break;
          default:
            break;
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseDragged(MouseEvent e) {
    // During drag events getButton() usually reports no button, so the held button is read from
    // the extended modifier mask instead.
    if ((e.getButton() == MouseEvent.BUTTON1
        || (e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) != 0)
        && isPointValid(e.getPoint())) {
      switch (mouseModus) {
        case DRAG:
          endDrag = getSelectionObject(e.getPoint().getLocation());
          switch (endDrag.getType()) {
            case SEQUENCE_SELECTION:
              if (endDrag.getK() != startDrag.getK()) {
                // Each row of drag distance moves the block one step. Resetting startDrag to
                // endDrag means the next drag event only counts the new distance. Example: from
                // row 2 to row 5 gives three DOWN moves.
                int r = endDrag.getK() - startDrag.getK();
                for (int i = 0; i < Math.abs(r); i++) {
                  if (r > 0) {
                    moveSequence(Directions.DOWN);
                  } else if (r < 0) {
                    moveSequence(Directions.UP);
                  }
                }
                startDrag = endDrag;
              }
              break;
            case BOXES_SELECTION:
              // moveBlock refuses a step when the neighbouring column is not all gaps. The loop
              // still runs, but the block just stays in place.
              if (endDrag.getN() != startDrag.getN()) {
                int r = endDrag.getN() - startDrag.getN();
                for (int i = 0; i < Math.abs(r); i++) {
                  if (r > 0) {
                    moveBlock(Directions.RIGHT);
                  } else if (r < 0) {
                    moveBlock(Directions.LEFT);
                  }
                }
                startDrag = endDrag;
              }
              break;
            // A column selection is not moved by dragging. It is only reselected.
            case COLUMN_SELECTION:
              selectColumns(startSelection.getN(), endSelection.getN());
              break;
            default:
              break;
          }
          break;
        case SELECT:
          endSelection = getSelectionObject(e.getPoint().getLocation());
          alignment.clearSelection();
          switch (endSelection.getType()) {
            case SEQUENCE_SELECTION:
              selectSequnce();
              break;
            case BOXES_SELECTION:
              selectBoxes();
              break;
            case COLUMN_SELECTION:
              selectColumns(startSelection.getN(), endSelection.getN());
              break;
            default:
              break;
          }
          // The selection image is redrawn after every drag step so the highlight follows the
          // mouse.
          gf.updateIntervalImage();
          break;
        default:
          break;
      }
      // A 1x1 rectangle at the mouse makes the view scroll along when the drag reaches its edge.
      gf.scrollRectToVisible(new Rectangle(e.getX(), e.getY(), 1, 1));
    }

  }

  /**
   * This method is using the end selection from the starting point of the
   * selection to try to delete the stored values in the selected area.
   */
  public void deleteSelection() {
    // The delete kind follows the type of the end selection. The selection is cleared even when
    // nothing was selected.
    if (endSelection != null) {
      switch (endSelection.getType()) {
        case SEQUENCE_SELECTION:
          deleteSequnses();
          break;
        case BOXES_SELECTION:
          deleteBoxes();
          break;
        case COLUMN_SELECTION:
          deleteColumns();
          break;
        default:
          break;
      }
      gf.updateListener();
    }
    alignment.clearSelection();
  }

  /**
   * This method is used for calling the redo history method.
   */
  public void redo() {
    controller.redoHistory();
  }

  /**
   * This method is used for calling the undo history method.
   */
  public void undo() {
    controller.undoHistory();
  }

  /**
   * This method is used to increase the zoom level of the graphic interval.
   */
  public void zoomin() {
    // The zoom value is kept in 1..5. Zoom in lowers the value and zoom out raises it.
    if (parameterCapsule.getZoom() > 1) {
      parameterCapsule.setZoom(parameterCapsule.getZoom() - 1);
    }
    gf.updateListener();
  }

  /**
   * This method is used to decrease the zoom level of the graphic interval.
   */
  public void zoomout() {
    if (parameterCapsule.getZoom() < 5) {
      parameterCapsule.setZoom(parameterCapsule.getZoom() + 1);
    }
    gf.updateListener();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
   */
  @Override
  public void keyTyped(KeyEvent e) {
    // Delete and Backspace arrive here as their control characters. They remove the selection,
    // then the letter check below does not match them.
    switch (e.getKeyChar()) {
      case KeyEvent.VK_DELETE:
      case KeyEvent.VK_BACK_SPACE:
        deleteSelection();
        break;
      default:
        break;
    }
    // Only letters and '-' are written into the alignment, and only while a selection exists.
    if (isAlignmentSelected()
        && ((e.getKeyChar() >= 'a' && e.getKeyChar() <= 'z') || (e.getKeyChar() >= 'A' && e
            .getKeyChar() <= 'Z') || (e.getKeyChar() == '-'))) {
      // A sequence selection types across the full row width. A column selection types down every
      // sequence. Box selections keep the bounds set by setMinimaMaxima.
      switch (endSelection.getType()) {
        case SEQUENCE_SELECTION:
          minN = 0;
          maxN = alignment.getTotalNumberOfChars() - 1;
          break;
        case COLUMN_SELECTION:
          minK = 0;
          maxK = alignment.getTotalNumberOfSequnces() - 1;
          break;
        default:
          break;
      }
      // Both counters come from the same tipCounter, so the cursor moves left to right and then
      // down to the next row. Once it passes maxK it stops, and further typing is ignored.
      int KCounter = getKTipCounter();
      int NCounter = getNTipCounter();
      if (NCounter <= maxN && KCounter <= maxK) {
        String s = alignment.getSequenceList().get(KCounter).getSequnce();
        // This replaces exactly one character at NCounter, so the sequence length stays unchanged.
        s = s.substring(0, NCounter) + e.getKeyChar() + s.substring(NCounter + 1, s.length());
        alignment.getSequenceList().get(KCounter).setSequnce(s);
        historyManager.addIntery("Change Base at (" + KCounter + "," + NCounter + ") to "
            + e.getKeyChar());
        // The counter moves on only after a successful edit. The cursor is then redrawn at the
        // next cell.
        tipCounter++;
        alignment.setTipCourser(getKTipCounter(), getNTipCounter());
      }
    }
  }

  @Override
  public void keyPressed(KeyEvent e) {
  }

  @Override
  public void keyReleased(KeyEvent e) {
  }

  /**
   * This method is used to calculate the actual sequence number from the useres
   * position of he keyboard registring.
   * 
   * @return the interger value repesenting the sequence number.
   */
  private int getKTipCounter() {
    // The typing cursor walks the selection row by row. tipCounter counts typed cells, and each
    // row is maxN - minN + 1 wide. Example: minK=2, minN=3, maxN=5 (width 3) and tipCounter=4 give
    // row 2 + 4/3 = 3.
    int lengthN = maxN - minN + 1;
    return minK + (tipCounter / lengthN);
  }

  /**
   * This method is used to calculate the actual column number from the users
   * position of he keyboard registring.
   * 
   * @return the interger value repesenting the column number.
   */
  private int getNTipCounter() {
    // This gives the column within the current row. With the same example, minN=3, maxN=5 and
    // tipCounter=4 give column 3 + 4%3 = 4. It wraps back to minN after maxN.
    int lengthN = maxN - minN + 1;
    return minN + (tipCounter % lengthN);

  }

  /**
   * This method is used to return the Selection objects which is representing
   * the current selection from the position of a mouse event from the graphic
   * interval.
   * 
   * @param p
   *          the position of the occured mausie event.
   * @return the Selection object which is representing the current selection.
   */
  private Selection getSelectionObject(Point p) {
    // This returns null when the point lies in no visible interval. isPointValid relies on that.
    // If several intervals contain the point, the last one wins.
    Selection s = null;
    for (int i = 0; i < gf.getIntervalList().length; i++) {
      if (gf.getVisibleRect().intersects(gf.getIntervalList()[i].getRectangle())) {
        if (gf.getIntervalList()[i].getRectangle().contains(p.getLocation())) {
          s = gf.getIntervalList()[i].handleSelection(p.getLocation());
        }
      }
    }
    return s;
  }

  /**
   * This method is used to test if the point p is covered by the selection.
   * 
   * @param p
   *          the point to be tested if its coveretb by the selection
   * @return true, if the point is in the selection, else false
   */
  public boolean isPointInSelection(Point p) {
    // The bounds come from the last setMinimaMaxima call. Callers test isPointValid first so that
    // s is not null here.
    Selection s = getSelectionObject(p);
    return s.getK() >= minK && s.getK() <= maxK && s.getN() >= minN && s.getN() <= maxN;
  }

  /**
   * This method is used to check if the point p is in the valid coordinatory
   * scope of the interval.
   * 
   * @param p
   *          the point to be tested if its in the valid scope of the interval
   * @return true, if the point is valid, else false
   */
  private boolean isPointValid(Point p) {
    Selection s = getSelectionObject(p);
    return s != null;
  }

  /**
   * This method is used to test if the selection is set up or not.
   * 
   * @return true, if the selection is set up, else false
   */
  private boolean isAlignmentSelected() {
    return startSelection != null && endSelection != null;
  }

  /**
   * This method is used for getting the minima and maxima of the current
   * selection for the representing sequences and columns.
   */
  private void setMinimaMaxima() {
    minK = Math.min(startSelection.getK(), endSelection.getK());
    minN = Math.min(startSelection.getN(), endSelection.getN());
    maxK = Math.max(startSelection.getK(), endSelection.getK());
    maxN = Math.max(startSelection.getN(), endSelection.getN());
    // Any new or changed selection restarts typing at its top-left cell.
    tipCounter = 0;
  }

  /**
   * This method is used to clear all selections which can occure.
   */
  private void clearAllSelections() {
    alignment.clearSelection();
    startSelection = null;
    endSelection = null;
    alignment.setTipCourser(-1, -1);
    // NULL mode makes dragging do nothing until the next press inside an interval.
    mouseModus = MOUSE_MODUS.NULL;
    gf.updateIntervalImage();
  }

  /**
   * This method is used to select Boxes for the selection model.
   */
  public void selectBoxes() {
    setMinimaMaxima();
    for (int x = minN; x <= maxN; x++) {
      for (int y = minK; y <= maxK; y++) {
        // selectionBoxes is indexed [column][sequence].
        alignment.getSelectionBoxes()[x][y] = true;
      }
    }
    gf.updateIntervalImage();
  }

  /**
   * This method is used to select whole sequences for the selection model.
   */
  public void selectSequnce() {
    setMinimaMaxima();
    for (int y = minK; y <= maxK; y++) {
      alignment.getSequenceList().get(y).setSelected(true);
    }
    gf.updateIntervalImage();
  }

  /**
   * This method is used to select whole columns for the selection model.
   * 
   * @param startTime
   *          the start column
   * @param endTime
   *          the end column
   */
  public void selectColumns(int startTime, int endTime) {
    setMinimaMaxima();
    for (int x = minN; x <= maxN; x++) {
      alignment.getSelectionColumns()[x] = true;
    }
    gf.updateIntervalImage();
  }

  /**
   * This method is used to delete all sequnces which are part of the current
   * selection in the slection model.
   */
  public void deleteSequnses() {
    // Selected sequences are collected first and removed afterwards, because removing from the
    // list while iterating over it would throw ConcurrentModificationException.
    List<RSequence> l = new ArrayList<RSequence>();
    for (RSequence s : alignment.getSequenceList()) {
      if (s.isSelected()) {
        l.add(s);
      }
    }
    for (RSequence s : l) {
      // Removal stops once two sequences remain, so the alignment never drops below two rows
      // through this path.
      if (alignment.getSequenceList().size() > 2) {
        alignment.getSequenceList().remove(s);
      }
    }
    clearAllSelections();
    // minK and maxK still hold the last selection bounds, because clearAllSelections does not
    // reset them.
    historyManager.addIntery("Delete Sequences " + minK + " to " + maxK);
  }

  /**
   * This method is used to delete all columns which are part of the current
   * selection in the slection model.
   */
  public void deleteColumns() {
    for (RSequence s : alignment.getSequenceList()) {
      String seq = "";
      // Columns minN..maxN inclusive are cut from every sequence. Example: "ABCDEFG" with minN=2,
      // maxN=4 becomes "ABFG", logged 1-based as "Delete Columns 3 to 5".
      seq = s.getSequnce().substring(0, minN);
      seq += s.getSequnce().substring(maxN + 1, s.getSequnce().length());
      s.setSequnce(seq);
    }
    clearAllSelections();
    historyManager.addIntery("Delete Columns " + (minN + 1) + " to " + (maxN + 1));

  }

  /**
   * This method is used to replace all boxes which are part of the current
   * selection with gaps.
   */
  public void deleteBoxes() {
    for (int x = minN; x <= maxN; x++) {
      for (int y = minK; y <= maxK; y++) {
        if (alignment.getSelectionBoxes()[x][y]) {
          String seq = alignment.getSequenceList().get(y).getSequnce();
          // Boxes are overwritten with '-' rather than removed, so all rows keep their length.
          seq = seq.substring(0, x) + '-' + seq.substring(x + 1, seq.length());
          alignment.getSequenceList().get(y).setSequnce(seq);
        }
      }
    }
    clearAllSelections();
    historyManager.addIntery("Delete Baces (" + (minK + 1) + "," + (minN + 1) + ") to ("
        + (maxK + 1) + "," + (maxN + 1) + ")");
  }

  /**
   * This method is used to add an empty (gap) column to the selection model.
   * 
   * @param d
   *          the direction in which the empty column should be added.
   */
  public void addEmptyColumn(Directions d) {
    if (isAlignmentSelected()) {
      switch (d) {
        case LEFT:
          for (int k = 0; k < alignment.getTotalNumberOfSequnces(); k++) {
            String seq = alignment.getSequenceList().get(k).getSequnce();
            // The gap goes before column minN in every sequence, so the selected characters shift
            // right by one. The selection is shifted to match.
            seq = seq.substring(0, minN) + '-' + seq.substring(minN, seq.length());
            alignment.getSequenceList().get(k).setSequnce(seq);
          }
          alignment.clearSelection();
          gf.updateIntervalImage();
          historyManager.addIntery("Add Column at " + d);
          startSelection.setK(minK);
          startSelection.setN(minN + 1);
          endSelection.setK(maxK);
          endSelection.setN(maxN + 1);
          selectBoxes();
          break;
        case RIGHT:
          for (int k = 0; k < alignment.getTotalNumberOfSequnces(); k++) {
            String seq = alignment.getSequenceList().get(k).getSequnce();
            // The gap goes after column maxN, so the selected characters keep their indices and
            // the selection is reselected unchanged.
            seq = seq.substring(0, maxN + 1) + '-' + seq.substring(maxN + 1, seq.length());
            alignment.getSequenceList().get(k).setSequnce(seq);
          }
          alignment.clearSelection();
          gf.updateIntervalImage();
          historyManager.addIntery("Add Column at " + d);
          selectBoxes();
          break;
        default:
          break;
      }
    } else {
      gf.displayError(
          "No Position selected to insert an empty column. Please select a position within the displayed alignment.",
          "Missing-selection-error");
    }
  }

  /**
   * This method is used to move the whole current selection in a given
   * direction. The block is only moved if the neighbouring column holds gaps
   * in all selected sequences.
   * 
   * @param d
   *          the direction in which the selection should be moved.
   */
  private void moveBlock(Directions d) {
    boolean b = true;
    switch (d) {
      case LEFT:
        for (int k = minK; k <= maxK; k++) {
          // A left step needs a gap directly left of the block in every selected row. Column 0 has
          // no left neighbour.
          if (minN == 0 || alignment.getCharAt(k, minN - 1) != '-') {
            b = false;
            break;
          }
        }
        break;
      case RIGHT:
        for (int k = minK; k <= maxK; k++) {
          if (maxN == alignment.getTotalNumberOfChars() - 1
              || alignment.getCharAt(k, maxN + 1) != '-') {
            b = false;
            break;
          }
        }
        break;
      default:
        break;
    }
    if (b) {
      actualDragging = true;
      alignment.setTipCourser(-1, -1);
      switch (d) {
        case LEFT:
          for (int k = minK; k <= maxK; k++) {
            String seq = alignment.getSequenceList().get(k).getSequnce();
            // The gap on the left is moved to just after the block, so row length stays the same.
            // Example: "A-BCD" with minN=2, maxN=3 becomes "ABC-D".
            seq =
                seq.substring(0, minN - 1) + seq.substring(minN, maxN + 1) + '-'
                    + seq.substring(maxN + 1, seq.length());
            alignment.getSequenceList().get(k).setSequnce(seq);
          }
          alignment.clearSelection();
          startSelection.setK(minK);
          startSelection.setN(minN - 1);
          endSelection.setK(maxK);
          endSelection.setN(maxN - 1);
          selectBoxes();
          break;
        case RIGHT:
          for (int k = minK; k <= maxK; k++) {
            String seq = alignment.getSequenceList().get(k).getSequnce();
            // This mirrors the left move: the gap at maxN + 1 is dropped and one is inserted
            // before the block. Example: "ABC-D" with minN=1, maxN=2 becomes "A-BCD".
            seq =
                seq.substring(0, minN) + '-' + seq.substring(minN, maxN + 1) + seq.substring(
                    maxN + 2, seq.length());
            alignment.getSequenceList().get(k).setSequnce(seq);
          }
          alignment.clearSelection();
          startSelection.setK(minK);
          startSelection.setN(minN + 1);
          endSelection.setK(maxK);
          endSelection.setN(maxN + 1);
          selectBoxes();
          break;
        default:
          break;
      }
    }
  }

  /**
   * This method is used to move the current selected sequences in a given
   * direction.
   * 
   * @param d
   *          the direction in which the selection should be moved.
   */
  private void moveSequence(Directions d) {
    boolean b = true;
    switch (d) {
      case UP:
        // The first row cannot move up and the last row cannot move down. In those cases nothing
        // changes and actualDragging stays false.
        if (minK == 0) {
          b = false;
        }
        break;
      case DOWN:
        if (maxK == alignment.getTotalNumberOfSequnces() - 1) {
          b = false;
        }
        break;
      default:
        break;
    }
    if (b) {
      actualDragging = true;
      alignment.setTipCourser(-1, -1);
      switch (d) {
        case UP:
          RSequence s = alignment.getSequenceList().get(minK - 1);
          // After the row above is removed, the block's indices shrink by one, so inserting at
          // maxK puts that row just below the block. Example: block at rows 2..3, row 1 is removed
          // and reinserted at 3, and the block now sits at rows 1..2.
          alignment.getSequenceList().remove(s);
          alignment.getSequenceList().add(maxK, s);
          alignment.clearSelection();
          startSelection.setK(minK - 1);
          endSelection.setK(maxK - 1);
          selectSequnce();
          break;
        case DOWN:
          RSequence s2 = alignment.getSequenceList().get(maxK + 1);
          // The row below the block is reinserted at minK, directly above it, and the block shifts
          // down by one.
          alignment.getSequenceList().remove(s2);
          alignment.getSequenceList().add(minK, s2);
          alignment.clearSelection();
          startSelection.setK(minK + 1);
          endSelection.setK(maxK + 1);
          selectSequnce();
          break;
        default:
          break;
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseMoved(MouseEvent e) {
    if (isPointValid(e.getPoint())) {
      if (isAlignmentSelected()) {
        // Over the selection the move cursor is requested, whatever the selection type. Everywhere
        // else the default cursor is requested.
        if (isPointInSelection(e.getPoint())) {
          switch (endSelection.getType()) {
            case SEQUENCE_SELECTION:
            case COLUMN_SELECTION:
            case BOXES_SELECTION:
            default:
              sendEvent(EventTypes.MOVE_CURSO, "");
              break;
          }
        } else {
          sendEvent(EventTypes.DEFAULT_CURSOR, "");
        }
      } else {
        sendEvent(EventTypes.DEFAULT_CURSOR, "");
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseEntered(MouseEvent e) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseExited(MouseEvent e) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("show_tags")) {
      controller.setShowSeqeunceTags(true);
    }
    if (e.getActionCommand().equals("hide_tags")) {
      controller.setShowSeqeunceTags(false);
    }
    if (e.getActionCommand().equals("show_index")) {
      controller.setShowIndex(true);
    }
    if (e.getActionCommand().equals("hide_index")) {
      controller.setShowIndex(false);
    }
    if (e.getActionCommand().equals("show_info")) {
      controller.setShowInfo(true);
    }
    if (e.getActionCommand().equals("hide_info")) {
      controller.setShowInfo(false);
    }
    if (e.getActionCommand().equals("show_score")) {
      controller.setShowScore(true);
    }
    if (e.getActionCommand().equals("hide_score")) {
      controller.setShowScore(false);
    }
    if (e.getActionCommand().equals("zoom_in")) {
      zoomin();
    }
    if (e.getActionCommand().equals("zoom_out")) {
      zoomout();
    }
  }

  /**
   * This method is used to add a Raeda event listener to the interessting
   * listener list.
   * 
   * @param listener
   *          the new listener
   */
  public void addListener(RaedaEventListener listener) {
    listeners.add(listener);
  }

  /**
   * This method is used to remove a Raeda event listener from the interessting
   * listener list.
   * 
   * @param listener
   *          the listener
   */
  public void removeListener(RaedaEventListener listener) {
    listeners.remove(listener);
  }

  /**
   * This method is used to send the event message to all interessted
   * listeners.
   * 
   * @param type
   *          the type of the event.
   * @param message
   *          the message
   */
  public void sendEvent(EventTypes type, String message) {
    // Listeners are notified in the order they were added.
    for (RaedaEventListener listener : listeners) {
      listener.ProccesEvent(type, message);
    }
  }

}
