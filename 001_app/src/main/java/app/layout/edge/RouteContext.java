package app.layout.edge;

import app.base.Vertex;

/** One routing call: the layout context and the edge (port) being routed. */
public class RouteContext {
    private final LayoutContext context;
    private final Vertex port;

    public RouteContext(LayoutContext context, Vertex port) {
        this.context = context;
        this.port = port;
    }

    public LayoutContext getContext() {
        return context;
    }

    public Vertex getPort() {
        return port;
    }
}
