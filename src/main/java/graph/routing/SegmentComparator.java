/*
 * Orders PortEvents first by type, then within a type by their start and end intervals. When two
 * intervals match exactly, the delegate compares the segments, and a null delegate makes them
 * equal. When intervals overlap, containment decides the order, and each type applies that rule in
 * its own direction.
 */
package graph.routing;

import java.util.Comparator;

import app.util.ComparatorMarker;
import app.util.Comparisons;

class SegmentComparator implements Comparator, ComparatorMarker {

	private Comparator delegate;

	public SegmentComparator(Comparator delegate) {
		this.delegate = delegate;
	}

	public int compare(Object a, Object b) {

		PortEvent ev1 = (PortEvent) a;
		PortEvent ev2 = (PortEvent) b;

		byte type1 = ev1.getType();
		byte type2 = ev2.getType();

		// Types compare numerically first, so every type 0 event precedes every type 1 event.
		if (type1 != type2)
			return Comparisons.compare(type1, type2);

		switch (type1) {
			// For type 0 the contained interval comes first, even when it shares an endpoint;
			// otherwise the smaller start wins. For example, [2,5] against [1,8] returns -1.
			case 0 :
				if ((PortEvent.getStart(ev1) == PortEvent.getStart(ev2))
						&& (PortEvent.getEnd(ev1) == PortEvent.getEnd(ev2)))
					return ((delegate != null) ? delegate.compare(ev1
							.getSegment(), ev2.getSegment()) : 0);
				else if ((PortEvent.getStart(ev1) >= PortEvent.getStart(ev2))
						&& (PortEvent.getEnd(ev1) <= PortEvent.getEnd(ev2)))
					return -1;
				else if ((PortEvent.getStart(ev2) >= PortEvent.getStart(ev1))
						&& (PortEvent.getEnd(ev2) <= PortEvent.getEnd(ev1)))
					return 1;
				else if (PortEvent.getStart(ev1) < PortEvent.getStart(ev2))
					return -1;
				else if (PortEvent.getStart(ev2) < PortEvent.getStart(ev1))
					return 1;
				else
					return 0;

			// For type 1 the strictly enclosing interval comes first, so [2,5] against [1,8]
			// returns 1. With equal starts the shorter interval comes first; with equal ends the
			// smaller start, meaning the longer interval, comes first; otherwise the smaller start
			// wins.
			case 1 :
				if ((PortEvent.getStart(ev1) == PortEvent.getStart(ev2))
						&& (PortEvent.getEnd(ev1) == PortEvent.getEnd(ev2)))
					return ((delegate != null) ? delegate.compare(ev1
							.getSegment(), ev2.getSegment()) : 0);
				else if ((PortEvent.getStart(ev1) > PortEvent.getStart(ev2))
						&& (PortEvent.getEnd(ev1) < PortEvent.getEnd(ev2)))
					return 1;
				else if ((PortEvent.getStart(ev2) > PortEvent.getStart(ev1))
						&& (PortEvent.getEnd(ev2) < PortEvent.getEnd(ev1)))
					return -1;
				else if (PortEvent.getStart(ev2) == PortEvent.getStart(ev1))
					return (PortEvent.getEnd(ev1) < PortEvent.getEnd(ev2)) ? -1 : 1;
				else if (PortEvent.getEnd(ev2) == PortEvent.getEnd(ev1))
					return (PortEvent.getStart(ev1) < PortEvent.getStart(ev2)) ? -1 : 1;
				else if (PortEvent.getStart(ev1) < PortEvent.getStart(ev2))
					return -1;
				else if (PortEvent.getStart(ev2) < PortEvent.getStart(ev1))
					return 1;
				else
					return 0;

			// Type 2 reverses type 1: [2,5] against [1,8] returns -1. Equal starts put the longer
			// interval first, equal ends put the larger start first, and otherwise the larger
			// start wins.
			case 2 :
				if ((PortEvent.getStart(ev1) == PortEvent.getStart(ev2))
						&& (PortEvent.getEnd(ev1) == PortEvent.getEnd(ev2)))
					return ((delegate != null) ? delegate.compare(ev1
							.getSegment(), ev2.getSegment()) : 0);
				else if ((PortEvent.getStart(ev1) > PortEvent.getStart(ev2))
						&& (PortEvent.getEnd(ev1) < PortEvent.getEnd(ev2)))
					return -1;
				else if ((PortEvent.getStart(ev2) > PortEvent.getStart(ev1))
						&& (PortEvent.getEnd(ev2) < PortEvent.getEnd(ev1)))
					return 1;
				else if (PortEvent.getStart(ev2) == PortEvent.getStart(ev1))
					return (PortEvent.getEnd(ev1) < PortEvent.getEnd(ev2)) ? 1 : -1;
				else if (PortEvent.getEnd(ev2) == PortEvent.getEnd(ev1))
					return (PortEvent.getStart(ev1) < PortEvent.getStart(ev2)) ? 1 : -1;
				else if (PortEvent.getStart(ev1) < PortEvent.getStart(ev2))
					return 1;
				else if (PortEvent.getStart(ev2) < PortEvent.getStart(ev1))
					return -1;
				else
					return 0;

			// Type 3 matches type 0 except that the delegate gets the segments in swapped order,
			// which reverses the tie order.
			case 3 :
				if ((PortEvent.getStart(ev1) == PortEvent.getStart(ev2))
						&& (PortEvent.getEnd(ev1) == PortEvent.getEnd(ev2)))
					return ((delegate != null) ? delegate.compare(ev2
							.getSegment(), ev1.getSegment()) : 0);
				else if ((PortEvent.getStart(ev1) >= PortEvent.getStart(ev2))
						&& (PortEvent.getEnd(ev1) <= PortEvent.getEnd(ev2)))
					return -1;
				else if ((PortEvent.getStart(ev2) >= PortEvent.getStart(ev1))
						&& (PortEvent.getEnd(ev2) <= PortEvent.getEnd(ev1)))
					return 1;
				else if (PortEvent.getStart(ev1) < PortEvent.getStart(ev2))
					return -1;
				else if (PortEvent.getStart(ev2) < PortEvent.getStart(ev1))
					return 1;
				else
					return 0;

			// Events of any other type compare equal.
			default :
				return 0;
		}
	}

}
