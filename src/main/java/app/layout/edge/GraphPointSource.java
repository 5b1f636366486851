package app.layout.edge;

import app.base.Vertex;
import app.layout.LayoutGraph;
import java.util.List;

/** The points the layout graph holds for the movable (unfixed) edges. */
class GraphPointSource implements PointSource {
    private final LayoutGraph graph;
    private final LayoutModel model;

    GraphPointSource(LayoutGraph graph, LayoutModel model) {
        this.graph = graph;
        this.model = model;
    }

    public boolean accepts(Vertex v) {
        return !model.isFixed(v);
    }

    public List getPoints(Vertex v) {
        return graph.getBends(v);
    }
}
