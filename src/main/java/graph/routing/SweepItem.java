package graph.routing;

/** Something the sweep line passes over. */
class SweepItem {
}
