package app.diagram;

/** Node realizer component that is told when a realizer's configuration changes. */
public interface o3 {
    void onRealizerChanged(ConfigurableRealizer realizer);
}
