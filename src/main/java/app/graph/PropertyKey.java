package app.graph;

/** Keys of graph properties. */
public final class PropertyKey {
    public static final Object SAVED_NODE_FLAGS = new Object();
    public static final Object SAVED_EDGE_FLAGS = new Object();

    private PropertyKey() {
    }
}
