package app.layout.edge;

import app.layout.PortSide;

/**
 * One step of a route through the search graph: its data (meta), the side it leaves in, the range
 * it spans across that direction, and the grid cell it passes. The search may lock it or weigh
 * it.
 */
public class RouteEdge {
    private final EdgeMeta meta;
    private final PortSide direction;
    private final Range range;
    private final GridCell cell;
    private boolean locked = true;
    private double weight = 1.0;

    public RouteEdge(EdgeMeta meta, PortSide direction, Range range, GridCell cell) {
        this.meta = meta;
        this.direction = direction;
        this.range = range;
        this.cell = cell;
    }

    public EdgeMeta getMeta() {
        return meta;
    }

    public PortSide getDirection() {
        return direction;
    }

    public Range getRange() {
        return range;
    }

    public GridCell getCell() {
        return cell;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
