package app.layout;

/** The size of a node; its centre is the origin of the node's coordinates. */
public class NodeBounds {
    private final double width, height;

    public NodeBounds(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double width() {
        return width;
    }

    public double height() {
        return height;
    }
}
