package app.layout.edge;

/** Keys of the anchor lists an EdgeMeta keeps. */
public final class EdgeKeys {
    /** The anchors at the start of the route edge. */
    public static final Object SOURCES = new Object();
    /** The anchors at its end. */
    public static final Object TARGETS = new Object();

    private EdgeKeys() {
    }
}
