package app.diagram;

/**
 * A node view that passes its work on to another one, its delegate.
 */
public abstract class DiagramProxy extends Diagram {
    private Diagram delegate;

    public DiagramProxy() {
    }

    public DiagramProxy(Diagram delegate) {
        this.delegate = delegate;
    }

    public Diagram getDelegate() {
        return delegate;
    }

    public abstract Diagram createCopy(Diagram delegate);
}
