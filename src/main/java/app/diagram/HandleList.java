package app.diagram;

/** The handles of one edge, from its source end to its target end. */
public class HandleList extends java.util.ArrayList<Handle> {
}
