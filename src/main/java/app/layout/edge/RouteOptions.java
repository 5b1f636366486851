package app.layout.edge;

import app.base.Vertex;
import app.geom.Segment;
import app.layout.LayoutGraph;
import java.util.HashMap;
import java.util.Map;

/** Options of the edge router. */
public class RouteOptions {
    public static final Object VERTEX_MAP = new Object();

    boolean labeled;
    private boolean ported;
    private boolean labelPorts;
    private final Map<Vertex, PortLabels> portLabels = new HashMap<>();
    private final RouterSettings routerSettings = new RouterSettings();
    private final Placer placer = new Placer();
    private final EdgeStyle style = new EdgeStyle(1, 1, 1, 0);
    private GridSpec grid;
    private boolean avoidEdgeLabels, avoidLabels;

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

    public RouterSettings getRouterSettings() {
        return routerSettings;
    }

    /** A new search with the configured router, over its own empty search graph. */
    public RouteSearch createSearch() {
        return new RouteSearch(new LayoutGraph(), routerSettings.getRouter());
    }

    public Placer getPlacer() {
        return placer;
    }

    /** The style new edges take. */
    public EdgeStyle getStyle(Vertex v) {
        return style;
    }

    /** The grid placed points snap to; null for none. */
    public GridSpec getGrid() {
        return grid;
    }

    public void setGrid(GridSpec grid) {
        this.grid = grid;
    }

    public void setAvoidLabels(boolean edgeLabels, boolean labels) {
        this.avoidEdgeLabels = edgeLabels;
        this.avoidLabels = labels;
    }

    public boolean avoidsEdgeLabels() {
        return avoidEdgeLabels;
    }

    public boolean avoidsLabels() {
        return avoidLabels;
    }

    /** A segment of some length is an obstacle; a zero-length one is not. */
    public static boolean isObstacle(Segment s) {
        return s.deltaX() != 0 || s.deltaY() != 0;
    }

    public static boolean isHorizontal(Segment s) {
        return s.isHorizontal();
    }

    public static boolean isVertical(Segment s) {
        return s.isVertical();
    }
}
