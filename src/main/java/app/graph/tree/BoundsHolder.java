package app.graph.tree;

import app.geom.Insets2D;

/**
 * Accessors for a fixed flag, layout bounds and bounds.
 */
public interface BoundsHolder {
    /**
     * Layout bounds and bounds are held as two separate values.
     */
    boolean isFixed();
    void setFixed(boolean fixed);
    void setLayoutBounds(Insets2D bounds);
    Insets2D getLayoutBounds();
    void setBounds(Insets2D bounds);
    Insets2D getBounds();
}
