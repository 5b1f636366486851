package app.layout.edge;

/**
 * Stand-in for the router search's index of grid cells, which is not part of this checkout; it
 * is only handed on to SplitStep.
 */
public class CellIndex {
}
