package app.layout.grouping;

/** Keys of the group hierarchy data on a LayoutGraph. */
public final class GroupingKeys {
    /** DataMap from a node to its parent group node. */
    public static final Object PARENT = new Object();
    /** DataMap from a group node to its padding (app.geom.Insets2D or java.awt.Insets). */
    public static final Object INSETS = new Object();

    private GroupingKeys() {
    }
}
