package app.layout.edge;

/** Told of each anchor a LabelPlacer places, with the margin to keep around it. */
public interface PlacementCallback {
    void apply(Outcome outcome, double margin);
}
