/*
 * Keeps a layout's state in separate lists and maps keyed by vertex or anchor: anchors with sizes,
 * vertices, point paths, end port offsets, end positions, port specs, DataMap properties and label
 * maps. Missing entries fall back: boundsOf gives a 0 by 0 NodeBounds, pointOf and centerOf a new
 * (0,0), getBends an empty Path, while endPositionOf, getProperty and getPortSpecs give null.
 * Removing a vertex or anchor drops it only from its list; its map entries stay.
 */
package app.layout;

import app.base.Anchor;
import app.base.DataMap;
import app.base.LabelMap;
import app.base.Path;
import app.base.Vertex;
import app.base.VertexIterator;
import app.geom.Point;
import app.geom.PointPath;
import app.geom.Position;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The graph a layout works on: its vertices (edges) with their bends and ports, the size of each
 * anchor (node), named DataMap properties, and the label maps added to it. Port offsets of an
 * edge's ends are relative to the centre of the node they touch.
 */
public class LayoutGraph {
    private final List<Vertex> vertices = new ArrayList<>();
    private final Map<Object, DataMap> properties = new HashMap<>();
    final List<LabelMap> labelMaps = new ArrayList<>();
    private final List<Anchor> anchors = new ArrayList<>();
    private final Map<Anchor, NodeBounds> bounds = new HashMap<>();
    private final Map<Vertex, Path> bends = new HashMap<>();
    private final Map<Vertex, Point[]> ends = new HashMap<>();
    private final Map<Vertex, List<PortSpec>> ports = new HashMap<>();
    private final Map<Vertex, Position> endPositions = new HashMap<>();

    /**
     * Appends to the list, so adding an anchor twice lists it twice while bounds keeps only the
     * last size.
     */
    public void addAnchor(Anchor a, NodeBounds b) {
        anchors.add(a);
        bounds.put(a, b);
    }

    public boolean containsAnchor(Anchor a) {
        return anchors.contains(a);
    }

    /**
     * List.remove drops only the first occurrence of the anchor.
     */
    public void removeAnchor(Anchor a) {
        anchors.remove(a);
    }

    public boolean containsVertex(Vertex v) {
        return vertices.contains(v);
    }

    public void removeVertex(Vertex v) {
        vertices.remove(v);
    }

    public NodeBounds boundsOf(Anchor a) {
        NodeBounds b = bounds.get(a);
        return b != null ? b : new NodeBounds(0, 0);
    }

    /**
     * The array holds source then target; pointOf reads index 0 and centerOf index 1.
     */
    public void setEnds(Vertex v, Point source, Point target) {
        ends.put(v, new Point[] {source, target});
    }

    /** The source end's port offset. */
    public Point pointOf(Vertex v) {
        Point[] e = ends.get(v);
        return e != null ? e[0] : new Point(0, 0);
    }

    /** The target end's port offset. */
    public Point centerOf(Vertex v) {
        Point[] e = ends.get(v);
        return e != null ? e[1] : new Point(0, 0);
    }

    /**
     * Every vertex reports size 1 whatever is stored for it.
     */
    public double sizeOf(Vertex v) {
        return 1;
    }

    /** Sets the edge's points (ends and bends, source end first). */
    public void addVertexBends(Vertex v, Path points) {
        // Stores a fresh Path filled by addAll and replaces any earlier entry for the vertex.
        Path p = new Path();
        p.addAll(points);
        bends.put(v, p);
    }

    public void removeVertexBends(Vertex v) {
        bends.remove(v);
    }

    public Path getBends(Vertex v) {
        Path p = bends.get(v);
        return p != null ? p : new Path();
    }

    public PointPath routeOf(Vertex v) {
        // PointPath casts each element to Point; a path of n points yields n-1 segments, so 3
        // points give 2 and an empty path gives 0.
        return new PointPath(getBends(v));
    }

    public void addNode(Vertex v, Position endPosition) {
        endPositions.put(v, endPosition);
    }

    public Position endPositionOf(Vertex v) {
        return endPositions.get(v);
    }

    void addPortSpec(Vertex v, PortSpec spec) {
        // The list is created on a vertex's first port, so specs pile up in the order they were
        // added.
        ports.computeIfAbsent(v, k -> new ArrayList<>()).add(spec);
    }

    public PortSpec[] getPortSpecs(Vertex v) {
        List<PortSpec> l = ports.get(v);
        // Gives null rather than an empty array for a vertex with no ports, otherwise a new array.
        return l == null ? null : l.toArray(new PortSpec[0]);
    }

    public Vertex vertexOf(PortSpec spec) {
        // Linear scan over every vertex's port list; PortSpec has no equals, so only the same spec
        // object matches.
        for (Map.Entry<Vertex, List<PortSpec>> e : ports.entrySet()) {
            if (e.getValue().contains(spec)) return e.getKey();
        }
        return null;
    }

    public void addVertex(Vertex v) {
        vertices.add(v);
    }

    public VertexIterator vertexIterator() {
        // Iterates a copy of the list, so adding or removing vertices during the walk does not
        // affect it.
        return new VertexIterator(new ArrayList<>(vertices));
    }

    public DataMap getProperty(Object key) {
        return properties.get(key);
    }

    public void setProperty(Object key, DataMap value) {
        properties.put(key, value);
    }

    public void removeProperty(Object key) {
        properties.remove(key);
    }

    /**
     * The new map is not registered; addLabelMap has to be called before getLabelMaps lists it.
     */
    public LabelMap newLabelMap() {
        return new LabelMap();
    }

    public void addLabelMap(LabelMap map) {
        labelMaps.add(map);
    }

    /**
     * Returns the live list, so changes to it change the graph's label maps.
     */
    public List<LabelMap> getLabelMaps() {
        return labelMaps;
    }
}
