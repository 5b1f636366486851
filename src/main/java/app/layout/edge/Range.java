package app.layout.edge;

/** A closed interval [min, max]. */
public class Range {
    private final double min, max;

    public Range(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /** True if the intervals share a point. */
    public boolean overlaps(Range other) {
        return min <= other.max && other.min <= max;
    }
}
