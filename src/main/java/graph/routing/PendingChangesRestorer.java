package graph.routing;

import app.base.DataMap;

/**
 * Edge info after a run: the adjuster's pending changes first, else the context's entries.
 */
class PendingChangesRestorer extends DataMap {
    private final EdgeRouteAdjuster owner;
    private final DataMap contextFlags;

    PendingChangesRestorer(EdgeRouteAdjuster owner, DataMap contextFlags) {
        this.owner = owner;
        this.contextFlags = contextFlags;
    }

    public Object get(Object key) {
        DataMap pending = EdgeRouteAdjuster.getPendingChanges(owner);
        Object v = pending == null ? null : pending.get(key);
        return v != null ? v : contextFlags.get(key);
    }
}
