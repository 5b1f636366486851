package app.layout.edge;

/** The layout grid: its spacing, and the index of the router's cells on it. */
public class GridSpec {
    private final double spacing;
    private final CellIndex cellIndex = new CellIndex();

    public GridSpec(double spacing) {
        this.spacing = spacing;
    }

    public double spacing() {
        return spacing;
    }

    public CellIndex getCellIndex() {
        return cellIndex;
    }
}
