/*
 * A Swing side panel that turns the user's choices for spacing, wrap, color scheme, score
 * functions, display toggles and history position into calls on one shared InputController. The
 * constructor builds the widgets, fills the color box from the scheme enum that matches the
 * sequence type, lists every score function type and loads the history entries from the
 * controller. Each widget listener reads the widget's current value and forwards it to the
 * controller, while the public setters tick a checkbox and push the same value themselves. History
 * selection goes both ways: choosing an entry calls changeHistory, and ProccesHistoryEvent, the
 * RaedaHistoryListener callback, reloads the entries and moves the selection.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.gui;

import de.melvodex.techfak.bibiserv.tools.raeda.control.InputController;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.AAColorSchemas;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.FreeColorSchemas;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.NAColorSchemas;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.RSequenceType;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.ScoreFunctionTypes;
import de.melvodex.techfak.bibiserv.tools.raeda.interfaces.listner.RaedaHistoryListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ControlPanel extends JPanel implements RaedaHistoryListener {

    /**
     * The controller is stored only after initComponents, but before the color box is filled;
     * adding the first item to an empty JComboBox selects it and fires an item event, which
     * reaches colorBoxBoxesStateHandler and so needs inputController already set.
     */
    public ControlPanel(InputController inputController, RSequenceType sequenceType) {
        initComponents();
        this.inputController = inputController;
        // Only three sequence types have cases and there is no default, so any other value leaves
        // the color box empty; a null sequenceType throws a NullPointerException from the enum
        // switch.
        switch (sequenceType) {
            case AMINO_ACID:
                for (int i = 0; i < AAColorSchemas.values().length; i++) {
                    colorBox.addItem(AAColorSchemas.values()[i].toString());
                }
                break;
            case NUCLEIC_ACID:
                for (int i = 0; i < NAColorSchemas.values().length; i++) {
                    colorBox.addItem(NAColorSchemas.values()[i].toString());
                }
                break;
            case FREE_SEQUENCE:
                for (int i = 0; i < FreeColorSchemas.values().length; i++) {
                    colorBox.addItem(FreeColorSchemas.values()[i].toString());
                }
                break;
        }
        // The list holds the enum constants themselves, not strings, so getSelectedValues later
        // hands ScoreFunctionTypes objects to the controller.
        DefaultListModel scoreModel = new DefaultListModel();
        for (ScoreFunctionTypes type : ScoreFunctionTypes.values()) {
            scoreModel.addElement(type);
        }
        scoreFunctionsList.setModel(scoreModel);
        // Selecting the first entry fires the list listener and so setScore; the Show Score box
        // starts unticked, so this first call passes an empty array.
        scoreFunctionsList.setSelectedIndex(0);
        historyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DefaultListModel historyModel = new DefaultListModel();
        for (String intery : inputController.getHistroyInterys()) {
            historyModel.addElement(intery);
        }
        historyList.setModel(historyModel);
        // On a non-empty history this fires historyListValueChanged and calls changeHistory(0); on
        // an empty model JList ignores the index and nothing is sent.
        historyList.setSelectedIndex(0);
    }

    @Override
    public void ProccesHistoryEvent(int selectionInc) {
        // The target index must be read before setModel, because replacing the model clears the
        // old selection.
        int index = historyList.getSelectedIndex() + selectionInc;
        DefaultListModel historyModel = new DefaultListModel();
        for (String in : inputController.getHistroyInterys()) {
            historyModel.addElement(in);
        }
        historyList.setModel(historyModel);
        // Only the upper end is clamped: with 5 entries max is 4, so a selection of 2 plus an
        // increment of 1 selects 3, while a selection of 4 plus 1 gives 5 and is cut back to 4. A
        // result below zero is passed on unchanged.
        int max = historyModel.getSize() - 1;
        if (index < max) {
            historyList.setSelectedIndex(index);
        } else {
            historyList.setSelectedIndex(max);
        }
        repaint();
    }

    /**
     * The selected score functions are sent only while Show Score is ticked; unticking sends an
     * empty array, which asks the controller to show none. For example, two selected functions
     * with the box ticked send a two-element array.
     */
    private void setScore() {
        if (showScoreFunction.isSelected()) {
            inputController.showScoreFunctions(scoreFunctionsList.getSelectedValues());
        } else {
            inputController.showScoreFunctions(new Object[0]);
        }
    }

    /**
     * setSelected on a checkbox does not fire its ActionListener, so each of these setters calls
     * the controller itself to keep it in step with the box.
     */
    public void setShowSeqeunceTags(boolean value) {
        sequenceTags.setSelected(value);
        inputController.showSequenceTags(sequenceTags.isSelected());
    }

    public void setShowIndex(boolean value) {
        jCheckBox1.setSelected(value);
        inputController.showSequenceIndex(jCheckBox1.isSelected());
    }

    public void setShowInfo(boolean value) {
        info.setSelected(value);
        inputController.showInfo(info.isSelected());
    }

    /**
     * Here the explicit setScore is not the only one: the Show Score box has a ChangeListener, so
     * setSelected already triggers setScore, and the controller can receive the same values twice.
     */
    public void setShowScore(boolean value) {
        showScoreFunction.setSelected(value);
        setScore();
    }

    /**
     * Undo only moves the list selection one step back; the selection listener then calls
     * changeHistory. It stops at index 0 and does nothing when no entry is selected.
     */
    public void undoHistory() {
        int index = historyList.getSelectedIndex();
        if (index > 0) {
            historyList.setSelectedIndex(index - 1);
        }
    }

    /**
     * With no entry selected the index is -1, which is below max, so redo then selects entry 0; on
     * an empty list max is -1 and nothing happens.
     */
    public void redoHistory() {
        int max = historyList.getModel().getSize() - 1;
        int index = historyList.getSelectedIndex();
        if (index < max) {
            historyList.setSelectedIndex(index + 1);
        }
    }

    private void initComponents() {

        jLabel3 = new JLabel();
        spacingBox = new JComboBox<>();
        jLabel2 = new JLabel();
        wrapBox = new JComboBox<>();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        scoreFunctionsList = new JList<>();
        colorBox = new JComboBox<>();
        jLabel4 = new JLabel();
        sequenceTags = new JCheckBox();
        info = new JCheckBox();
        jCheckBox1 = new JCheckBox();
        jLabel5 = new JLabel();
        jScrollPane2 = new JScrollPane();
        historyList = new JList<>();
        showScoreFunction = new JCheckBox();

        // The preferred size is 195 by 600 pixels.
        setPreferredSize(new Dimension(195, 600));

        jLabel3.setText("Wrap :");

        // The spacing entries are display strings; spacingBoxItemStateChanged reads them back by
        // index or by parsing, so their order and text matter there.
        spacingBox.setModel(new DefaultComboBoxModel<>(new String[]{"0", "3", "3(+1)", "3(+2)", "6", "10", "30"}));
        spacingBox.setToolTipText("Set spacing value.");
        // A JComboBox fires one item event for the deselected and one for the selected entry, so
        // each change reaches changeSpacing twice with the same value.
        spacingBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                spacingBoxItemStateChanged(evt);
            }
        });

        jLabel2.setText("Spacing :");

        // Each wrap entry must parse as an int, because wrapBoxItemStateChanged feeds the text
        // straight to Integer.parseInt.
        wrapBox.setModel(new DefaultComboBoxModel<>(new String[]{"0", "30", "60", "120"}));
        wrapBox.setToolTipText("Set wrap value.");
        wrapBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                wrapBoxItemStateChanged(evt);
            }
        });
        wrapBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                wrapBoxActionPerformed(evt);
            }
        });

        jLabel1.setText("Color scheme :");

        scoreFunctionsList.setToolTipText("Choose score functions for charts.");
        scoreFunctionsList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                scoreFunctionsListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(scoreFunctionsList);

        colorBox.setToolTipText("Choose color scheme.");
        colorBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                colorBoxBoxesStateHandler(evt);
            }
        });

        jLabel4.setText("Score functions :");

        // Show ID tags and Show index start ticked, while Show Info and Show Score start unticked;
        // the controller is told none of these starting states here.
        sequenceTags.setSelected(true);
        sequenceTags.setText("Show ID tags");
        sequenceTags.setToolTipText("Show/Hide Sequence ID tags.");
        sequenceTags.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sequenceTagsActionPerformed(evt);
            }
        });

        info.setText("Show Info.");
        info.setToolTipText("Show/Hide alignment Information.");
        info.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                infoActionPerformed(evt);
            }
        });

        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Show index");
        jCheckBox1.setToolTipText("Show/Hide sequence index.");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        jLabel5.setText("History :");

        historyList.setFont(new Font("Dialog", 1, 10));
        historyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The model is still empty at this point, so JList ignores this index and nothing is
        // selected.
        historyList.setSelectedIndex(1);
        historyList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                historyListValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(historyList);

        showScoreFunction.setText("Show Score");
        showScoreFunction.setToolTipText("Show/Hide the selected score functions.");
        showScoreFunction.setName("showScoreCheckBox");
        // A ChangeListener on a checkbox fires on every change to the button model, including
        // press, arm and rollover, not just on ticking, so setScore can run several times with the
        // same values.
        showScoreFunction.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                showScoreFunctionStateChanged(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup()
                                        .add(info, 0, 0, Short.MAX_VALUE)
                                        .addContainerGap())
                                        .add(showScoreFunction, GroupLayout.DEFAULT_SIZE, 528, Short.MAX_VALUE)
                                        .add(layout.createSequentialGroup()
                                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(jLabel3, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                                        .add(jLabel2, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                                        .add(jLabel1, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                                        .add(jLabel4, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                                        .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                                                        .add(GroupLayout.LEADING, jLabel5, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                                                                        .add(GroupLayout.LEADING, jCheckBox1, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
                                                                        .add(GroupLayout.LEADING, sequenceTags, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                                                                        .add(GroupLayout.LEADING, jScrollPane2, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
                                                                .add(58, 58, 58))
                                                        .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                                                                .add(GroupLayout.LEADING, colorBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .add(GroupLayout.LEADING, spacingBox, 0, 176, Short.MAX_VALUE)
                                                                .add(GroupLayout.LEADING, jScrollPane1, 0, 0, Short.MAX_VALUE)
                                                                .add(GroupLayout.LEADING, wrapBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                .add(288, 288, 288))))
        );

        // Linking sizes gives Show Info and the four labels one common width in the horizontal
        // layout.
        layout.linkSize(new Component[]{info, jLabel1, jLabel2, jLabel3, jLabel4}, GroupLayout.HORIZONTAL);

        // The vertical layout stacks the widgets top to bottom in a fixed order with fixed heights
        // for the combo boxes and both lists, and the trailing container gap stretches to take up
        // spare height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jLabel2)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(spacingBox, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(wrapBox, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(colorBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel4)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(showScoreFunction)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(sequenceTags, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(info)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jCheckBox1)
                                .add(3, 3, 3)
                                .add(jLabel5)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(129, Short.MAX_VALUE))
        );
    }

    private void spacingBoxItemStateChanged(ItemEvent evt) {
        // Spacing is chosen by index for the two special entries; for all others the label itself
        // is parsed, so selecting "6" at index 4 falls to the default and sends 6.
        int resp = spacingBox.getSelectedIndex();
        // the entries "3(+1)" and "3(+2)" are encoded as spacing values 4 and 5
        switch (resp) {
            case 2:
                inputController.changeSpacing(4);
                break;
            case 3:
                inputController.changeSpacing(5);
                break;
            default:
                inputController.changeSpacing(Integer.parseInt(spacingBox.getSelectedItem().toString()));
        }
    }

    private void wrapBoxItemStateChanged(ItemEvent evt) {
        // This runs for both item events of a change, so changeWrap gets the new value twice; a
        // non-numeric entry would throw NumberFormatException.
        inputController.changeWrap(Integer.parseInt((String) wrapBox.getSelectedItem()));
    }

    private void scoreFunctionsListValueChanged(ListSelectionEvent evt) {
        setScore();
    }

    private void colorBoxBoxesStateHandler(ItemEvent evt) {
        // The value passed on is the scheme's toString text that the constructor added, not the
        // enum constant, and like the other item listeners it is sent twice per change.
        inputController.changeColor(colorBox.getSelectedItem());
    }

    private void sequenceTagsActionPerformed(ActionEvent evt) {
        inputController.showSequenceTags(sequenceTags.isSelected());
    }

    private void infoActionPerformed(ActionEvent evt) {
        inputController.showInfo(info.isSelected());
    }

    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        inputController.showSequenceIndex(jCheckBox1.isSelected());
    }

    private void wrapBoxActionPerformed(ActionEvent evt) {

    }

    private void historyListValueChanged(ListSelectionEvent evt) {
        // getSelectedIndex returns -1 when nothing is selected, for example right after setModel
        // clears the selection, and that value is passed on as it is.
        inputController.changeHistory(historyList.getSelectedIndex());
    }

    private void showScoreFunctionStateChanged(ChangeEvent evt) {
        setScore();
    }

    /**
     * All listeners and setters go through this controller; it must be set before any widget event
     * can fire.
     */
    private InputController inputController;
    private JComboBox colorBox;
    private JList historyList;
    private JCheckBox info;
    /**
     * The Show index checkbox, read by setShowIndex and jCheckBox1ActionPerformed.
     */
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Holds ScoreFunctionTypes constants and allows several to be selected at once, since only
     * historyList is set to single selection.
     */
    private JList scoreFunctionsList;
    private JCheckBox sequenceTags;
    private JCheckBox showScoreFunction;
    private JComboBox spacingBox;
    private JComboBox wrapBox;
}
