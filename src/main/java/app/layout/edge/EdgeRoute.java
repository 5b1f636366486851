package app.layout.edge;

import app.base.AnchorList;
import app.base.Vertex;
import java.util.ArrayList;

/** An edge split into pieces: the original vertex, the anchors put between pieces, the pieces. */
class EdgeRoute {
    final Vertex vertex;
    final AnchorList anchors = new AnchorList();
    final ArrayList segments = new ArrayList();

    EdgeRoute(Vertex vertex) {
        this.vertex = vertex;
    }

    /** The piece that holds the original segment with this index. */
    RouteSegment getSegment(int index) {
        for (Object o : segments) {
            RouteSegment s = (RouteSegment) o;
            if (s.firstIndex <= index && index <= s.lastIndex) return s;
        }
        return null;
    }
}
