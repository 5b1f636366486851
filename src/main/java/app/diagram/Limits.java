package app.diagram;

/** Size limits of a diagram node; also a routing component kind. */
public interface Limits {
}
