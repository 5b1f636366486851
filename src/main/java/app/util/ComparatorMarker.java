package app.util;

/** Marks comparators of the routing sweep. */
public interface ComparatorMarker {
}
