package app.diagram;

import app.geom.Size2D;

public interface SizeConstraints {
    Size2D getPreferredSize();

    Size2D getMinimumSize();
}
