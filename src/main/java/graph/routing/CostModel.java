package graph.routing;

/**
 * Routing costs of one edge. An edge that the context did not select is fixed; a locked model is
 * constrained.
 */
class CostModel {
    private final boolean selected;

    CostModel(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return true;
    }

    protected boolean isLocked() {
        return false;
    }

    boolean isConstrained() {
        return isLocked();
    }

    boolean isFixed() {
        return !selected;
    }
}
