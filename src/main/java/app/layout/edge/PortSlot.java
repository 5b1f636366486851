package app.layout.edge;

/** The slot an edge's route holds at its end: the route it belongs to. */
public class PortSlot {
    final Route route;

    public PortSlot(Route route) {
        this.route = route;
    }
}
