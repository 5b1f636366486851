package app.layout.edge;

import app.geom.Point;
import app.geom.Rect;
import app.layout.RouteElement;

/** Where a port candidate puts an edge end. */
final class PortChecker {
    private PortChecker() {
    }

    /**
     * True if the candidate's point, its offset from the centre of the end's node, lies in the
     * box (borders included).
     */
    static boolean isInside(Rect bounds, NodeCost cost, RouteElement element, boolean atSource) {
        Point centre = cost.model.graph.getPoint(atSource ? cost.vertex.getSource() : cost.vertex.getTarget());
        double x = centre.x + element.x, y = centre.y + element.y;
        return x >= bounds.x && x <= bounds.x + bounds.width && y >= bounds.y && y <= bounds.y + bounds.height;
    }
}
