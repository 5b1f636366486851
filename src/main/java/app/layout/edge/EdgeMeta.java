package app.layout.edge;

import app.base.Anchor;
import app.geom.Rect;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The data of an edge of the search graph: the region it crosses and keyed values (EdgeKeys). */
public class EdgeMeta {
    private final Rect rect;
    private final Map<Object, Object> values = new HashMap<>();

    public EdgeMeta(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }

    public Object get(Object key) {
        return values.get(key);
    }

    public void put(Object key, Object value) {
        values.put(key, value);
    }

    /** True if the anchor is in the SOURCES or the TARGETS list. */
    boolean touches(Anchor anchor) {
        for (Object key : new Object[] {EdgeKeys.SOURCES, EdgeKeys.TARGETS}) {
            List list = (List) values.get(key);
            if (list != null && list.contains(anchor)) return true;
        }
        return false;
    }
}
