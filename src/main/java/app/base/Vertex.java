package app.base;

/**
 * An edge of the diagram graph between a source and a target anchor. It hangs from its source
 * anchor, which is what getAnchor() answers.
 */
public class Vertex {
    private Anchor source;
    private Anchor target;
    private boolean pinned;

    public Vertex(Anchor source, Anchor target) {
        this.source = source;
        this.target = target;
        source.vertices.add(this);
        target.inVertices.add(this);
    }

    public Anchor getSource() {
        return source;
    }

    public Anchor getTarget() {
        return target;
    }

    public Anchor getAnchor() {
        return source;
    }

    /** The end opposite to the given anchor (the source for a self-loop). */
    public Anchor other(Anchor end) {
        return end == source ? target : source;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    /** Moves the edge's ends to other anchors. */
    public void reconnect(Anchor newSource, Anchor newTarget) {
        detach();
        source = newSource;
        target = newTarget;
        source.vertices.add(this);
        target.inVertices.add(this);
    }

    /** Takes the edge off its anchors' lists; it keeps its ends. */
    public void detach() {
        source.vertices.remove(this);
        target.inVertices.remove(this);
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
