package app.layout;

import app.geom.Position;

/**
 * A port of an edge end: the side, the anchor point it is placed from, an offset along the side
 * and the caller's own spec object.
 */
public class PortSpec {
    private PortSide side;
    private final Location anchor;
    private final double offset;
    private final Object spec;

    public PortSpec(PortSide side, Position point, double offset, Object spec) {
        this.side = side;
        this.anchor = new Location(point);
        this.offset = offset;
        this.spec = spec;
    }

    public PortSide getSide() {
        return side;
    }

    public void setSide(PortSide side) {
        this.side = side;
    }

    public Location getAnchor() {
        return anchor;
    }

    public double getOffset() {
        return offset;
    }

    public Object getSpec() {
        return spec;
    }

    /** The point a port is placed from. */
    public static final class Location {
        private Position point;

        Location(Position point) {
            this.point = point;
        }

        public Position getPoint() {
            return point;
        }

        public void setPoint(Position point) {
            this.point = point;
        }
    }
}
