package app.layout;

import app.geom.Position;

/** Where a label sits. */
public class LabelLayout {
    private Position position;

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }
}
