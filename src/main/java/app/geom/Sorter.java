package app.geom;

import java.util.Comparator;
import java.util.List;

/** Sorts geometry lists in place; equal items keep their order. */
public final class Sorter {
    private Sorter() {
    }

    public static void sort(List list, Comparator comparator) {
        list.sort(comparator);
    }
}
