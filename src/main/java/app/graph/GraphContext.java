package app.graph;

/** What a layout run is given besides the graph. */
public class GraphContext {
}
