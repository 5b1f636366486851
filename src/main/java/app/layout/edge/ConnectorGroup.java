package app.layout.edge;

import app.base.Anchor;
import app.base.EdgeCursor;
import app.base.Vertex;
import app.base.VertexIterator;
import java.util.HashMap;
import java.util.Map;

/**
 * Edges bundled at a shared anchor. Nested groups hold edges whose label owner is the anchor;
 * preset groups come from port group ids. Routing inserts an anchor where the edges come
 * together and a replacement edge from the group anchor to it.
 */
public class ConnectorGroup {
    private final Anchor anchor;
    private final EdgeCursor edges;
    private final boolean nested, preset;
    private final Object id;
    private final Map<Vertex, Route> routes = new HashMap<>();
    private Anchor insertedAnchor;
    private Vertex replacement;

    /** Makes the group the model's group of each member (its second one if it has one). */
    public ConnectorGroup(Anchor anchor, EdgeCursor edges, boolean nested, boolean preset, Object id,
                          LayoutModel model) {
        this.anchor = anchor;
        this.edges = edges;
        this.nested = nested;
        this.preset = preset;
        this.id = id;
        for (VertexIterator v = edges.reset(); v.hasNext(); v.advance()) {
            model.setGroup(v.current(), this);
        }
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public EdgeCursor getEdges() {
        return edges;
    }

    public void removeEdge(Vertex v) {
        edges.remove(v);
    }

    public boolean isNested() {
        return nested;
    }

    public boolean isPreset() {
        return preset;
    }

    /** A group of two edges or fewer. */
    public boolean isSmall() {
        return edges.size() <= 2;
    }

    /** True if the edge starts at the group anchor. */
    public boolean atSource(Vertex v) {
        return v.getSource() == anchor;
    }

    /** True if the edge ends at the group anchor. */
    public boolean atTarget(Vertex v) {
        return v.getTarget() == anchor;
    }

    public Anchor getInsertedAnchor() {
        return insertedAnchor;
    }

    public void setInsertedAnchor(Anchor insertedAnchor) {
        this.insertedAnchor = insertedAnchor;
    }

    public Vertex getReplacement() {
        return replacement;
    }

    public void setReplacement(Vertex replacement) {
        this.replacement = replacement;
    }

    public boolean hasReplacement() {
        return replacement != null;
    }

    /** The route kept for a member from an earlier routing, or null. */
    public Route getRoute(Vertex v) {
        return routes.get(v);
    }

    public void setRoute(Vertex v, Route route) {
        routes.put(v, route);
    }
}
