/*
 * Updates the view of an edge after its end nodes change, but only for an edge inside a
 * DiagramGraph. It refreshes the edge view, clears the bend path when allowed, and resets each end
 * point whose node differs.
 */
package app.graph.tree;

import app.base.Edge;
import app.base.EdgeList;
import app.base.Graph;
import app.base.Node;
import app.diagram.DiagramGraph;
import app.diagram.EdgeView;
import app.geom.Point;

/**
 * Default {@link EdgeUpdateHandler}: refreshes the view of a changed edge and
 * resets its end points where its source or target node changed.
 */
public class NodeStyleUpdater implements EdgeUpdateHandler {
    public void applyStyle(Edge node, boolean fit, Node previous, Node current) {
        Graph container = node.getGraph();
        if (container != null && container instanceof DiagramGraph) {
            // A cross edge, as reported by the GroupManager of the edge's graph, keeps its path.
            boolean selected = GroupManager.forGraph(container).isCrossEdge(node);
            // previous is compared with the edge's present source and current with its present
            // target; a mismatch at either end moves that end point to the origin.
            boolean dirtyent = previous != node.getSource();
            boolean dirtyexit = current != node.getTarget();
            DiagramGraph map = (DiagramGraph) container;
            EdgeView style = map.getEdgeView(node);
            map.refreshEdges(new EdgeList(node).edges());
            if (!selected && fit && previous != current) {
                style.resetPath();
            }
            if (dirtyent) {
                style.setSourcePoint(Point.ORIGIN);
            }
            if (dirtyexit) {
                style.setTargetPoint(Point.ORIGIN);
            }
        }
    }
}
