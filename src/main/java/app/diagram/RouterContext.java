package app.diagram;

/**
 * A routing context: the route settings in force and a refresh count.
 */
public class RouterContext {
    private RouteSettings settings;
    private int refreshes;

    public static RouterFactory getFactory() {
        return RouterFactory.INSTANCE;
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
