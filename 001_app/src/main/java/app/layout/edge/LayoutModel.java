package app.layout.edge;

import app.base.Anchor;
import app.base.Vertex;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the router knows of the edges of a LayoutGraph: marked (to route) and fixed edges, the
 * component each piece belongs to, styles, and the stub lists at each end.
 */
public class LayoutModel {
    private final LayoutGraph graph;
    private final Set<Vertex> marked = new HashSet<>();
    private final Set<Vertex> fixed = new HashSet<>();
    private final Map<Vertex, Object> components = new HashMap<>();
    private final Map<Vertex, EdgeStyle> styles = new HashMap<>();
    private final Map<Vertex, Collection> heads = new HashMap<>(), tails = new HashMap<>();
    private int nextId = 1000;

    public LayoutModel(LayoutGraph graph) {
        this.graph = graph;
    }

    public boolean isMarked(Vertex v) {
        return marked.contains(v);
    }

    public void setMarked(Vertex v, boolean m) {
        if (m) marked.add(v); else marked.remove(v);
    }

    public boolean isFixed(Vertex v) {
        return fixed.contains(v);
    }

    public void setFixed(Vertex v, boolean f) {
        if (f) fixed.add(v); else fixed.remove(v);
    }

    public Object componentOf(Vertex v) {
        return components.getOrDefault(v, v);
    }

    public void setComponent(Vertex v, Vertex component) {
        components.put(v, component);
    }

    /** A new, empty anchor in the graph at a point of a route. */
    public Anchor createAnchor(Point at) {
        Anchor a = new Anchor(nextId++);
        graph.addAnchor(a, new NodeBounds(0, 0));
        return a;
    }

    public Vertex createVertex(Anchor source, Anchor target) {
        Vertex v = new Vertex(source, target);
        graph.addVertex(v);
        return v;
    }

    public EdgeStyle getStyle(Vertex v) {
        return styles.get(v);
    }

    public void setStyle(Vertex v, EdgeStyle s) {
        styles.put(v, s);
    }

    public Collection getEdges(Vertex v, boolean head) {
        return (head ? heads : tails).get(v);
    }

    public void setEdges(Vertex v, Collection stubs, boolean head) {
        (head ? heads : tails).put(v, stubs);
    }

    /** The stubs the edge's style carries. */
    public Collection getStubs(Vertex v, boolean head) {
        EdgeStyle s = styles.get(v);
        return s == null ? null : s.getStubs();
    }
}
