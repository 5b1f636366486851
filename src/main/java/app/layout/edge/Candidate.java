package app.layout.edge;

import app.geom.Rect;
import java.util.List;

/**
 * A region in anchor placement: a route region (from an EdgeMeta), an obstacle (hard or soft), or
 * a place the anchor may go, with its distance from the preferred point. measure gives each place
 * its overlap (the soft obstacles) and its penalty (the hard ones) whose centre lies in it, borders
 * included; the group's own node, centred inside its box, so never counts against the places
 * around it. The weight stays 0.
 */
class Candidate {
    private final Rect rect;
    final boolean hard;
    private final boolean obstacle;
    private double distance, overlap, penalty, weight;

    Candidate(EdgeMeta meta) {
        this(meta.getRect(), false, false);
    }

    Candidate(Rect rect, boolean hard) {
        this(rect, hard, true);
    }

    private Candidate(Rect rect, boolean hard, boolean obstacle) {
        this.rect = rect;
        this.hard = hard;
        this.obstacle = obstacle;
    }

    Candidate(Rect rect, double distance) {
        this(rect, false, false);
        this.distance = distance;
    }

    Rect getRect() {
        return rect;
    }

    /** Measures every region of the list that is no obstacle against the obstacles of the list. */
    static void measure(List regions) {
        for (Object p : regions) {
            Candidate place = (Candidate) p;
            for (Object o : regions) {
                Candidate c = (Candidate) o;
                if (!place.obstacle && c.obstacle && place.rect.contains(c.rect.center())) {
                    if (c.hard) place.penalty++; else place.overlap++;
                }
            }
        }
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
