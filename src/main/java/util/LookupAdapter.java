package util;

/** A Lookup that answers null, false and 0 for every key; subclasses override what they give. */
public class LookupAdapter implements base.Lookup {
    public Object get(Object key) {
        return null;
    }

    public boolean getBool(Object key) {
        return false;
    }

    public double getDouble(Object key) {
        return 0;
    }

    public int getInt(Object key) {
        return 0;
    }
}
