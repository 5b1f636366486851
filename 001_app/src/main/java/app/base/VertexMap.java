package app.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept per vertex.
 */
public class VertexMap {
    private final Map<Object, Object> values = new HashMap<>();

    public Object get(Object vertex) {
        return values.get(vertex);
    }

    public void put(Object vertex, Object value) {
        values.put(vertex, value);
    }
}
