package app.diagram;

/** Routing component kind, used as a key of RouterFactory's settings maps. */
public interface Spacing {
}
