package graph.routing;

import app.base.DataMap;

/**
 * Edge info seen through the context: marks only the edges the context selected whose state is
 * 1 (to be rerouted).
 */
class FilteredVertexInfo extends DataMap {
    private final EdgeRouteAdjuster owner;
    private final DataMap edgeInfo;
    private final DataMap contextFlags;

    FilteredVertexInfo(EdgeRouteAdjuster owner, DataMap edgeInfo, DataMap contextFlags) {
        this.owner = owner;
        this.edgeInfo = edgeInfo;
        this.contextFlags = contextFlags;
    }

    public Object get(Object key) {
        return edgeInfo == null ? null : edgeInfo.get(key);
    }

    public boolean getBool(Object key) {
        Object s = get(key);
        return contextFlags.getBool(key) && s instanceof EdgeState && ((EdgeState) s).getState() == 1;
    }
}
