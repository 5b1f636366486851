package app.layout.edge;

import java.util.ArrayList;

/** A route the router found for an edge: its route edges from the source end on. */
public class Route {
    private final ArrayList edges;

    public Route(ArrayList edges) {
        this.edges = edges;
    }

    public ArrayList getEdges() {
        return edges;
    }

    public RouteEdge getEdge(int i) {
        return (RouteEdge) edges.get(i);
    }

    public int getEdgeCount() {
        return edges.size();
    }
}
