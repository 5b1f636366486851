package b.Z.b;

/** Node realizer component kind, used as a key of NodeRealizerConfigs' maps. */
public interface E {
}
