package app.layout.edge;

import app.base.Vertex;
import app.layout.PortSpec;
import java.util.ArrayList;

/** One piece of a split edge: its vertex, the original segment indices it covers, moved ports. */
class RouteSegment {
    final Vertex vertex;
    final int firstIndex;
    final int lastIndex;
    ArrayList portSpecs;

    RouteSegment(Vertex vertex, int firstIndex, int lastIndex) {
        this.vertex = vertex;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
    }

    void addPort(PortSpec spec) {
        if (portSpecs == null) portSpecs = new ArrayList();
        portSpecs.add(spec);
    }
}
