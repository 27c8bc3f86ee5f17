package de.melvodex.techfak.jpredictor.evolution;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;

import java.util.Vector;

/**
 * Merges both single lists into one and rewards motifs whose occurrence positions are spread out.
 */
public class MotifEvolutionRewardedSelection extends MotifEvolutionES {
    public MotifEvolutionRewardedSelection(ICommunicator comm)
        throws NullPointerException, IllegalArgumentException {
        super(comm);
    }

    /**
     * Holds one count vector per index of gML[0].
     */
    Vector[] posOcc = null;

    // selectMotifLists() is not overridden

    boolean weightMotifLists() {
        // merge gML[1] into gML[0]
        for (int i = 0; gML[1] != null && i < gML[1].size(); ++i) {
            gML[0].addCheck(-1, (Motif) gML[1].get(i));
        }
        gML[1].clear();
        // grow the occurrence vectors if there are too few
        if (posOcc == null || posOcc.length < gML[0].size()) {
            // The array is only ever enlarged, never shrunk. When it is reused, every vector is
            // cleared below.
            posOcc = new Vector[gML[0].size()];
            for (int i = 0; i < posOcc.length; ++i) {
                posOcc[i] = new Vector();
            }
        }
        for (int i = 0; i < posOcc.length; ++i) {
            posOcc[i].clear();
        }
        comm.setMotifList(gML[0]);
        return weightMotifs(posOcc, null);
    }

    /**
     * Adds weight × (−Σ p·ln p) to w[i]. Counts [2,2] give p = 0.5 each and a bonus of weight ×
     * 0.693. A single position, or no counts at all, adds nothing.
     */
    void fillNewWeights(MotifList ml, double[] w) {
        super.fillNewWeights(ml, w);
        // Check all motifs for their positional Shannon entropy.
        for (int i = 0; i < ml.size(); ++i) {
            double weight = ((Motif) ml.get(i)).getWeight();
            // use the position frequency vector in posOcc
            int sumocc = 0;
            // posOcc needs at least ml.size() entries.
            for (int j = 0; j < posOcc[i].size(); ++j) {
                sumocc += ((Integer) posOcc[i].get(j)).intValue();
            }
            double entropy = 0;
            for (int j = 0; j < posOcc[i].size(); ++j) {
                double h = ((Integer) posOcc[i].get(j)).doubleValue();
                h /= (sumocc == 0 ? 1 : sumocc);
                // A zero count contributes 0, which avoids ln 0.
                entropy += (0 >= h ? 0 : h * Math.log(h));
                // Shannon entropy: - (x p x * ln(p x))
            }
            // add the weight scaled by the positional Shannon entropy
            w[i] += (weight * -entropy);
        }
    }
}
