/*
 * Checks two iterators over the vertices of the root anchor that report the vertices they pick to
 * their owner: DrainingIterator adds them to owner.detached, SweepingIterator to owner.handled. In
 * each case shown the pinned vertex is picked, and the other two only under the flag settings the
 * assertion messages name. The draining iterator also holds back while owner.pending has entries.
 */
package app.diagram;

import static org.junit.jupiter.api.Assertions.*;

import app.base.Anchor;
import app.base.Vertex;
import java.util.List;
import org.junit.jupiter.api.Test;

class SweepTest {
    private final Anchor root = new Anchor(0), kept = new Anchor(1), other = new Anchor(2);
    private final Vertex toRoot = new Vertex(root, kept), flagged = new Vertex(root, other), pinned = new Vertex(root, other);

    SweepTest() {
        // flagged and pinned share both end anchors, so pinning is the only difference between
        // them.
        pinned.setPinned(true);
    }

    @Test
    void drainingDetachesUnflaggedRootAndPinnedVertices() {
        VertexDetacher owner = new VertexDetacher(kept);
        owner.anchors.put(root, kept);
        owner.flags.set(1);
        owner.pending.add("busy");
        DrainingIterator it = new DrainingIterator(owner, root);
        // While pending holds an entry, hasMore answers false and detaches nothing; after pending
        // is cleared, the same iterator runs and answers true.
        assertFalse(it.hasMore(), "paused while work is pending");
        assertTrue(owner.detached.isEmpty());
        owner.pending.clear();
        assertTrue(it.hasMore());
        assertEquals(List.of(toRoot, flagged, pinned), owner.detached, "all three map to the root anchor");
        owner.anchors.put(root, other);
        owner.flags.set(2);
        // detached is cleared so the next list shows only the second iterator's result.
        owner.detached.clear();
        assertTrue(new DrainingIterator(owner, root).hasMore());
        assertEquals(List.of(pinned), owner.detached, "anchor 2 is not flagged, only the pinned one goes");
    }

    @Test
    void sweepingHandlesFlaggedOrPinnedVertices() {
        VertexHandler owner = new VertexHandler();
        SweepingIterator it = new SweepingIterator(owner, root);
        assertTrue(it.hasMore());
        assertEquals(List.of(pinned), owner.handled, "anchor 0 unflagged: only the pinned one");
        owner.flags.set(0);
        owner.handled.clear();
        assertTrue(new SweepingIterator(owner, root).hasMore());
        assertEquals(List.of(toRoot, flagged, pinned), owner.handled);
    }
}
