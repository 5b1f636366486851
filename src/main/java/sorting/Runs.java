package sorting;

/** An indexed sequence of ints. */
public class Runs {
    private final int[] values;

    public Runs(int... values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public int get(int i) {
        return values[i];
    }

    public void set(int i, int v) {
        values[i] = v;
    }
}
