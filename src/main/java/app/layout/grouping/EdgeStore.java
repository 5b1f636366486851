package app.layout.grouping;

import app.base.Anchor;
import app.base.AnchorList;
import app.base.DataMap;
import app.layout.LayoutGraph;

/**
 * The group hierarchy of a LayoutGraph, read from its GroupingKeys.PARENT map: a node's parent,
 * and the group nodes (nodes that are some node's parent) with their children.
 */
public class EdgeStore {
    private LayoutGraph graph;
    private DataMap parents;

    public EdgeStore(LayoutGraph graph) {
        this.graph = graph;
        this.parents = graph.getProperty(GroupingKeys.PARENT);
    }

    /** True when the graph carries a group hierarchy. */
    public static boolean isOnlyAnchor(LayoutGraph graph) {
        return graph.getProperty(GroupingKeys.PARENT) != null;
    }

    public Anchor parentOf(Anchor anchor) {
        return parents == null ? null : (Anchor) parents.get(anchor);
    }

    public boolean isGroup(Anchor anchor) {
        return !getAnchorInfo(anchor).isEmpty();
    }

    /** A group node can move: its box follows its children. */
    public boolean canMove(Anchor anchor) {
        return isGroup(anchor);
    }

    /** The children of a node, in graph order. */
    public AnchorList getAnchorInfo(Anchor anchor) {
        AnchorList children = new AnchorList();
        if (parents == null) return children;
        for (Anchor a : graph.getAnchorArray()) {
            if (parents.get(a) == anchor) children.add(a);
        }
        return children;
    }

    /** Lets go of the graph; the store answers as if there were no hierarchy afterwards. */
    public void dispose() {
        parents = null;
    }
}
