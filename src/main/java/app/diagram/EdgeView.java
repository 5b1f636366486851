package app.diagram;

import java.awt.geom.Point2D;

/**
 * The view of one edge: its end nodes, end ports and end points, and whether ports are shown.
 */
public class EdgeView {
    private final Diagram sourceDiagram;
    private final Diagram targetDiagram;
    private Port sourcePort;
    private Port targetPort;
    private Point2D sourcePoint = new Point2D.Double();
    private Point2D targetPoint = new Point2D.Double();
    private boolean showsPorts;
    int pathResets;

    public EdgeView(Diagram sourceDiagram, Diagram targetDiagram) {
        this.sourceDiagram = sourceDiagram;
        this.targetDiagram = targetDiagram;
    }

    public Diagram getSourceDiagram() {
        return sourceDiagram;
    }

    public Diagram getTargetDiagram() {
        return targetDiagram;
    }

    public Port getSourcePort() {
        return sourcePort;
    }

    public void setSourcePort(Port port) {
        this.sourcePort = port;
        port.edge = this;
    }

    public void setTargetPort(Port port) {
        this.targetPort = port;
        port.edge = this;
    }

    public Point2D getSourcePoint() {
        return sourcePoint;
    }

    public Point2D getTargetPoint() {
        return targetPoint;
    }

    public void setSourcePoint(Point2D p) {
        this.sourcePoint = p;
    }

    public void setTargetPoint(Point2D p) {
        this.targetPoint = p;
    }

    public boolean showsPorts() {
        return showsPorts;
    }

    public void setShowsPorts(boolean showsPorts) {
        this.showsPorts = showsPorts;
    }

    /** Drops the edge's bends; counts how often that happened. */
    public void resetPath() {
        pathResets++;
    }
}
