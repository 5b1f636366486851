/*
 * Mutable edge style holding width, height, a stroke count, an untyped stub list and a fixed End
 * with the end width. copy builds a new style and a new End of the same width, but hands the same
 * stubs list to both.
 */
package app.layout.edge;

import java.util.List;

/** How an edge is drawn and routed: width, height, count of parallel strokes, end stubs. */
public class EdgeStyle {
    private double width, height;
    /**
     * The default of 1 is always overwritten by the constructor's count argument.
     */
    private int count = 1;
    private List stubs;
    private final End anchor;

    public EdgeStyle(double width, double height, int count, double endWidth) {
        this.width = width;
        this.height = height;
        this.count = count;
        this.anchor = new End(endWidth);
    }

    public EdgeStyle copy() {
        EdgeStyle s = new EdgeStyle(width, height, count, anchor.width);
        // The list reference is shared, so edits to its contents show in both styles until
        // setStubs gives one its own.
        s.stubs = stubs;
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
