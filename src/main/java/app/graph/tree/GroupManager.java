package app.graph.tree;

import app.base.Edge;
import app.base.Graph;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the group hierarchy of a root graph: group and folder nodes own inner graphs. It mirrors
 * the hierarchy as a tree graph (one tree node per graph node, an edge from its parent's tree node
 * to each tree node) and passes tree changes on to its TreeChangeListeners.
 */
public class GroupManager {
    private static final Map<Graph, GroupManager> BY_GRAPH = new WeakHashMap<>();

    private final Graph root;
    private final Set<Node> groups = new HashSet<>();
    private final Set<Node> folders = new HashSet<>();
    private final Map<Node, Graph> inner = new HashMap<>();
    private final Map<Graph, Node> owners = new HashMap<>();
    private final Map<Node, Node> assigned = new HashMap<>();
    private final List<TreeChangeListener> listeners = new ArrayList<>();

    private final Graph treeGraph = new Graph();
    private final Map<Node, Node> treeNodes = new HashMap<>();
    private final Map<Graph, Node> graphNodes = new HashMap<>();
    private final NodeTable originals = new NodeTable();
    private final Map<Graph, Order> orders = new HashMap<>();
    int reloads;

    public GroupManager(Graph root) {
        this.root = root;
        BY_GRAPH.put(root, this);
        graphNodes.put(root, treeGraph.createNode());
    }

    /** Makes the node a group (or folder) node with a new, empty inner graph. */
    public Graph createGroup(Node node, boolean folder) {
        Graph g = new Graph();
        (folder ? folders : groups).add(node);
        inner.put(node, g);
        owners.put(g, node);
        BY_GRAPH.put(g, this);
        Node tnode = treeNodes.get(node);
        if (tnode != null) graphNodes.put(g, tnode);
        return g;
    }

    public void addTreeChangeListener(TreeChangeListener l) {
        listeners.add(l);
    }

    void fireChange(TreeChange change) {
        for (TreeChangeListener l : listeners.toArray(new TreeChangeListener[0])) l.handleEvent(change);
    }

    boolean isGroupNode(Node n) {
        return n != null && groups.contains(n);
    }

    boolean isFolderNode(Node n) {
        return n != null && folders.contains(n);
    }

    NodeCursor getChildren(Node n) {
        Graph g = inner.get(n);
        return g != null ? g.nodes() : new NodeList().nodes();
    }

    Node getParent(Node n) {
        Node a = assigned.get(n);
        return a != null ? a : owners.get(n.getGraph());
    }

    Node getOwnerNode(Graph g) {
        return owners.get(g);
    }

    /** True if a lies above b in the hierarchy (null stands for the root). */
    boolean isAncestor(Node a, Node b) {
        for (Node p = b == null ? null : getParent(b); p != null; p = getParent(p)) {
            if (p == a) return true;
        }
        return a == null && b != null;
    }

    void assignNodes(NodeList nodes, Node group) {
        for (NodeCursor c = nodes.nodes(); c.isValid(); c.advance()) assigned.put(c.current(), group);
    }

    void detachNodes(NodeList nodes) {
        for (NodeCursor c = nodes.nodes(); c.isValid(); c.advance()) assigned.remove(c.current());
    }

    void releaseGroup(Node n) {
        groups.remove(n);
        folders.remove(n);
        Graph g = inner.remove(n);
        if (g != null) owners.remove(g);
    }

    boolean isCrossEdge(Edge e) {
        return getParent(e.getSource()) != getParent(e.getTarget());
    }

    // hierarchy queries used by the tree model

    Graph getRootGraph() {
        return root;
    }

    Graph getInnerGraph(Node n) {
        return inner.get(n);
    }

    /** Tree path of a graph; for a node, the path of the graph that holds it. */
    Object[] getPath(Object o) {
        Graph g = o instanceof Node ? ((Node) o).getGraph() : (Graph) o;
        List<Object> path = new ArrayList<>();
        while (g != null && g != root) {
            Node owner = owners.get(g);
            if (owner == null) break;
            path.add(0, owner);
            g = owner.getGraph();
        }
        path.add(0, root);
        return path.toArray();
    }

    Object[] getGraphPath(Graph g, boolean includeSelf) {
        return getPath(g);
    }

    Graph commonAncestor(Graph a, Graph b) {
        Set<Graph> above = new HashSet<>();
        for (Graph g = a; g != null; g = owners.containsKey(g) ? owners.get(g).getGraph() : null) above.add(g);
        for (Graph g = b; g != null; g = owners.containsKey(g) ? owners.get(g).getGraph() : null) {
            if (above.contains(g)) return g;
        }
        return root;
    }

    /** Tallies how often the owner asked for a full reload. */
    static void reload(GroupManager m) {
        m.reloads++;
    }

    static GroupManager forGraph(Graph g) {
        GroupManager m = BY_GRAPH.get(g);
        return m != null ? m : new GroupManager(g);
    }

    static Map<Node, Node> treeNodeMap(GroupManager m) {
        return m.treeNodes;
    }

    static Graph treeGraph(GroupManager m) {
        return m.treeGraph;
    }

    static Map<Graph, Node> graphNodeMap(GroupManager m) {
        return m.graphNodes;
    }

    static NodeTable originalNodeMap(GroupManager m) {
        return m.originals;
    }

    static Order orderFor(GroupManager m, Graph g) {
        return m.orders.computeIfAbsent(g, k -> new Order());
    }

    static Node treeNodeOf(GroupManager m, Node n) {
        return n == null ? m.graphNodes.get(m.root) : m.treeNodes.get(n);
    }

    static Node originalOf(GroupManager m, Node tnode) {
        return m.originals.get(tnode);
    }

    static Graph innerGraphOf(GroupManager m, Node n) {
        return n == null ? m.root : m.inner.get(n);
    }

    /** Hangs a tree node under another tree node, dropping its old parent edge. */
    static void reparent(GroupManager m, Node tnode, Node newParent, Edge oldEdge, boolean folder) {
        if (oldEdge != null) m.treeGraph.removeEdge(oldEdge);
        m.treeGraph.createEdge(newParent, tnode);
    }

    static NodeList topLevelNodes(GroupManager m, NodeList nodes) {
        Set<Node> all = new HashSet<>();
        for (NodeCursor c = nodes.nodes(); c.isValid(); c.advance()) all.add(c.current());
        NodeList result = new NodeList();
        for (NodeCursor c = nodes.nodes(); c.isValid(); c.advance()) {
            boolean nested = false;
            for (Node p = m.getParent(c.current()); p != null; p = m.getParent(p)) {
                if (all.contains(p)) { nested = true; break; }
            }
            if (!nested) result.add(c.current());
        }
        return result;
    }

    /** Tree node to original node. */
    static final class NodeTable {
        private final Map<Node, Node> map = new HashMap<>();

        void set(Node key, Node value) {
            map.put(key, value);
        }

        Node get(Node key) {
            return map.get(key);
        }
    }

    /** The child order of one graph; dropped nodes leave it. */
    static final class Order {
        final List<Node> dropped = new ArrayList<>();

        void dropNode(Node n) {
            dropped.add(n);
        }
    }
}
