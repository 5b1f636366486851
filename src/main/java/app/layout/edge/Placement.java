package app.layout.edge;

import app.geom.Point;
import app.geom.Rect;
import java.util.ArrayList;
import java.util.List;

/**
 * The area an inserted anchor may go to, the point it would prefer (getBounds), and the box of the
 * group's node, which the anchor stays out of.
 */
class Placement extends Rect {
    private final LabelPlacer placer;
    private final Point preferred;
    private final Rect node;

    Placement(LabelPlacer placer, double x, double y, double width, double height, Point preferred, Rect node) {
        super(x, y, width, height);
        this.placer = placer;
        this.preferred = preferred;
        this.node = node;
    }

    Placement(LabelPlacer placer, Rect area, Point preferred, Rect node) {
        this(placer, area.x, area.y, area.width, area.height, preferred, node);
    }

    /** The preferred point. */
    Point getBounds() {
        return preferred;
    }

    /**
     * The parts of the area above, below, left and right of the node box, those that are not
     * empty.
     */
    List getAncestors() {
        List parts = new ArrayList();
        double right = x + width, bottom = y + height;
        double nodeRight = node.x + node.width, nodeBottom = node.y + node.height;
        add(parts, x, y, right, Math.min(bottom, node.y));
        add(parts, x, Math.max(y, nodeBottom), right, bottom);
        add(parts, x, y, Math.min(right, node.x), bottom);
        add(parts, Math.max(x, nodeRight), y, right, bottom);
        return parts;
    }

    private static void add(List parts, double x1, double y1, double x2, double y2) {
        if (x2 > x1 && y2 > y1) parts.add(new Rect(x1, y1, x2 - x1, y2 - y1));
    }

    /** Distance from the preferred point to the rectangle, 0 inside. */
    double distanceOf(Rect rect) {
        double dx = Math.max(0, Math.max(rect.x - preferred.x, preferred.x - rect.x - rect.width));
        double dy = Math.max(0, Math.max(rect.y - preferred.y, preferred.y - rect.y - rect.height));
        return Math.hypot(dx, dy);
    }
}
