package base;

/** Settings that an iterable is configured with. */
public class Settings {
}
