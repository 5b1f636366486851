package app.diagram;

import app.geom.Point;

/** A probe along a curved edge; its crossings keep the segment they hit. */
public class CurvedProbe extends Probe {
    public CurvedProbe(int orientation, Point position, double min, double max, double width, int direction) {
        super(orientation, position, min, max, width, direction);
    }
}
