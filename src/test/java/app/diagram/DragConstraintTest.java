package app.diagram;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import org.junit.jupiter.api.Test;

class DragConstraintTest {
    @Test
    void movesOnlyTheFreeAxes() {
        Handle h = new Handle(null, 0, 0);
        new ConstrainedMove(h, new Point(10, 5), (byte) 0x01).drag(3, 4);
        assertEquals(10, h.getX());
        assertEquals(9, h.getY());
        new ConstrainedMove(h, new Point(10, 5), (byte) 0x03).drag(3, 4);
        assertEquals(5, h.getY());
        assertTrue(new ConstrainedMove(h, new Point(0, 0), (byte) 3).isFullyConstrained());
    }

    @Test
    void segmentCrossings() {
        Handle h = new Handle(null, 0, 0);
        Segment vertical = new Segment(new ConstrainedMove(h, new Point(10, 0), (byte) 0),
                new ConstrainedMove(h, new Point(10, 20), (byte) 0));
        Probe near = new Probe(1, new Point(12, 0), 5, 15, 4, 2);
        Crossing c = vertical.computeCrossing(near, new Point(100, 100), 0, 0, 5);
        assertNotSame(Crossing.NONE, c);
        assertTrue(c.vertical);
        assertEquals(102, c.position);
        assertEquals(2, c.halfWidth);
        assertTrue(vertical.computeCrossing(new CurvedProbe(1, new Point(12, 0), 5, 15, 4, 2), new Point(0, 0), 0, 0, 5) instanceof SegmentHit);
        assertSame(Crossing.NONE, vertical.computeCrossing(new Probe(1, new Point(30, 0), 5, 15, 4, 2), new Point(0, 0), 0, 0, 5), "too far");
        assertSame(Crossing.NONE, vertical.computeCrossing(new Probe(0, new Point(12, 0), 5, 15, 4, 2), new Point(0, 0), 0, 0, 5), "not parallel");
        Segment horizontal = new Segment(new ConstrainedMove(h, new Point(0, 10), (byte) 0), new ConstrainedMove(h, new Point(20, 10), (byte) 0));
        assertTrue(horizontal.computeCrossing(new CurvedProbe(0, new Point(0, 11), 5, 15, 4, 2), new Point(0, 0), 0, 0, 5) instanceof SegmentHitReversed);
        Segment dot = new Segment(new ConstrainedMove(h, new Point(3, 3), (byte) 0), new ConstrainedMove(h, new Point(3, 3), (byte) 0));
        assertSame(Crossing.NONE, dot.computeCrossing(near, new Point(0, 0), 0, 0, 50), "inactive segment");
    }
}
