package app.diagram;

/** A segment hit on a horizontal segment, whose ends are walked the other way round. */
public class SegmentHitReversed extends SegmentHit {
    SegmentHitReversed(Segment segment, double halfWidth, Object data, boolean vertical, double position, int direction, Probe probe) {
        super(segment, halfWidth, data, vertical, position, direction, probe);
    }
}
