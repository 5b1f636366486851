package app.diagram;

import app.geom.Point;

/**
 * A straight strip swept along while dragging: orientation (1 vertical), position, the range
 * [min, max] it covers, its width and its direction code.
 */
public class Probe {
    private final int orientation;
    private final Point position;
    private final double min, max, width;
    private final int direction;

    public Probe(int orientation, Point position, double min, double max, double width, int direction) {
        this.orientation = orientation;
        this.position = position;
        this.min = min;
        this.max = max;
        this.width = width;
        this.direction = direction;
    }

    public int getOrientation() {
        return orientation;
    }

    public Point getPosition() {
        return position;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getWidth() {
        return width;
    }

    public int getDirection() {
        return direction;
    }
}
