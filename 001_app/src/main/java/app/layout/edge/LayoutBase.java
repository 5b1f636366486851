package app.layout.edge;

/**
 * Stand-in for the layout driver around the routers: it holds the layout context and, for one
 * routing call, runs the hooks before (collectEdges) and after (restoreEdges) the router search,
 * which is not part of this checkout.
 */
abstract class LayoutBase {
    private LayoutContext context;

    LayoutContext getContext() {
        return context;
    }

    void setContext(LayoutContext context) {
        this.context = context;
    }

    void route(RouteContext call, Runnable search) {
        collectEdges(call);
        search.run();
        restoreEdges(call);
    }

    protected void collectEdges(RouteContext context) {
    }

    protected void restoreEdges(RouteContext context) {
    }
}
