package app.base;

/**
 * A change in a graph: its type code, the graph, and the node or node list concerned.
 */
public class GraphEvent {
    private final int type;
    private final Graph graph;
    private final Object data;

    public GraphEvent(int type, Graph graph, Object data) {
        this.type = type;
        this.graph = graph;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Graph getGraph() {
        return graph;
    }

    public Object getData() {
        return data;
    }
}
