package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes.
 */
public class NodeList {
    private final List<Node> items = new ArrayList<>();

    public NodeList() {
    }

    public NodeList(Node n) {
        items.add(n);
    }

    public NodeList(NodeCursor c) {
        for (; c.isValid(); c.advance()) items.add(c.current());
    }

    public void add(Node n) {
        items.add(n);
    }

    public int size() {
        return items.size();
    }

    public Node firstNode() {
        return items.isEmpty() ? null : items.get(0);
    }

    public NodeCursor nodes() {
        return new NodeCursor(new ArrayList<>(items));
    }
}
