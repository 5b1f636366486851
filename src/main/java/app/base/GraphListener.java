package app.base;

public interface GraphListener {
    void onGraphEvent(GraphEvent event);
}
