package app.geom;

import java.util.List;

/** Cursor over segments: hasNext(), next() gives the current one, advance() moves on. */
public class SegmentCursor {
    private final List<Segment> items;
    private int index;

    public SegmentCursor(List<Segment> items) {
        this.items = items;
    }

    public boolean hasNext() {
        return index < items.size();
    }

    public Segment next() {
        return items.get(index);
    }

    public void advance() {
        index++;
    }
}
