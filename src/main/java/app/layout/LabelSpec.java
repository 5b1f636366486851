package app.layout;

/** A label of an edge and its layout. */
public class LabelSpec {
    private final LabelLayout label = new LabelLayout();

    public LabelLayout getLabel() {
        return label;
    }
}
