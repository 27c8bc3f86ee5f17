package de.melvodex.techfak.jpredictor.gui;

import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A MotifTree whose items are motifs and distances, in the order of a
 * MultiMotif: motif, distance, motif, ...
 */
public class MotifDistanceTree extends MotifTree {

    /** the distance put between two adjacent motifs when the tree is made consistent */
    private final Distance defaultDistance;

    public MotifDistanceTree(MotifList ml, String rootName, Distance defaultDistance) {
        super(ml, rootName);
        this.defaultDistance = defaultDistance == null ? new Distance(0, 219) : defaultDistance;
    }

    /** Inserts the distance at the index; -1 appends it. */
    public void addDistance(Distance d, int index) {
        addItem(d, index);
    }

    /** Returns the selected motifs directly below the root. */
    public MotifList getMultiSelection() {
        return getMultiSelection(1);
    }

    private Vector items() {
        Vector v = new Vector();
        for (int i = 0; i < root.getChildCount(); i++) {
            v.add(((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject());
        }
        return v;
    }

    /**
     * Tests whether motifs and distances alternate, starting and ending with
     * a motif. If repair is set, surplus distances are removed and the default
     * distance is put between adjacent motifs.
     */
    public boolean makeTreeConsistent(boolean repair) {
        Vector v = items();
        boolean consistent = v.size() % 2 == 1;
        for (int i = 0; consistent && i < v.size(); i++) {
            consistent = (v.get(i) instanceof Motif) == (i % 2 == 0);
        }
        if (consistent || !repair) {
            return consistent;
        }
        Vector w = new Vector();
        for (int i = 0; i < v.size(); i++) {
            boolean motifExpected = w.isEmpty() || w.lastElement() instanceof Distance;
            if (v.get(i) instanceof Motif) {
                if (!motifExpected) {
                    w.add(defaultDistance);
                }
                w.add(v.get(i));
            } else if (!motifExpected) {
                w.add(v.get(i));
            }
        }
        if (!w.isEmpty() && w.lastElement() instanceof Distance) {
            w.remove(w.size() - 1);
        }
        clear();
        for (int i = 0; i < w.size(); i++) {
            addItem(w.get(i), -1);
        }
        return !w.isEmpty();
    }

    /** Builds the MultiMotif of the motifs and distances; null if they are not consistent. */
    public MultiMotif getMultiMotif() {
        if (!makeTreeConsistent(false)) {
            return null;
        }
        Vector v = items();
        MultiMotif mm = new MultiMotif(null, null);
        for (int i = 0; i + 1 < v.size(); i += 2) {
            mm.add((Motif) v.get(i), ((Distance) v.get(i + 1)).min, ((Distance) v.get(i + 1)).max);
        }
        mm.add((Motif) v.lastElement());
        return mm;
    }
}
