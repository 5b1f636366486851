package app.layout;

import app.base.Vertex;
import app.geom.Position;

/** Makes ports and adds them to the edges of a LayoutGraph. */
public class PortRegistry {
    private final LayoutGraph graph;

    PortRegistry(LayoutGraph graph) {
        this.graph = graph;
    }

    public PortSpec create(Vertex v, Position p, PortSide side, Object spec) {
        return new PortSpec(side, p, 0, spec);
    }

    public void addPort(Vertex v, PortSpec spec) {
        graph.addPortSpec(v, spec);
    }
}
