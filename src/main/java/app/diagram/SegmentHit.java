package app.diagram;

/** A crossing that also names the segment hit (for curved probes). */
public class SegmentHit extends Crossing {
    public final Segment segment;
    public final Object data;

    SegmentHit(Segment segment, double halfWidth, Object data, boolean vertical, double position, int direction, Probe probe) {
        super(halfWidth, probe, vertical, position, direction);
        this.segment = segment;
        this.data = data;
    }
}
