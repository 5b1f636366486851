package collections.iterators;

/** Holds an array of items. */
class Holder {
    Object[] items;

    Holder(Object[] items) {
        this.items = items;
    }
}
