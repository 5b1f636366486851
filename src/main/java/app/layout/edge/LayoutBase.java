package app.layout.edge;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the layout driver around the routers. It holds the layout (owner) context and the
 * routing call in progress, and runs the hooks around the router search, which is not part of
 * this checkout: onStateChanged, collectEdges, the search, updateEdges, refreshEdges,
 * restoreEdges.
 */
abstract class LayoutBase {
    /** Read by LabelPlacer's loops; nothing sets it, so it is always false. */
    static final boolean jumpFlag = false;

    private LayoutContext owner;
    private RouteContext context;

    LayoutContext getOwner() {
        return owner;
    }

    RouteContext getContext() {
        return context;
    }

    protected void prepare(LayoutContext owner) {
        this.owner = owner;
    }

    protected void reset() {
        context = null;
    }

    void route(RouteContext call, Runnable search) {
        context = call;
        onStateChanged(call);
        collectEdges(call);
        search.run();
        updateEdges(call);
        refreshEdges(call);
        restoreEdges(call);
    }

    /** The route edges the search may take again in the current call. */
    List candidates() {
        List list = new ArrayList();
        addCandidates(list);
        return list;
    }

    protected void onStateChanged(RouteContext context) {
    }

    protected void collectEdges(RouteContext context) {
    }

    protected void addCandidates(List candidates) {
    }

    protected void updateEdges(RouteContext context) {
    }

    protected void refreshEdges(RouteContext context) {
    }

    protected void restoreEdges(RouteContext context) {
    }
}
