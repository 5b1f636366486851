package app.base;

/** A DataMap that a layout adds to its graph as a set of labels per vertex. */
public class LabelMap extends DataMap {
}
