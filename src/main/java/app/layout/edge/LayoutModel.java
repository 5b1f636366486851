package app.layout.edge;

import app.base.Anchor;
import app.base.Path;
import app.base.Vertex;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.geom.Rect;
import app.layout.PlacementRule;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the router knows of the edges of a LayoutGraph: marked (to route) and fixed edges, the
 * component each piece belongs to, styles, and the stub lists at each end.
 */
public class LayoutModel {
    final LayoutGraph graph;
    private final Set<Vertex> marked = new HashSet<>();
    private final Set<Vertex> fixed = new HashSet<>();
    private final Map<Vertex, Object> components = new HashMap<>();
    private final Map<Vertex, EdgeStyle> styles = new HashMap<>();
    private final Map<Vertex, Collection> heads = new HashMap<>(), tails = new HashMap<>();
    private int nextId = 1000;
    private final List<ConnectorGroup> groups = new ArrayList<>();
    private final Map<Vertex, ConnectorGroup> groupOf = new HashMap<>(), secondaryOf = new HashMap<>();
    private final Map<List<Object>, Object> groupIds = new HashMap<>(), portGroupIds = new HashMap<>();
    private final Map<List<Object>, PlacementRule> rules = new HashMap<>();
    private final Set<Vertex> excluded = new HashSet<>();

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
        graph.addAnchor(a, new Rect(at.x, at.y, 0, 0));
        return a;
    }

    public Vertex createVertex(Anchor source, Anchor target) {
        Vertex v = new Vertex(source, target);
        graph.addVertex(v);
        return v;
    }

    public boolean hasGroups() {
        return !groups.isEmpty();
    }

    public List<ConnectorGroup> getGroups() {
        return groups;
    }

    public void addGroup(ConnectorGroup group) {
        groups.add(group);
    }

    /** The group of the edge; an edge grouped at both ends has its second group apart. */
    public ConnectorGroup getGroup(Vertex v) {
        return groupOf.get(v);
    }

    public void setGroup(Vertex v, ConnectorGroup group) {
        if (groupOf.containsKey(v) && groupOf.get(v) != group && group != null) secondaryOf.put(v, group);
        else groupOf.put(v, group);
    }

    public ConnectorGroup getSecondaryGroup(Vertex v) {
        return secondaryOf.get(v);
    }

    /** Takes the edge out of its groups' records in the model. */
    public void detach(Vertex v) {
        groupOf.remove(v);
        secondaryOf.remove(v);
    }

    private static List<Object> end(Vertex v, boolean atSource) {
        return List.of(v, atSource);
    }

    /** The group id of the edge's source (true) or target end. */
    public Object getGroupId(Vertex v, boolean atSource) {
        return groupIds.get(end(v, atSource));
    }

    public void setGroupId(Vertex v, Object id, boolean atSource) {
        groupIds.put(end(v, atSource), id);
    }

    public Object getPortGroupId(Vertex v, boolean atSource) {
        return portGroupIds.get(end(v, atSource));
    }

    public void setPortGroupId(Vertex v, Object id, boolean atSource) {
        portGroupIds.put(end(v, atSource), id);
    }

    /** The rule of the edge's source (true) or target end; null for none. */
    public PlacementRule getRule(Vertex v, boolean atSource) {
        return rules.get(end(v, atSource));
    }

    public void setRule(Vertex v, PlacementRule rule, boolean atSource) {
        rules.put(end(v, atSource), rule);
    }

    /** The port candidates of the edge's two ends. */
    public NodeCost getNodeCost(Vertex v) {
        return new NodeCost(this, v);
    }

    /** Excluded edges are not obstacles to anchor placement. */
    public boolean isExcluded(Vertex v) {
        return excluded.contains(v);
    }

    public void setExcluded(Vertex v, boolean ex) {
        if (ex) excluded.add(v); else excluded.remove(v);
    }

    /** The edge's style; its points are the edge's bends in the graph, the one store of them. */
    public EdgeStyle getStyle(Vertex v) {
        EdgeStyle s = styles.get(v);
        Path bends = graph.getBends(v);
        if (s != null) s.setPoints(bends.isEmpty() ? null : bends);
        return s;
    }

    /** Points the style carries become the edge's bends in the graph; null points leave them. */
    public void setStyle(Vertex v, EdgeStyle s) {
        styles.put(v, s);
        if (s != null && s.getPoints() != null) graph.addVertexBends(v, new Path(s.getPoints()));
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
