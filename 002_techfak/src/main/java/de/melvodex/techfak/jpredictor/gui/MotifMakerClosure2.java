package de.melvodex.techfak.jpredictor.gui;

/**
 * The table model of MotifMaker's PSSM table: row number, position and the
 * scores of A, C, G and T.
 */
class MotifMakerClosure2 extends MotifMakerClosure {

    MotifMakerClosure2(MotifMaker mm, String[] columnNames) {
        super(mm, columnNames);
    }

    Integer[] positions() {
        return mm.rawPosScores;
    }

    Double[][] data() {
        return mm.rawDataScores;
    }
}
