package app.graph.tree;

import java.util.Comparator;

/**
 * A {@link java.util.Comparator} that compares objects
 * according to their string representation.
 */
class ToStringComparator implements Comparator {

    /**
     * Null arguments throw. Distinct objects with equal strings compare as 0.
     */
    public int compare(Object a, Object b) {
        return a.toString().compareTo(b.toString());
    }
}
