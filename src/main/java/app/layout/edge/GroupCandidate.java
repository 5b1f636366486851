package app.layout.edge;

import app.base.Vertex;

/** A group member and the route found for it. */
class GroupCandidate {
    final Vertex vertex;
    final Route route;

    GroupCandidate(Vertex vertex, Route route) {
        this.vertex = vertex;
        this.route = route;
    }
}
