package app.diagram;

import app.base.Vertex;

/** A draggable point of an edge. */
public class Handle {
    private final Vertex vertex;
    private double x, y;

    public Handle(Vertex vertex, double x, double y) {
        this.vertex = vertex;
        this.x = x;
        this.y = y;
    }

    public Vertex getVertex() {
        return vertex;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void moveTo(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
