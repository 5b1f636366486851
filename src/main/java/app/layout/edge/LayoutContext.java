package app.layout.edge;

import app.layout.LayoutGraph;

/** The graph, model and search grid a layout runs on. */
public class LayoutContext {
    private final LayoutGraph graph;
    private final LayoutModel model;
    private final GridSpec grid;

    public LayoutContext(LayoutGraph graph, LayoutModel model) {
        this(graph, model, new GridSpec(1));
    }

    public LayoutContext(LayoutGraph graph, LayoutModel model, GridSpec grid) {
        this.graph = graph;
        this.model = model;
        this.grid = grid;
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    public LayoutModel getModel() {
        return model;
    }

    public GridSpec getGrid() {
        return grid;
    }
}
