/*
 * Mirrors structural events of an observed graph hierarchy into the owner's tree graph, where each
 * hierarchy node has a tree node and tree edges run from a parent tree node to its children.
 * onGraphEvent switches on the event type and creates, drops or reparents tree nodes through
 * GroupManager's static accessors (treeNodeMap, originalNodeMap, graphNodeMap, treeGraph,
 * reparent). Most branches then notify the owner's listeners with a TreeChange. Begin and end
 * events become change types 10 and 11, which TreeEventDispatcher counts in order to batch and
 * flush its notifications.
 */
package app.graph.tree;

import app.base.Edge;
import app.base.Graph;
import app.base.GraphEvent;
import app.base.GraphListener;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeList;

/**
 * Keeps the tree graph synchronized with the graph events of the observed
 * graph by adding, removing and moving the corresponding tree entries.
 */
class GraphEventHandler implements GraphListener {
    /**
     * Every branch reads and writes this GroupManager's maps and tree graph.
     */
    private final GroupManager owner;

    GraphEventHandler(GroupManager owner) {
        this.owner = owner;
    }

    public void onGraphEvent(GraphEvent event) {
        switch (event.getType()) {
            case 3: {
                // drop the tree node of the node
                Node node = (Node) event.getData();
                // The tree node is looked up before the map entry is removed, because removing the
                // entry first would lose the handle needed to delete the tree node.
                Node tnode = GroupManager.treeNodeMap(owner).get(node);
                GroupManager.treeGraph(owner).removeNode(tnode);
                GroupManager.treeNodeMap(owner).remove(node);
                break;
            }
            case 2: {
                // the node leaves its graph: reported as a removal from the tree
                Node node = (Node) event.getData();
                // A group node that leaves is dissolved first: its children are detached and the
                // group is released before the node itself is reported.
                if (owner.isGroupNode(node)) {
                    owner.detachNodes(new NodeList(owner
                            .getChildren(node)));
                    owner.releaseGroup(node);
                }
                Node parent = owner.getParent(node);
                // If the node sat inside a group, it is handed to the owner node of the graph the
                // event came from.
                if (owner.isGroupNode(parent)) {
                    owner.assignNodes(new NodeList(node), owner
                            .getOwnerNode(event.getGraph()));
                }
                GroupManager.orderFor(owner, event.getGraph())
                        .dropNode((Node) event.getData());
                // TreeEventDispatcher handles type 1 as REMOVED.
                owner.fireChange(new TreeChange(owner, (byte) 1,
                        event.getGraph(), event.getData()));
                break;
            }
            case 11: {
                // nodes moved to another graph
                NodeList moved = (NodeList) event.getData();
                // An empty list changes nothing and fires no event. The new graph is read from the
                // first moved node, so all moved nodes are taken to share it.
                if (moved.size() > 0) {
                    Graph newGraph = moved.firstNode().getGraph();
                    Graph oldGraph = event.getGraph();
                    Node nextParent = owner.getOwnerNode(newGraph);
                    Node prevParent = owner
                            .getOwnerNode(oldGraph);
                    // When isAncestor(prevParent, nextParent) holds, the top-level moved nodes are
                    // hung below the tree node of the new owner, nextParent.
                    if (owner.isAncestor(prevParent, nextParent)) {
                        Node parentTreeNode = GroupManager
                                .treeNodeOf(owner, nextParent);
                        NodeList topLevel = GroupManager
                                .topLevelNodes(owner, moved);
                        for (NodeCursor it = topLevel.nodes(); it
                                .isValid();) {
                            Node node = it.current();
                            Node tnode = GroupManager.treeNodeOf(owner, node);
                            Edge oldEdge = tnode.firstInEdge();
                            // The last argument is true only for folder or group nodes.
                            GroupManager.reparent(owner, tnode, parentTreeNode, oldEdge, owner
                                    .isFolderNode(node)
                                    || owner.isGroupNode(node));
                            it.advance();
                        }
                        owner.fireChange(new TreeChange(
                                owner,
                                (byte) 3,
                                GroupManager.innerGraphOf(owner,
                                        GroupManager.originalOf(owner,
                                                parentTreeNode)),
                                topLevel));
                        // This returns instead of breaking, so the second reparenting pass below
                        // is skipped.
                        return;
                    }
                    // In every other case the nodes go below the tree node of prevParent's own
                    // parent, and the change is reported against the old graph.
                    Node realParent = owner
                            .getParent(prevParent);
                    Node parentTreeNode = GroupManager
                            .treeNodeOf(owner, realParent);
                    NodeList topLevel = GroupManager
                            .topLevelNodes(owner, moved);
                    for (NodeCursor it = topLevel.nodes(); it
                            .isValid();) {
                        Node node = it.current();
                        Node tnode = GroupManager.treeNodeOf(owner, node);
                        Edge oldEdge = tnode.firstInEdge();
                        GroupManager.reparent(owner, tnode, parentTreeNode, oldEdge, owner
                                .isFolderNode(node)
                                || owner.isGroupNode(node));
                        it.advance();
                    }
                    owner.fireChange(new TreeChange(owner,
                            (byte) 3, oldGraph,
                            topLevel));
                }
                break;
            }
            case 0:
            case 6: {
                // create a tree node below the tree node of the node's graph
                Node node = (Node) event.getData();
                Graph group = event.getGraph();
                // This is the tree node that stands for the event's graph; the new tree node is
                // linked below it by the edge created further down.
                Node parent = GroupManager.graphNodeMap(owner).get(group);
                Node tnode = GroupManager.treeGraph(owner).createNode();
                GroupManager.treeNodeMap(owner).put(node, tnode);
                // Both directions are recorded: treeNodeMap goes from a node to its tree node, and
                // originalNodeMap goes back.
                GroupManager.originalNodeMap(owner).set(tnode, node);
                GroupManager.treeGraph(owner).createEdge(parent, tnode);
                owner.fireChange(new TreeChange(owner,
                        (byte) 0,
                        event.getGraph(),
                        event.getData()));
                break;
            }
            case 12 /* BEGIN */: {
                // Begin and end become TreeChange types 10 and 11, which TreeEventDispatcher uses
                // to nest batches and flush them.
                owner.fireChange(new TreeChange(owner, (byte) 10,
                        null, null));
                break;
            }
            case 13 /* END */: {
                owner.fireChange(new TreeChange(owner, (byte) 11,
                        null, null));
                break;
            }
            default:
        }
    }
}
