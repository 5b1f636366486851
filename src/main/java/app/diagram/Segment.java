package app.diagram;

import app.geom.Point;

/**
 * A horizontal or vertical segment between two drag constraints. A segment that is neither vertical nor horizontal is inactive
 * and never reports a crossing.
 */
public final class Segment {

	private final boolean active;

	final boolean vertical;

	/**
	 * The first end of the segment.
	 */
	private final DragConstraint firstEnd;

	/**
	 * The second end of the segment.
	 */
	private final DragConstraint secondEnd;

	/**
	 * Returns the second end of the segment.
	 */
	public DragConstraint getSecondEnd() {
		return this.secondEnd;
	}

	/**
	 * Returns the first end of the segment.
	 */
	public DragConstraint getFirstEnd() {
		return this.firstEnd;
	}

	void shiftEnds(double shiftX, double shiftY) {
		this.firstEnd.drag(shiftX, shiftY);
		this.secondEnd.drag(shiftX, shiftY);
	}

	public Segment(DragConstraint first, DragConstraint second) {
		double dx = first.getAnchor().x - second.getAnchor().x;
		double dy = first.getAnchor().y - second.getAnchor().y;
		if (dx == 0 && (dy != 0 || first.isVerticallyFree() != second.isVerticallyFree())) {
			this.vertical = true;
			this.active = true;
		} else if (dy == 0 && (dx != 0 || first.isHorizontallyFree() != second.isHorizontallyFree())) {
			this.vertical = false;
			this.active = true;
		} else {
			this.vertical = true;
			this.active = false;
		}
		this.firstEnd = first;
		this.secondEnd = second;
	}

	/**
	 * Returns the crossing with a parallel probe that lies closer than <code>snugDistance</code> and overlaps this segment, and
	 * <code>Crossing.NONE</code> else.
	 */
	Crossing computeCrossing(Probe probe, Point max, double offsetX, double offsetY, double snugDistance) {
		if (!this.active)
			return Crossing.NONE;
		boolean verticalProbe = probe.getOrientation() == 1;
		if (this.vertical == verticalProbe) {
			Point position = probe.getPosition();
			if (this.vertical) {
				double deltaX = position.x - this.firstEnd.resolveX(offsetX);
				if (Math.abs(deltaX) < snugDistance) {
					double low = Math.min(this.firstEnd.resolveY(offsetY), this.secondEnd.resolveY(offsetY));
					double high = Math.max(this.firstEnd.resolveY(offsetY), this.secondEnd.resolveY(offsetY));
					if (low < probe.getMax() && high > probe.getMin())
						if (probe instanceof CurvedProbe)
							return new SegmentHit(this, 0.5 * probe.getWidth(), null, true, max.x + offsetX + deltaX, probe
									.getDirection(), probe);
						else
							return Crossing.create(0.5 * probe.getWidth(), probe, true, max.x + offsetX + deltaX,
									probe.getDirection());
				}
			} else {
				double delta = position.y - this.firstEnd.resolveY(offsetY);
				if (Math.abs(delta) < snugDistance) {
					double low = Math.min(this.firstEnd.resolveX(offsetX), this.secondEnd.resolveX(offsetX));
					double high = Math.max(this.firstEnd.resolveX(offsetX), this.secondEnd.resolveX(offsetX));
					if (low < probe.getMax() && high > probe.getMin())
						if (probe instanceof CurvedProbe)
							return new SegmentHitReversed(this, 0.5 * probe.getWidth(), null, false, max.y
									+ offsetY + delta, probe.getDirection(), probe);
						else
							return Crossing.create(0.5 * probe.getWidth(), probe, false, max.y + offsetY + delta,
									probe.getDirection());
				}
			}
		}
		return Crossing.NONE;
	}

	static DragConstraint firstOf(Segment segment) {
		return segment.firstEnd;
	}

	static DragConstraint secondOf(Segment segment) {
		return segment.secondEnd;
	}

}
