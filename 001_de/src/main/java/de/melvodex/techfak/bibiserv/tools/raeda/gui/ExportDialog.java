package de.melvodex.techfak.bibiserv.tools.raeda.gui;

import de.melvodex.techfak.bibiserv.tools.raeda.control.ExportController;
import de.melvodex.techfak.bibiserv.tools.raeda.enums.ExportType;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Frame for choosing the export area and file type, then a target file. Approving a file runs a
 * Task in the background, and the frame closes itself once progress reaches 100.
 */
public class ExportDialog extends JFrame implements PropertyChangeListener {

    private ExportController exportController;
    private Task task;

    /**
     * initComponents must run first: its pack() gives the frame a real size for centring. For
     * example, a 1920x1080 screen and a 600x400 frame give x=660 and y=340.
     */
    public ExportDialog(ExportController exportController) {
        initComponents();
        this.exportController = exportController;
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int y = (dim.height - this.getHeight()) / 2;
        int x = (dim.width - this.getWidth()) / 2;
        this.setLocation(x, y);
        task = new Task(exportController);
        task.addPropertyChangeListener(this);
    }

    /**
     * The worker reports every property change here, state changes included, and each one
     * refreshes the bar. Progress runs from 0 to 100, and 100 or more disposes the frame.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        int progres = task.getProgress();
        jProgressBar.setValue(progres);
        if (((Task) evt.getSource()).getProgress() >= 100) {
            dispose();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        fileTypuGroup = new ButtonGroup();
        areaGroup = new ButtonGroup();
        jFileChooser1 = new JFileChooser();
        jPanel2 = new JPanel();
        exportAllRadioButton = new JRadioButton();
        exportVisibleRadioButton = new JRadioButton();
        jPanel1 = new JPanel();
        pngButton = new JRadioButton();
        jpgButton = new JRadioButton();
        svgButton = new JRadioButton();
        tiffRadioButton = new JRadioButton();
        pdfRadioButton = new JRadioButton();
        alignmentMLButton = new JRadioButton();
        jProgressBar = new JProgressBar();

        // Closing disposes only this frame; the main frame's EXIT_ON_CLOSE does not apply here.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Keeps the dialog above the full-screen main frame.
        setAlwaysOnTop(true);

        jFileChooser1.setDialogType(JFileChooser.SAVE_DIALOG);
        // The chooser is embedded instead of shown with showDialog, so its approve and cancel
        // buttons come back as action events handled in jFileChooser1ActionPerformed.
        jFileChooser1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jFileChooser1ActionPerformed(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Export options :"));

        areaGroup.add(exportAllRadioButton);
        // Selecting in code fires no action event, so the controller keeps its own default area
        // until the user clicks a button.
        exportAllRadioButton.setSelected(true);
        exportAllRadioButton.setText("Export whole area");
        exportAllRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exportAllRadioButtonActionPerformed(evt);
            }
        });

        areaGroup.add(exportVisibleRadioButton);
        exportVisibleRadioButton.setText("Export visible area");
        exportVisibleRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exportVisibleRadioButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(exportAllRadioButton)
                        .addComponent(exportVisibleRadioButton))
                    .addContainerGap(80, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(exportAllRadioButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(exportVisibleRadioButton)
                    .addContainerGap(17, Short.MAX_VALUE))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Save graphic as :"));

        fileTypuGroup.add(pngButton);
        pngButton.setText("png");
        pngButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pngButtonActionPerformed(evt);
            }
        });

        fileTypuGroup.add(jpgButton);
        jpgButton.setText("jpg");
        jpgButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jpgButtonActionPerformed(evt);
            }
        });

        fileTypuGroup.add(svgButton);
        // As with the area buttons, this preselection is only visual until the user clicks a type.
        svgButton.setSelected(true);
        svgButton.setText("svg");
        svgButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                svgButtonActionPerformed(evt);
            }
        });

        fileTypuGroup.add(tiffRadioButton);
        tiffRadioButton.setText("tiff");
        tiffRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tiffRadioButtonActionPerformed(evt);
            }
        });

        fileTypuGroup.add(pdfRadioButton);
        pdfRadioButton.setText("pdf");
        pdfRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pdfRadioButtonActionPerformed(evt);
            }
        });

        fileTypuGroup.add(alignmentMLButton);
        alignmentMLButton.setText("AlignmnetML");
        alignmentMLButton.setActionCommand("alignmentMLActionComand");
        alignmentMLButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                alignmentMLButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(pngButton)
                        .addComponent(jpgButton)
                        .addComponent(svgButton)
                        .addComponent(tiffRadioButton)
                        .addComponent(pdfRadioButton)
                        .addComponent(alignmentMLButton))
                    .addContainerGap(113, Short.MAX_VALUE))
        );
        // The vertical group sets the on-screen order (svg, jpg, png, tiff, pdf, AlignmentML), not
        // the horizontal group.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(svgButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jpgButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(pngButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(tiffRadioButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(pdfRadioButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(alignmentMLButton)
                    .addContainerGap(16, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(18, 18, 18)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(60, 60, 60)
                            .addComponent(jProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jFileChooser1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(22, 22, 22))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(17, 17, 17)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(29, 29, 29)
                            .addComponent(jProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jFileChooser1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to its contents, which the constructor's centring depends on.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void exportAllRadioButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_exportAllRadioButtonActionPerformed
    {
        exportController.changeExportArea(ExportType.ALL);
    }//GEN-LAST:event_exportAllRadioButtonActionPerformed

    private void exportVisibleRadioButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_exportVisibleRadioButtonActionPerformed
    {
        exportController.changeExportArea(ExportType.VISIBLE);
    }//GEN-LAST:event_exportVisibleRadioButtonActionPerformed

    private void pngButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_pngButtonActionPerformed
    {
        exportController.changeExportFileType(ExportType.png);
    }//GEN-LAST:event_pngButtonActionPerformed

    private void jpgButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_jpgButtonActionPerformed
    {
        exportController.changeExportFileType(ExportType.jpg);
    }//GEN-LAST:event_jpgButtonActionPerformed

    private void svgButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_svgButtonActionPerformed
    {
        exportController.changeExportFileType(ExportType.svg);
    }//GEN-LAST:event_svgButtonActionPerformed

    private void tiffRadioButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_tiffRadioButtonActionPerformed
    {
        exportController.changeExportFileType(ExportType.tiff);
    }//GEN-LAST:event_tiffRadioButtonActionPerformed

    private void pdfRadioButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_pdfRadioButtonActionPerformed
    {
        exportController.changeExportFileType(ExportType.pdf);
    }//GEN-LAST:event_pdfRadioButtonActionPerformed

    /**
     * Handles the embedded chooser's approve and cancel buttons.
     */
    private void jFileChooser1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jFileChooser1ActionPerformed
    {
        // "ApproveSelection" is the chooser's approve command; any other command, such as cancel,
        // closes the frame without exporting.
        if (evt.getActionCommand().equals("ApproveSelection")) {
            // The path must reach the controller before the worker starts, because the export
            // reads it in the background.
            exportController.changeExportUri(jFileChooser1.getSelectedFile().getPath());
            // A SwingWorker runs only once, so each approval builds and listens to a fresh Task.
            task = new Task(exportController);
            task.addPropertyChangeListener(this);
            task.execute();
        } else {
            this.dispose();
        }
    }//GEN-LAST:event_jFileChooser1ActionPerformed

    private void alignmentMLButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_alignmentMLButtonActionPerformed
    {
        exportController.changeExportFileType(ExportType.alignmentML);
    }//GEN-LAST:event_alignmentMLButtonActionPerformed
    // Variables declaration//GEN-BEGIN:variables
    private JRadioButton alignmentMLButton;
    private ButtonGroup areaGroup;
    private JRadioButton exportAllRadioButton;
    private JRadioButton exportVisibleRadioButton;
    /**
     * One group per option set keeps exactly one file type selected at a time.
     */
    private ButtonGroup fileTypuGroup;
    private JFileChooser jFileChooser1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JProgressBar jProgressBar;
    private JRadioButton jpgButton;
    private JRadioButton pdfRadioButton;
    private JRadioButton pngButton;
    private JRadioButton svgButton;
    private JRadioButton tiffRadioButton;
    // End of variables declaration//GEN-END:variables
}
