package app.layout;

/**
 * The side of a node an edge end uses, as a byte code: 1 top, 2 bottom, 4 right, 8 left,
 * 0 none. of() hands out one shared instance per code.
 */
public final class Side {
    private static final Side[] CACHE = new Side[256];
    private final byte code;

    private Side(byte code) {
        this.code = code;
    }

    public static synchronized Side of(byte code) {
        int i = code & 0xff;
        if (CACHE[i] == null) CACHE[i] = new Side(code);
        return CACHE[i];
    }

    public boolean isNone() {
        return code == 0;
    }

    public boolean isTop() {
        return code == 1;
    }

    public boolean isBottom() {
        return code == 2;
    }

    public boolean isRight() {
        return code == 4;
    }

    public boolean isLeft() {
        return code == 8;
    }

    public boolean equals(Object o) {
        return o instanceof Side && ((Side) o).code == code;
    }

    public int hashCode() {
        return code;
    }

    public String toString() {
        return "Side(" + (code & 0xff) + ")";
    }
}
