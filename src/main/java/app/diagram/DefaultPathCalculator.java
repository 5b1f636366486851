package app.diagram;

/** The path calculator every route settings needs when none is given. */
public class DefaultPathCalculator implements PathCalculator {
}
