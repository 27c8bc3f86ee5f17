/*
 * Builds the whole object graph for one alignment in its constructor. One parameter capsule and
 * one history manager are shared by the graphic factory, input controller, selection manager and
 * export path, so settings and history stay in step across them. Toolbar buttons carry action
 * commands, which actionPerformed routes to the selection manager or, for export, to a new export
 * dialog. The view also listens to the selection and export managers. It turns their events into
 * cursor changes or error dialogs, queued on the Swing event thread.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.gui;

import de.melvodex.techfak.bibiserv.tools.raeda.control.ExportController;
import de.melvodex.techfak.bibiserv.tools.raeda.control.InputController;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.Directions;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.EventTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.ExportType;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaEventListener;
import de.melvodex.techfak.bibiserv.tools.raeda.io.graphic.GraphicFactory;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.ExportManager;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.HistoryManager;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.SelectionManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The view of one alignment: creates and joins its parameters, history,
 * graphic, controllers, control panel and managers, and holds a toolbar
 * for undo, redo, inserting gap columns and export.
 */
public class AlignmentView extends JPanel implements RaedaEventListener, ActionListener {

    private GraphicFactory graphicFactory;
    private RaedaGraphicPanel graphicPanel;
    private SelectionManager selectionManager;
    private ExportController exportController;

    public AlignmentView(RAlignment alignment) {
        // Construction order matters: each constructor takes already-built collaborators. So the
        // capsule and history come first, then the factory, then the input controller, the panels
        // and the managers.
        RParameterCapsule parameterCapsule = new RParameterCapsule();
        HistoryManager historyManager = new HistoryManager(alignment);
        graphicFactory = new GraphicFactory(parameterCapsule, alignment, this);
        InputController inputController = new InputController(parameterCapsule, graphicFactory, historyManager);
        graphicPanel = new RaedaGraphicPanel(graphicFactory, inputController);
        ControlPanel controlPanel = new ControlPanel(inputController, alignment.getSequenceType());
        selectionManager = new SelectionManager(alignment, graphicFactory, historyManager, controlPanel, parameterCapsule);
        ExportManager exportManager = new ExportManager(graphicFactory, parameterCapsule);
        exportController = new ExportController(parameterCapsule, exportManager);

        // The control panel and the graphic factory are both registered as history listeners.
        historyManager.addHistoryListener(controlPanel);
        historyManager.addHistoryListener(graphicFactory);
        // This view gets both managers' events through ProccesEvent.
        selectionManager.addListener(this);
        exportManager.addListener(this);

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        addButton(toolBar, "Undo", "undo");
        addButton(toolBar, "Redo", "redo");
        addButton(toolBar, "Insert gap column left", "column_left");
        addButton(toolBar, "Insert gap column right", "column_right");
        addButton(toolBar, "Export...", "export");

        setLayout(new BorderLayout());
        // The scroll pane sits in the centre of the graphic panel. The graphic panel then fills
        // this view's centre, with the control panel on the west and the toolbar north.
        graphicPanel.add(graphicPanel.getScrollpaneInstans(), BorderLayout.CENTER);
        add(toolBar, BorderLayout.NORTH);
        add(controlPanel, BorderLayout.WEST);
        add(graphicPanel, BorderLayout.CENTER);
    }

    private void addButton(JToolBar toolBar, String text, String command) {
        JButton button = new JButton(text);
        // keep the keyboard focus on the alignment for typing and deleting
        button.setFocusable(false);
        button.setActionCommand(command);
        button.addActionListener(this);
        toolBar.add(button);
    }

    public RaedaGraphicPanel getGraphicPanel() {
        return graphicPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The ifs are not chained with else; since the command strings differ, each click still
        // runs exactly one branch.
        if (e.getActionCommand().equals("undo")) {
            selectionManager.undo();
        }
        if (e.getActionCommand().equals("redo")) {
            selectionManager.redo();
        }
        if (e.getActionCommand().equals("column_left")) {
            selectionManager.addEmptyColumn(Directions.LEFT);
        }
        if (e.getActionCommand().equals("column_right")) {
            selectionManager.addEmptyColumn(Directions.RIGHT);
        }
        if (e.getActionCommand().equals("export")) {
            // a new dialog starts with svg of the whole area selected
            exportController.changeExportFileType(ExportType.svg);
            exportController.changeExportArea(ExportType.ALL);
            new ExportDialog(exportController).setVisible(true);
        }
    }

    /**
     * Cursor events of the selection manager; export failures of the export manager.
     */
    public void ProccesEvent(EventTypes type, final String message) {
        // INVALID_DATA and both EXPORT_FAILED types fall to default and show the passed message.
        switch (type) {
            case MOVE_CURSO:
                graphicFactory.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
                break;
            case DEFAULT_CURSOR:
                graphicFactory.setCursor(Cursor.getDefaultCursor());
                break;
            case NO_VISIBLE_INTERVALS:
                showError("No part of the alignment is visible.");
                break;
            default:
                showError("Export failed: " + message);
                break;
        }
    }

    private void showError(final String message) {
        // invokeLater queues the dialog on the Swing event thread, whatever thread sent the event.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The "Export error" title is used for every error here, including the
                // no-visible-intervals case.
                graphicFactory.displayError(message, "Export error");
            }
        });
    }
}
