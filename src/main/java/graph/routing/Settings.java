package graph.routing;

/** Routing switches; mode 0 is the ordinary one. */
class Settings {
    static int mode = 0;
}
