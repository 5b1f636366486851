package app.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept per graph element (vertex or anchor); getBool answers true only for Boolean.TRUE.
 */
public class DataMap {
    private final Map<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public boolean getBool(Object key) {
        return Boolean.TRUE.equals(get(key));
    }

    public void put(Object key, Object value) {
        values.put(key, value);
    }
}
