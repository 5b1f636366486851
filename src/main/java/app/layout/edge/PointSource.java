package app.layout.edge;

import app.base.Vertex;
import java.util.List;

/** Where the bend points of a group's edges are read from. */
interface PointSource {
    boolean accepts(Vertex v);

    List getPoints(Vertex v);
}
