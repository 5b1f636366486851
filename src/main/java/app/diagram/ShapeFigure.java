package app.diagram;

import java.awt.Color;
import java.awt.Shape;

/** A filled and outlined shape. */
public class ShapeFigure implements Figure {
    private final Shape shape;
    private final Color fill;
    private final Color line;

    public ShapeFigure(Shape shape, Color fill, Color line) {
        this.shape = shape;
        this.fill = fill;
        this.line = line;
    }

    public Shape getShape() {
        return shape;
    }

    public Color getFill() {
        return fill;
    }

    public Color getLine() {
        return line;
    }
}
