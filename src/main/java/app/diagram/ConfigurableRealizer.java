package app.diagram;

import java.lang.reflect.Constructor;

/**
 * A node view whose look comes from a named RealizerConfiguration. It owns the one
 * NodeRealizerConfigs; that class has only a private constructor, so it is made here
 * reflectively.
 */
public class ConfigurableRealizer extends Diagram {
    static Class s4Class, ndClass, nlClass, ucClass, bjClass, x5Class, uaClass, sgClass, xClass, boClass,
            zwClass, eClass, xlClass, o3Class, xTypeClass, wqClass, nnClass;
    private static NodeRealizerConfigs factory;

    RealizerConfiguration config;
    int boundsUpdates;
    int cacheUpdates;

    public static synchronized NodeRealizerConfigs getFactory() {
        if (factory == null) {
            try {
                Constructor<NodeRealizerConfigs> c = NodeRealizerConfigs.class.getDeclaredConstructor();
                c.setAccessible(true);
                factory = c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return factory;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    void updateBounds() {
        boundsUpdates++;
    }

    void updateCache() {
        cacheUpdates++;
    }
}
