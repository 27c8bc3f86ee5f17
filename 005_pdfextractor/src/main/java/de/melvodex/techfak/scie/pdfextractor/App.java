/*
 * Swing front end that turns selected PDF files into .txt files. The user adds PDFs or folders to
 * a shared list model and picks an output folder. The Start button swaps the form for a progress
 * bar and runs process() on a new thread. process() extracts each file with
 * PDFStructuredTextExtractor and writes one text file per PDF. Progress and the final reset go
 * back to the event thread through SwingUtilities.invokeLater. State is shared through the static
 * fields input and output and the single MAINWINDOW.
 */
package de.melvodex.techfak.scie.pdfextractor;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class App {

    private static final String TITLE = "SCIE PDF Text Extractor";

    private static final String VERSION = "1.0";

    /**
     * Single window instance, used by static code and the worker thread; start() builds the
     * selection form and progressInit() replaces it with the progress bar.
     */
    private static final MainWindow MAINWINDOW = new MainWindow();

    /**
     * The input button appends to this list model, the list view displays it and process() reads
     * it; nothing here clears it, so a later run again includes earlier selections.
     */
    private static DefaultListModel<File> input = new DefaultListModel<File>();

    /**
     * Folder for the .txt results; it starts as the working directory, matching the initial text
     * of outputLabel.
     */
    private static File output = new File(".");

    public static void main(String[] args) {
        MAINWINDOW.start();
    }

    /**
     * Runs on the worker thread started by the Start button. It expands the selection, converts
     * each PDF in turn, and posts progress and the final reset to the event thread with
     * invokeLater.
     */
    private static void process() {
        // A set, so a file chosen directly and also through its folder is converted once.
        HashSet<File> actualFiles = new HashSet<File>();
        Enumeration<File> files = input.elements();
        while (files.hasMoreElements()) {
            File file = files.nextElement();
            if (file.isDirectory()) {
                // Folders are expanded one level only, taking children whose names end in
                // lower-case .pdf; subfolders are not entered.
                for (File childFile : file.listFiles()) {
                    if (childFile.getName().endsWith(".pdf")) {
                        actualFiles.add(childFile);
                    }
                }
            } else {
                actualFiles.add(file);
            }
        }
        // Progress is the share of files done, truncated to a whole percent: with 3 files the bar
        // shows 33, 66, then 100. With no files the loop never runs, so total is never used as a
        // divisor.
        float counter = 0;
        float total = actualFiles.size();
        for (File file : actualFiles) {
            processPDFFile(file);
            counter += 1;
            float percent = (counter / total) * 100;
            // Copied into a final local so the Runnable captures the value of this iteration.
            final int progress = (int) percent;
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    MAINWINDOW.setProgress(progress);
                }
            });

        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Rebuilds the selection form in place of the progress bar before the completion
                // dialog appears.
                MAINWINDOW.start();

                JOptionPane.showMessageDialog(MAINWINDOW, "Bearbeitung abgeschlossen!", "Finished!", JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }

    /**
     * Reads one PDF, extracts its text and writes it to a file of the same base name in output.
     * Any IOException from reading, parsing or writing shows the message and ends the program with
     * status 1, so the remaining files are not converted.
     */
    private static void processPDFFile(File file) {
        try {
            FileInputStream input = new FileInputStream(file);


            PDFStructuredTextExtractor ext =
                    new PDFStructuredTextExtractor(input);
            String docText = ext.doImport().indexedToString(0);
            // Only a trailing .pdf is replaced, e.g. report.pdf becomes report.txt.
            String outFileName = file.getName().replaceAll("\\.pdf$", ".txt");
            File outFile = new File(output, outFileName);
            // Removes an earlier result of the same name before writing.
            outFile.delete();
            BufferedWriter out = new BufferedWriter(new FileWriter(outFile));
            out.write(docText);
            out.close();
            input.close();


        } catch (IOException ex) {
            MAINWINDOW.showError(ex.getMessage());
            System.exit(1);
        }
    }

    /**
     * Frame whose content pane is rebuilt as a whole: start() shows the selection form and
     * progressInit() the progress bar. Closing the window exits the JVM.
     */
    private static class MainWindow extends JFrame {

        public MainWindow() throws HeadlessException {
            super(TITLE + " Version " + VERSION);
            setDefaultCloseOperation(EXIT_ON_CLOSE);
        }

        /**
         * Shows the chosen output path; kept as a field so the output chooser can update it and it
         * survives rebuilds of the form.
         */
        private final JLabel outputLabel = new JLabel(new File(".").getAbsolutePath());

        /**
         * Clears the pane and lays out five grid rows: input label and button, the file list
         * across both columns, output label and button, the output path, and the Start button. One
         * GridBagConstraints is reused, so each add resets the fields the previous add changed.
         */
        public void start() {
            Container pane = getContentPane();
            pane.removeAll();
            pane.setPreferredSize(new Dimension(800, 400));
            pane.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(2, 15, 2, 15);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 0.5;
            c.weighty = 0.1;
            pane.add(new JLabel("Input Dateien: "), c);
            c.gridx = 1;
            JButton inputButton = new JButton("Auswählen");
            pane.add(inputButton, c);

            inputButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JFileChooser chooser = new JFileChooser(".");
                    chooser.setMultiSelectionEnabled(true);
                    chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                    int returnVal = chooser.showOpenDialog(MAINWINDOW);
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File[] files = chooser.getSelectedFiles();
                        boolean valid = true;
                        for (File file : files) {
                            // A non-PDF file marks the choice invalid, but the loop goes on, so
                            // valid entries from the same selection are still added. Folders are
                            // accepted here and filtered later in process().
                            if (!file.isDirectory() && !file.getName().endsWith(".pdf")) {
                                valid = false;
                            } else {
                                // No duplicate check here; the set in process() removes
                                // duplicates.
                                input.addElement(file);
                            }
                        }
                        if (!valid) {
                            JOptionPane.showMessageDialog(MAINWINDOW, "Bitte wählen Sie .pdf-Dateien oder Ordner aus.", "Error", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            });
            c.gridx = 0;
            c.gridy = 1;
            c.weightx = 1.0;
            c.weighty = 0.6;
            c.gridwidth = 2;
            JList<File> inputListView = new JList<File>(input);
            JScrollPane scrollPane = new JScrollPane(inputListView);
            inputListView.setOpaque(false);
            // Row selection is suppressed, so the list only displays the chosen files.
            inputListView.setSelectionModel(
                    new DisablingListSelectionModel());
            pane.add(scrollPane, c);

            c.gridx = 0;
            c.gridy = 2;
            c.gridwidth = 1;
            c.weightx = 0.5;
            c.weighty = 0.1;
            pane.add(new JLabel("Output Ordner: "), c);
            c.gridx = 1;
            JButton outputButton = new JButton("Auswählen");
            pane.add(outputButton, c);

            outputButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JFileChooser chooser = new JFileChooser(".");
                    chooser.setMultiSelectionEnabled(false);
                    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    int returnVal = chooser.showSaveDialog(MAINWINDOW);
                    // Only a folder can be chosen; it replaces output and the path label is
                    // updated.
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        output = chooser.getSelectedFile();
                        outputLabel.setText(output.getAbsolutePath());
                        MAINWINDOW.repaint();
                    }
                }
            });
            c.gridx = 0;
            c.gridy = 3;
            c.gridwidth = 2;
            c.weightx = 1.0;
            pane.add(outputLabel, c);
            c.gridx = 0;
            c.gridy = 4;
            c.gridwidth = 2;
            c.weightx = 1.0;
            c.fill = GridBagConstraints.CENTER;
            JButton startButton = new JButton("Start");
            pane.add(startButton, c);
            startButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Shows the progress bar and waits 1500 ms. It then runs process() on a new
                    // thread, so the conversion loop does not run on the event thread.
                    progressInit();
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException ex) {
                        throw new RuntimeException(ex);
                    }
                    Runnable procRunnable = new Runnable() {
                        @Override
                        public void run() {
                            process();
                        }
                    };
                    Thread procThread = new Thread(procRunnable);
                    procThread.start();
                }
            });
            pack();
            setVisible(true);
        }

        /**
         * Range 0 to 100, matching the percentages computed in process().
         */
        private final JProgressBar progBar = new JProgressBar(0, 100);

        /**
         * Replaces the form with the progress bar alone, centered, and sets its label to 0 %.
         */
        public void progressInit() {
            Container pane = getContentPane();
            pane.removeAll();
            pane.setPreferredSize(new Dimension(800, 400));
            pane.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.CENTER;
            pane.add(progBar, c);
            progBar.setString("0 % abgeschlossen");
            progBar.setStringPainted(true);
            setContentPane(pane);
            repaint();
            pack();
            setVisible(true);
        }

        /**
         * Held by setProgress so that the bar value and its label text are changed together.
         */
        private final ReentrantLock progLock = new ReentrantLock();

        /**
         * Truncates to an int, e.g. 66.7 gives 66, and writes that number to both the bar and its
         * label.
         */
        public void setProgress(float percent) {
            progLock.lock();
            try {
                int newVal = (int) percent;
                progBar.setValue(newVal);
                progBar.setString(newVal + " % abgeschlossen");
            } finally {
                progLock.unlock();
            }
        }

        public void showError(String text) {
            JOptionPane.showMessageDialog(MAINWINDOW, text, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Selection model that never selects: each selection request is replaced by the interval -1 to
     * -1.
     */
    private static class DisablingListSelectionModel extends
            DefaultListSelectionModel {

        @Override
        public void setSelectionInterval(int index0, int index1) {
            // DefaultListSelectionModel ignores an interval with index -1, so the selection stays
            // empty.
            super.setSelectionInterval(-1, -1);
        }
    }
}
