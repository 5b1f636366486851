package app.graph.tree;

import java.util.List;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree-model event held back until the end of a batch. Kind 0 removed, 1 inserted, 2 changed.
 */
class PendingEvent {
    final TreeModelEvent event;
    private final byte kind;

    PendingEvent(TreeModelEvent event, byte kind) {
        this.event = event;
        this.kind = kind;
    }

    void fire(List<TreeModelListener> listeners) {
        for (TreeModelListener l : listeners.toArray(new TreeModelListener[0])) {
            switch (kind) {
                case 0: l.treeNodesRemoved(event); break;
                case 1: l.treeNodesInserted(event); break;
                default: l.treeNodesChanged(event);
            }
        }
    }
}
