package app.layout.edge;

import app.base.Anchor;

/** The group node that owns an edge's label. */
public class GroupOwner {
    private final Anchor anchor;

    public GroupOwner(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }
}
