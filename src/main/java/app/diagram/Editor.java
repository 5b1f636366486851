package app.diagram;

import app.base.Anchor;
import app.base.EdgeCursor;
import app.base.Vertex;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the diagram editor canvas: it holds only what its callers read - the node view of
 * each anchor, the handles of each edge, the selected edges and the stack of connector handles.
 */
public class Editor {
    private final Map<Anchor, Diagram> nodes = new HashMap<>();
    private final Map<Vertex, HandleList> handles = new HashMap<>();
    private final EdgeCursor edges = new EdgeCursor();
    private final ConnectorStack stack = new ConnectorStack();

    public Diagram getNode(Anchor anchor) {
        return nodes.get(anchor);
    }

    public HandleList getHandles(Vertex vertex) {
        return handles.computeIfAbsent(vertex, k -> new HandleList());
    }

    public EdgeCursor getEdges() {
        return edges;
    }

    public ConnectorStack getConnectorStack() {
        return stack;
    }

    /** Shows the diagram for the anchor in this editor. */
    public void reattach(Anchor anchor, Diagram diagram) {
        nodes.put(anchor, diagram);
        diagram.setAnchor(anchor);
        anchor.setEditor(this);
    }
}
