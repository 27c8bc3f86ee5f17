package de.melvodex.techfak.jpredictor.gui;

import de.melvodex.techfak.jpredictor.motifs.CycleInMultiMotifExeption;
import de.melvodex.techfak.jpredictor.motifs.Motif;
import de.melvodex.techfak.jpredictor.motifs.MotifList;
import de.melvodex.techfak.jpredictor.motifs.MultiMotif;
import de.melvodex.techfak.jpredictor.motifs.PSPMotif;
import de.melvodex.techfak.jpredictor.motifs.PSSMotif;
import de.melvodex.techfak.jpredictor.motifs.SequenceMotif;
import de.melvodex.techfak.misc.IOTools;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A scrollable tree showing a list of motifs below a root node; the motifs
 * of a MultiMotif are shown below it.
 */
public class MotifTree extends JScrollPane {

    protected final DefaultMutableTreeNode root;
    protected final DefaultTreeModel model;
    protected final JTree tree;

    public MotifTree(MotifList ml) {
        this(ml, "Motifs");
    }

    protected MotifTree(MotifList ml, String rootName) {
        root = new DefaultMutableTreeNode(rootName);
        model = new DefaultTreeModel(root);
        tree = new JTree(model);
        setViewportView(tree);
        addMotifs(ml);
        expand(0);
    }

    /** A tree node showing name, type, expression, search direction, weight and description of a motif. */
    static class Node extends DefaultMutableTreeNode {
        Node(Object o) {
            super(o);
            if (o instanceof MultiMotif) {
                for (int i = 0; i < ((MultiMotif) o).length(); i++) {
                    add(new Node(((MultiMotif) o).getMotif(i)));
                }
            }
        }

        public String toString() {
            if (!(getUserObject() instanceof Motif)) {
                return String.valueOf(getUserObject());
            }
            Motif m = (Motif) getUserObject();
            String type = m instanceof SequenceMotif ? "Sequence" : m instanceof PSSMotif ? "PSSM"
                : m instanceof PSPMotif ? "PSPM" : m instanceof MultiMotif ? "Multi" : "RegExp";
            String s = m.getName() + " [" + type + "] "
                + (m instanceof PSPMotif ? m.getConsensusSequence() : m.getRegularExpression())
                + (m.getSearchMode() == 1 ? " plus" : m.getSearchMode() == 2 ? " minus" : " both")
                + " weight " + IOTools.dbl2str(m.getWeight(), 4);
            return m.getDescription() == null || m.getDescription().length() < 1 ? s
                : s + " (" + m.getDescription() + ")";
        }
    }

    /** Inserts an item at the index below the root; out of range appends it. */
    protected void addItem(Object o, int index) {
        if (index < 0 || index > root.getChildCount()) {
            index = root.getChildCount();
        }
        model.insertNodeInto(new Node(o), root, index);
    }

    /** Inserts the motif at the index; -1 appends it. */
    public void addMotif(Motif m, int index) {
        addItem(m, index);
    }

    /** Appends the motifs of the list. */
    public void addMotifs(MotifList ml) {
        for (int i = 0; ml != null && i < ml.size(); i++) {
            addMotif(ml.get(i), -1);
        }
    }

    /** Removes all motifs. */
    public void clear() {
        root.removeAllChildren();
        model.reload();
    }

    /** Returns a new list of the motifs below the root. */
    public MotifList getMotifs() {
        MotifList ml = new MotifList();
        for (int i = 0; i < root.getChildCount(); i++) {
            Object o = ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject();
            if (o instanceof Motif) {
                ml.add(o);
            }
        }
        return ml;
    }

    public void expand(int row) {
        tree.expandRow(row);
    }

    public boolean isExpanded(int row) {
        return tree.isExpanded(row);
    }

    public boolean isSelectionEmpty() {
        return tree.isSelectionEmpty();
    }

    public void clearSelection() {
        tree.clearSelection();
    }

    /**
     * Returns the selected motifs at the given depth (1: motifs below the
     * root, 2: their parts, ...; -1: any depth).
     */
    public MotifList getMultiSelection(int depth) {
        MotifList ml = new MotifList();
        TreePath[] paths = tree.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
            if (node.getUserObject() instanceof Motif && (depth < 0 || node.getLevel() == depth)) {
                ml.add(node.getUserObject());
            }
        }
        return ml;
    }

    /** Returns the first selected motif at the given depth (see getMultiSelection) or null. */
    public Motif getSingleSelection(int depth) {
        MotifList ml = getMultiSelection(depth);
        return ml.isEmpty() ? null : ml.get(0);
    }

    /** Removes the selected items below the root; returns their number. */
    public int deleteSelected() {
        int c = 0;
        TreePath[] paths = tree.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
            if (node.getParent() == root) {
                model.removeNodeFromParent(node);
                c++;
            }
        }
        return c;
    }

    /**
     * Replaces each selected motif (below the root or inside a MultiMotif)
     * other than m itself by m; returns the number replaced.
     */
    public int replaceSelectedMotifs(Motif m) throws CycleInMultiMotifExeption {
        int c = 0;
        TreePath[] paths = tree.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
            TreeNode parent = node.getParent();
            if (!(node.getUserObject() instanceof Motif) || node.getUserObject() == m) {
                continue;
            }
            if (parent == root) {
                node.setUserObject(m);
                c++;
            } else if (((DefaultMutableTreeNode) parent).getUserObject() instanceof MultiMotif) {
                ((MultiMotif) ((DefaultMutableTreeNode) parent).getUserObject())
                    .replaceMotif(m, parent.getIndex(node));
                c++;
            }
        }
        if (c > 0) {
            MotifList ml = getMotifs();
            clear();
            addMotifs(ml);
            expand(0);
        }
        return c;
    }
}
