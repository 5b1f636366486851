package app.layout;

/** Keys of layout data on a LayoutGraph. */
public final class LayoutKeys {
    /** DataMap from a port group id to the slot (RouteElement) its edges share at their anchor. */
    public static final Object PORT_GROUP_DATA = new Object();

    private LayoutKeys() {
    }
}
