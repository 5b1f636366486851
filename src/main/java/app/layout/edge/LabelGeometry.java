package app.layout.edge;

import app.geom.PointPath;
import app.geom.Position;
import app.geom.Rect;
import app.layout.LabelLayout;

/**
 * Stand-in for label geometry along an edge's route, which is not part of this checkout: the
 * graph keeps no label sizes, so a label's box is its position, grown by the margin.
 */
final class LabelGeometry {
    private LabelGeometry() {
    }

    static Rect boundsOf(LabelLayout label, PointPath route, Rect source, Rect target, double margin) {
        Position p = label.getPosition();
        double x = p == null ? 0 : p.x, y = p == null ? 0 : p.y;
        return new Rect(x - margin, y - margin, 2 * margin, 2 * margin);
    }
}
