package app.layout.edge;

import app.base.EdgeCursor;

/** The edges at one anchor that carry the same port group id. */
class GroupBucket {
    final Object id;
    final EdgeCursor edges = new EdgeCursor();

    GroupBucket(Object id) {
        this.id = id;
    }
}
