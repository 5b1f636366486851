package app.layout.edge;

import app.base.Anchor;
import app.base.DataMap;
import app.base.EdgeCursor;
import app.layout.LayoutGraph;
import app.layout.RouteElement;

/** Finds the one slot that the edges of a port group share at an anchor. */
class PortResolver {
    private final RouteOptions options;
    private final DataMap groupSlots;

    PortResolver(RouteOptions options, DataMap groupSlots) {
        this.options = options;
        this.groupSlots = groupSlots;
    }

    /** The slot the LayoutKeys.PORT_GROUP_DATA map gives the port group id, or null. */
    RouteElement resolve(EdgeCursor edges, Anchor anchor, LayoutGraph graph, LayoutModel model, Object id) {
        return groupSlots == null ? null : (RouteElement) groupSlots.get(id);
    }
}
