package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph of nodes and edges, used by the group tree.
 */
public class Graph {
    final List<Node> nodes = new ArrayList<>();
    final List<Edge> edges = new ArrayList<>();

    public Node createNode() {
        Node n = new Node(this);
        nodes.add(n);
        return n;
    }

    public Edge createEdge(Node source, Node target) {
        Edge e = new Edge(this, source, target);
        edges.add(e);
        return e;
    }

    /** Removes the node and the edges at it. */
    public void removeNode(Node n) {
        if (n == null) return;
        nodes.remove(n);
        edges.removeIf(e -> e.getSource() == n || e.getTarget() == n);
    }

    public void removeEdge(Edge e) {
        edges.remove(e);
    }

    public NodeCursor nodes() {
        return new NodeCursor(new ArrayList<>(nodes));
    }

    public int indexOf(Node n) {
        return nodes.indexOf(n);
    }
}
