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

    public EdgeCursor(LayoutCursor c) {
        for (; c.hasNext(); c.next()) edges.add(c.current());
    }

    public LayoutCursor reset() {
        return new LayoutCursor(new ArrayList<>(edges));
    }

    public void add(Vertex v) {
        edges.add(v);
    }

    public boolean isEmpty() {
        return edges.isEmpty();
    }
}
