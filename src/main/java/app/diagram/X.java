package app.diagram;

/** Node realizer component kind, used as a key of NodeRealizerConfigs' maps. */
public interface X {
}
