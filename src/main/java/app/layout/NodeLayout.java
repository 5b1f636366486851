package app.layout;

import app.base.Anchor;
import app.geom.Rect;

/** The area a node takes in a layout. */
public final class NodeLayout {
    private NodeLayout() {
    }

    /** The node's box; this graph keeps no node labels, so nothing is added to it. */
    public static Rect nodeBounds(LayoutGraph graph, Anchor anchor) {
        return graph.getBounds(anchor);
    }
}
