package app.base;

/**
 * Values kept per vertex: a DataMap keyed by vertices.
 */
public class VertexMap extends DataMap {
}
