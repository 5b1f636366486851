package graph.routing;

import app.base.DataMap;
import app.base.Vertex;
import app.base.VertexSet;
import app.graph.GraphContext;
import app.layout.LayoutGraph;
import java.util.HashSet;

/**
 * Stand-in for the layout driver's route strategy: run() calls the hooks in order (prepare,
 * computeRoutes, assignTracks, restoreState). The router search itself is not here: routeAll
 * routes nothing and answers an empty map; findConflicts reports the free edges that run
 * between the same two anchors as a fixed edge.
 */
abstract class RouteStrategy {
    boolean crossing, enabled, locked, reversed, ready;
    double penalty, costScale;
    private DataMap contextFlags = new DataMap();

    void run(LayoutGraph graph, GraphContext context, DataMap flags) {
        this.contextFlags = flags;
        if (prepare(graph, context, flags)) {
            computeRoutes(graph, flags);
            assignTracks(graph);
        }
        restoreState(graph);
    }

    protected abstract boolean prepare(LayoutGraph graph, GraphContext context, DataMap flags);

    void computeRoutes(LayoutGraph graph, DataMap flags) {
    }

    protected void assignTracks(LayoutGraph graph) {
    }

    public void restoreState(LayoutGraph graph) {
    }

    DataMap routeAll(LayoutGraph graph, LayoutOptions options, DataMap info) {
        return new DataMap();
    }

    HashSet findConflicts(LayoutGraph graph, VertexSet edges, VertexSet fixed) {
        HashSet result = new HashSet();
        for (Vertex e : edges) {
            for (Vertex f : fixed) {
                if (e.getSource() == f.getSource() && e.getTarget() == f.getTarget()) result.add(e);
            }
        }
        return result;
    }

    CostModel getCostModel(Vertex v) {
        return createParameters(contextFlags, v);
    }

    protected CostModel createParameters(DataMap flags, Vertex v) {
        return new CostModel(flags.getBool(v));
    }
}
