/*
 * Holds a box's position, size, depth, angle, scale and opacity; code outside app.diagram reads
 * them through getters, while classes in app.diagram can write the fields directly.
 */
package app.diagram;

public final class Box3 {
    double x;
    double y;
    double width;
    double height;
    double depth;
    double angle;
    double scale;
    double opacity;

    /**
     * minX is stored as x, minY as y and zoom as scale; no argument is checked, so negative sizes
     * or NaN are kept as given.
     */
    public Box3(double minX, double minY, double width, double height, double depth, double angle, double zoom, double opacity) {
        this.x = minX;
        this.y = minY;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.angle = angle;
        this.scale = zoom;
        this.opacity = opacity;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    public double getDepth() {
        return this.depth;
    }

    public double getAngle() {
        return this.angle;
    }

    public double getScale() {
        return this.scale;
    }

    public double getOpacity() {
        return this.opacity;
    }
}
