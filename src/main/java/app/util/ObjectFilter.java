package app.util;

public interface ObjectFilter {
    boolean test(Object o);
}
