package app.geom;

public final class Geometry {
    private Geometry() {
    }

    /** Sign of the turn p1 -> p2 -> p3: 1 counter-clockwise, -1 clockwise, 0 collinear. */
    public static int orientation(double x1, double y1, double x2, double y2, double x3, double y3) {
        double cross = (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
        return cross > 0 ? 1 : (cross < 0 ? -1 : 0);
    }
}
