package app.layout.edge;

import app.base.Vertex;
import app.base.VertexIterator;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;

/**
 * One routing call: the layout context, the edges to route (the first is the port, the edge in
 * progress), the routes found in this call (route map) and the routes and slots kept from earlier
 * calls (route store), and the search state.
 */
public class RouteContext {
    private final LayoutContext context;
    private final Vertex port;
    private final List<Vertex> edges = new ArrayList<>();
    private final RouteStore routeMap = new RouteStore();
    private final RouteStore routeStore = new RouteStore();
    private final SearchState state;

    public RouteContext(LayoutContext context, Vertex port) {
        this(context, port, new SearchOptions(false));
    }

    public RouteContext(LayoutContext context, Vertex port, SearchOptions options) {
        this.context = context;
        this.port = port;
        if (port != null) edges.add(port);
        this.state = new SearchState(new GridCell(port == null ? null : port.getTarget()), options);
    }

    /** A call of the search on its own graph; the edges are added afterwards. */
    public RouteContext(RouteSearch search, LayoutGraph graph) {
        this(new LayoutContext(graph, new LayoutModel(graph)), null);
    }

    public LayoutContext getContext() {
        return context;
    }

    public Vertex getPort() {
        return port;
    }

    public void add(Vertex v) {
        edges.add(v);
    }

    public VertexIterator edges() {
        return new VertexIterator(new ArrayList<>(edges));
    }

    public RouteStore getRouteMap() {
        return routeMap;
    }

    public RouteStore getRouteStore() {
        return routeStore;
    }

    public SearchState getState() {
        return state;
    }

    /** True if the route edge touches the source anchor of the edge in progress. */
    public boolean hasSource(EdgeMeta meta) {
        return port != null && meta.touches(port.getSource());
    }

    /** True if the route edge touches the target anchor of the edge in progress. */
    public boolean hasTarget(EdgeMeta meta) {
        return port != null && meta.touches(port.getTarget());
    }
}
