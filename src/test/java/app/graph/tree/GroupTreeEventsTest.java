package app.graph.tree;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Graph;
import app.base.GraphEvent;
import app.base.Node;
import app.base.NodeList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import org.junit.jupiter.api.Test;

class GroupTreeEventsTest {
    private final Graph root = new Graph();
    private final GroupManager manager = new GroupManager(root);
    private final GroupTreeModel model = new GroupTreeModel(manager);
    private final GraphEventHandler handler = new GraphEventHandler(manager);
    private final List<String> seen = new ArrayList<>();

    GroupTreeEventsTest() {
        model.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) { seen.add("changed " + Arrays.toString(e.getChildIndices())); }
            public void treeNodesInserted(TreeModelEvent e) { seen.add("inserted " + Arrays.toString(e.getChildIndices())); }
            public void treeNodesRemoved(TreeModelEvent e) { seen.add("removed " + Arrays.toString(e.getChildIndices())); }
            public void treeStructureChanged(TreeModelEvent e) { seen.add("structure " + e.getTreePath().getPathCount()); }
        });
    }

    private Node add(Graph g) {
        Node n = g.createNode();
        handler.onGraphEvent(new GraphEvent(0, g, n));
        return n;
    }

    @Test
    void graphEventsReachSwingListeners() {
        Node a = add(root);
        Node b = add(root);
        assertEquals(List.of("inserted [0]", "inserted [1]"), seen);
        assertSame(a, GroupManager.originalOf(manager, GroupManager.treeNodeOf(manager, a)));
        seen.clear();
        handler.onGraphEvent(new GraphEvent(2, root, b));
        root.removeNode(b);
        assertEquals(List.of("removed [1]"), seen);
        assertEquals(List.of(b), GroupManager.orderFor(manager, root).dropped);
        handler.onGraphEvent(new GraphEvent(3, root, a));
        assertNull(GroupManager.treeNodeOf(manager, a), "type 3 drops the tree node without an event");
        assertEquals(1, seen.size());
    }

    @Test
    void batchesReplayOneEventOrSendOneStructureChange() {
        handler.onGraphEvent(new GraphEvent(12, root, null));
        add(root);
        assertTrue(seen.isEmpty(), "held back inside a batch");
        handler.onGraphEvent(new GraphEvent(13, root, null));
        assertEquals(List.of("inserted [0]"), seen);
        seen.clear();
        handler.onGraphEvent(new GraphEvent(12, root, null));
        handler.onGraphEvent(new GraphEvent(12, root, null));
        add(root);
        add(root);
        handler.onGraphEvent(new GraphEvent(13, root, null));
        assertTrue(seen.isEmpty(), "inner end of a nested batch");
        handler.onGraphEvent(new GraphEvent(13, root, null));
        assertEquals(List.of("structure 1"), seen, "two queued events: one change at the common parent");
        assertEquals(2, model.flushes);
    }

    @Test
    void movedNodesAreRemovedThenInsertedUnderTheirNewParent() {
        Node group = add(root);
        Graph inner = manager.createGroup(group, false);
        Node child = add(inner);
        seen.clear();
        handler.onGraphEvent(new GraphEvent(11, root, new NodeList(child)));
        assertEquals(List.of("removed [0]", "inserted [0]"), seen, "moved from the root into the group");
        Node tnode = GroupManager.treeNodeOf(manager, child);
        assertSame(GroupManager.treeNodeOf(manager, group), tnode.firstInEdge().getSource(), "tree edges run from parent to child");
        handler.onGraphEvent(new GraphEvent(11, inner, new NodeList()));
        assertEquals(2, seen.size(), "an empty move sends nothing");
    }

    @Test
    void refresherReloadsOnStructuralEventsOnly() {
        GraphEventRefresher r = new GraphEventRefresher(manager);
        for (int type : new int[] {0, 2, 4, 11, 12}) r.onGraphEvent(new GraphEvent(type, root, null));
        assertEquals(2, manager.reloads);
        assertNull(new ParentLookupMapper(manager).get(root.createNode()), "top-level nodes have no parent");
        assertSame(root, new IdentityMapper().get(root));
    }
}
