package app.geom;

/** A position in layout coordinates. */
public class Position extends Point {
    public Position(double x, double y) {
        super(x, y);
    }

    public Position(Position other) {
        super(other.x, other.y);
    }
}
