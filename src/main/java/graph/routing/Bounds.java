/*
 * Holds a public minimum and maximum pair that callers set directly.
 */
package graph.routing;

class Bounds {

	public double minimum;
	public double maximum;

	public Bounds() {
		// do nothing
	}

}
