package app.graph.tree;

import app.util.Mapper;

/**
 * A {@link Mapper} that maps every key to itself.
 */
class IdentityMapper extends Mapper {
    /**
     * Returns the key unchanged, null included.
     */
    public Object get(Object key) {
        return key;
    }
}
