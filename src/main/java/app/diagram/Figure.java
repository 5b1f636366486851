package app.diagram;

/** Something drawn on the canvas. */
public interface Figure {
}
