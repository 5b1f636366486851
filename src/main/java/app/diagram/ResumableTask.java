package app.diagram;

/** A task done in steps; hasMore() runs a step and tells whether it is finished. */
public interface ResumableTask {
    boolean hasMore();
}
