package app.geom;

import java.awt.geom.Point2D;

/**
 * A point in diagram coordinates with public x and y.
 */
public class Point extends Point2D {
    public static final Point ORIGIN = new Point(0, 0);

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static double distance(Point a, Point b) {
        return Point2D.distance(a.x, a.y, b.x, b.y);
    }

    public static Point midpoint(Point a, Point b) {
        return new Point((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    public String toString() {
        return x + "," + y;
    }
}
