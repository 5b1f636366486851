package app.graph.tree;

import app.base.Node;
import app.util.Mapper;

/**
 * A {@link Mapper} that maps each node to its parent as given by the
 * owning {@link GroupManager}.
 */
class ParentLookupMapper extends Mapper {
    private final GroupManager owner;

    ParentLookupMapper(GroupManager owner) {
        this.owner = owner;
    }

    /**
     * The key must be a Node; any other type throws ClassCastException.
     */
    public Object get(Object key) {
        return owner.getParent((Node) key);
    }
}
