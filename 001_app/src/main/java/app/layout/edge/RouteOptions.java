/*
 * Holds the edge router's switches (labeled, ported, label ports) and a table of port label marks
 * keyed by edge vertex. The static helpers only forward orientation queries to the segment itself.
 */
package app.layout.edge;

import app.base.Vertex;
import app.geom.Segment;
import java.util.HashMap;
import java.util.Map;

/** Options of the edge router. */
public class RouteOptions {
    /**
     * A fresh Object used only as an identity key, since no other instance equals it.
     */
    public static final Object VERTEX_MAP = new Object();

    boolean labeled;
    private boolean ported;
    private boolean labelPorts;
    private final Map<Vertex, PortLabels> portLabels = new HashMap<>();

    /**
     * Replaces any earlier labels for the same vertex; getPortLabels answers null for a vertex
     * that was never set.
     */
    public void setPortLabels(Vertex v, PortLabels labels) {
        portLabels.put(v, labels);
    }

    public PortLabels getPortLabels(Vertex v) {
        return portLabels.get(v);
    }

    public void setLabeled(boolean labeled) {
        this.labeled = labeled;
    }

    public void setPorted(boolean ported) {
        this.ported = ported;
    }

    public void setLabelPorts(boolean labelPorts) {
        this.labelPorts = labelPorts;
    }

    public boolean ported() {
        return ported;
    }

    public boolean labelPorts() {
        return labelPorts;
    }

    public static boolean isHorizontal(Segment s) {
        return s.isHorizontal();
    }

    public static boolean isVertical(Segment s) {
        return s.isVertical();
    }
}
