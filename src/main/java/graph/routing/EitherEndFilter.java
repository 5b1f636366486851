/*
 * Accepts an edge when the node map flags its source, its target, or both.
 */
package graph.routing;

import app.base.DataMap;
import app.base.Vertex;
import app.util.ObjectFilter;

class EitherEndFilter implements ObjectFilter {

	private final DataMap nodeMap;

	EitherEndFilter(DataMap nodes) {
		this.nodeMap = nodes;
	}

	public boolean test(Object a) {
		// A non-Vertex argument throws ClassCastException.
		Vertex edge = (Vertex) a;
		return nodeMap.getBool(edge.getSource())
				|| nodeMap.getBool(edge.getTarget());
	}

}
