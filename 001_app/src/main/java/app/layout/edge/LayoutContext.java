/*
 * Pairs the layout graph with the edge model that describes its edges, so a layout run can pass
 * both as one value fixed at construction.
 */
package app.layout.edge;

import app.layout.LayoutGraph;

/** The graph and model a layout runs on. */
public class LayoutContext {
    private final LayoutGraph graph;
    private final LayoutModel model;

    public LayoutContext(LayoutGraph graph, LayoutModel model) {
        this.graph = graph;
        this.model = model;
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    public LayoutModel getModel() {
        return model;
    }
}
