package app.diagram;

/** A control that lets the user choose a direction; it owns ArrowIcons. */
public class DirectionControl {
}
