package app.base;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A node of the diagram graph: an id, the editor it is shown in, and the vertices (edges) that hang
 * from it (out-edges) and that end at it (in-edges).
 */
public class Anchor {
    private final int id;
    private Object editor;
    final List<Vertex> vertices = new ArrayList<>();
    final List<Vertex> inVertices = new ArrayList<>();

    public Anchor(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public Object getEditor() {
        return editor;
    }

    public void setEditor(Object editor) {
        this.editor = editor;
    }

    /** Cursor over the vertices whose source is this anchor, in creation order. */
    public VertexIterator vertexIterator() {
        return new VertexIterator(vertices);
    }

    /** Cursor over the vertices whose target is this anchor. */
    public VertexIterator inEdges() {
        return new VertexIterator(new ArrayList<>(inVertices));
    }

    /** Cursor over every vertex at this anchor, out-edges first; a self-loop comes once. */
    public VertexIterator edges() {
        LinkedHashSet<Vertex> all = new LinkedHashSet<>(vertices);
        all.addAll(inVertices);
        return new VertexIterator(new ArrayList<>(all));
    }
}
