package app.layout;

public final class PortRegistries {
    private PortRegistries() {
    }

    public static PortRegistry create(LayoutGraph graph) {
        return new PortRegistry(graph);
    }
}
