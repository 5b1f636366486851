package app.diagram;

/**
 * A node view whose look comes from a named RealizerConfiguration, registered with the shared
 * NodeRealizerConfigs.
 */
public class ConfigurableRealizer extends Diagram {
    static Class s4Class, ndClass, nlClass, ucClass, bjClass, x5Class, uaClass, sgClass, xClass, boClass,
            zwClass, eClass, xlClass, o3Class, xTypeClass, wqClass, nnClass;

    RealizerConfiguration config;
    int boundsUpdates;
    int cacheUpdates;

    public static NodeRealizerConfigs getFactory() {
        return NodeRealizerConfigs.INSTANCE;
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
