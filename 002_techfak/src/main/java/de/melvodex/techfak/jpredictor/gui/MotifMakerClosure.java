package de.melvodex.techfak.jpredictor.gui;

import java.awt.Toolkit;

import javax.swing.table.AbstractTableModel;

/**
 * The table model of MotifMaker's PSPM table: row number, position and the
 * values of A, C, G and T, read from and written to the dialog's fields.
 */
class MotifMakerClosure extends AbstractTableModel {

    final MotifMaker mm;
    final String[] columnNames;

    MotifMakerClosure(MotifMaker mm, String[] columnNames) {
        this.mm = mm;
        this.columnNames = columnNames;
    }

    Integer[] positions() {
        return mm.rawPosProbs;
    }

    Double[][] data() {
        return mm.rawDataProbs;
    }

    public int getRowCount() {
        return data().length;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        if (col == 0) {
            return Integer.valueOf(row + 1);
        }
        if (col == 1) {
            return positions()[row];
        }
        return data()[row][col - 2];
    }

    public boolean isCellEditable(int row, int col) {
        return col > 0;
    }

    /** Takes a number; an empty value clears the cell. */
    public void setValueAt(Object value, int row, int col) {
        String s = value == null ? "" : value.toString().trim();
        try {
            if (col == 1) {
                positions()[row] = s.length() < 1 ? null : Integer.valueOf(s);
            } else {
                data()[row][col - 2] = s.length() < 1 ? null : Double.valueOf(s);
            }
        } catch (NumberFormatException e) {
            Toolkit.getDefaultToolkit().beep();
        }
        fireTableCellUpdated(row, col);
    }
}
