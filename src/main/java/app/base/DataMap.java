package app.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept per graph element (vertex or anchor); getBool tells whether an element is marked:
 * it has a value other than Boolean.FALSE.
 */
public class DataMap {
    private final Map<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public boolean getBool(Object key) {
        Object v = get(key);
        return v != null && !Boolean.FALSE.equals(v);
    }

    public void put(Object key, Object value) {
        values.put(key, value);
    }
}
