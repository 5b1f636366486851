/*
 * Turns TreeChange notifications from the graph hierarchy into Swing TreeModelEvents for the
 * listeners of a GroupTreeModel. Paths come from owner.hierarchy and child indices from
 * GroupTreeModel's static helpers. Moves, and changes in a sorted model, are reported as a removal
 * followed by an insertion. Between BEGIN (10) and END (11), events are queued in pendingEvents
 * instead of being fired. When the outermost END arrives, a single queued event is replayed as it
 * is, several are merged into one structure-changed event, and the flush is bracketed by
 * beforeFlush and afterUpdate.
 */
package app.graph.tree;

import app.base.Graph;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Dispatches {@link TreeChange} events to the registered
 * {@link javax.swing.event.TreeModelListener}s, coalescing deferred changes into
 * a single structure-changed event when more than one event is pending.
 */
class TreeEventDispatcher implements TreeChangeListener {
    /** Nesting depth of begin/end batches; events are deferred while positive. */
    private int depth;
    /** Events deferred while {@link #depth} > 0. */
    private List pendingEvents;
    /**
     * The model whose listeners, hierarchy and node cache are used throughout.
     */
    private final GroupTreeModel owner;

    private TreeEventDispatcher(GroupTreeModel owner) {
        this.owner = owner;
        this.pendingEvents = new ArrayList();
    }

    public void handleEvent(TreeChange c) {
        switch (c.getType()) {
            case 0 /* INSERTED */: {
                Node a = (Node) c.getData();
                // Each event carries a single child, the node a, together with its insertion
                // index.
                TreeModelEvent event = new TreeModelEvent(this, owner.hierarchy.getPath((Object) a), new int[] {
                        GroupTreeModel.insertIndex(owner, a) }, new Object[] { a });
                if (depth == 0) {
                    fireNodesInserted(event);
                } else {
                    // PendingEvent kind codes in this class: 1 is replayed as an insertion, 0 as a
                    // removal and 2 as a change.
                    pendingEvents.add(new PendingEvent(event, (byte) 1));
                }
                break;
            }
            case 1 /* REMOVED */: {
                Node a = (Node) c.getData();
                TreeModelEvent event = new TreeModelEvent(this, owner.hierarchy.getPath((Object) a), new int[] {
                        GroupTreeModel.removeIndex(owner, a) }, new Object[] { a });
                // The removal index is computed when the event is built, before a's entry is
                // dropped from nodeCache.
                owner.nodeCache.remove(a);
                if (depth == 0) {
                    fireNodesRemoved(event);
                } else {
                    pendingEvents.add(new PendingEvent(event, (byte) 0));
                }
                break;
            }
            // Type 4 is dropped for unsorted models. With sorting on, it takes the same
            // remove-and-insert route as a sorted CHANGED event.
            case 4:
                // only relevant when the model is sorted
                if (!GroupTreeModel.isSorted(owner)) {
                    break;
                }
                // falls through
            case 2 /* CHANGED */: {
                Node a = (Node) c.getData();
                Object[] path = owner.hierarchy.getPath((Object) a);
                // In an unsorted model the node keeps its position, so a plain change event at its
                // current index is enough.
                if (!GroupTreeModel.isSorted(owner)) {
                    TreeModelEvent event = new TreeModelEvent(this, path, new int[] {
                            GroupTreeModel.currentIndex(owner, a) }, new Object[] { a });
                    if (depth == 0) {
                        fireNodesChanged(event);
                    } else {
                        pendingEvents.add(new PendingEvent(event, (byte) 2));
                    }
                    break;
                }
                // sorted: the node may have moved, so report it as removed and inserted again
                owner.invalidate(a);
                TreeModelEvent event = new TreeModelEvent(this, path,
                        new int[] { GroupTreeModel.removeIndex(owner, a) }, new Object[] { a });
                if (depth == 0) {
                    fireNodesRemoved(event);
                } else {
                    pendingEvents.add(new PendingEvent(event, (byte) 0));
                }
                event = new TreeModelEvent(this, path,
                        new int[] { GroupTreeModel.insertIndex(owner, a) }, new Object[] { a });
                if (depth == 0) {
                    fireNodesInserted(event);
                    owner.afterUpdate();
                } else {
                    pendingEvents.add(new PendingEvent(event, (byte) 1));
                }
                break;
            }
            case 3:
            case 8: {
                // Every removal is reported under the path of the event's graph before any
                // insertion. Example: moving three nodes yields three removals, then three
                // insertions.
                NodeList movedNodes = (NodeList) c.getData();
                Object[] nodePath = owner.hierarchy.getGraphPath(c.getGraph(),
                        true);
                NodeCursor it = movedNodes.nodes();
                while (it.isValid()) {
                    Node node = it.current();
                    owner.invalidate(node);
                    TreeModelEvent event = new TreeModelEvent(this, nodePath,
                            new int[] { GroupTreeModel.removeIndex(owner, node) }, new Object[] { node });
                    if (depth == 0) {
                        fireNodesRemoved(event);
                    } else {
                        pendingEvents.add(new PendingEvent(event, (byte) 0));
                    }
                    it.advance();
                }
                // All insertions use the path of the first moved node, which fits only when every
                // moved node shares one new parent.
                nodePath = owner.hierarchy.getPath((Object) movedNodes.firstNode());
                it = movedNodes.nodes();
                while (it.isValid()) {
                    Node node = it.current();
                    TreeModelEvent event = new TreeModelEvent(this, nodePath,
                            new int[] { GroupTreeModel.insertIndex(owner, node) }, new Object[] { node });
                    if (depth == 0) {
                        fireNodesInserted(event);
                        owner.afterUpdate();
                    } else {
                        pendingEvents.add(new PendingEvent(event, (byte) 1));
                    }
                    // A moved folder brings its contents along, so each of its descendants is also
                    // reported as inserted.
                    if (owner.hierarchy.isFolderNode(node)) {
                        addChildEvents(node);
                    }
                    it.advance();
                }
                break;
            }
            case 10 /* BEGIN */: {
                // BEGIN may nest; only the END that brings depth back to zero flushes the queue.
                depth++;
                break;
            }
            case 11 /* END */: {
                depth--;
                if (depth == 0) {
                    owner.beforeFlush();
                    // Example: one queued insertion is replayed unchanged, while a move of one
                    // node, which queues a removal and an insertion, becomes a single structure
                    // change.
                    if (pendingEvents.size() > 1) {
                        // several deferred events: report one structure change instead
                        if (pendingEvents.size() > 500) {
                            fireStructureChanged(new TreeModelEvent(
                                    this,
                                    new Object[] { owner.getRoot() }));
                        } else {
                            Graph commonParent = null;
                            for (int i = 0, n = pendingEvents.size(); i < n; i++) {
                                // The last component of each queued path is what the event was
                                // filed under. Nodes contribute their containing graph, and these
                                // graphs are folded through commonAncestor; any other component
                                // stops the search at the root graph.
                                Object node = ((PendingEvent) pendingEvents
                                        .get(i)).event.getTreePath()
                                        .getLastPathComponent();
                                if (node instanceof Node) {
                                    Graph parent = ((Node) node)
                                            .getGraph();
                                    if (commonParent == null) {
                                        commonParent = parent;
                                    } else if (parent != null) {
                                        commonParent = owner.hierarchy.commonAncestor(
                                                commonParent,
                                                parent);
                                    }
                                } else {
                                    commonParent = owner.hierarchy.getRootGraph();
                                    break;
                                }
                            }
                            // commonParent is still null only if every queued path ended in a Node
                            // with no graph; the root is used then.
                            if (commonParent != null) {
                                Object[] path = owner.hierarchy.getPath((Object) commonParent);
                                TreeModelEvent event = new TreeModelEvent(
                                        this, new TreePath(path));
                                fireStructureChanged(event);
                            } else {
                                fireStructureChanged(new TreeModelEvent(
                                        this,
                                        new Object[] { owner.getRoot() }));
                            }
                        }
                    } else {
                        // Zero or one pending event: each one is replayed to the listeners through
                        // PendingEvent.fire.
                        for (int i = 0, n = pendingEvents.size(); i < n; i++) {
                            ((PendingEvent) pendingEvents.get(i))
                                    .fire(owner.listeners);
                        }
                    }
                    // The queue is emptied and afterUpdate is called even when nothing was
                    // pending.
                    pendingEvents.clear();
                    owner.afterUpdate();
                }
                break;
            }
            default:
        }
    }

    /** Reports every node of the folder's inner graph as inserted, recursively. */
    private void addChildEvents(Node folder) {
        // Each child is reported under the inner graph's path at its current index, and folder
        // children recurse, so a whole subtree yields one insertion per descendant.
        Graph innerGraph = owner.hierarchy.getInnerGraph(folder);
        Object[] path = owner.hierarchy.getPath((Object) innerGraph);
        int[] childIndices = { 0 };
        Object[] childNodes = { null };
        for (NodeCursor it = innerGraph.nodes(); it.isValid();) {
            Node child = it.current();
            childIndices[0] = GroupTreeModel.currentIndex(owner, child);
            childNodes[0] = child;
            TreeModelEvent event = new TreeModelEvent(this, path,
                    childIndices, childNodes);
            if (depth == 0) {
                fireNodesInserted(event);
            } else {
                pendingEvents.add(new PendingEvent(event, (byte) 1));
            }
            if (owner.hierarchy.isFolderNode(child)) {
                addChildEvents(child);
            }
            it.advance();
        }
    }

    /**
     * The listeners are copied into an array first, so the loop runs over a snapshot even if a
     * listener adds or removes listeners while it is being called. Nothing happens when the list
     * is null or empty.
     */
    private void fireNodesInserted(TreeModelEvent event) {
        if (owner.listeners != null && !owner.listeners.isEmpty()) {
            TreeModelListener[] list = new TreeModelListener[owner.listeners
                    .size()];
            owner.listeners.toArray(list);
            for (int i = 0; i < list.length; i++) {
                list[i].treeNodesInserted(event);
            }
        }
    }

    /**
     * The same snapshot pattern, calling treeNodesChanged.
     */
    private void fireNodesChanged(TreeModelEvent event) {
        if (owner.listeners != null && !owner.listeners.isEmpty()) {
            TreeModelListener[] list = new TreeModelListener[owner.listeners
                    .size()];
            owner.listeners.toArray(list);
            for (int i = 0; i < list.length; i++) {
                list[i].treeNodesChanged(event);
            }
        }
    }

    /**
     * The same snapshot pattern, calling treeStructureChanged.
     */
    private void fireStructureChanged(TreeModelEvent event) {
        if (owner.listeners != null && !owner.listeners.isEmpty()) {
            TreeModelListener[] list = new TreeModelListener[owner.listeners
                    .size()];
            owner.listeners.toArray(list);
            for (int i = 0; i < list.length; i++) {
                list[i].treeStructureChanged(event);
            }
        }
    }

    /**
     * The same snapshot pattern, calling treeNodesRemoved.
     */
    private void fireNodesRemoved(TreeModelEvent event) {
        if (owner.listeners != null && !owner.listeners.isEmpty()) {
            TreeModelListener[] list = new TreeModelListener[owner.listeners
                    .size()];
            owner.listeners.toArray(list);
            for (int i = 0; i < list.length; i++) {
                list[i].treeNodesRemoved(event);
            }
        }
    }

    /**
     * Package-level constructor that delegates to the private one, which also creates the empty
     * pending list.
     */
    TreeEventDispatcher(GroupTreeModel owner, ToStringComparator marker) {
        this(owner);
    }
}
