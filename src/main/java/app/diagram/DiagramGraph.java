package app.diagram;

import app.base.Edge;
import app.base.Graph;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph whose edges have views.
 */
public class DiagramGraph extends Graph {
    private final Map<Edge, EdgeView> views = new HashMap<>();
    final List<Edge> refreshed = new ArrayList<>();

    public EdgeView getEdgeView(Edge e) {
        return views.computeIfAbsent(e, k -> new EdgeView(null, null));
    }

    public void refreshEdges(List<Edge> edges) {
        refreshed.addAll(edges);
    }
}
