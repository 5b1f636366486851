package base;

/** Values looked up by key, as objects, booleans, doubles or ints. */
public interface Lookup {
    Object get(Object key);

    boolean getBool(Object key);

    double getDouble(Object key);

    int getInt(Object key);
}
