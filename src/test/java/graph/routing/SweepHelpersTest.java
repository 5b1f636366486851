/*
 * Checks small helpers for a sweep: decimal rounding, and event points ordered by position and
 * then kind. It also checks a comparator for port events that ranks nested intervals by event
 * type, and the measures of a two-point segment whose flag picks its axes.
 */
package graph.routing;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.junit.jupiter.api.Test;

class SweepHelpersTest {
    @Test
    void rounding() {
        // roundDown rounds toward negative infinity: -1.231 becomes -1.24, not -1.23.
        assertEquals(1.23, DecimalRounder.roundDown(1.239, 2));
        assertEquals(-1.24, DecimalRounder.roundDown(-1.231, 2));
        // roundUp moves 1.231 to the next hundredth, 1.24.
        assertEquals(1.24, DecimalRounder.roundUp(1.231, 2));
        assertEquals(0.13, DecimalRounder.roundHalfUp(0.125, 2), "exact decimal, not the binary value");
    }

    @Test
    void eventsSortByPositionThenEndBeforeStart() {
        SweepItem item = new SweepItem();
        // toString shows type 4 as End. At x = 1 the end e1 sorts before the start s1, and s0 at x
        // = 0 comes first.
        EventPoint s1 = new EventPoint((byte) 3, 1, item), e1 = new EventPoint((byte) 4, 1, item), s0 = new EventPoint((byte) 3, 0, item);
        List<EventPoint> l = new ArrayList<>(Arrays.asList(s1, e1, s0));
        l.sort(null);
        assertEquals(List.of(s0, e1, s1), l);
        // compareTo looks only at position and type, so a point with no owner compares equal to
        // s1.
        assertEquals(0, s1.compareTo(new EventPoint((byte) 3, 1, null)));
        assertEquals("x = 1.0, type = End", e1.toString());
        assertSame(item, s1.getOwner());
    }

    @Test
    void portEventOrder() {
        Comparator byName = Comparator.comparing(Object::toString);
        SegmentComparator c = new SegmentComparator(byName);
        PortEvent outer = new PortEvent((byte) 0, 0, 10, "b"), inner = new PortEvent((byte) 0, 2, 8, "a");
        // For type 0 the interval 2..8, nested in 0..10, comes first; type 1 reverses that, and
        // type 2 orders them as type 0 does.
        assertEquals(-1, c.compare(inner, outer), "type 0: nested first");
        assertEquals(1, c.compare(new PortEvent((byte) 1, 2, 8, ""), new PortEvent((byte) 1, 0, 10, "")), "type 1: nested last");
        assertEquals(-1, c.compare(new PortEvent((byte) 2, 2, 8, ""), new PortEvent((byte) 2, 0, 10, "")));
        // Equal intervals fall through to the wrapped comparator, here by toString, and type 3
        // negates its answer; with no comparator the tie gives 0.
        assertTrue(c.compare(new PortEvent((byte) 0, 0, 1, "a"), new PortEvent((byte) 0, 0, 1, "b")) < 0, "ties go to the delegate");
        assertTrue(c.compare(new PortEvent((byte) 3, 0, 1, "a"), new PortEvent((byte) 3, 0, 1, "b")) > 0, "type 3 asks it the other way round");
        assertEquals(-1, c.compare(new PortEvent((byte) 0, 0, 1, ""), new PortEvent((byte) 1, 0, 1, "")), "lower type first");
        assertEquals(0, new SegmentComparator(null).compare(inner, new PortEvent((byte) 0, 2, 8, "z")));
    }

    @Test
    void segmentMeasures() {
        // With true, length is the x span 4 and breadth the y span 10. With false, printed as
        // horizontal, length is the y span 0 and breadth the x span 6, and getMidX is (1 + 7) / 2
        // = 4.
        Segment s = new Segment(0, 0, 4, 10, true);
        assertEquals(4, s.getLength());
        assertEquals(10, s.getBreadth());
        assertEquals(0, s.getOffsetStart());
        Segment h = new Segment(1, 2, 7, 2, false);
        assertEquals(0, h.getLength());
        assertEquals(6, h.getBreadth());
        assertEquals(4, h.getMidX());
        assertEquals("[horizontal;(1.0,2.0)(7.0,2.0)]", h.toString());
        // Position prints its two values as doubles after c= and l=.
        assertEquals("c=1.5/l=2.0", new Position(1.5, 2).toString());
    }
}
