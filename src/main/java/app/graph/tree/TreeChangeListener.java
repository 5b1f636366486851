package app.graph.tree;

public interface TreeChangeListener {
    void handleEvent(TreeChange change);
}
