package app.util;

/**
 * Maps a key to a value.
 */
public abstract class Mapper {
    public abstract Object get(Object key);
}
