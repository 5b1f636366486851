package app.layout.edge;

import app.base.Path;
import java.util.ArrayList;

/**
 * Stand-in for one step of the router search's track splitting (not part of this checkout): the
 * slots of routes that leave along the same route edge, from a position on, to be given their own
 * tracks. split() assigns nothing and yields no further steps.
 */
class SplitStep {
    final ArrayList slots;
    final int from;
    final CellIndex index;

    SplitStep(ArrayList slots, int from, CellIndex index) {
        this.slots = slots;
        this.from = from;
        this.index = index;
    }

    Path split() {
        return new Path();
    }
}
