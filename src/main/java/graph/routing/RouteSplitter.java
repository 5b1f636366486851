package graph.routing;

import app.base.DataMap;
import app.base.Vertex;
import app.base.VertexIterator;
import app.layout.LayoutGraph;
import java.util.LinkedHashMap;
import java.util.Map;

/** Splits edges into path groups by the group their EdgeState names (none = one group). */
final class RouteSplitter {
    private RouteSplitter() {
    }

    static PathGroup[] split(LayoutGraph graph, VertexIterator it, DataMap info) {
        Map<Object, PathGroup> groups = new LinkedHashMap<>();
        Object none = new Object();
        for (; it.hasNext(); it.advance()) {
            Vertex v = it.current();
            EdgeState s = info == null ? null : (EdgeState) info.get(v);
            Object key = s == null || s.getGroup() == null ? none : s.getGroup();
            groups.computeIfAbsent(key, k -> new PathGroup()).vertices.add(v);
        }
        return groups.values().toArray(new PathGroup[0]);
    }
}
