package app.base;

import java.util.List;

/**
 * Cursor over nodes: isValid(), current(), advance().
 */
public class NodeCursor {
    private final List<Node> items;
    private int index;

    public NodeCursor(List<Node> items) {
        this.items = items;
    }

    public boolean isValid() {
        return index < items.size();
    }

    public Node current() {
        return items.get(index);
    }

    public void advance() {
        index++;
    }
}
