package app.diagram;

/** The bend handler every route settings needs when none is given. */
public class DefaultBendHandler implements BendHandler {
}
