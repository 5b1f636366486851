package app.geom;

import app.base.Path;
import java.util.ArrayList;
import java.util.List;

/** The route of an edge as points; its segments join consecutive points. */
public class PointPath {
    private final List<Point> points = new ArrayList<>();

    public PointPath(Path path) {
        for (Object o : path.toList()) points.add((Point) o);
    }

    /** Number of segments. */
    public int size() {
        return Math.max(0, points.size() - 1);
    }

    public Segment segmentAt(int i) {
        return new Segment(points.get(i), points.get(i + 1));
    }

    public SegmentCursor segmentIterator() {
        List<Segment> l = new ArrayList<>();
        for (int i = 0; i < size(); i++) l.add(segmentAt(i));
        return new SegmentCursor(l);
    }

    public Path getPoints() {
        Path p = new Path();
        for (Point pt : points) p.add(pt);
        return p;
    }

    /** The end point of the route. */
    public Position getPosition() {
        Point last = points.get(points.size() - 1);
        return new Position(last.x, last.y);
    }
}
