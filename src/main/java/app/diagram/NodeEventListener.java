/*
 * Callbacks for node removal and edge moves, checks on connections and values, and a priority
 * setter.
 */
package app.diagram;

import app.base.Anchor;
import app.base.Vertex;

interface NodeEventListener {
    void onNodeRemoved(Anchor anchor);

    void onEdgeMoved(Anchor source, Vertex vertex, Anchor target, int index);

    void setPriority(int priority);

    boolean canConnect(Anchor source, Vertex vertex, Anchor target, int index);

    boolean canAccept(int value);
}
