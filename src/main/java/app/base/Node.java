package app.base;

/**
 * A node of a Graph.
 */
public class Node {
    private final Graph graph;

    Node(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    /** The first edge that ends at this node, or null. */
    public Edge firstInEdge() {
        for (Edge e : graph.edges) {
            if (e.getTarget() == this) return e;
        }
        return null;
    }
}
