package app.diagram;

/** An undoable edit. */
public abstract class Edit {
    public abstract void undo();

    public abstract void redo();
}
