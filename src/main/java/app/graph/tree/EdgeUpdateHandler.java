package app.graph.tree;

import app.base.Edge;
import app.base.Node;

public interface EdgeUpdateHandler {
    void applyStyle(Edge edge, boolean fit, Node previous, Node current);
}
