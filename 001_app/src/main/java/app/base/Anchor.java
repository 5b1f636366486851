package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the diagram graph: an id, the editor it is shown in, and the vertices (edges) that hang
 * from it.
 */
public class Anchor {
    private final int id;
    private Object editor;
    final List<Vertex> vertices = new ArrayList<>();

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
}
