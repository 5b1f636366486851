package graph.routing;

import app.base.Vertex;
import app.base.VertexIterator;
import java.util.ArrayList;
import java.util.List;

/** Edges routed together. */
class PathGroup {
    final List<Vertex> vertices = new ArrayList<>();

    VertexIterator getVertices() {
        return new VertexIterator(vertices);
    }
}
