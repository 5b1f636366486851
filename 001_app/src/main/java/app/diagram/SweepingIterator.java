package app.diagram;

import b.graph.Anchor;
import b.graph.Vertex;
import b.graph.VertexIterator;

final class SweepingIterator implements ResumableTask {
    private final VertexIterator cursor;
    private final VertexHandler owner;

    SweepingIterator(VertexHandler owner, Anchor root) {
        this.owner = owner;
        // The cursor is used as returned, without a reset.
        this.cursor = root.vertexIterator();
    }

    // Returns true once the cursor is exhausted.
    public boolean hasMore() {
        // Processing pauses while owner.pending is non-empty. The cursor position is preserved for
        // the next call.
        while(this.cursor.valid() && this.owner.pending.isEmpty()) {
            Vertex v = this.cursor.current();
            // This is the opposite test from DrainingIterator: it handles vertices whose anchor
            // flag is set, or that are pinned.
            if (this.owner.flags.get(v.getAnchor().id()) || v.isPinned()) {
                this.owner.handle(v);
            }

            this.cursor.step();
        }

        return !this.cursor.valid();
    }
}
