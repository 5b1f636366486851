package app.layout.edge;

/** Where the router search of one call stands: the cell it routes to, and its options. */
public class SearchState {
    private final GridCell targetCell;
    private final SearchOptions options;

    public SearchState(GridCell targetCell, SearchOptions options) {
        this.targetCell = targetCell;
        this.options = options;
    }

    public GridCell getTargetCell() {
        return targetCell;
    }

    public SearchOptions getOptions() {
        return options;
    }
}
