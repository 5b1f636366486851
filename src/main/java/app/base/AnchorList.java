package app.base;

import java.util.ArrayList;

/** A list of anchors. */
public class AnchorList extends ArrayList<Anchor> {
    public AnchorCursor cursor() {
        return new AnchorCursor(new ArrayList<>(this));
    }
}
