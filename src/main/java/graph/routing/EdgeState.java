package graph.routing;

/**
 * What is known of an edge between routing runs: its group, whether it changed, its track and
 * port, and a state code (1 = to be rerouted).
 */
class EdgeState {
    private final Object group;
    private final boolean changed;
    private final Object track;
    private final Object port;
    private final int state;

    EdgeState(Object group) {
        this(group, false);
    }

    EdgeState(Object group, boolean changed) {
        this(group, changed, null, null);
    }

    EdgeState(Object group, boolean changed, Object track, Object port) {
        this(group, changed, track, port, 0);
    }

    EdgeState(Object group, boolean changed, Object track, Object port, int state) {
        this.group = group;
        this.changed = changed;
        this.track = track;
        this.port = port;
        this.state = state;
    }

    Object getGroup() {
        return group;
    }

    boolean isChanged() {
        return changed;
    }

    Object getTrack() {
        return track;
    }

    Object getPort() {
        return port;
    }

    int getState() {
        return state;
    }
}
