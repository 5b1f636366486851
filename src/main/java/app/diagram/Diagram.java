package app.diagram;

import app.base.Anchor;
import app.graph.tree.BoundsControl;
import java.awt.geom.Point2D;

/**
 * The view of one node: centre (x, y), width and height, the graph anchor it shows, its size
 * limits and optional bounds and size controls.
 */
public class Diagram {
    public static boolean DEBUG = false;

    private double x, y, width, height;
    private Anchor anchor;
    private Limits limits;
    private BoundsControl boundsControl;
    private SizeConstraints sizeConstraints;

    public Diagram() {
    }

    public Diagram(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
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

    public boolean contains(double px, double py) {
        return Math.abs(px - x) <= width / 2 && Math.abs(py - y) <= height / 2;
    }

    /**
     * Finds where the line from (x1,y1) to (x2,y2) crosses this node's border and stores it in p.
     * Returns false when both ends lie on the same side of the border.
     */
    public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D p) {
        boolean in = contains(x1, y1);
        if (in == contains(x2, y2)) return false;
        double lo = 0, hi = 1;
        for (int i = 0; i < 50; i++) {
            double mid = (lo + hi) / 2;
            if (contains(x1 + (x2 - x1) * mid, y1 + (y2 - y1) * mid) == in) lo = mid; else hi = mid;
        }
        p.setLocation(x1 + (x2 - x1) * lo, y1 + (y2 - y1) * lo);
        return true;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public Limits getLimits() {
        return limits;
    }

    public void setLimits(Limits limits) {
        this.limits = limits;
    }

    public BoundsControl getBoundsControl() {
        return boundsControl;
    }

    public void setBoundsControl(BoundsControl boundsControl) {
        this.boundsControl = boundsControl;
    }

    public SizeConstraints getSizeConstraints() {
        return sizeConstraints;
    }

    public void setSizeConstraints(SizeConstraints sizeConstraints) {
        this.sizeConstraints = sizeConstraints;
    }
}
