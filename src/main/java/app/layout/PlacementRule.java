package app.layout;

/**
 * Where an edge end may meet its node: on one side (the side codes 1 top, 2 bottom, 4 right,
 * 8 left), exactly at its port offset, or anywhere (free, side 255).
 */
public final class PlacementRule {
    public static final PlacementRule FREE = new PlacementRule(255, false);

    private final int side;
    private final boolean exact;

    private PlacementRule(int side, boolean exact) {
        this.side = side;
        this.exact = exact;
    }

    /** A rule for a side code; 255 gives FREE. */
    public static PlacementRule of(int side, boolean exact) {
        return side == 255 && !exact ? FREE : new PlacementRule(side, exact);
    }

    public int side() {
        return side;
    }

    public boolean isFree() {
        return side == 255 && !exact;
    }

    public boolean isExact() {
        return exact;
    }

    public boolean isTop() {
        return side == 1;
    }

    public boolean isBottom() {
        return side == 2;
    }

    public boolean isLeft() {
        return side == 8;
    }
}
