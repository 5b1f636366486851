package app.geom;

/** A directed line from a start point, kept as the vector to its end. */
public class Line {
    private double dx, dy;

    public Line(Point from, Point to) {
        dx = to.x - from.x;
        dy = to.y - from.y;
    }

    /** Scales the vector to length 1; a zero vector stays zero. */
    public void normalize() {
        double length = Math.hypot(dx, dy);
        if (length > 0) {
            dx /= length;
            dy /= length;
        }
    }

    /** Scales the vector by the factor (its new length, once normalized). */
    public void extend(double factor) {
        dx *= factor;
        dy *= factor;
    }

    /** The point reached from p along the line's vector. */
    public static Point pointAt(Point p, Line line) {
        return new Point(p.x + line.dx, p.y + line.dy);
    }
}
