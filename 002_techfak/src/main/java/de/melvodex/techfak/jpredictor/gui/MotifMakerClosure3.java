package de.melvodex.techfak.jpredictor.gui;

import java.awt.Toolkit;

import javax.swing.table.AbstractTableModel;

/**
 * The table model of MotifMaker's background table: the counts or
 * probabilities of A, C, G and T.
 */
class MotifMakerClosure3 extends AbstractTableModel {

    final MotifMaker mm;
    final String[] columnNames;

    MotifMakerClosure3(MotifMaker mm, String[] columnNames) {
        this.mm = mm;
        this.columnNames = columnNames;
    }

    public int getRowCount() {
        return mm.backData.length;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return mm.backData[row][col];
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    /** Takes a number; an empty value clears the cell. */
    public void setValueAt(Object value, int row, int col) {
        String s = value == null ? "" : value.toString().trim();
        try {
            mm.backData[row][col] = s.length() < 1 ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            Toolkit.getDefaultToolkit().beep();
        }
        fireTableCellUpdated(row, col);
    }
}
