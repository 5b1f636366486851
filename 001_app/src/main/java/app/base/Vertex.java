package app.base;

/**
 * An edge of the diagram graph between a source and a target anchor. It hangs from its source
 * anchor, which is what getAnchor() answers.
 */
public class Vertex {
    private final Anchor source;
    private final Anchor target;
    private boolean pinned;

    public Vertex(Anchor source, Anchor target) {
        this.source = source;
        this.target = target;
        source.vertices.add(this);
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

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
