package app.base;

import java.util.List;

/**
 * Cursor over vertices: hasNext() tells whether it points at a vertex, current() gives it,
 * advance() moves on, reset() goes back to the first one.
 */
public class VertexIterator {
    private final List<Vertex> items;
    private int index;

    public VertexIterator(List<Vertex> items) {
        this.items = items;
    }

    public boolean hasNext() {
        return index < items.size();
    }

    public Vertex current() {
        return items.get(index);
    }

    public void advance() {
        index++;
    }

    public void reset() {
        index = 0;
    }

    /** Number of vertices the cursor walks over. */
    public int size() {
        return items.size();
    }
}
