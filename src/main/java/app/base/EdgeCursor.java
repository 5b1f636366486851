package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of edges (vertices).
 */
public class EdgeCursor {
    private final List<Vertex> edges = new ArrayList<>();

    public EdgeCursor() {
    }

    public EdgeCursor(VertexIterator c) {
        for (; c.hasNext(); c.advance()) edges.add(c.current());
    }

    /** A cursor over the edges, at the first one. */
    public VertexIterator reset() {
        return new VertexIterator(new ArrayList<>(edges));
    }

    public void add(Vertex v) {
        edges.add(v);
    }

    public void remove(Vertex v) {
        edges.remove(v);
    }

    public boolean isEmpty() {
        return edges.isEmpty();
    }

    public int size() {
        return edges.size();
    }

    /** The first edge, or null when there is none. */
    public Vertex first() {
        return edges.isEmpty() ? null : edges.get(0);
    }
}
