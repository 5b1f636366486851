package graph.routing;

/** An end of a routing segment. */
class Port {
}
