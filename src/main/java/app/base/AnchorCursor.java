package app.base;

import java.util.List;

/** Cursor over anchors: hasNext(), anchor(), next() moves on. */
public class AnchorCursor {
    private final List<Anchor> items;
    private int index;

    public AnchorCursor(List<Anchor> items) {
        this.items = items;
    }

    public boolean hasNext() {
        return index < items.size();
    }

    public Anchor anchor() {
        return items.get(index);
    }

    public void next() {
        index++;
    }
}
