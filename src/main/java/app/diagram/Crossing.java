package app.diagram;

/**
 * Where a probe meets a segment: half the probe width, the probe, whether the line is vertical,
 * the snapped coordinate and the probe's direction. NONE means no crossing.
 */
public class Crossing {
    public static final Crossing NONE = new Crossing(0, null, false, 0, 0);

    public final double halfWidth;
    public final Probe probe;
    public final boolean vertical;
    public final double position;
    public final int direction;

    Crossing(double halfWidth, Probe probe, boolean vertical, double position, int direction) {
        this.halfWidth = halfWidth;
        this.probe = probe;
        this.vertical = vertical;
        this.position = position;
        this.direction = direction;
    }

    static Crossing create(double halfWidth, Probe probe, boolean vertical, double position, int direction) {
        return new Crossing(halfWidth, probe, vertical, position, direction);
    }
}
