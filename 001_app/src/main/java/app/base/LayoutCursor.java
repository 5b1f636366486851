package app.base;

import java.util.List;

/** Cursor over vertices of a layout: hasNext(), current(), next() moves on. */
public class LayoutCursor {
    private final List<Vertex> items;
    private int index;

    public LayoutCursor(List<Vertex> items) {
        this.items = items;
    }

    public boolean hasNext() {
        return index < items.size();
    }

    public Vertex current() {
        return items.get(index);
    }

    public void next() {
        index++;
    }
}
