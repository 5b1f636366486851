package app.graph;

/** A graph edit that can be undone and redone. */
public interface Command {
    void undo();

    void redo();
}
