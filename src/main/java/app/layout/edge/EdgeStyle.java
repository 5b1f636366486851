package app.layout.edge;

import java.util.List;

/** How an edge is drawn and routed: width, height, count of parallel strokes, end stubs. */
public class EdgeStyle {
    private double width, height;
    private int count = 1;
    private List stubs;
    private final End anchor;
    private List points;
    private double sourceLength, targetLength;
    private boolean grouped;
    private byte mode;
    private final PortSettings portSettings = new PortSettings();

    public EdgeStyle(double width, double height, int count, double endWidth) {
        this.width = width;
        this.height = height;
        this.count = count;
        this.anchor = new End(endWidth);
    }

    /** The same style without points: those belong to the edge (LayoutModel.getStyle). */
    public EdgeStyle copy() {
        EdgeStyle s = new EdgeStyle(width, height, count, anchor.width);
        s.stubs = stubs;
        s.sourceLength = sourceLength;
        s.targetLength = targetLength;
        s.grouped = grouped;
        s.mode = mode;
        s.portSettings.length = portSettings.length;
        s.portSettings.distance = portSettings.distance;
        return s;
    }

    public End getAnchor() {
        return anchor;
    }

    public int getCount() {
        return count;
    }

    public double getWidthValue() {
        return width;
    }

    public double getHeightValue() {
        return height;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public List getStubs() {
        return stubs;
    }

    public void setStubs(List stubs) {
        this.stubs = stubs;
    }

    /** The bend points, source end first; null for none. */
    public List getPoints() {
        return points;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    /** Length of the straight piece the edge keeps at its source end. */
    public double getSourceLength() {
        return sourceLength;
    }

    public void setSourceLength(double sourceLength) {
        this.sourceLength = sourceLength;
    }

    public double getTargetLength() {
        return targetLength;
    }

    public void setTargetLength(double targetLength) {
        this.targetLength = targetLength;
    }

    /** Whether the edge stands for a nested group of edges. */
    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    /** The routing mode code. */
    public void setMode(byte mode) {
        this.mode = mode;
    }

    public PortSettings getPortSettings() {
        return portSettings;
    }

    /** Where ports go: the stub length and the distance between neighbouring ports. */
    public static final class PortSettings {
        private double length, distance;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setLength(double length) {
            this.length = length;
        }
    }

    /** The end of the edge at a node. */
    public static final class End {
        private final double width;

        End(double width) {
            this.width = width;
        }

        public double width() {
            return width;
        }
    }
}
