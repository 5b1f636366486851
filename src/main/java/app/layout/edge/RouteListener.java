package app.layout.edge;

/** Follows an edge's route; detached while other edges are routed. */
public interface RouteListener {
    void attach();

    void detach();
}
