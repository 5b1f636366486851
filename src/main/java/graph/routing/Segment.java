/*
 * An axis-aligned segment between two points, with two port slots, an orientation flag and a
 * finished flag. Its coordinate getters choose x or y by orientation, and some of them also depend
 * on Settings.mode.
 */
package graph.routing;

import app.geom.Point;

class Segment {

	public Point startPoint;
	public Point endPoint;

	private Port[] ports;
	protected boolean vertical;
	private boolean finished;

	float minValue = Float.MAX_VALUE;
	/**
	 * The starting values are the largest and most negative finite floats, so no finite value lies
	 * outside the initial range.
	 */
	float maxValue = -3.4028235E38F;

	boolean selected;

	public Segment(double x1, double y1, double x2, double y2, boolean vertical) {
		this.startPoint = new Point(x1, y1);
		this.endPoint = new Point(x2, y2);
		// Index 0 holds the start port and index 1 the end port; both stay null until setPorts.
		this.ports = new Port[2];
		this.vertical = vertical;
	}

	public void setPorts(Port startPort, Port endPort) {
		this.ports[0] = startPort;
		this.ports[1] = endPort;
	}

	public void markFinished() {
		this.finished = true;
	}

	public Port getStartPort() {
		return ports[0];
	}

	public Port getEndPort() {
		return ports[1];
	}

	public double getLength() {
		// Only a vertical segment in mode 0 measures length along x. For example, a vertical
		// segment from (2,0) to (7,4) in mode 0 has length 5 and breadth 4; all other cases
		// measure length along y.
		if (vertical && Settings.mode == 0)
			return endPoint.x - startPoint.x;
		return endPoint.y - startPoint.y;
	}

	public double getBreadth() {
		if (vertical && Settings.mode == 0)
			return endPoint.y - startPoint.y;
		return endPoint.x - startPoint.x;
	}

	public double getMidX() {
		return (startPoint.x + endPoint.x) / 2.0;
	}

	public double getMidY() {
		return (startPoint.y + endPoint.y) / 2.0;
	}

	public double getStartCoord() {
		if (vertical && Settings.mode == 0)
			return startPoint.x;
		return startPoint.y;
	}

	public double getEndCoord() {
		if (vertical && Settings.mode == 0)
			return endPoint.x;
		return endPoint.y;
	}

	/**
	 * The offset getters ignore Settings.mode: vertical segments give y and horizontal ones give
	 * x.
	 */
	public double getOffsetStart() {
		return vertical ? startPoint.y : startPoint.x;
	}

	public double getOffsetEnd() {
		return vertical ? endPoint.y : endPoint.x;
	}

	public boolean isVertical() {
		return (vertical);
	}

	public boolean isFinished() {
		return this.finished;
	}

	public String toString() {
		return "["
				+ (vertical ? "vertical;" : "horizontal;") + "(" + startPoint
				+ ")(" + endPoint + ")]";
	}

}
