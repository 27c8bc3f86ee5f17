/*
 * Sets motif weights from training data: it counts each motif's occurrences in the positive
 * training sequences and then in the negative ones, running the two search threads one after the
 * other. Before each run it points the operator's shared occ field at that run's vectors, which
 * the search thread fills with one count per sequence. The counts go to the communicator, may be
 * scaled by sequence length, and are then passed to the motif list's setScores.
 */
package de.melvodex.techfak.jpredictor.operator;

import java.util.Vector;

class WeightThread extends Thread {
    Operator.SearchThread posp, negp;
    final Operator operator;

    WeightThread(Operator operator) {
        super();
        this.operator = operator;
        posp = new Operator.SearchThread(operator);
        negp = new Operator.SearchThread(operator);
    }

    public void run() {
        Vector[] posOcc, negOcc;
        int i, j;
        int posCount, negCount;

        posOcc = new Vector[posp.ml.size()];
        negOcc = new Vector[posp.ml.size()];
        for (i = 0; i < posp.ml.size(); i++) {
            posOcc[i] = new Vector(5, 5);
            negOcc[i] = new Vector(5, 5);
        }

        // Calculate positive-Sequence scores first (2 = score calculation).
        negp.methodToCall = posp.methodToCall = 2;

        // occ must be set before start and left alone until join returns, or counts land in the
        // wrong vectors.
        operator.occ = posOcc;
        posp.start();
        try {
            posp.join();
        } catch (InterruptedException e) {
        }
        // Counts are sent sequence by sequence, one Integer per motif, then -1.
        for (i = 0; i < posOcc[0].size(); i++) {
            for (j = 0; j < posOcc.length; j++)
                operator.comm.receiveResults(new Integer(((Number) posOcc[j].get(i)).intValue()));
        }
        operator.comm.receiveResults(new Integer(-1));

        // weightMotifs clears seqLengths once, so negative lengths follow the positive ones;
        // posCount is their offset.
        posCount = operator.getSequenceNumber();

        operator.occ = negOcc;
        negp.start();
        try {
            negp.join();
        } catch (InterruptedException e) {
        }
        for (i = 0; i < negOcc[0].size(); i++) {
            for (j = 0; j < negOcc.length; j++)
                operator.comm.receiveResults(new Integer(((Number) negOcc[j].get(i)).intValue()));
        }
        operator.comm.receiveResults(new Integer(-1));

        negCount = operator.getSequenceNumber() - posCount;

        // Weights of occurrence rate in sequence by length of sequence,
        // if enabled by the user
        for (i = 0; operator.comm.getSequenceLengthNormalization() && i < posp.ml.size(); i++) {
            int len = posOcc[i].size();
            double v;
            for (j = 0; j < len; j++) {
                // Taking from the front and appending keeps the order, e.g. 5 hits in a sequence
                // of length 2000 become 2.5 per 1000 positions.
                v = ((Number) posOcc[i].remove(0)).doubleValue();
                v /= operator.getSequenceLength(j);
                v *= 1000;
                posOcc[i].add(new Double(v));
            }
            len = negOcc[i].size();
            for (j = 0; j < len; j++) {
                v = ((Number) negOcc[i].remove(0)).doubleValue();
                v /= operator.getSequenceLength(j + posCount);
                v *= 1000;
                negOcc[i].add(new Double(v));
            }
        }

        i = posp.ml.setScores(posOcc, negOcc);

        operator.comm.receiveResults(new Integer(i));
    }
}
