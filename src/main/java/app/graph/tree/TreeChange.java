package app.graph.tree;

import app.base.Graph;

/**
 * A change of the group tree: 0 inserted, 1 removed, 2 changed, 3 moved, 10 begin, 11 end.
 */
public class TreeChange {
    private final GroupManager source;
    private final byte type;
    private final Graph graph;
    private final Object data;

    public TreeChange(GroupManager source, byte type, Graph graph, Object data) {
        this.source = source;
        this.type = type;
        this.graph = graph;
        this.data = data;
    }

    public GroupManager getSource() {
        return source;
    }

    public byte getType() {
        return type;
    }

    public Graph getGraph() {
        return graph;
    }

    public Object getData() {
        return data;
    }
}
