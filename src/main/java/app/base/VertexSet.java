package app.base;

/** A set of vertices in insertion order. */
public class VertexSet extends java.util.LinkedHashSet<Vertex> {
}
