package app.graph.tree;

import app.base.Node;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.event.TreeModelListener;

/**
 * Swing-side view of a GroupManager's hierarchy. The root is the root graph, the children of a
 * group node are the nodes of its inner graph. Changes reach the listeners through a
 * TreeEventDispatcher that the model registers with the manager.
 */
public class GroupTreeModel {
    final GroupManager hierarchy;
    final List<TreeModelListener> listeners = new ArrayList<>();
    /** Last index given out for a node, so a removal can still name it. */
    final Map<Node, Integer> nodeCache = new HashMap<>();
    private boolean sorted;
    int updates;
    int flushes;

    public GroupTreeModel(GroupManager hierarchy) {
        this.hierarchy = hierarchy;
        hierarchy.addTreeChangeListener(new TreeEventDispatcher(this, new ToStringComparator()));
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(l);
    }

    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    public Object getRoot() {
        return hierarchy.getRootGraph();
    }

    void afterUpdate() {
        updates++;
    }

    void beforeFlush() {
        flushes++;
    }

    void invalidate(Node n) {
        nodeCache.remove(n);
    }

    static boolean isSorted(GroupTreeModel m) {
        return m.sorted;
    }

    static int currentIndex(GroupTreeModel m, Node n) {
        return n.getGraph().indexOf(n);
    }

    static int insertIndex(GroupTreeModel m, Node n) {
        int i = currentIndex(m, n);
        m.nodeCache.put(n, i);
        return i;
    }

    static int removeIndex(GroupTreeModel m, Node n) {
        Integer i = m.nodeCache.remove(n);
        return i != null ? i : currentIndex(m, n);
    }
}
