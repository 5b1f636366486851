/*
 * Walks a root anchor's vertices in steps, detaching those that match a rule, and can pause and
 * later resume at the same vertex.
 */
package app.diagram;

import app.base.Anchor;
import app.base.Vertex;
import app.base.VertexIterator;

final class DrainingIterator implements ResumableTask {
    private final VertexIterator cursor;
    private final VertexDetacher owner;

    DrainingIterator(VertexDetacher owner, Anchor root) {
        this.owner = owner;
        this.cursor = root.vertexIterator();
        this.cursor.reset();
    }

    // Returns true once the cursor is exhausted.
    public boolean hasMore() {
        // The loop pauses whenever the owner's pending collection has items; the cursor stays on
        // the unvisited vertex, so the next call resumes there.
        while(this.cursor.hasNext() && this.owner.pending.isEmpty()) {
            Vertex v = this.cursor.current();
            Anchor a = this.owner.anchors.lookupAnchor(v.getAnchor());
            // A vertex is detached if its anchor is the owner's root, its anchor's flag is clear,
            // or it is pinned.
            if (a == VertexDetacher.getRoot(this.owner) || !this.owner.flags.get(a.id()) || v.isPinned()) {
                this.owner.detach(v);
            }

            this.cursor.advance();
        }

        return !this.cursor.hasNext();
    }
}
