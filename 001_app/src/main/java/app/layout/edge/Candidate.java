package app.layout.edge;

import app.geom.Rect;

/**
 * A region in anchor placement: a route region (from an EdgeMeta), an obstacle (hard or soft), or
 * a place the anchor may go, with its distance from the preferred point. The overlap, penalty and
 * weight of a place are measured against the other regions by the router's placement sweep, which
 * is not part of this checkout; here they stay 0, so places are scored by distance alone.
 */
class Candidate {
    private final Rect rect;
    final boolean hard;
    private double distance, overlap, penalty, weight;

    Candidate(EdgeMeta meta) {
        this(meta.getRect(), false);
    }

    Candidate(Rect rect, boolean hard) {
        this.rect = rect;
        this.hard = hard;
    }

    Candidate(Rect rect, double distance) {
        this(rect, false);
        this.distance = distance;
    }

    Rect getRect() {
        return rect;
    }

    static double distance(Candidate c) {
        return c.distance;
    }

    static double overlap(Candidate c) {
        return c.overlap;
    }

    static double penalty(Candidate c) {
        return c.penalty;
    }

    static double weight(Candidate c) {
        return c.weight;
    }
}
