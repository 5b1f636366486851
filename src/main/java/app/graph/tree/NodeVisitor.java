package app.graph.tree;

import app.base.Node;

/**
 * A visitor that is called for each visited node.
 */
public interface NodeVisitor {
    /**
     * Called once per visited node.
     */
    void visitNode(Node n);
}
