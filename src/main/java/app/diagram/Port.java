package app.diagram;

import java.awt.Graphics2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * One end of an edge, placed relative to the centre of its node.
 */
public class Port {
    EdgeView edge;
    private double relativeX;
    private double relativeY;
    int invalidations;

    public Port() {
    }

    public Port(Port other) {
        this.relativeX = other.relativeX;
        this.relativeY = other.relativeY;
    }

    public void setRelative(double x, double y) {
        this.relativeX = x;
        this.relativeY = y;
    }

    public double getRelativeX() {
        return relativeX;
    }

    public double getRelativeY() {
        return relativeY;
    }

    public double getX(Diagram diagram) {
        return diagram.getX() + relativeX;
    }

    public double getY(Diagram diagram) {
        return diagram.getY() + relativeY;
    }

    public void invalidate() {
        invalidations++;
    }

    /** Draws a small square at the port's location. */
    public void paint(Graphics2D graphics, Diagram diagram) {
        graphics.fillRect((int) getX(diagram) - 2, (int) getY(diagram) - 2, 4, 4);
    }

    public void write(ObjectOutputStream out) throws IOException {
        out.writeDouble(relativeX);
        out.writeDouble(relativeY);
    }

    public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        relativeX = in.readDouble();
        relativeY = in.readDouble();
    }
}
