package app.diagram;

/** Routing component that is told when its settings are attached to a context. */
public interface Listener {
    void contextAttached(RouterContext context);
}
