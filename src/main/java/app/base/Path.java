package app.base;

import java.util.AbstractList;
import java.util.Collection;

/**
 * A doubly linked sequence of values (usually points of an edge, source end first). It is a
 * java.util.List, so callers can also index, insert and remove by position.
 */
public class Path extends AbstractList<Object> {
    private PathNode head, tail;
    private int size;

    public Path() {
    }

    public Path(Collection<?> values) {
        addAll(values);
    }

    public boolean add(Object value) {
        PathNode n = new PathNode(value);
        if (tail == null) head = n; else { tail.next = n; n.prev = tail; }
        tail = n;
        size++;
        return true;
    }

    public void add(int index, Object value) {
        if (index == size) { add(value); return; }
        PathNode at = node(index), n = new PathNode(value);
        n.next = at;
        n.prev = at.prev;
        if (at.prev == null) head = n; else at.prev.next = n;
        at.prev = n;
        size++;
    }

    public void prepend(Object value) {
        add(0, value);
    }

    public Object get(int index) {
        return node(index).value;
    }

    public Object set(int index, Object value) {
        PathNode n = node(index);
        Object old = n.value;
        n.value = value;
        return old;
    }

    public Object remove(int index) {
        PathNode n = node(index);
        removeNode(n);
        return n.value;
    }

    private PathNode node(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException(index);
        PathNode n = head;
        for (int i = 0; i < index; i++) n = n.next;
        return n;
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

    public PathNode lastNode() {
        return tail;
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
