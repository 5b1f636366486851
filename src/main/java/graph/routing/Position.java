/*
 * A mutable center and length pair, with an optional anchor node and a fixed flag.
 */
package graph.routing;

import app.base.Anchor;

class Position {

	public double center;
	public double length;

	public Anchor node;
	public boolean fixed;

	Position(double center, double length) {
		this.center = center;
		this.length = length;
	}

	public String toString() {
		return "c=" + this.center + "/l=" + this.length;
	}

}
