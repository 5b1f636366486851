package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of edges (vertices).
 */
public class EdgeCursor {
    private final List<Vertex> edges = new ArrayList<>();

    public void add(Vertex v) {
        edges.add(v);
    }

    public boolean isEmpty() {
        return edges.isEmpty();
    }
}
