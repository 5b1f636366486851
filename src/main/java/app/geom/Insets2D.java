package app.geom;

/**
 * Insets with double precision: top, left, bottom, right.
 */
public class Insets2D {
    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    public Insets2D(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public Insets2D(java.awt.Insets insets) {
        this(insets.top, insets.left, insets.bottom, insets.right);
    }
}
