package app.layout.edge;

import app.base.Vertex;
import java.util.HashMap;
import java.util.Map;

/** Routes per edge, each held in the edge's slot. */
public class RouteStore {
    private final Map<Vertex, PortSlot> slots = new HashMap<>();

    public void put(Vertex v, Route route) {
        slots.put(v, new PortSlot(route));
    }

    public PortSlot getSlot(Vertex v) {
        return slots.get(v);
    }

    public Route getRoute(Vertex v) {
        PortSlot slot = slots.get(v);
        return slot == null ? null : slot.route;
    }
}
