/*
 * Evolves motifs in three lists: single male motifs, single female motifs, and pair motifs that
 * join two motifs with a start-end spacing window. initMotifLists seeds the singles, builds every
 * male-female pair, turns each single list into pairings of its own members, then weights, sorts
 * and selects. evolveMotifLists mutates the singles up to 100 per list and recombines them into
 * the pair list, while weightMotifLists and selectMotifLists score and trim. initMotifLists
 * creates gML, so it must run before the other methods.
 */
package de.melvodex.techfak.jpredictor.evolution;

import de.melvodex.techfak.jpredictor.motifs.DoubleMotif;
import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.RegularExpressionMotif;
import de.melvodex.techfak.jpredictor.operator.ICommunicator;
import de.melvodex.techfak.misc.IOTools;

public class MotifEvolutionFull extends MotifEvolution {
    public MotifEvolutionFull(ICommunicator comm)
        throws NullPointerException, IllegalArgumentException {
        super(comm);
    }

    int initMotifLists() {
        // gML[0]: male motifs, gML[1]: female motifs, gML[2]: motif pairs
        this.gML = new MotifList[3];
        this.gML[1] = new MotifList();
        this.gML[2] = new MotifList();
        // - single motifs
        // ----------------
        if (this.comm.getMotifList() == null
            || this.comm.getMotifList().size() == 0) {
            // Simple population startup
            this.gML[0] = new MotifList();
            String s;
            // The loop tests list size, so it ends only when the list holds 20 motifs; with
            // random() in [0,1), each sequence is 6 to 8 characters long.
            while (20 > this.gML[0].size()) {
                s = IOTools
                    .createRandomSequence((int) (this.comm.random() * 3) + 6,
                                          this.generatingCharacters,
                                          this.generatingDistribution);
                this.gML[0]
                    .addCheck(-1, new RegularExpressionMotif(""
                        + this.motifCounter++, //
                        "Random male motif '" + s + "'", s, 0));
            }
        }
        else {
            // Population startup by the existing population state
            this.gML[0] = this.comm.getMotifList().getSingleMotifs();
            for (int i = 0; i < this.gML[0].size(); ++i) {
                ((Motif) this.gML[0].get(i)).setName(this.motifCounter++ + "");
            }
        }
        // - female motifs
        // -----------------
        String s;
        while (20 > this.gML[1].size()) {
            s = IOTools
                .createRandomSequence((int) (this.comm.random() * 3) + 6,
                                      this.generatingCharacters,
                                      this.generatingDistribution);
            this.gML[1].addCheck(-1, new RegularExpressionMotif(""
                + this.motifCounter++, //
                "Random female motif '" + s + "'", s, 0));
        }
        // - motif pairs
        // -------------
        final int gmlSize0 = this.gML[0].size();
        for (int i = 0; i < gmlSize0; ++i) {
            final int gmlSize1 = this.gML[1].size();
            for (int j = 0; j < gmlSize1; ++j) {
                // start: 20..420 end: start..440
                int start = (int) (this.comm.random() * 401 + 20);
                int end = (int) (this.comm.random() * (441 - start) + start);
                Motif m1 = (Motif) this.gML[0].get(i), m2 = (Motif) this.gML[1].get(j);
                this.gML[2].addCheck(-1, new DoubleMotif(m1.getName() + "-("
                    + start + "," + end + ")-" + m2.getName(), m1, start, end,
                    m2, Double.NaN));
            }
        }
        // - complex motifs
        // ----------------
        for (int i = this.gML[0].size(); i > 0; --i) {
            // Each pass pairs the head with itself and with each single below index i, appends
            // those pairs after the singles, then drops the head, so indices below i always hit
            // singles. Singles A, B, C become A-A, A-B, A-C, B-B, B-C, C-C, so n singles yield
            // n(n+1)/2 pairs, 210 for 20.
            Motif m1 = (Motif) this.gML[0].get(0);
            for (int j = 0; j < i; ++j) {
                Motif m2 = (Motif) this.gML[0].get(j);
                int start = (int) (this.comm.random() * 401 + 20);
                int end = (int) (this.comm.random() * (441 - start) + start);
                this.gML[0].add(new DoubleMotif(m1.getName() + "-("
                    + start + "," + end + ")-" + m2.getName(), //
                                                m1, start, end, m2, Double.NaN));
            }
            this.gML[0].remove(0);
        }
        for (int i = this.gML[1].size(); i > 0; --i) {
            Motif m1 = (Motif) this.gML[1].get(0);
            for (int j = 0; j < i; ++j) {
                Motif m2 = (Motif) this.gML[1].get(j);
                int start = (int) (this.comm.random() * 401 + 20);
                int end = (int) (this.comm.random() * (441 - start) + start);
                this.gML[1].add(new DoubleMotif(m1.getName() + "-("
                    + start + "," + end + ")-" + m2.getName(), //
                                                m1, start, end, m2, Double.NaN));
            }
            this.gML[1].remove(0);
        }
        // Weighting comes before sorting and selection because both of them read the weights.
        this.weightMotifLists();
        // sort by weight before reducing the population
        this.gML[0].sortForWeight(10);
        this.gML[1].sortForWeight(10);
        this.selectMotifLists();
        // check on sane motifs in regard of NaN weights
        for (int i = 0; i < this.gML[0].size(); i++) {
            if (Double.isNaN(((Motif) this.gML[0].get(i)).getWeight())) {
                this.comm
                    .err()
                    .println(
                    "Critical error. Weighting did not function due to zero"
                        + " length sequences!");
                return 1;
            }
        }
        for (int i = 0; i < this.gML[1].size(); i++) {
            if (Double.isNaN(((Motif) this.gML[1].get(i)).getWeight())) {
                this.comm
                    .err()
                    .println(
                    "Critical error. Weighting did not function due to zero"
                        + " length sequences!");
                return 1;
            }
        }
        return 0;
    }

    void evolveMotifLists() {
        // Old pairs are dropped because the recombination below rebuilds gML[2] from the singles.
        this.gML[2].clear();
        // mutation strength grows with the temperature
        int k = 0, s = this.gML[0].size();
        while (100 > this.gML[0].size()) {
            this.gML[0].addCheck(-1, this.evolveMotif((Motif) this.gML[0].get(k),
                                                      1 + (int) Math
                                                          .log10(this.temperature + 1)));
            k = (k + 1) % s;
        }
        k = 0;
        s = this.gML[1].size();
        while (100 > this.gML[1].size()) {
            this.gML[1].addCheck(-1, this.evolveMotif((Motif) this.gML[1].get(k),
                                                      1 + (int) Math
                                                          .log10(this.temperature + 1)));
            k = (k + 1) % s;
        }
        this.recombineParentSet(this.gML[0], this.gML[1], this.gML[2], 200);
    }

    /**
     * The joined list is set on the communicator before weightMotifs runs, so male, female and
     * pair motifs are all in that list when weighting happens; the method returns the weightMotifs
     * result.
     */
    boolean weightMotifLists() {
        // weight all three lists together
        this.comm.setMotifList(new MotifList().join(this.gML[0]).join(
                               this.gML[1]).join(this.gML[2]));
        if (!this.weightMotifs(null, null)) {
            return false;
        }
        return true;
    }

    /**
     * restrainMotifList trims the lists to 10, 10 and 20, then pairs move from the front of gML[2]
     * into the male list up to 20 and then into the female list. If trimming leaves 10, 10 and 20,
     * the males take pairs 1-10, the females take pairs 11-20, and nothing is left to discard.
     */
    void selectMotifLists() {
        // Keep only the best motifs of each list
        this.restrainMotifList(this.gML[0], 10);
        this.restrainMotifList(this.gML[1], 10);
        this.restrainMotifList(this.gML[2], 20);
        // Refill the single lists from the pair list
        while (this.gML[0].size() < 20 && this.gML[2].size() > 0) {
            this.gML[0].addCheck(-1, (Motif) this.gML[2].remove(0));
        }
        while (this.gML[1].size() < 20 && this.gML[2].size() > 0) {
            this.gML[1].addCheck(-1, (Motif) this.gML[2].remove(0));
        }
        // Discard the remaining pairs
        this.gML[2].clear();
    }
}
