package app.layout.edge;

import app.layout.LayoutGraph;

/** One search of the router over its own search graph. */
public class RouteSearch {
    final LayoutGraph graph;
    private final Router router;

    RouteSearch(LayoutGraph graph, Router router) {
        this.graph = graph;
        this.router = router;
    }

    public Router getRouter() {
        return router;
    }
}
