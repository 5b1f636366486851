package app.geom;

/**
 * A rectangle in layout coordinates from its top-left corner (x, y) and its size. Its values are
 * read as public fields, as getX()/getWidth() or as x()/width().
 */
public class Rect {
    public double x, y, width, height;

    public Rect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double width() {
        return width;
    }

    public double height() {
        return height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Point center() {
        return new Point(x + width / 2, y + height / 2);
    }

    /** True if the point lies in the rectangle, borders included. */
    public boolean contains(Point p) {
        return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
    }

    /** True if the other rectangle lies inside this one, borders included. */
    public boolean encloses(Rect other) {
        return other.x >= x && other.y >= y
                && other.x + other.width <= x + width && other.y + other.height <= y + height;
    }

    /** True if the two rectangles share a point; touching borders count. */
    public static boolean intersects(Rect a, Rect b) {
        return a.x <= b.x + b.width && b.x <= a.x + a.width
                && a.y <= b.y + b.height && b.y <= a.y + a.height;
    }

    public boolean equals(Object o) {
        return o instanceof Rect && ((Rect) o).x == x && ((Rect) o).y == y
                && ((Rect) o).width == width && ((Rect) o).height == height;
    }

    public int hashCode() {
        return java.util.Objects.hash(x, y, width, height);
    }

    public String toString() {
        return "Rect(" + x + "," + y + "," + width + "," + height + ")";
    }
}
