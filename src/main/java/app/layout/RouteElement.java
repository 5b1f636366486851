package app.layout;

/**
 * One element of an edge end's stub list: an offset (x, y), a side code (255 = any), a width, and
 * whether it is directed (leaves in exactly that direction) or sided (only the side is given).
 */
public final class RouteElement {
    public final double x, y, width;
    public final int side;
    public final boolean directed, sided;

    private RouteElement(double x, double y, int side, double width, boolean directed, boolean sided) {
        this.x = x;
        this.y = y;
        this.side = side;
        this.width = width;
        this.directed = directed;
        this.sided = sided;
    }

    public static RouteElement create(double x, double y, int side, double width) {
        return new RouteElement(x, y, side, width, false, false);
    }

    public static RouteElement createDirected(double x, double y, int side) {
        return new RouteElement(x, y, side, 0, true, false);
    }

    public static RouteElement createSided(int side, double width) {
        return new RouteElement(0, 0, side, width, false, true);
    }

    /** Where this element lets the end meet its node: exactly at the offset if directed. */
    public PlacementRule getRule() {
        return PlacementRule.of(side, directed);
    }
}
