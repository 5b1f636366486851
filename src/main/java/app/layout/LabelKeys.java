package app.layout;

/** Keys of label data on a LayoutGraph. */
public final class LabelKeys {
    public static final Object LABELS = new Object();

    private LabelKeys() {
    }
}
