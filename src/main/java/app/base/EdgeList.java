package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of edges.
 */
public class EdgeList {
    private final List<Edge> items = new ArrayList<>();

    public EdgeList(Edge e) {
        items.add(e);
    }

    public List<Edge> edges() {
        return items;
    }
}
