package app.base;

/** One entry of a Path. */
public class PathNode {
    Object value;
    PathNode prev, next;

    PathNode(Object value) {
        this.value = value;
    }

    public PathNode getNext() {
        return next;
    }

    public PathNode getPrev() {
        return prev;
    }

    public Object getValue() {
        return value;
    }
}
