package app.layout.edge;

import app.base.Anchor;
import app.geom.Rect;

/** The area a placed anchor takes. */
public class Outcome {
    public final Rect area;
    public final Anchor anchor;

    public Outcome(Rect area, Anchor anchor) {
        this.area = area;
        this.anchor = anchor;
    }
}
