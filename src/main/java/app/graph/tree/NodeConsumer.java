package app.graph.tree;

import app.base.Graph;

/**
 * Callback receiving a graph.
 */
interface NodeConsumer {
    /**
     * Receives one graph per call from the caller.
     */
    void accept(Graph current);
}
