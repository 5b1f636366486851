package graph.routing;

import app.base.DataMap;

/** Flags put in place of the saved ones while an EdgeRouteAdjuster runs; it holds its own entries. */
class NodeFlagsFactory extends DataMap {
    private final EdgeRouteAdjuster owner;

    NodeFlagsFactory(EdgeRouteAdjuster owner) {
        this.owner = owner;
    }
}
