package sorting;

import app.base.Anchor;
import java.util.Comparator;

/** What a merger works with: the per-anchor comparators and the sorter. */
public class Context {
    private final base.Lookup comparators;
    private final Sorter sorter;

    public Context(base.Lookup comparators, Sorter sorter) {
        this.comparators = comparators;
        this.sorter = sorter;
    }

    public base.Lookup getComparators() {
        return comparators;
    }

    public Sorter getSorter() {
        return sorter;
    }

    /** Sorts what hangs at an anchor. */
    public interface Sorter {
        void sort(Anchor anchor, Object data, Comparator comparator);
    }
}
