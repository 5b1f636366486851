/*
 * Walks a root anchor's vertices in resumable steps, handing to the owner's handle each vertex
 * whose anchor flag is set or that is pinned.
 */
package app.diagram;

import app.base.Anchor;
import app.base.Vertex;
import app.base.VertexIterator;

final class SweepingIterator implements ResumableTask {
    private final VertexIterator cursor;
    private final VertexHandler owner;

    SweepingIterator(VertexHandler owner, Anchor root) {
        this.owner = owner;
        // Unlike DrainingIterator, the cursor is not reset here, so walking starts wherever
        // vertexIterator leaves it.
        this.cursor = root.vertexIterator();
    }

    // Returns true once the cursor is exhausted.
    public boolean hasMore() {
        // Pauses while the owner's pending collection has items, leaving the cursor on the
        // unvisited vertex.
        while(this.cursor.hasNext() && this.owner.pending.isEmpty()) {
            Vertex v = this.cursor.current();
            if (this.owner.flags.get(v.getAnchor().id()) || v.isPinned()) {
                this.owner.handle(v);
            }

            this.cursor.advance();
        }

        return !this.cursor.hasNext();
    }
}
