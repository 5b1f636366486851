package app.graph.tree;

import app.geom.Insets2D;
import java.awt.geom.Rectangle2D;

public interface BoundsControl {
    Insets2D getBounds();

    void setBounds(Insets2D bounds);

    boolean isVisible();

    void setVisible(boolean visible);

    Rectangle2D getFrame();
}
