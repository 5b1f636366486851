package app.layout;

import app.base.DataMap;
import app.base.LabelMap;
import app.base.Vertex;
import app.base.VertexIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The graph a layout works on: its vertices (edges), named DataMap properties, and the label
 * maps added to it.
 */
public class LayoutGraph {
    private final List<Vertex> vertices = new ArrayList<>();
    private final Map<Object, DataMap> properties = new HashMap<>();
    final List<LabelMap> labelMaps = new ArrayList<>();

    public void addVertex(Vertex v) {
        vertices.add(v);
    }

    public VertexIterator vertexIterator() {
        return new VertexIterator(vertices);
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
