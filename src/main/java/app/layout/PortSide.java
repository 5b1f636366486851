package app.layout;

import app.geom.Position;

/**
 * The side of a node a port sits on, with the byte codes 1 top, 2 bottom, 4 right, 8 left.
 */
public final class PortSide {
    public static final PortSide TOP = new PortSide(1), BOTTOM = new PortSide(2), RIGHT = new PortSide(4), LEFT = new PortSide(8);

    private final int code;

    private PortSide(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public PortSide opposite() {
        return this == TOP ? BOTTOM : this == BOTTOM ? TOP : this == LEFT ? RIGHT : LEFT;
    }

    /** The port's position: the anchor point moved by the offset along this side. */
    public Position place(Position point, double size, NodeBounds source, NodeBounds target, double offset) {
        boolean horizontal = this == TOP || this == BOTTOM;
        return new Position(point.x + (horizontal ? offset : 0), point.y + (horizontal ? 0 : offset));
    }

    /** The side of the source node that a position (relative to its centre) lies nearest to. */
    public PortSide relocate(Position p, double size, NodeBounds source, NodeBounds target) {
        double rx = p.x / Math.max(1e-9, source.width()), ry = p.y / Math.max(1e-9, source.height());
        if (Math.abs(rx) > Math.abs(ry)) return rx > 0 ? RIGHT : LEFT;
        return ry > 0 ? BOTTOM : TOP;
    }
}
