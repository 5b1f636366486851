package app.diagram;

import app.base.Anchor;
import app.base.Vertex;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detaches vertices below a root anchor. pending holds work that must finish first; flags marks
 * anchor ids that stay attached; anchors maps an anchor to the one that stands for it.
 */
public class VertexDetacher {
    final List<Object> pending = new ArrayList<>();
    final BitSet flags = new BitSet();
    final Anchors anchors = new Anchors();
    final List<Vertex> detached = new ArrayList<>();
    private final Anchor root;

    public VertexDetacher(Anchor root) {
        this.root = root;
    }

    static Anchor getRoot(VertexDetacher d) {
        return d.root;
    }

    void detach(Vertex v) {
        detached.add(v);
    }

    /** Anchor to representative anchor; an anchor not entered stands for itself. */
    static final class Anchors {
        private final Map<Anchor, Anchor> map = new HashMap<>();

        void put(Anchor a, Anchor representative) {
            map.put(a, representative);
        }

        Anchor lookupAnchor(Anchor a) {
            return map.getOrDefault(a, a);
        }
    }
}
