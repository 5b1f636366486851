package app.layout;

import app.base.Anchor;
import app.base.AnchorCursor;
import app.base.DataMap;
import app.base.LabelMap;
import app.base.Path;
import app.base.Vertex;
import app.base.VertexIterator;
import app.base.VertexSet;
import app.geom.Point;
import app.geom.PointPath;
import app.geom.Position;
import app.geom.Rect;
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
    private final Map<Anchor, Rect> rects = new HashMap<>();
    private final List<DataMap> boolStores = new ArrayList<>();
    private final Map<Vertex, Path> bends = new HashMap<>();
    private final Map<Vertex, Point[]> ends = new HashMap<>();
    private final Map<Vertex, List<PortSpec>> ports = new HashMap<>();
    private final Map<Vertex, Position> endPositions = new HashMap<>();

    public void addAnchor(Anchor a, NodeBounds b) {
        anchors.add(a);
        bounds.put(a, b);
    }

    /** Adds a node with its box in graph coordinates. */
    public void addAnchor(Anchor a, Rect box) {
        addAnchor(a, new NodeBounds(box.width, box.height));
        rects.put(a, box);
    }

    /** The node's box in graph coordinates (a node added by size alone is centred on 0,0). */
    public Rect getBounds(Anchor a) {
        Rect r = rects.get(a);
        if (r != null) return new Rect(r.x, r.y, r.width, r.height);
        NodeBounds b = boundsOf(a);
        return new Rect(-b.width() / 2, -b.height() / 2, b.width(), b.height());
    }

    /** The node's point: the centre of its box. */
    public Point getPoint(Anchor a) {
        return getBounds(a).center();
    }

    public Anchor[] getAnchorArray() {
        return anchors.toArray(new Anchor[0]);
    }

    public AnchorCursor anchors() {
        return new AnchorCursor(new ArrayList<>(anchors));
    }

    /** Moves the edge's ends to other anchors. */
    public void changeEdge(Vertex v, Anchor source, Anchor target) {
        v.reconnect(source, target);
    }

    /** A store of one flag per element, to be handed back through dispose. */
    public DataMap newBoolStore() {
        DataMap store = new DataMap();
        boolStores.add(store);
        return store;
    }

    public void dispose(DataMap store) {
        boolStores.remove(store);
    }

    public boolean containsAnchor(Anchor a) {
        return anchors.contains(a);
    }

    /** Removes the node and the edges at it, with their bends. */
    public void removeAnchor(Anchor a) {
        anchors.remove(a);
        rects.remove(a);
        for (Vertex v : new ArrayList<>(vertices)) {
            if (v.getSource() == a || v.getTarget() == a) {
                removeVertex(v);
                removeVertexBends(v);
            }
        }
    }

    public boolean containsVertex(Vertex v) {
        return vertices.contains(v);
    }

    /** Takes the edge out of the graph and off its anchors' lists (addVertex puts it back on). */
    public void removeVertex(Vertex v) {
        vertices.remove(v);
        v.detach();
    }

    public NodeBounds boundsOf(Anchor a) {
        NodeBounds b = bounds.get(a);
        return b != null ? b : new NodeBounds(0, 0);
    }

    public void setEnds(Vertex v, Point source, Point target) {
        ends.put(v, new Point[] {source, target});
    }

    /** The source end's port offset. */
    public Point pointOf(Vertex v) {
        Point[] e = ends.get(v);
        return e != null ? e[0] : new Point(0, 0);
    }

    public void setSourcePoint(Vertex v, Point source) {
        setEnds(v, source, centerOf(v));
    }

    public void setTargetPoint(Vertex v, Point target) {
        setEnds(v, pointOf(v), target);
    }

    /** The target end's port offset. */
    public Point centerOf(Vertex v) {
        Point[] e = ends.get(v);
        return e != null ? e[1] : new Point(0, 0);
    }

    public double sizeOf(Vertex v) {
        return 1;
    }

    /** Sets the edge's points (ends and bends, source end first). */
    public void addVertexBends(Vertex v, Path points) {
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
        return new PointPath(getBends(v));
    }

    public void addNode(Vertex v, Position endPosition) {
        endPositions.put(v, endPosition);
    }

    public Position endPositionOf(Vertex v) {
        return endPositions.get(v);
    }

    void addPortSpec(Vertex v, PortSpec spec) {
        ports.computeIfAbsent(v, k -> new ArrayList<>()).add(spec);
    }

    public PortSpec[] getPortSpecs(Vertex v) {
        List<PortSpec> l = ports.get(v);
        return l == null ? null : l.toArray(new PortSpec[0]);
    }

    public Vertex vertexOf(PortSpec spec) {
        for (Map.Entry<Vertex, List<PortSpec>> e : ports.entrySet()) {
            if (e.getValue().contains(spec)) return e.getKey();
        }
        return null;
    }

    public void addVertex(Vertex v) {
        vertices.add(v);
        v.reconnect(v.getSource(), v.getTarget());
    }

    public VertexIterator vertexIterator() {
        return new VertexIterator(new ArrayList<>(vertices));
    }

    public VertexSet getVertexSet() {
        VertexSet set = new VertexSet();
        set.addAll(vertices);
        return set;
    }

    /** The layouts of the edge's labels, from the LabelKeys.LABELS map; null when it has none. */
    public LabelLayout[] getLabels(Vertex v) {
        DataMap map = getProperty(LabelKeys.LABELS);
        LabelSpec[] specs = map == null ? null : (LabelSpec[]) map.get(v);
        if (specs == null) return null;
        LabelLayout[] result = new LabelLayout[specs.length];
        for (int i = 0; i < specs.length; i++) result[i] = specs[i].getLabel();
        return result;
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

    public LabelMap newLabelMap() {
        return new LabelMap();
    }

    public void addLabelMap(LabelMap map) {
        labelMaps.add(map);
    }

    public List<LabelMap> getLabelMaps() {
        return labelMaps;
    }
}
