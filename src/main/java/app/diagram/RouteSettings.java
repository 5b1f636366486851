package app.diagram;

/**
 * A named set of routing components.
 */
public class RouteSettings {
    final String name;
    Pathfinder pathfinder;
    ObstacleProvider obstacleProvider;
    PortProvider portProvider;
    Spacing spacing;
    Limits limits;
    PathCalculator pathCalculator;
    Bounds bounds;
    Grid grid;
    Anchor anchor;
    Margin margin;
    BendHandler bendHandler;
    Corner corner;
    Label label;
    Listener listener;
    Penalty penalty;
    Connector connector;

    RouteSettings(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
