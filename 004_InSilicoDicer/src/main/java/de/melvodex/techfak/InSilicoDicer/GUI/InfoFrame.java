/*
 * Builds and at once shows a 600x400 read-only window that shows an InformationString's text in a
 * monospaced font, using the highlighter that string supplies; getInfoArea then hands out the text
 * area for later changes.
 */
package de.melvodex.techfak.InSilicoDicer.GUI;

import de.melvodex.techfak.InSilicoDicer.OperatingPackage.InformationString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InfoFrame extends JFrame {

    private String title;
    private InformationString info;

    private JTextArea infoArea;

    public InfoFrame(String title, String info) {
        // Wraps plain text in an InformationString with a null second argument, so both
        // constructors share one setup path.
        this(title, new InformationString(info, null));

    }

    public InfoFrame(String title, InformationString info) {
        this.title = title;
        this.info = info;

        setTitle(this.title);

        // initialize the gui
        setPreferredSize(new Dimension(600, 400));
        setLocationRelativeTo(null);

        setLayout(new BorderLayout());

        infoArea = new JTextArea();
        infoArea.setAutoscrolls(true);
        infoArea.setEditable(false);
        infoArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        add(infoArea, BorderLayout.CENTER);

        // insert info into the textarea
        infoArea.setText(this.info.toString());
        // Swaps the area's default highlighter for the one the InformationString provides.
        infoArea.setHighlighter(this.info.getHighlighter());

        // put the info area in a scrollpane
        JScrollPane sp = new JScrollPane(infoArea);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        // BorderLayout holds one component per region, so the scroll pane, which now contains the
        // text area, takes the centre slot.
        add(sp, BorderLayout.CENTER);

        // Sizes the frame to its 600x400 preferred size before it is shown.
        pack();
        // show frame
        this.setVisible(true);
    }

    public JTextArea getInfoArea() {
        return infoArea;
    }
}
