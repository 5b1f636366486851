/*
 * Keeps values in a doubly linked chain with head, tail and a size count, so values are appended
 * at the tail and either end is unlinked in constant time. removeFirst and removeLast both go
 * through removeNode.
 */
package app.base;

/**
 * A doubly linked sequence of values (usually points of an edge, source end first).
 */
public class Path {
    private PathNode head, tail;
    private int size;

    public void add(Object value) {
        PathNode n = new PathNode(value);
        // On an empty path the new node becomes the head as well; otherwise it is linked after the
        // old tail.
        if (tail == null) head = n; else { tail.next = n; n.prev = tail; }
        tail = n;
        size++;
    }

    public void addAll(Path other) {
        // Appends other's values in order as new nodes of this path; the nodes of other stay in
        // other.
        for (PathNode n = other.head; n != null; n = n.next) add(n.value);
    }

    public Object first() {
        return head == null ? null : head.value;
    }

    public Object last() {
        return tail == null ? null : tail.value;
    }

    public PathNode firstNode() {
        return head;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int size() {
        return size;
    }

    public void removeFirst() {
        removeNode(head);
    }

    public void removeLast() {
        removeNode(tail);
    }

    public void removeNode(PathNode n) {
        // Unlinks n by patching its neighbours, or head or tail when n sits at an end; n must
        // belong to this path. Removing the only node sets head and tail to null and size to 0.
        if (n == null) return;
        if (n.prev == null) head = n.next; else n.prev.next = n.next;
        if (n.next == null) tail = n.prev; else n.next.prev = n.prev;
        size--;
    }

    public java.util.List<Object> toList() {
        java.util.List<Object> l = new java.util.ArrayList<>();
        for (PathNode n = head; n != null; n = n.next) l.add(n.value);
        return l;
    }
}
