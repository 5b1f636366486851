package app.diagram;

import java.lang.reflect.Constructor;

/**
 * A routing context: the route settings in force and a refresh count. It also owns the one
 * RouterFactory, whose constructor is private, so the factory is made here reflectively.
 */
public class RouterContext {
    private static RouterFactory factory;
    private RouteSettings settings;
    private int refreshes;

    public static synchronized RouterFactory getFactory() {
        if (factory == null) {
            try {
                Constructor<RouterFactory> c = RouterFactory.class.getDeclaredConstructor();
                c.setAccessible(true);
                factory = c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return factory;
    }

    static RouteSettings settingsOf(RouterContext context) {
        return context.settings;
    }

    static void setSettings(RouterContext context, RouteSettings settings) {
        context.settings = settings;
    }

    public void refresh() {
        refreshes++;
    }

    public int getRefreshCount() {
        return refreshes;
    }
}
