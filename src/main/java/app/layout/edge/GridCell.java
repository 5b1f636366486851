package app.layout.edge;

import app.base.Anchor;

/** A cell of the router's search grid; a cell over a node knows its anchor. */
public class GridCell {
    private final Anchor anchor;

    public GridCell(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }
}
