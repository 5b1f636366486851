package app.layout.edge;

import app.base.Anchor;
import app.geom.Rect;

/** Turns a placed anchor's box into the area it reserves. */
public class Placer {
    public Outcome place(Rect bounds, Anchor anchor) {
        return new Outcome(bounds, anchor);
    }
}
