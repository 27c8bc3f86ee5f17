/*
 * Lays out and paints the columns from getStart() to getEnd()-1 as RColumn objects, moving x by
 * box width plus margin and adding an extra box-width gap as the spacing setting dictates. The
 * built columns are kept so handleSelection can hit-test the most recently painted layout.
 */
package de.melvodex.techfak.bibiserv.tools.raeda.io.graphic;

import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RAlignment;
import de.melvodex.techfak.bibiserv.tools.raeda.infoholder.RParameterCapsule;
import de.melvodex.techfak.bibiserv.tools.raeda.manager.RaedaColorManager;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

public class BoxesComp extends GraphicsComponent {

    private RAlignment alignment;
    private RParameterCapsule parameterCapsule;
    private RaedaColorManager colorManager;
    private ArrayList<RColumn> columns;


    public BoxesComp(RAlignment alignment, RParameterCapsule parameterCapsule, RaedaColorManager colorManager) {
        this.alignment = alignment;
        this.parameterCapsule = parameterCapsule;
        this.colorManager = colorManager;

    }

    @Override
    public void paint2D(Graphics2D g, boolean forExport) {
        // Spacing trace: 0 becomes the total character count, so the only extra gap falls after
        // the final column; 4 puts gaps after columns 0, 3, 6; 5 after 1, 4, 7; any other s after
        // every s-th column (s=10: columns 9, 19).
        int spacing = parameterCapsule.getSpacing();
        int spacingRest = 0;
        switch (spacing) {
            case 0:
                spacing = alignment.getTotalNumberOfChars();
                break;
            case 4:
                spacing = 3;
                spacingRest = 1;
                break;
            case 5:
                spacing = 3;
                spacingRest = 2;
                break;
        }
        Point pos;
        if(forExport)
            pos = getScreenStartPoint().getLocation();
        else
            pos = getStartPoint().getLocation();

        columns = new ArrayList<RColumn>();
        for (int n = getStart(); n < getEnd(); n++) {
            RColumn column = new RColumn(alignment, parameterCapsule, colorManager);
            column.setN(n);
            for (char c : alignment.getColumnAt(n)) {
                column.addBoxToList(c);
            }

            column.setStartPoint(pos.getLocation());
            column.setHeight(getHeight());
            column.setWidth((int) parameterCapsule.BOX_WIDTH);
            column.paint2D(g,forExport);
            columns.add(column);
            // No margin-and-width step after the alignment's last column.
            if (n != getLength() - 1) {
                pos.x += parameterCapsule.BOX_H_MARGEN;
                pos.x += parameterCapsule.BOX_WIDTH;
            }
            if ((n + 1) % spacing == spacingRest)
                pos.x += parameterCapsule.BOX_WIDTH;

        }
    }

    @Override
    public Selection handleSelection(Point p) {
        Selection b = null;
        // Uses the columns from the latest paint2D; when several contain p the last one wins, and
        // null means no hit.
        for (RColumn column : columns)
            if (column.getRectangle().contains(p))
                 b= column.handleSelection(p);

            return b;


    }
}
