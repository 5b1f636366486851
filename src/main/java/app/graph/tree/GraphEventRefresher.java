/*
 * Reloads the whole owner GroupManager on structural graph events instead of updating it step by
 * step.
 */
package app.graph.tree;

import app.base.GraphEvent;
import app.base.GraphListener;

/**
 * Reloads the owner whenever one of the listed graph event types occurs.
 */
class GraphEventRefresher implements GraphListener {
    private final GroupManager owner;

    GraphEventRefresher(GroupManager owner) {
        this.owner = owner;
    }

    public void onGraphEvent(GraphEvent event) {
        // The nine listed types trigger a reload; any other type, such as 2, 12 or 13, is ignored.
        switch (event.getType()) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                GroupManager.reload(owner);
                break;
            default:
        }
    }
}
