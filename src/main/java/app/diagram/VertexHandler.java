package app.diagram;

import app.base.Vertex;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Handles vertices whose anchor id is flagged; pending holds work that must finish first.
 */
public class VertexHandler {
    final List<Object> pending = new ArrayList<>();
    final BitSet flags = new BitSet();
    final List<Vertex> handled = new ArrayList<>();

    void handle(Vertex v) {
        handled.add(v);
    }
}
