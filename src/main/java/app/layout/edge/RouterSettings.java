package app.layout.edge;

/** Which router a layout uses. */
public class RouterSettings {
    private Router router = new Router();

    public Router getRouter() {
        return router;
    }

    public void setRouter(Router router) {
        this.router = router;
    }
}
