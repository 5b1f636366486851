package app.geom;

/** A straight piece of an edge from start to end. */
public class Segment {
    private final Point start, end;

    public Segment(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Point start() {
        return start;
    }

    public Point end() {
        return end;
    }

    public double deltaX() {
        return end.x - start.x;
    }

    public double deltaY() {
        return end.y - start.y;
    }

    public boolean isHorizontal() {
        return start.y == end.y && start.x != end.x;
    }

    public boolean isVertical() {
        return start.x == end.x && start.y != end.y;
    }
}
