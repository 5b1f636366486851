package app.diagram;

/** The connector handles under the mouse, topmost first. */
public class ConnectorStack extends java.util.ArrayDeque<Handle> {
}
