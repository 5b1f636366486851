package app.layout.edge;

/**
 * Stand-in for the edge router's search, which is not part of this checkout: route() finds no
 * route (null). It keeps the one flag its callers switch around a search.
 */
public class Router {
    private boolean flag;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Route route(RouteContext context) {
        return null;
    }
}
