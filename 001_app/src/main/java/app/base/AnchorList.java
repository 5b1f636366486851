/*
 * Collects anchors in order; cursor() hands out a copy, so later adds never reach an existing
 * cursor.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

/** A list of anchors. */
public class AnchorList {
    private final List<Anchor> items = new ArrayList<>();

    public void add(Anchor a) {
        items.add(a);
    }

    public AnchorCursor cursor() {
        return new AnchorCursor(new ArrayList<>(items));
    }
}
