package app.layout.edge;

import app.base.Vertex;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The port candidates (RouteElements) of one edge's two ends, as the model holds them. */
public class NodeCost {
    final LayoutModel model;
    final Vertex vertex;

    NodeCost(LayoutModel model, Vertex vertex) {
        this.model = model;
        this.vertex = vertex;
    }

    /** The candidates at the source (true) or target end; null when none are set. */
    public List getAllCandidates(boolean atSource) {
        Collection c = model.getEdges(vertex, atSource);
        return c == null ? null : new ArrayList(c);
    }

    /** The candidates at that end, empty when none are set. */
    public List getCandidates(boolean atSource) {
        List c = getAllCandidates(atSource);
        return c == null ? new ArrayList() : c;
    }

    public void setSourceCandidates(List candidates) {
        model.setEdges(vertex, candidates, true);
    }

    public void setTargetCandidates(List candidates) {
        model.setEdges(vertex, candidates, false);
    }
}
